/*
 * A status code and one ShareData object with the text to share; data is null when the key is
 * absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ShareData data;

    public Integer getStatus() {
        return status;
    }

    public ShareData getData() {
        return data;
    }
}
