/*
 * A status code, a message, the song's new like status and its like count, read by Gson.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The new like status of the song and its like count (a String here). */
public class LikeResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * An Integer that is null when the key is absent; check it before unboxing or compare it with
     * equals.
     */
    @SerializedName("like_status")
    @Expose
    private Integer likeStatus;
    @SerializedName("like_count")
    @Expose
    private String likeCount;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
