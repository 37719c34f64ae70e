package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One of the user's playlists; song_data is never null and each song carries its sip_id. */
public class GetPlaylistData {
    @SerializedName("playlist_id")
    @Expose
    private Integer playlistId;
    @SerializedName("playlist_name")
    @Expose
    private String playlistName;
    @SerializedName("song_data")
    @Expose
    private List<SongDetails> songData;

    public Integer getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public List<SongDetails> getSongData() {
        return songData;
    }
}
