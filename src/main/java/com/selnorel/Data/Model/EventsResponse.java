/*
 * A status code and the list of events; data is null, not empty, when the reply has no data key.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<EventData> data;

    public Integer getStatus() {
        return status;
    }

    public List<EventData> getData() {
        return data;
    }
}
