/*
 * One genre as Gson reads it: a numeric id, a name, a total count and an image.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenresData {
    @SerializedName("genres_id")
    @Expose
    private Integer genresId;
    @SerializedName("genres_name")
    @Expose
    private String genresName;
    /**
     * An Integer that is null when the key is absent, so unboxing it directly would throw.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getGenresId() {
        return genresId;
    }

    public String getGenresName() {
        return genresName;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getImage() {
        return image;
    }
}
