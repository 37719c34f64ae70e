/*
 * A status code, a message, a list of songs and a last-page number, read by Gson from the JSON
 * reply.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One list of songs; the paged lists (hit singles, mixes, genres) also give last_page. */
public class SongsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<SongDetails> data;
    /**
     * Null when the reply carries no last_page key, as in lists that are not paged; check it
     * before unboxing.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<SongDetails> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}
