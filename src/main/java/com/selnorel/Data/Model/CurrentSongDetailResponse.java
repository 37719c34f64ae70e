/*
 * Holds a parsed per-song statistics reply. Gson matches each JSON key named in @SerializedName to
 * its field, and callers read the values through the getters. Every count and flag is a boxed
 * Integer, so a key missing from the JSON leaves its field null, and unboxing that field into an
 * int throws NullPointerException.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentSongDetailResponse {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("total_played")
    @Expose
    private Integer totalPlayed;
    @SerializedName("total_shared")
    @Expose
    private Integer totalShared;
    @SerializedName("total_likes")
    @Expose
    private Integer totalLikes;
    @SerializedName("fav_count")
    @Expose
    private Integer favCount;
    @SerializedName("playlist_count")
    @Expose
    private Integer playlistCount;
    /**
     * like_status and favorite_status are per-song flags kept apart from the totals above; this
     * class does not define which numbers they take.
     */
    @SerializedName("like_status")
    @Expose
    private Integer likeStatus;
    @SerializedName("favorite_status")
    @Expose
    private Integer favoriteStatus;
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Each getter returns the stored boxed value as it is, with no default put in place of null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(Integer totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public Integer getTotalShared() {
        return totalShared;
    }

    public void setTotalShared(Integer totalShared) {
        this.totalShared = totalShared;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    public Integer getFavCount() {
        return favCount;
    }

    public void setFavCount(Integer favCount) {
        this.favCount = favCount;
    }

    public Integer getPlaylistCount() {
        return playlistCount;
    }

    public void setPlaylistCount(Integer playlistCount) {
        this.playlistCount = playlistCount;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(Integer favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

}
