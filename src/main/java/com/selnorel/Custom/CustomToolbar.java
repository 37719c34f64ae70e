package com.selnorel.Custom;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnorel.Activities.HomeScreen;

/**
 * Fills the shared toolbar with a screen's title and puts HomeScreen in that screen's state. The
 * tag tells HomeScreen.onBackPressed what Back does: "Outer" goes home, "Inner" pops the screen.
 */
public class CustomToolbar {

    // Bottom-menu screens: title only, bottom menu shown.
    public static void setToolbar(Activity activity, LinearLayout toolbar, String title) {
        fill(activity, toolbar, title, false);
        toolbar.setTag("Outer");
        HomeScreen.SetScreen("HomeFragment");
    }

    // Other screens: a Back word and the title; value is the HomeScreen state to show.
    public static void setInnerToolbar(final Activity activity, LinearLayout toolbar, String title, String value) {
        fill(activity, toolbar, title, true);
        // A screen with nothing under it on the back stack (More from the bottom menu) goes home
        // on Back instead of closing the app.
        int below = ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount();
        toolbar.setTag(below == 0 ? "Outer" : "Inner");
        HomeScreen.SetScreen(value);
    }

    private static void fill(final Activity activity, LinearLayout toolbar, String title, boolean back) {
        toolbar.removeAllViews();
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        if (back) {
            TextView backView = label(activity, "< Back");
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            toolbar.addView(backView);
        }
        toolbar.addView(label(activity, title));
    }

    private static TextView label(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setPadding(24, 0, 24, 0);
        return textView;
    }
}
