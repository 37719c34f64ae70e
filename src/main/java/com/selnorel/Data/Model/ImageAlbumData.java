/*
 * One album image as Gson reads it: a numeric image id, the name of the folder it belongs to, and
 * the image as a String. Any key that is absent leaves its field null.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageAlbumData {
    @SerializedName("image_id")
    @Expose
    private Integer imageId;
    @SerializedName("folder_name")
    @Expose
    private String folderName;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getImageId() {
        return imageId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getImage() {
        return image;
    }
}
