/*
 * A status code, a message and the user's playlists, read by Gson from the JSON reply.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPlayListResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Each entry is a GetPlaylistData that carries its own list of songs.
     */
    @SerializedName("data")
    @Expose
    private List<GetPlaylistData> data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<GetPlaylistData> getData() {
        return data;
    }
}
