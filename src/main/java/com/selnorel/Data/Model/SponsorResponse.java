/*
 * Holds the getsponsordetails answer as Gson reads it: the status number and a list of
 * SponsorData, each left null when its JSON key is missing.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SponsorResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<SponsorData> data;

    public Integer getStatus() {
        return status;
    }

    public List<SponsorData> getData() {
        return data;
    }
}
