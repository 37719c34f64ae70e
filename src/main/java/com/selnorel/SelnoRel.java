package com.selnorel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * The application. It gives the managers the application Context and a main-thread Handler, which
 * HomeScreen.runOnUIThread posts to.
 */
public class SelnoRel extends Application {
    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(getMainLooper());
    }
}
