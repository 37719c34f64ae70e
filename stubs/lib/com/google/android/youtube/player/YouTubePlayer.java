// Stand-in for the YouTube Android Player API, which is not served by any registry. Plain: the
// player interface as the app calls it; YouTubePlayerSupportFragment implements it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void setFullscreenControlFlags(int flags);

    /** Stops what is playing, then loads and starts the given video. */
    void loadVideo(String videoId);

    /** Starts the loaded video; does nothing while it is already playing. */
    void play();

    /** Replaces any earlier listener. */
    void setPlaybackEventListener(PlaybackEventListener listener);

    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {

        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
