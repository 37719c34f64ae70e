/*
 * Lists the current user's notifications fetched from the server, showing each message with its
 * creation time. Without a connection it only shows a toast. With one, it starts a progress
 * indicator and sends an asynchronous request keyed by the stored user_id. The response callback
 * builds the adapter and layout manager, so the list stays empty until a status-1 response
 * arrives. Each callback branch stops the progress indicator, and a successful load also clears
 * all of this app's posted system notifications.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Prefs;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.NotificationData;
import com.selnorel.Data.Model.NotificationsResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends Fragment {
    Activity activity;
    LinearLayout toolbarlayout;
    FragmentManager fragmentManager;
    /**
     * Null until a status-1 response arrives, then holds the data the adapter displays.
     */
    List<NotificationData> notificationData;
    String title, value;

    public NotificationsFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Makes the shared toolbar visible, because a previous screen such as MoreFragment may
        // have hidden it.
        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

        final RecyclerView notificationsrecycler = view.findViewById(R.id.notificationsrecycler);
        notificationsrecycler.setHasFixedSize(true);
        if (Utils.getInstance().isConnectivity(activity)) {
            // The second argument is passed as false. Each path in both callbacks calls
            // Progress.stop, so the indicator is never left running.
            Progress.start(activity,false);
            // The user id comes from preferences, defaulting to an empty string when none is
            // stored.
            APIUtils.getAPIService().getnotifications(Prefs.getPrefInstance().getValue(activity, "user_id", ""))
                    .enqueue(new Callback<NotificationsResponse>() {
                        @Override
                        public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                            if (response.isSuccessful()) {
                                // Only status 1 fills the list. Any other status just stops the
                                // progress and leaves the list empty.
                                if (response.body().getStatus() == 1) {
                                    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // NotificationManager.cancelAll removes all notifications this
                                    // app has posted, because the user is now viewing them in the
                                    // list.
                                    manager.cancelAll();
                                    notificationData = response.body().getData();
                                    notificationsrecycleradapter adapter = new notificationsrecycleradapter(notificationData);
                                    notificationsrecycler.setAdapter(adapter);
                                    // Both the adapter and the layout manager are set only here,
                                    // so nothing renders before a successful response.
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                                    notificationsrecycler.setLayoutManager(mLayoutManager);
                                    Progress.stop();
                                } else {
                                    Progress.stop();
                                }
                            } else {
                                // An HTTP error response is only logged under "mytag". The user
                                // sees no message.
                                Progress.stop();
                                Log.d("mytag", "response error.");
                            }
                        }

                        @Override
                        public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                            // A network failure stops the progress and prints the stack trace,
                            // with no feedback shown to the user.
                            Progress.stop();
                            t.printStackTrace();
                        }
                    });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Binds each NotificationData to a row holding the message text and the creation time.
     */
    private class notificationsrecycleradapter extends RecyclerView.Adapter<notificationsrecycleradapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView message,date;

            public ViewHolder(View itemView) {
                super(itemView);
                message = itemView.findViewById(R.id.notifications_message);
                date = itemView.findViewById(R.id.notifications_date);
            }
        }

        List<NotificationData> notificationData;
        public notificationsrecycleradapter(List<NotificationData> notificationData){
            this.notificationData=notificationData;
        }

        @Override
        public notificationsrecycleradapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.notificationsitem, parent, false);
            return new notificationsrecycleradapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final notificationsrecycleradapter.ViewHolder holder, final int position) {
            // The message and createdAt values are shown exactly as the server returned them, with
            // no date formatting.
            holder.message.setText(notificationData.get(position).getMessage());
            holder.date.setText(notificationData.get(position).getCreatedAt());
            holder.date.setText(notificationData.get(position).getCreatedAt());
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            if (notificationData == null) {
                return 0;
            }
            return notificationData.size();
        }
    }
}
