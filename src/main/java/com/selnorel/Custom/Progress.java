package com.selnorel.Custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal loading spinner. Starts and stops need not be paired: a start while it shows and a
 * stop while it is hidden do nothing.
 */
public class Progress {
    private static final Progress progress = new Progress();
    private Dialog dialog;

    public static void start(Context context, boolean cancelable) {
        progress.show(context, cancelable);
    }

    public static void stop() {
        progress.hide();
    }

    void show(Context context, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
