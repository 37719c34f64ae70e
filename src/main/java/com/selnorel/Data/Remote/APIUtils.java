package com.selnorel.Data.Remote;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the one APIService for the app's REST API. */
public class APIUtils {
    public static final String BASE_URL = "http://radio-api.example/selnorel/api/";
    private static APIService apiService;

    public static synchronized APIService getAPIService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    // Callbacks on the main thread, as Retrofit gives them on a device (its
                    // Android platform); on a plain JVM it would call back on OkHttp's thread.
                    // The main looper is looked up at each post.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
