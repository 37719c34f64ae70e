/*
 * One mix as Gson reads it: a numeric id, the artist name, a total count and an image.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MixesData {
    @SerializedName("mixes_id")
    @Expose
    private Integer mixesId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    /**
     * An Integer that is null when the key is absent, so unboxing it directly would throw.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getMixesId() {
        return mixesId;
    }

    public String getArtistName() {
        return artistName;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getImage() {
        return image;
    }
}
