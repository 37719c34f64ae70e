/*
 * Holds the getvideos answer as Gson reads it: the status number and the list of VideosData, each
 * null when its key is absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<VideosData> data;

    public Integer getStatus() {
        return status;
    }

    public List<VideosData> getData() {
        return data;
    }
}
