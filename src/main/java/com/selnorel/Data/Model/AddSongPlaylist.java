/*
 * A reply holding a status code, a message and a playlist count. Gson fills each field from the
 * key in its annotation and leaves it null when that key is absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSongPlaylist {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The count arrives as a String, so callers show it as is or parse it themselves.
     */
    @SerializedName("playlist_count")
    @Expose
    private String playlistCount;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlaylistCount() {
        return playlistCount;
    }
}
