/*
 * Gson fills these four fields from a JSON reply, matching the keys named in @SerializedName, and
 * callers read them through the getters.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteResponse {

    /**
     * fav_count is typed String here, while CurrentSongDetailResponse reads the same key as
     * Integer; Gson still accepts a numeric JSON value into a String, so callers must parse it
     * before doing arithmetic.
     */
    @SerializedName("fav_count")
    @Expose
    private String favCount;

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The key is favorites_status, with an s, not the favorite_status used by the other classes,
     * so the JSON must use this spelling to fill the field.
     */
    @SerializedName("favorites_status")
    @Expose
    private Integer favoritesStatus;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getFavCount() {
        return favCount;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFavoritesStatus() {
        return favoritesStatus;
    }

    public void setFavoritesStatus(Integer favoritesStatus) {
        this.favoritesStatus = favoritesStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
