package com.selnorel.Custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's SharedPreferences. Setting a null value removes the key, so
 * getValue gives the default again.
 */
public class Prefs {
    private static Prefs prefInstance;

    public static Prefs getPrefInstance() {
        if (prefInstance == null) {
            prefInstance = new Prefs();
        }
        return prefInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("selnorel", Context.MODE_PRIVATE);
    }

    public String getValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public void setValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
