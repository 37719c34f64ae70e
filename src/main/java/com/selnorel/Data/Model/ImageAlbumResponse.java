/*
 * A status code and the list of album images; data is null, not empty, when the reply lacks it.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageAlbumResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ImageAlbumData> data;

    public Integer getStatus() {
        return status;
    }

    public List<ImageAlbumData> getData() {
        return data;
    }
}
