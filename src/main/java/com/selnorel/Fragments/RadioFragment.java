/*
 * Inflates the radio screen and sets up the shared toolbar. A title of exactly "HomeRadio" selects
 * the top-level toolbar with a fixed radio title. Any other title selects the inner toolbar with
 * the given title and value.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.R;

public class RadioFragment extends Fragment {
    Activity activity;
    LinearLayout toolbarlayout;
    FragmentManager fragmentManager;
    String title, value;

    public RadioFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_radio, container, false);

        // title must not be null, since equals is called on it directly.
        if(title.equals("HomeRadio"))
            CustomToolbar.setToolbar(activity,toolbarlayout, "Chocolate Radio");
        else
            CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

        return view;
    }

}
