/*
 * Shows a list of sponsors fetched from the remote API and, when a row is tapped, a detail screen
 * for that sponsor. The list fragment shows the toolbar, checks connectivity, starts a progress
 * indicator and enqueues the request. Its callback stores the returned list in sponsorData and
 * hands it to the row adapter. Tapping a row builds a SponsordetailFragment from the same
 * activity, fragment manager and toolbar layout, and swaps it into content_frame on the back
 * stack. The detail fragment fills its views from the one SponsorData it was given and lists that
 * sponsor's inner images through a second adapter.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.selnorel.Data.Model.SponsorData;
import com.selnorel.Data.Model.SponsorResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SponsorFragment extends Fragment {

    /**
     * Collaborators come in through the constructor rather than an arguments Bundle; title and
     * value go to CustomToolbar.setInnerToolbar unchanged.
     */
    Activity activity;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    String title;
    String value;

    /**
     * Assigned only when a successful response carries status 1; otherwise it stays null and no
     * adapter is set.
     */
    List<SponsorData> sponsorData;

    public SponsorFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title,String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; container only supplies layout parameters for the root.
        View view = inflater.inflate(R.layout.fragment_sponsor, container, false);
        // The toolbar is made visible before setInnerToolbar fills it with this screen's title.
        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
        final RecyclerView recyclerView = view.findViewById(R.id.sponsorrecycler);
        // Offline, no request is made: only a toast is shown and the list stays empty.
        if (Utils.getInstance().isConnectivity(activity)) {
            Progress.start(activity, false);
            // The request runs asynchronously, so the view is returned before any data arrives.
            // Retrofit on Android delivers these callbacks on the main thread, which is why the
            // RecyclerView can be set up directly inside them.
            APIUtils.getAPIService().getsponsordetails().enqueue(new Callback<SponsorResponse>() {
                @Override
                public void onResponse(Call<SponsorResponse> call, Response<SponsorResponse> response) {
                    if (response.isSuccessful()) {
                        // A status of 1 is the only value treated as success; any other status
                        // just stops the progress indicator and shows nothing.
                        if (response.body().getStatus() == 1) {
                            sponsorData = response.body().getData();
                            // The isEmpty guard keeps get(0) from being called on an empty list;
                            // only the first sponsor's name is logged.
                            if (!sponsorData.isEmpty()) {
                                Log.d("sponsor name : ", sponsorData.get(0).getName());
                            }
                            recyclerView.setHasFixedSize(false);
                            recyclerView.setNestedScrollingEnabled(false);
                            // A new adapter and layout manager are created each time a response
                            // arrives.
                            SponserFragmentRecyclerAdapter sponserFragmentRecyclerAdapter = new SponserFragmentRecyclerAdapter(sponsorData);
                            recyclerView.setAdapter(sponserFragmentRecyclerAdapter);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(layoutManager);
                            // The progress indicator is stopped on every outcome (status 1, other
                            // status, HTTP error, failure), so it cannot stay on screen.
                            Progress.stop();
                        } else {
                            Progress.stop();
                        }
                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<SponsorResponse> call, Throwable e) {
                    Progress.stop();
                    e.printStackTrace();
                }
            });

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Inner (non-static) class, so rows can reach the outer activity, fragmentManager and
     * toolbarlayout when opening a detail screen.
     */
    private class SponserFragmentRecyclerAdapter extends RecyclerView.Adapter<SponserFragmentRecyclerAdapter.ViewHolder> {

        List<SponsorData> sponsorData;
        /**
         * Holds the detail fragment built by the most recent tap; it is reassigned on each click.
         */
        Fragment fragment;

        public SponserFragmentRecyclerAdapter(List<SponsorData> sponsorData) {
            this.sponsorData = sponsorData;
        }

        @NonNull
        @Override
        public SponserFragmentRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.sponsorlistitm, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SponserFragmentRecyclerAdapter.ViewHolder holder, final int position) {
            // Name and logo come from the same list entry; Picasso shows appicon until the logo
            // loads.
            holder.sponsername.setText(sponsorData.get(position).getName());
            Picasso.get().load(sponsorData.get(position).getLogo()).placeholder(R.drawable.appicon).into(holder.sponsorimage);
            holder.sponsercontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped sponsor's record is passed whole to the detail screen, which
                    // reads everything it shows from it.
                    fragment = new SponsordetailFragment(activity, fragmentManager, toolbarlayout, sponsorData.get(position));
                    // replace takes the list out of content_frame. addToBackStack("Inner") lets
                    // Back pop to the list, whose view is then recreated, so onCreateView runs
                    // again and fetches again.
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment)
                            .addToBackStack("Inner")
                            .commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the RecyclerView shows no rows instead of failing.
            if (sponsorData == null) {
                return 0;
            } else
                return sponsorData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout sponsercontainer;
            TextView sponsername;
            ImageView sponsorimage;

            public ViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                sponsercontainer = itemView.findViewById(R.id.sponsercontainer);
                sponsername = itemView.findViewById(R.id.sponsername);
                sponsorimage = itemView.findViewById(R.id.sponserimg);
            }
        }
    }


    /**
     * Static nested class, so everything it needs, including the sponsor record, comes through its
     * constructor.
     */
    public static class SponsordetailFragment extends Fragment {

        Activity activity;
        FragmentManager fragmentManager;
        LinearLayout toolbarlayout;
        SponsorData sponsorData;
        /**
         * Filled from the sponsor record in onCreateView and handed to the image adapter.
         */
        List<String> images;

        public SponsordetailFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, SponsorData sponsorData) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
            this.toolbarlayout = toolbarlayout;
            this.sponsorData = sponsorData;

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.sponsordetaillistitem, container, false);
            // The toolbar title becomes the sponsor's name, with "InnerFragment" as the value
            // argument.
            CustomToolbar.setInnerToolbar(activity, toolbarlayout, sponsorData.getName(), "InnerFragment");
            TextView sponserdetailname = view.findViewById(R.id.sponserdetailname);
            TextView sponserdetailaddress = view.findViewById(R.id.sponserdetailaddress);
            TextView sponserdetaildesc = view.findViewById(R.id.sponserdetaildesc);
            ImageView sponserdetailicon = view.findViewById(R.id.sponsordetailicon);
            ImageView sponserdetailbanner = view.findViewById(R.id.sponsordetailbanner);
            RecyclerView sponsorimage = view.findViewById(R.id.sponsorimagerecycler);
            images = sponsorData.getInnerImages();

            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N);
            // older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //for 24version and above
                sponserdetaildesc.setText(Html.fromHtml(sponsorData.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                //for below 24version
                sponserdetaildesc.setText(Html.fromHtml(sponsorData.getDescription()));
            }

            // The logo and banner load asynchronously, each with appicon as its placeholder.
            Picasso.get().load(sponsorData.getLogo()).placeholder(R.drawable.appicon).into(sponserdetailicon);
            Picasso.get().load(sponsorData.getBanner()).placeholder(R.drawable.appicon).into(sponserdetailbanner);
            sponserdetailname.setText(sponsorData.getName());
            sponserdetailaddress.setText(sponsorData.getAddress());
            // Fixed size tells RecyclerView that adapter content changes do not alter its own
            // dimensions.
            sponsorimage.setHasFixedSize(true);
            sponsorimage.setAdapter(new SponserFragmentImageRecyclerAdapter(images));
            sponsorimage.setLayoutManager(new LinearLayoutManager(activity));


            return view;
        }

        /**
         * Inner class of the detail fragment; it inflates rows with that fragment's activity.
         */
        private class SponserFragmentImageRecyclerAdapter extends RecyclerView.Adapter<SponserFragmentImageRecyclerAdapter.ViewHolder> {

            List<String> images;

            public SponserFragmentImageRecyclerAdapter(List<String> images) {
                this.images = images;
            }

            @NonNull
            @Override
            public SponserFragmentImageRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(activity).inflate(R.layout.sponsorimagerecyclerlist, null);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull SponserFragmentImageRecyclerAdapter.ViewHolder holder, int position) {
                // Each entry is an image location string loaded by Picasso, with appicon as
                // placeholder.
                Picasso.get().load(images.get(position)).placeholder(R.drawable.appicon).into(holder.imageView);
            }

            @Override
            public int getItemCount() {
                // A null image list yields zero rows.
                if (images == null) {
                    return 0;
                } else
                    return images.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    imageView = itemView.findViewById(R.id.sponsorimagelistitem);
                }
            }
        }
    }


}
