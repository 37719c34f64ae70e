package com.selnorel.Custom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeHelper {
    // The 11-character id after watch?v= (or &v=), youtu.be/ or embed/.
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]{11})");

    // The video id of a YouTube link, or null when the link has none.
    public String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
