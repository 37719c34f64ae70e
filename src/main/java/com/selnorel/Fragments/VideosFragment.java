/*
 * Plays videos from a list fetched from the remote API in an embedded YouTube player that sits
 * above the list. onCreateView hides the shared ad container, attaches and initializes a child
 * player fragment, and, if online, requests the list. Player start-up and the request run
 * independently, so the first video plays automatically only if youTubePlayer is already set when
 * the response arrives. Tapping a row highlights it, loads its video and registers a playback
 * listener that pauses audio playing through MediaController once video starts. onDetach shows the
 * ad container again and clears the static player.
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

import com.selnorel.Activities.HomeScreen;
import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.Utils;
import com.selnorel.Custom.YouTubeHelper;
import com.selnorel.Data.Model.VideosData;
import com.selnorel.Data.Model.VideosResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.Manager.MediaController;
import com.selnorel.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosFragment extends Fragment {

    /**
     * Screen context and toolbar inputs supplied by the constructor; title and value are passed to
     * setInnerToolbar unchanged.
     */
    private Activity activity;
    private FragmentManager fragmentManager;
    private LinearLayout toolbarlayout;
    private String title;
    private String value;

    /**
     * Static and public, so it is shared across instances. It is null until a player has
     * initialized and again once this screen is detached, and every use below checks for that
     * first.
     */
    public static YouTubePlayer youTubePlayer;
    /**
     * Created anew in each onCreateView and placed in the youtubevideo container.
     */
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Turns a stored video link into the id that loadVideo expects.
     */
    private YouTubeHelper youTubeHelper;

    /**
     * Set only from a successful response with status 1.
     */
    private List<VideosData> videosData;

    public VideosFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout,String title,String value) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (youTubePlayerFragment != null){
            youTubePlayerFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        toolbarlayout.setVisibility(View.VISIBLE);
        CustomToolbar.setInnerToolbar(activity,toolbarlayout,title,value);
        // adViewContainer is a static view on HomeScreen; it is hidden here and made visible again
        // in onDetach.
        HomeScreen.adViewContainer.setVisibility(View.GONE);

        final RecyclerView videocontainer = view.findViewById(R.id.videocontainer);
        videocontainer.setHasFixedSize(true);
        videocontainer.setLayoutManager(new LinearLayoutManager(activity));
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        // Using the child fragment manager ties the player fragment's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.youtubevideo,youTubePlayerFragment).commit();
        youTubeHelper = new YouTubeHelper();
        // The player is initialized with an API key read from string resources.
        youTubePlayerFragment.initialize(activity.getString(R.string.googleapikey), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // A restored player is not stored or reconfigured here.
                if (!wasRestored){
                    youTubePlayer = player;
                    // The player stays inline: no fullscreen state and no fullscreen button, and 0
                    // sets none of the fullscreen control flags.
                    youTubePlayer.setFullscreen(false);
                    youTubePlayer.setShowFullscreenButton(false);
                    youTubePlayer.setFullscreenControlFlags(0);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // If the player fails to initialize, the activity's back handling runs and leaves
                // this screen.
                activity.onBackPressed();
            }
        });
        if (Utils.getInstance().isConnectivity(activity)){
            Progress.start(activity, false);
            APIUtils.getAPIService().getvideos().enqueue(new Callback<VideosResponse>() {
                @Override
                public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                    if (response.isSuccessful()){
                        if (response.body().getStatus() == 1){
                            videosData = response.body().getData();
                            // The adapter is set even for a null or empty list, since getItemCount
                            // returns 0 then.
                            VideoAdapter videoAdapter = new VideoAdapter(videosData,activity);
                            videocontainer.setAdapter(videoAdapter);
                            // Example: if the response arrives before onInitializationSuccess,
                            // youTubePlayer is still null, nothing plays, and the user must tap a
                            // row.
                            if (videosData != null && !videosData.isEmpty() && youTubePlayer != null){
                                // Entry 0 is loaded, matching the adapter's default selecteditem
                                // of 0, so the highlighted row is the one playing.
                                youTubePlayer.loadVideo(youTubeHelper.extractVideoIdFromUrl(videosData.get(0).getVideoLink()));
                                youTubePlayer.play();
                                PlayerManagement();
                            }

                            Progress.stop();
                        }else {
                            Progress.stop();
                        }
                    }else {
                        Progress.stop();
                        Log.d("mytag","response error.");
                    }
                }

                @Override
                public void onFailure(Call<VideosResponse> call, Throwable e) {
                    Progress.stop();
                    e.printStackTrace();
                }
            });
        }else {
            Toast.makeText(activity,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Registers a playback listener on the current player. Each call sets the listener again,
     * replacing the earlier one rather than adding another.
     */
    private void PlayerManagement(){
        youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
               // Audio is paused only when a track is loaded and not already paused, so a paused
               // track is left alone.
               if (MediaController.getInstance().getPlayingSongDetail() != null){
                   if (!MediaController.getInstance().isAudioPaused()){
                       MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                   }
               }
                youTubePlayer.play();
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onBuffering(boolean isBuffering) {
            }

            @Override
            public void onSeekTo(int newPositionMillis) {
            }
        });
    }

    /**
     * Restores the ad container hidden in onCreateView and lets go of the player, which is
     * released with this screen.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        HomeScreen.adViewContainer.setVisibility(View.VISIBLE);
        // Clearing the static reference makes the null checks in the adapter and response callback
        // skip the player after this screen is gone.
        youTubePlayer = null;
    }

    /**
     * Inner class; it uses the outer youTubePlayer, youTubeHelper and PlayerManagement.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder>{

        Activity activity;
        List<VideosData> videosData;
        /**
         * Index of the highlighted row; it starts at 0 to match the video loaded automatically.
         */
        int selecteditem = 0;

        public VideoAdapter(List<VideosData> videosData, Activity activity) {
            this.activity = activity;
            this.videosData = videosData;
        }

        @NonNull
        @Override
        public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(activity).inflate(R.layout.row_videos,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, final int position) {
            holder.videoname.setText(videosData.get(position).getVideoName());
            Picasso.get().load(videosData.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.videoimage);
            // The selected state is set on every bind because holders are recycled; without the
            // else branch, a reused row could keep an old highlight.
            if (position == selecteditem){
                holder.videoitem.setSelected(true);
            }else {
                holder.videoitem.setSelected(false);
            }
            holder.videoitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before the player is ready do nothing, not even change the highlight.
                    if (youTubePlayer !=null){
                        selecteditem = position;
                        // Rebinding every row clears the old highlight and applies the new one in
                        // one pass.
                        notifyDataSetChanged();
                        youTubePlayer.loadVideo(youTubeHelper.extractVideoIdFromUrl(videosData.get(position).getVideoLink()));
                        youTubePlayer.play();
                        PlayerManagement();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            if (videosData == null){
                return 0;
            }else
                return videosData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView videoimage;
            LinearLayout videoitem;
            TextView videoname;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                videoimage = itemView.findViewById(R.id.videoimage);
                videoitem = itemView.findViewById(R.id.videoitem);
                videoname = itemView.findViewById(R.id.videoname);
            }
        }
    }
}
