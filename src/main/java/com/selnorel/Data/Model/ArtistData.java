/*
 * One artist as Gson reads it: id, display name and image. The id is kept as a String, and any
 * field whose key is missing stays null.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistData {
    @SerializedName("artist_id")
    @Expose
    private String artistId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("image")
    @Expose
    private String image;

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImage() {
        return image;
    }
}
