// Stand-in for the YouTube Android Player API, which is not served by any registry. Plain: the
// stand-in player always initializes, so only success is named.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
