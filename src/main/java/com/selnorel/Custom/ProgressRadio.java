package com.selnorel.Custom;

import android.app.Activity;

/**
 * The radio's own loading spinner, apart from Progress, so the many Progress.stop calls of the
 * song screens don't end it.
 */
public class ProgressRadio {
    private static final Progress progress = new Progress();

    public static void start(Activity activity, boolean cancelable) {
        progress.show(activity, cancelable);
    }

    public static void stop() {
        progress.hide();
    }
}
