/*
 * One home slide with what is needed to show and play its song: name, duration, URL, artist,
 * image, and favorite and like statuses.
 */
package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A home slide. slider_id is the id of the song the slide plays (HomeScreen uses it as the song id). */
public class SliderData {
    @SerializedName("slider_id")
    @Expose
    private Integer sliderId;
    @SerializedName("song_name")
    @Expose
    private String songName;
    /**
     * The duration is kept as the String that was sent, unparsed; callers show it or convert it
     * themselves.
     */
    @SerializedName("song_duration")
    @Expose
    private String songDuration;
    @SerializedName("song_url")
    @Expose
    private String songUrl;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    /**
     * The favorite and like statuses are Integers that are null when absent, so check them before
     * unboxing. The screens that read them decide what each value means.
     */
    @SerializedName("favorite_status")
    @Expose
    private Integer favoriteStatus;
    @SerializedName("like_status")
    @Expose
    private Integer likeStatus;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getSliderId() {
        return sliderId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public Integer getFavoriteStatus() {
        return favoriteStatus;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public String getImage() {
        return image;
    }
}
