/*
 * Lists events from the server in a vertical list, and each row shows the event banner with its
 * date and time. onCreateView sets the inner toolbar. When the device is online it then requests
 * the events asynchronously and installs an EventRecyclerAdapter over the result in the callback.
 * Tapping a row puts an EventDetailsFragment for that event in content_frame and adds the change
 * to the back stack under "Inner", passing on the shared activity, fragment manager and toolbar
 * layout.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.EventData;
import com.selnorel.Data.Model.EventsResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsFragment extends Fragment
{
    Activity activity;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    /**
     * Holds the last response's list, or null when its status was not 1.
     */
    List<EventData>eventData;
    String title,value;
    /**
     * Set in the response callback; it stays null when the device is offline or on an HTTP error.
     */
    RecyclerView.Adapter adapter;

    public EventsFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value)
    {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_events, container, false);
        toolbarlayout.setVisibility(View.VISIBLE);
        // title is shown on the inner toolbar together with value.
        CustomToolbar.setInnerToolbar(activity,toolbarlayout,title,value);
        RecyclerView eventrecycler=view.findViewById(R.id.rv_events);
        eventrecycler.setHasFixedSize(true);
        eventrecycler.setLayoutManager(new LinearLayoutManager(activity));
        // When offline, only a toast is shown and no adapter is set.
        if (Utils.getInstance().isConnectivity(activity))
        {
            Progress.start(activity, false);
            APIUtils.getAPIService().getevents().enqueue(new Callback<EventsResponse>()
            {
                @Override
                public void onResponse(@NonNull Call<EventsResponse> call, @NonNull Response<EventsResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        // Status 1 is the only success code; the adapter then shows the returned
                        // list.
                        if (response.body().getStatus()==1)
                        {
                            eventData=response.body().getData();
                            adapter = new EventRecyclerAdapter(activity,eventData);
                            eventrecycler.setAdapter(adapter);
                            Progress.stop();
                        }
                        else
                        {
                            // Any other status shows an empty list, because getItemCount treats
                            // null as zero rows.
                            eventData=null;
                            adapter = new EventRecyclerAdapter(activity,eventData);
                            eventrecycler.setAdapter(adapter);
                            Progress.stop();
                        }
                    }
                    else
                    {
                        // An HTTP error is only logged; each branch of the callback stops the
                        // progress indicator.
                        Progress.stop();
                        Log.d("mytag","response error.");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EventsResponse> call, @NonNull Throwable t)
                {
                    Progress.stop();
                    t.printStackTrace();
                }
            });
        }
        else
        {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
    /**
     * Binds EventData entries to eventitem rows; its activity field is the one the fragment passes
     * in.
     */
    private class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.ViewHolder>
    {
        List<EventData>eventData;
        Activity activity;

        public EventRecyclerAdapter(Activity activity, List<EventData> eventData) {
            this.activity = activity;
            this.eventData = eventData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view= LayoutInflater.from(activity).inflate(R.layout.eventitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
        {
            // Date and time are joined with " at ", so date D and time T show as "D at T".
            holder.eventdate.setText(eventData.get(position).getEventDate()+" at "+eventData.get(position).getEventTime());
            Picasso.get().load(eventData.get(position).getEventBanner()).placeholder(R.drawable.applogo).into(holder.eventimage);
            // The whole row container is the tap target. position is captured when the row is
            // bound and picks the event handed to the detail screen along with "InnerFragment".
            holder.eventcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Fragment fragment = new EventDetailsFragment(activity,fragmentManager,toolbarlayout,eventData.get(position),"InnerFragment");
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("Inner").commit();
                }
            });

        }

        @Override
        public int getItemCount()
        {
            // null, set when the status is not 1, counts as zero rows, so binding never reads it.
            if (eventData == null)
            {
                return 0;
            }
            return eventData.size();
        }
        /**
         * Finds the row's views once in the constructor so that each bind can reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView eventimage;
            TextView eventdate;
            LinearLayout eventcontainer;


            public ViewHolder(@NonNull View itemView)
            {
                super(itemView);
                eventcontainer = itemView.findViewById(R.id.eventcontainer);
                eventdate = itemView.findViewById(R.id.eventdate);
                eventimage = itemView.findViewById(R.id.eventimage);

            }
        }
    }
}
