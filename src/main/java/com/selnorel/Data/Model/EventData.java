/*
 * One event as Gson reads it: name, banner, description, date, time, address and map coordinates,
 * all kept as Strings exactly as sent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventData {
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_banner")
    @Expose
    private String eventBanner;
    @SerializedName("event_description")
    @Expose
    private String eventDescription;
    /**
     * Date and time come as separate, unparsed Strings; the screen that shows them does any
     * formatting.
     */
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    @SerializedName("event_time")
    @Expose
    private String eventTime;
    @SerializedName("event_address")
    @Expose
    private String eventAddress;
    /**
     * Latitude and longitude are Strings, so they must be parsed into numbers before map use. A
     * missing or malformed value has to be handled at that point.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getEventName() {
        return eventName;
    }

    public String getEventBanner() {
        return eventBanner;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
