/*
 * Shows a vertical list of genres fetched from the remote API, with a name, a song count and an
 * image on each row, and opens a songs screen for the tapped genre. onCreateView shows and fills
 * the shared toolbar and configures the RecyclerView. Only when connectivity is reported does it
 * enqueue the request, and the asynchronous callback installs a GenresAdapter built from the
 * response data. The adapter uses the fragment's activity, fragment manager and toolbar layout to
 * build the next fragment and push it onto the back stack under the name "inner".
 */
package com.selnorel.Fragments;

import android.annotation.SuppressLint;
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
import com.selnorel.Data.Model.GenresData;
import com.selnorel.Data.Model.GenresResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenresFragment extends Fragment {


    /**
     * These come in through the constructor rather than fragment arguments, and the inner adapter
     * reads them directly when it inflates rows and when a row is clicked.
     */
    Activity activity;
    FragmentManager fragmentManager;
    LinearLayout toolbarlayout;
    String title, value;
    /**
     * Holds the fragment most recently opened from a row click; each click overwrites it.
     */
    Fragment fragment;

    public GenresFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout, String title, String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    /**
     * Set in the callback to the response list on status 1, or to null on any other status. It
     * stays unset if the request fails or is never sent.
     */
    List<GenresData> genresData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_genres, container, false);

        toolbarlayout.setVisibility(View.VISIBLE);
        // The title and value passed to this fragment are forwarded unchanged to the shared
        // toolbar.
        CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);

        RecyclerView genrescontainer = view.findViewById(R.id.genrescontainer);
        genrescontainer.setHasFixedSize(true);
        genrescontainer.setLayoutManager(new LinearLayoutManager(activity));

        // When offline, no request is sent and a toast is shown. No adapter is ever installed, so
        // the list stays empty.
        if (Utils.getInstance().isConnectivity(activity)) {

            // Each outcome of the callback below calls Progress.stop to match this start. The
            // offline branch calls neither.
            Progress.start(activity, false);

            APIUtils.getAPIService().getgenres().enqueue(new Callback<GenresResponse>() {
                @Override
                public void onResponse(Call<GenresResponse> call, Response<GenresResponse> response) {
                    if (response.isSuccessful()) {

                        // Status 1 marks usable data. Any other status installs an adapter over
                        // null, whose getItemCount returns 0, so the list renders empty instead of
                        // keeping earlier rows.
                        if (response.body().getStatus() == 1) {
                            genresData = response.body().getData();

                            GenresAdapter genresAdapter = new GenresAdapter(genresData);
                            genrescontainer.setAdapter(genresAdapter);

                            Progress.stop();

                        } else {
                            genresData = null;

                            GenresAdapter genresAdapter = new GenresAdapter(genresData);
                            genrescontainer.setAdapter(genresAdapter);

                            Progress.stop();
                        }

                    } else {
                        // On an HTTP error status the existing adapter, if any, is left in place
                        // and only a debug log is written.
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<GenresResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });

        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    private class GenresAdapter extends RecyclerView.Adapter<GenresAdapter.ViewHolder> {

        /**
         * This is the list given at construction and is not re-read from the outer field, so each
         * response gets its own adapter.
         */
        List<GenresData> genresData;

        public GenresAdapter(List<GenresData> genresData) {
            this.genresData = genresData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_genres, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.songcounts.setText(String.valueOf(genresData.get(position).getTotalCount()));
            Picasso.get().load(genresData.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.genresimage);
            holder.genresname.setText(genresData.get(position).getGenresName());

            holder.genrescontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position captured at bind time picks the genre. Its name becomes the
                    // next title and its id is passed as a string, together with the fixed values
                    // "SongFragment" and "Genres".
                    fragment = new SongsFragment(activity,fragmentManager,toolbarlayout,genresData.get(position).getGenresName(),"SongFragment","Genres",genresData.get(position).getGenresId().toString());
                    // Replacing content_frame and adding the transaction to the back stack lets
                    // Back return to this list.
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list, installed when the status is not 1, counts as zero rows, so no row is
            // ever bound.
            if(genresData==null){
                return 0;
            }else {
                return genresData.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView songcounts;
            ImageView genresimage;
            TextView genresname;
            LinearLayout genrescontainer;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                songcounts = itemView.findViewById(R.id.genressongcount);
                genresimage = itemView.findViewById(R.id.genresimage);
                genresname = itemView.findViewById(R.id.genresname);
                genrescontainer = itemView.findViewById(R.id.genresitemcontainer);

            }
        }
    }
}
