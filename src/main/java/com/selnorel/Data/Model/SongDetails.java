/*
 * Represents one playable track, which Gson fills from JSON through the @SerializedName keys or
 * code builds with one of three constructors. getSmallCover and getCover both read the image field
 * as a URI and decode it through the ContentResolver, so image must hold a URI the resolver can
 * open, such as a content or file URI. The two progress fields are public and unannotated and sit
 * beside the JSON-mapped fields.
 */
package com.selnorel.Data.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

public class SongDetails {
    /**
     * audioProgress and audioProgressSec carry no Gson annotations and start at 0; within this
     * class only the third constructor writes them, and it always resets audioProgressSec to 0.
     */
    public float audioProgress = 0.0f;
    public int audioProgressSec = 0;
    /**
     * songId is the only identifier held as Integer; sipId, playlistId, favoriteid, mixesId,
     * genresId and artistId are Strings, and all of them, the Integer included, need equals()
     * rather than == for comparison.
     */
    @SerializedName("song_id")
    @Expose
    private Integer songId;
    @SerializedName("sip_id")
    @Expose
    private String sipId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("song_name")
    @Expose
    private String songName;
    @SerializedName("like_count")
    @Expose
    private Integer likeCount;
    @SerializedName("like_status")
    @Expose
    private Integer likeStatus;
    @SerializedName("favorite_status")
    @Expose
    private Integer favoriteStatus;

    @SerializedName("playlist_id")
    @Expose
    private String playlistId;

    /**
     * The field and its accessors use the spelling favoriteid, with a lowercase id, while the JSON
     * key is favorite_id.
     */
    @SerializedName("favorite_id")
    @Expose
    private String favoriteid;

    @SerializedName("mixes_id")
    @Expose
    private String mixesId;
    @SerializedName("song_url")
    @Expose
    private String songUrl;
    /**
     * songDuration arrives as a String, and nothing in this class converts it to a number or a
     * time unit.
     */
    @SerializedName("song_duration")
    @Expose
    private String songDuration;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("genres_id")
    @Expose
    private String genresId;
    @SerializedName("artist_id")
    @Expose
    private String artistId;


    /**
     * Builds a track without like, favorite or id-list fields, which stay null, and with both
     * progress fields left at 0.
     */
    public SongDetails(Integer songId, String songName, String songDuration, String songUrl, String artistName, String image) {
        this.songId = songId;
        this.songName = songName;
        this.songDuration = songDuration;
        this.songUrl = songUrl;
        this.artistName = artistName;
        this.image = image;
    }

    /**
     * Adds favoriteStatus, likeStatus and favoriteid to the first constructor's fields; in the
     * argument order both statuses come before image and favoriteid comes last.
     */
    public SongDetails(Integer songId, String songName, String songDuration, String songUrl, String artistName, Integer favoriteStatus,Integer likeStatus, String image,String favoriteid) {
        this.songId = songId;
        this.songName = songName;
        this.songDuration = songDuration;
        this.songUrl = songUrl;
        this.artistName = artistName;
        this.favoriteStatus = favoriteStatus;
        this.likeStatus = likeStatus;
        this.image = image;
        this.favoriteid = favoriteid;
    }

    /**
     * audioProgress, mixesId, songUrl, songDuration and image come from the arguments, and
     * audioProgressSec is set to 0.
     */
    public SongDetails(float audioProgress, String mixesId, String songUrl, String songDuration, String image) {
        this.audioProgress = audioProgress;
        this.audioProgressSec = 0;
        this.songId = songId;
        this.mixesId = mixesId;
        this.songUrl = songUrl;
        this.songDuration = songDuration;
        this.image = image;
        this.artistName = artistName;
        this.songName = songName;
        this.likeCount = likeCount;
        this.favoriteStatus = favoriteStatus;
        this.likeStatus = likeStatus;
        this.favoriteid    = favoriteid;
    }

    public String getFavoriteid() {
        return favoriteid;
    }

    public void setFavoriteid(String favoriteid) {
        this.favoriteid = favoriteid;
    }

    public String getSipId() {
        return sipId;
    }

    public void setSipId(String sipId) {
        this.sipId = sipId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public Integer getSongId() {
        return songId;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
    }

    public String getMixesId() {
        return mixesId;
    }

    public void setMixesId(String mixesId) {
        this.mixesId = mixesId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(String songDuration) {
        this.songDuration = songDuration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(Integer favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Opens the image URI read-only through the ContentResolver, decodes it at full size and
     * closes the descriptor. Returns null when the resolver gives no descriptor, the file is not found, or the bytes
     * cannot be decoded. Other exceptions from the resolver propagate to the caller.
     */
    public Bitmap getSmallCover(Context ctx) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;
        ParcelFileDescriptor pfd;
        Bitmap bm = null;
        // The image string is parsed as it stands, so its scheme decides how the ContentResolver
        // opens it.
        Uri anArtworkUri = Uri.parse(getImage());
        try {
            pfd = ctx.getContentResolver()
                    .openFileDescriptor(anArtworkUri, "r");
            if (pfd != null) {
                bm = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                // close runs only after decoding; if close throws IOException, bm already holds
                // the decoded bitmap and that bitmap is still returned.
                pfd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Takes the same steps as getSmallCover: it opens image read-only, decodes it at full size and
     * closes the descriptor. It returns null on IOException or when no descriptor is given, and if
     * close throws, the already decoded bitmap is still returned.
     */
    public Bitmap getCover(Context ctx) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;
        ParcelFileDescriptor pfd;
        Bitmap bm = null;
        Uri anArtworkUri = Uri.parse(getImage());
        try {
            pfd = ctx.getContentResolver()
                    .openFileDescriptor(anArtworkUri,
                            "r");
            if (pfd != null) {
                bm = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                pfd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
