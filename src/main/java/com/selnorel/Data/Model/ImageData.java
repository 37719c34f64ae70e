/*
 * A single image String, read by Gson from the image key; it is null when the key is absent.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageData {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
