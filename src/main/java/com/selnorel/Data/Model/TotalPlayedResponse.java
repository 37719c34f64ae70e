/*
 * Holds only the status number of the settotalplayed answer; Gson skips any other JSON keys.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalPlayedResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
