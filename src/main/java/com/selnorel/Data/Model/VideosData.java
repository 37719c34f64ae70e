/*
 * One video entry of the getvideos answer; Gson fills name, image and link from the keys
 * video_name, image and video_link, and leaves missing ones null.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideosData {
    @SerializedName("video_name")
    @Expose
    private String videoName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video_link")
    @Expose
    private String videoLink;

    public String getVideoName() {
        return videoName;
    }

    public String getImage() {
        return image;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
