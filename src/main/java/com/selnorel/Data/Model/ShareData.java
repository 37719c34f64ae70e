package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** What "Share Our App" shares: the text and the two store links. */
public class ShareData {
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("android_link")
    @Expose
    private String androidLink;
    @SerializedName("ios_link")
    @Expose
    private String iosLink;

    public String getText() {
        return text;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public String getIosLink() {
        return iosLink;
    }
}
