/*
 * Declares every server request for Retrofit, which builds the implementation. Each method's
 * arguments become query parameters or form fields of the named endpoint. The returned Call, once
 * executed or enqueued, has Gson read the body into the matching model. Calling a method sends
 * nothing; only running its Call does. The user is always sent as a String user_id, while song and
 * playlist ids are Integer in some calls and String in others.
 */
package com.selnorel.Data.Remote;

import com.selnorel.Data.Model.AddSongPlaylist;
import com.selnorel.Data.Model.AllSongsResponse;
import com.selnorel.Data.Model.ArtistResponse;
import com.selnorel.Data.Model.CreatePlaylistResponse;
import com.selnorel.Data.Model.CurrentSongDetailResponse;
import com.selnorel.Data.Model.EventsResponse;
import com.selnorel.Data.Model.FavoriteResponse;
import com.selnorel.Data.Model.GenresResponse;
import com.selnorel.Data.Model.GetPlayListResponse;
import com.selnorel.Data.Model.ImageAlbumResponse;
import com.selnorel.Data.Model.ImagesResponse;
import com.selnorel.Data.Model.InstagramResponse;
import com.selnorel.Data.Model.LikeResponse;
import com.selnorel.Data.Model.MixesResponse;
import com.selnorel.Data.Model.NotificationsResponse;
import com.selnorel.Data.Model.RadioResponse;
import com.selnorel.Data.Model.RecentSongsResponse;
import com.selnorel.Data.Model.RegisterUserResponse;
import com.selnorel.Data.Model.ShareResponse;
import com.selnorel.Data.Model.SimpleResponse;
import com.selnorel.Data.Model.SliderResponse;
import com.selnorel.Data.Model.SongShareResponse;
import com.selnorel.Data.Model.SongsResponse;
import com.selnorel.Data.Model.SponsorResponse;
import com.selnorel.Data.Model.TotalPlayedResponse;
import com.selnorel.Data.Model.VideosResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST API, relative to APIUtils.BASE_URL. Reads are GET with query parameters; calls
 * that change something on the server are form POSTs. Every answer carries "status" (1 = done).
 */
public interface APIService {

    // Home
    @GET("getallsongs")
    Call<AllSongsResponse> getallsongs(@Query("user_id") String userId);

    @GET("getrecentsongs")
    Call<RecentSongsResponse> getrecentsongs(@Query("user_id") String userId);

    /**
     * Takes no parameters, so the request is identical for every user and device.
     */
    @GET("getradiodetails")
    Call<RadioResponse> getradiodetails();

    @GET("getsliderlist")
    Call<SliderResponse> getSliderList();

    @FormUrlEncoded
    @POST("registeruser")
    Call<RegisterUserResponse> registeruser(@Field("device_id") String deviceId, @Field("fcm_id") String fcmId);

    // The playing song
    @FormUrlEncoded
    @POST("settotalplayed")
    Call<TotalPlayedResponse> settotalplayed(@Field("song_id") String songId);

    @GET("getcurrentsongdetails")
    Call<CurrentSongDetailResponse> getcurrentsongdetails(@Query("song_id") String songId, @Query("user_id") String userId);

    /**
     * song_id is an Integer here but a String in settotalplayed and getcurrentsongdetails;
     * Retrofit sends either as its text, so the server sees the same field.
     */
    @FormUrlEncoded
    @POST("addremovelike")
    Call<LikeResponse> addremovelike(@Field("user_id") String userId, @Field("song_id") Integer songId);

    @FormUrlEncoded
    @POST("addremovefavorite")
    Call<FavoriteResponse> addremovefavorite(@Field("user_id") String userId, @Field("song_id") Integer songId);

    /**
     * Sent as a form POST, though its path starts with get like the GET reads.
     */
    @FormUrlEncoded
    @POST("getsongshare")
    Call<SongShareResponse> getsongshare(@Field("song_id") String songId);

    // Playlists
    @GET("getplaylist")
    Call<GetPlayListResponse> getplaylist(@Query("user_id") String userId);

    /**
     * Argument order is song, user, playlist, unlike the user-first calls around it; swapping the
     * two Integer ids compiles but sends each in the other's field.
     */
    @FormUrlEncoded
    @POST("addsongplaylist")
    Call<AddSongPlaylist> addsongplaylist(@Field("song_id") Integer songId, @Field("user_id") String userId, @Field("playlist_id") Integer playlistId);

    @FormUrlEncoded
    @POST("createplaylist")
    Call<CreatePlaylistResponse> createplaylist(@Field("user_id") String userId, @Field("playlist_name") String playlistName);

    /**
     * playlist_id is a String here but an Integer in addsongplaylist.
     */
    @FormUrlEncoded
    @POST("deleteplaylist")
    Call<SimpleResponse> deleteplaylist(@Field("playlist_id") String playlistId);

    /**
     * Sends sip_id, not song_id, as its only form field.
     */
    @FormUrlEncoded
    @POST("deletesong")
    Call<SimpleResponse> deletesong(@Field("sip_id") String sipId);

    // Song lists
    @GET("getartist")
    Call<ArtistResponse> getartist();

    @GET("getartistsongs")
    Call<SongsResponse> getartistsongs(@Query("user_id") String userId, @Query("artist_id") String artistId);

    /**
     * The search text comes first, before user_id; Retrofit URL-encodes it, so spaces and symbols
     * survive the query string.
     */
    @GET("getsearchedsongdetails")
    Call<SongsResponse> getsearchedsongdetails(@Query("search") String search, @Query("user_id") String userId);

    @GET("getfavoritesongs")
    Call<SongsResponse> getfavoritesongs(@Query("user_id") String userId);

    /**
     * page is a primitive int, so it is always in the query, even when 0.
     */
    @GET("gethitsingles")
    Call<SongsResponse> gethitsingles(@Query("user_id") String userId, @Query("page") int page);

    /**
     * Same paging as gethitsingles, narrowed by mixes_id.
     */
    @GET("getmixesongs")
    Call<SongsResponse> getmixesongs(@Query("user_id") String userId, @Query("mixes_id") String mixesId, @Query("page") int page);

    /**
     * Same paging, narrowed by genres_id.
     */
    @GET("getgenressongs")
    Call<SongsResponse> getgenressongs(@Query("user_id") String userId, @Query("genres_id") String genresId, @Query("page") int page);

    @GET("getmixes")
    Call<MixesResponse> getmixes();

    @GET("getgenres")
    Call<GenresResponse> getgenres();

    // More menu
    @GET("getevents")
    Call<EventsResponse> getevents();

    @GET("getimagealbums")
    Call<ImageAlbumResponse> getimagealbums();

    /**
     * image_id selects which images come back.
     */
    @GET("getimages")
    Call<ImagesResponse> getimages(@Query("image_id") String imageId);

    @GET("getsponsordetails")
    Call<SponsorResponse> getsponsordetails();

    @GET("getsharedetails")
    Call<ShareResponse> getsharedetails();

    @GET("getvideos")
    Call<VideosResponse> getvideos();

    /**
     * The only read in the More menu tied to a user.
     */
    @GET("getnotifications")
    Call<NotificationsResponse> getnotifications(@Query("user_id") String userId);

    @GET("getinstagramdetails")
    Call<InstagramResponse> getinstagramdetails();
}
