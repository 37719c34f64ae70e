/*
 * A status code and a single RadioData object rather than a list; data is null when the reply
 * lacks it.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private RadioData data;

    public Integer getStatus() {
        return status;
    }

    public RadioData getData() {
        return data;
    }
}
