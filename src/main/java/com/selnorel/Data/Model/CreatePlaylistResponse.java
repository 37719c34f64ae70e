/*
 * A status code, a message and the id of a playlist, filled by Gson from the JSON keys.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePlaylistResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This id is an Integer, so it is null when the key is absent and must be checked before
     * unboxing.
     */
    @SerializedName("playlist_id")
    @Expose
    private Integer playlistId;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getPlaylistId() {
        return playlistId;
    }
}
