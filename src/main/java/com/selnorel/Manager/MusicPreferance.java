package com.selnorel.Manager;

import android.content.Context;

import com.google.gson.Gson;
import com.selnorel.Custom.Prefs;
import com.selnorel.Data.Model.SongDetails;

import java.util.ArrayList;

/**
 * The song being played, the list it was chosen from (in order and shuffled), and the last song
 * played, kept in preferences.
 */
public class MusicPreferance {
    public static SongDetails playingSongDetail;
    public static ArrayList<SongDetails> playlist = new ArrayList<>();
    public static ArrayList<SongDetails> shuffledPlaylist = new ArrayList<>();

    public static SongDetails getLastSong(Context context) {
        String json = Prefs.getPrefInstance().getValue(context, "last_song", "");
        return json.equals("") ? null : new Gson().fromJson(json, SongDetails.class);
    }

    // null forgets the last song.
    public static void saveLastSong(Context context, SongDetails songDetails) {
        Prefs.getPrefInstance().setValue(context, "last_song", songDetails == null ? null : new Gson().toJson(songDetails));
    }
}
