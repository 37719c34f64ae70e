/*
 * A status code and the song's new share count. Like the like and playlist counts, the count is
 * kept as a String.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongShareResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("share_count")
    @Expose
    private String shareCount;

    public Integer getStatus() {
        return status;
    }

    public String getShareCount() {
        return shareCount;
    }
}
