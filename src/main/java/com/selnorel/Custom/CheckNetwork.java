/*
 * A static shortcut to Utils.isConnectivity, so callers need no Utils instance.
 */
package com.selnorel.Custom;

import android.content.Context;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        return Utils.getInstance().isConnectivity(context);
    }
}
