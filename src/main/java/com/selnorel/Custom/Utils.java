/*
 * Small app-wide helpers reached through one lazily created instance: a connectivity test and a
 * debug log call.
 */
package com.selnorel.Custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Utils {
    private static Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    // True while the device has a connected network.
    public boolean isConnectivity(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that case into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Writes the message at debug level under one fixed tag.
     */
    public void d(String message) {
        Log.d("mytag", message);
    }
}
