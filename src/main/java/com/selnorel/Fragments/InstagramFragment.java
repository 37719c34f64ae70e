/*
 * Shows a web page in a WebView, taking the page address from the remote API. onCreateView shows
 * and fills the shared toolbar and then, only when connectivity is reported, requests the details.
 * On status 1 the returned data string is used as the URL and loaded into the WebView, and every
 * other outcome leaves it blank.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.InstagramResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstagramFragment extends Fragment {

    public InstagramFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    Activity activity;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    String title, value;

    /**
     * Set from the response data on status 1 and loaded straight away. Nothing else in the class
     * reads it.
     */
    String link;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_instagram, container, false);

        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

        WebView myWebView = view.findViewById(R.id.webview);

        // When offline, only a toast is shown and the WebView is never given a URL.
        if (Utils.getInstance().isConnectivity(activity)) {

            Progress.start(activity, false);

            APIUtils.getAPIService().getinstagramdetails().enqueue(new Callback<InstagramResponse>() {
                @Override
                public void onResponse(Call<InstagramResponse> call, Response<InstagramResponse> response) {
                    if (response.isSuccessful()) {

                        if (response.body().getStatus() == 1) {
                            link = response.body().getData();

                            // A plain WebViewClient keeps link navigation inside this WebView
                            // instead of handing it to another app. JavaScript is enabled before
                            // loadUrl so the page's scripts run from the first load.
                            myWebView.setWebViewClient(new WebViewClient());
                            myWebView.getSettings().setJavaScriptEnabled(true);
                            myWebView.loadUrl(link);

                            Progress.stop();

                        } else {
                            // Any status other than 1 only ends the progress display, so the
                            // WebView stays empty.
                            Progress.stop();
                        }

                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<InstagramResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
