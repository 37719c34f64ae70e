/*
 * Loads the share message and store links from the server and enables the share button only after
 * a status-1 response. Tapping the button sends a plain-text ACTION_SEND through a chooser,
 * combining the text with the Android and iOS links. The strings are written by the network
 * callback and read by the click listener, so they hold the last values loaded and stay empty
 * until a load succeeds.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.ShareResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFragment extends Fragment {
    Activity activity;
    LinearLayout toolbarlayout;
    FragmentManager fragmentManager;
    /**
     * text, androidLink and iosLink start empty and are replaced only by a status-1 response.
     */
    String title, value, text = "", androidLink = "", iosLink = "";

    public ShareFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_share, container, false);

        // Shows the shared toolbar again, since the previous screen may have hidden it.
        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
        final Button share_app = view.findViewById(R.id.shareapp);
        // Offline, no request is made. The button is disabled and a toast explains why.
        if (Utils.getInstance().isConnectivity(activity)) {
            Progress.start(activity,false);
            APIUtils.getAPIService().getsharedetails().enqueue(new Callback<ShareResponse>() {
                @Override
                public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                    if (response.isSuccessful()) {
                        // Status 1 is the only path that enables the button. Every other outcome
                        // disables it and stops the progress.
                        if (response.body().getStatus() == 1) {
                            Progress.stop();
                            text = response.body().getData().getText();
                            androidLink = response.body().getData().getAndroidLink();
                            iosLink = response.body().getData().getIosLink();
                            share_app.setEnabled(true);
                        } else {
                            Progress.stop();
                            share_app.setEnabled(false);
                        }
                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                        share_app.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(Call<ShareResponse> call, Throwable t) {
                    Progress.stop();
                    share_app.setEnabled(false);
                    t.printStackTrace();
                }
            });
        } else {
            share_app.setEnabled(false);
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // The listener is attached on every path. A disabled button delivers no clicks, so it
        // fires only after a successful load.
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                // With text "Hi", androidLink "a" and iosLink "b", the body is "Hi\n\nAndroid :
                // a\n\nIOS : b". The subject is the app name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\nAndroid : " + androidLink + "\n\nIOS : " + iosLink);
                // The chooser lets the user pick the target app, under the title "Share Via".
                activity.startActivity(Intent.createChooser(sendIntent, "Share Via"));
            }
        });
        return view;
    }

}
