/*
 * A status code and a list of songs read by Gson; either field is null when its JSON key is
 * absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSongsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<SongDetails> data;

    public Integer getStatus() {
        return status;
    }

    public List<SongDetails> getData() {
        return data;
    }
}
