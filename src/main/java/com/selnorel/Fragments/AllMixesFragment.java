/*
 * Shows every mix from the server in a two-column grid and offers a song search box above it.
 * onCreateView sets the shared toolbar and wires the search button. When the device is online it
 * also starts an asynchronous mixes request, and the callback builds an AllMixesAdapter over the
 * returned list. The search button and a tap on a mix image both put a SongsFragment in the
 * content_frame container and push that change on the back stack under "inner", so Back returns
 * here. The activity, fragment manager and toolbar layout come in through the constructor and are
 * passed on to every fragment opened from here.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.MixesData;
import com.selnorel.Data.Model.MixesResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllMixesFragment extends Fragment
{
    /**
     * title picks the toolbar style in onCreateView; value is only passed through to
     * CustomToolbar.setInnerToolbar.
     */
    String title,value;
    LinearLayout toolbarlayout;
    FragmentManager fragmentManager;
    Activity activity;
    /**
     * Set in the mixes response callback, or set to null when the server status is not 1.
     */
    List<MixesData>mixesData;
    Button searchbutton;
    EditText searchedit;
    /**
     * Holds the SongsFragment most recently opened from the search button or a grid tap.
     */
    Fragment fragment;

    /**
     * Only stores the objects that onCreateView and the adapter need; nothing is loaded until the
     * view is created.
     */
    public AllMixesFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value)
    {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.fragment_mixes, container, false);
        toolbarlayout.setVisibility(View.VISIBLE);
        // The "HomeMixes" title gets the main toolbar labelled "All Mixes"; any other title is
        // shown on the inner toolbar together with value.
        if (title.equals("HomeMixes"))
        {
            CustomToolbar.setToolbar(activity,toolbarlayout,"All Mixes");
        }
        else
        {
            CustomToolbar.setInnerToolbar(activity,toolbarlayout,title,value);
        }

        searchedit = view.findViewById(R.id.searchedit);
        searchbutton = view.findViewById(R.id.searchbtn);

        searchbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty box only marks the field with an error and keeps focus on it, so the
                // user stays on this screen.
                if (searchedit.getText().toString().length() == 0)
                {
                    searchedit.requestFocus();
                    searchedit.setError("Field can not be empty.");
                }
                else
                {
                    // The query text is read into the new fragment before the box is cleared
                    // below, so clearing it does not empty the search.
                    fragment = new SongsFragment(activity,fragmentManager,toolbarlayout,"Search","SongFragment","Search",searchedit.getText().toString());
                    // replace swaps out whatever is in content_frame, and addToBackStack lets Back
                    // bring this grid back.
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                    searchedit.getText().clear();
                }
            }
        });

        RecyclerView mixescontainer = view.findViewById(R.id.mixescontainer);
        mixescontainer.setHasFixedSize(true);
        // Two cells per row.
        mixescontainer.setLayoutManager(new GridLayoutManager(activity, 2));
        // When offline, no request is made and the grid stays empty apart from the toast.
        if (Utils.getInstance().isConnectivity(activity))
        {
            Progress.start(activity, false);
            APIUtils.getAPIService().getmixes().enqueue(new Callback<MixesResponse>() {
                @Override
                public void onResponse(@NonNull Call<MixesResponse> call, @NonNull Response<MixesResponse> response)
                {
                    if (response.isSuccessful())
                    {
                        // Only status 1 counts as success; the adapter then shows exactly the list
                        // the server returned.
                        if (response.body().getStatus()==1)
                        {
                            mixesData = response.body().getData();
                            AllMixesAdapter adapter = new AllMixesAdapter(mixesData);
                            mixescontainer.setAdapter(adapter);
                            Progress.stop();
                        }
                        else
                        {
                            // Any other status installs an adapter over null, which getItemCount
                            // reports as zero items, so the grid is emptied.
                            mixesData = null;
                            AllMixesAdapter adapter = new AllMixesAdapter(mixesData);
                            mixescontainer.setAdapter(adapter);
                            Progress.stop();
                        }
                    }
                    else
                    {
                        // On an HTTP error no adapter is set; the progress indicator is still
                        // stopped so it does not stay on screen.
                        Progress.stop();
                        Log.d("mytag","response error.");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MixesResponse> call, @NonNull Throwable t)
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
     * Binds each MixesData entry to a row_mixes cell; a null list means no cells at all.
     */
    private class AllMixesAdapter extends RecyclerView.Adapter<AllMixesAdapter.ViewHolder>
    {
        List<MixesData>mixesData;

        public AllMixesAdapter(List<MixesData> mixesData)
        {
            this.mixesData = mixesData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view=LayoutInflater.from(activity).inflate(R.layout.row_mixes, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // String.valueOf turns the count into text for the label.
            holder.songcounts.setText(String.valueOf(mixesData.get(position).getTotalCount()));
            Picasso.get().load(mixesData.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.mixesimage);
            holder.mixesname.setText(mixesData.get(position).getArtistName());
            // position is captured when the row is bound; the click opens that mix's songs, titled
            // with its artist name and given "Mixes" and the mix id as text.
            holder.mixesimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    fragment = new SongsFragment(activity,fragmentManager,toolbarlayout,mixesData.get(position).getArtistName(),"SongFragment","Mixes",mixesData.get(position).getMixesId().toString());
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // A null list, set when the status is not 1, yields zero rows, so onBindViewHolder is
            // never asked to read from it.
            if (mixesData == null)
            {
                return 0;
            }
            return mixesData.size();
        }

        /**
         * Looks up the row's views once so that each bind only sets their content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView songcounts,mixesname;
            ImageView mixesimage;
            RelativeLayout mixescontainer;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                songcounts=itemView.findViewById(R.id.mixessongcount);
                mixesimage=itemView.findViewById(R.id.mixesimage);
                mixesname=itemView.findViewById(R.id.mixesname);
                mixescontainer=itemView.findViewById(R.id.mixesitemcontainer);
            }
        }
    }
}
