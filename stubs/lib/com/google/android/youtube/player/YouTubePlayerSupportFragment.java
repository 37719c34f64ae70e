// Stand-in for the YouTube Android Player API, which is not served by any registry. Plain: a
// fragment whose view shows the loaded video id; play() reports onPlaying once per start.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Player player = new Player();
    private TextView videoView;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * Always succeeds. The result is posted to the main looper, so it arrives after the caller
     * has returned, whether or not this fragment is attached yet.
     */
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        mainHandler.post(() -> listener.onInitializationSuccess(this, player, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        showVideoId();
        return videoView;
    }

    @Override
    public void onDestroyView() {
        videoView = null;
        super.onDestroyView();
    }

    private void showVideoId() {
        if (videoView != null) {
            videoView.setText(player.videoId == null ? "" : player.videoId);
        }
    }

    /**
     * Events are posted to the main looper and go to the listener set by then, as the app sets
     * its listener right after loadVideo and play.
     */
    private final class Player implements YouTubePlayer {

        private String videoId;
        private boolean playing;
        private PlaybackEventListener listener;

        /** There is no fullscreen mode here, so the fullscreen calls change nothing. */
        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
        }

        @Override
        public void loadVideo(String videoId) {
            if (playing) {
                playing = false;
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onStopped();
                    }
                });
            }
            this.videoId = videoId;
            showVideoId();
            play();
        }

        @Override
        public void play() {
            if (playing || videoId == null) {
                return;
            }
            playing = true;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onPlaying();
                }
            });
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }
    }
}
