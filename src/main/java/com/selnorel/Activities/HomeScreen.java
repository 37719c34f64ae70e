/*
 * Main screen of the music player. It builds the home page, the bottom menu, a mini player with a
 * seek bar, a full-screen popup player and a radio dialog, and keeps their play/pause, repeat and
 * shuffle controls in step. Songs are played through MediaController, and NotificationManager
 * events (registered in onResume, removed in onPause) refresh names, times and seek bars. The
 * radio stream uses its own MediaPlayer, published through BufferData. Start-up chains Retrofit
 * calls: registration when no user_id is stored, then radio details, all songs and recent songs,
 * while slider items and ad keys load alongside. Most views are static fields so the static
 * helpers (SetScreen, setplaypause, OpenRadioDialog) can reach them; those helpers assume onCreate
 * has already run.
 */
package com.selnorel.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnorel.SelnoRel;
import com.selnorel.Custom.BufferData;
import com.selnorel.Custom.CheckNetwork;
import com.selnorel.Custom.MarqueeViewSingle;
import com.selnorel.Custom.OnSwipeTouchListener;
import com.selnorel.Custom.Prefs;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.ProgressRadio;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.AddSongPlaylist;
import com.selnorel.Data.Model.AllSongsResponse;
import com.selnorel.Data.Model.CreatePlaylistResponse;
import com.selnorel.Data.Model.CurrentSongDetailResponse;
import com.selnorel.Data.Model.FavoriteResponse;
import com.selnorel.Data.Model.GetPlayListResponse;
import com.selnorel.Data.Model.GetPlaylistData;
import com.selnorel.Data.Model.LikeResponse;
import com.selnorel.Data.Model.RadioData;
import com.selnorel.Data.Model.RadioResponse;
import com.selnorel.Data.Model.RecentSongsResponse;
import com.selnorel.Data.Model.RegisterUserResponse;
import com.selnorel.Data.Model.SliderData;
import com.selnorel.Data.Model.SliderResponse;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.Data.Model.SongShareResponse;
import com.selnorel.Data.Model.TotalPlayedResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.Fragments.AllMixesFragment;
import com.selnorel.Fragments.MoreFragment;
import com.selnorel.Fragments.SongsFragment;
import com.selnorel.Manager.MediaController;
import com.selnorel.Manager.MusicPreferance;
import com.selnorel.Manager.NotificationManager;
import com.selnorel.PhoneMedia.PhoneMediaControl;
import com.selnorel.R;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnAudioFocusChangeListener because playAudio passes the activity itself to
 * requestAudioFocus, so focus changes for the radio stream arrive in onAudioFocusChange.
 */
public class HomeScreen extends AppCompatActivity implements NotificationManager.NotificationCenterDelegate, AudioManager.OnAudioFocusChangeListener {
    /**
     * Lock held by each radio-timer tick while it posts its check to the handler.
     */
    private static final Object sync = new Object();
    /**
     * Guards creating and cancelling progressTimer, so startRadioTimer and stopRadioTimer do not
     * race on the field.
     */
    private static final Object progressTimerSync = new Object();
    public static ArrayList<SongDetails> CueTracks = new ArrayList<SongDetails>();     /*Play Cue List for Songs*/
    /**
     * Containers whose visibility SetScreen switches: homecontainer and menucontainer for the home
     * page, fragmentcontainer for fragment screens, popuplayout for the full player, and
     * fragmentbottomcontainer for the song-screen player bar.
     */
    public static LinearLayout extraspace, popuplayout, fragmentcontainer, homecontainer, menucontainer;
    public static LinearLayout fragmentbottomcontainer;
    public static LinearLayout adViewContainer;
    /*Home Menu view */
    public static LinearLayout
            home_mixes, home_singles, home_radio, home_artist, home_more;

    /*Popup all view */
    public static LinearLayout popupsonglike, popupsongshare, popupsongplaylist, popupsongfavorites, popupupbtn;
    public static ImageView popupsongimage, popupoption,
            repeat, shuffle, popuprepeat, popupshuffle,
            radio_playpause;
    /* Home all View*/
    public static ImageView popup_previous, popup_next, popup_playpause;
    public static ImageView home_previous, home_next, home_playpause;
    public static ImageView fragment_previous, fragment_next, fragment_playpause;
    /**
     * Both seek bars show playback as a value from 0 to 100, set together in updateseekbar.
     */
    static SeekBar home_seekbar, popupseekbar;
    /**
     * Animated GIFs that setplaypause starts while a song plays and pauses when it is paused.
     */
    static GifDrawable homegifDrawable, popupgifDrawable;
    /**
     * Null until GetRadioDetails succeeds. OpenRadioDialog refuses to open while it is null, and
     * playAudio takes the stream link from it.
     */
    static RadioData radioData;
    /**
     * Set in onCreate; playAudio requests audio focus through it before each new radio stream.
     */
    private static AudioManager audioManager = null;
    private static String RADIO_URL = "";
    /**
     * The radio player most recently created or read from BufferData. Other code sees the player
     * only through BufferData once onPrepared publishes it, and onPrepared compares against this
     * field to drop a player that has since been replaced.
     */
    private static MediaPlayer audioPlayer = null;
    /**
     * Polls the radio player after it is prepared, so the radio progress indicator can be hidden
     * once playback has really started.
     */
    private static Timer progressTimer = null;
    /**
     * The radio dialog most recently built, either by checkRadioImagesSelected in onCreate or by
     * OpenRadioDialog. setplaypause finds the radio button through it, so it must be set before
     * any song event arrives.
     */
    private static AppCompatDialog dialog;
    /**
     * Title and image copied from the radio reply; checkRadioImagesSelected reads them when it
     * fills its dialog.
     */
    private static String radioText;
    private static String radioImage;
    /* outer view*/
    static RelativeLayout layoutcontainer;
    /**
     * Set to this in onCreate. It is the context for the static helpers, toasts and API calls, and
     * the audio-focus listener in playAudio.
     */
    static Activity activity;
    static TextView popup_song_current_time, popup_song_total_time, popup_song_name, popup_song_artist_name,
            fragment_song_current_time, fragment_song_total_time,
            home_song_current_time, home_song_total_time, home_song_name, home_song_artist_name,
            popupsonglikecount, popupsongsharecount, popupsongplaylistcount, songfavcount;
    /**
     * Request code passed to requestPermissions by CheckPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 121;
    /**
     * Set once the permission has been asked for, so the resume that follows the answer does not
     * ask again.
     */
    private boolean permissionAsked;
    Fragment fragment;
    FragmentManager fragmentManager;
    boolean homevisible;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The song most recently announced by newSongLoaded, or restored by loadAlreadyPlayng. The
     * like, favourite, share and playlist actions of the popup act on it and do nothing while it
     * is null.
     */
    SongDetails songDetails = null;
    List<SongDetails> songDetailsList;
    /**
     * Filled by GetAllSongs. When nothing is loaded yet, a play/pause tap starts this list from
     * its first entry.
     */
    List<SongDetails> allSongsData;
    /**
     * Filled by GetRecentSongs; read on every bind and tap in RecentSongAdapter.
     */
    List<SongDetails> recentSongsData;
    List<SliderData> sliderData = new ArrayList<>();
    RecyclerView recentsongcontainer;
    GifImageView musicgif, popupmusicgif;
    LinearLayout toolbarlayout, popuptoolbar, playerlayoutcontainer;
    String android_id;
    String android_key;
    /**
     * Index of the next slider page the auto-scroll moves to.
     */
    int current_page = 0;
    ViewPager clickableViewPager;
    /**
     * Drives the slider auto-scroll; replaced on each slider load and cancelled in onDestroy.
     */
    Timer swipeTimer;
    String token;
    /**
     * Last seek bar position, from 0 to 100.
     */
    private int progressValue = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * TAG_Observer gets a fresh tag from MediaController each time addObserver runs; playlist_id
     * holds the id returned by the last successful createplaylist.
     */
    private int TAG_Observer, playlist_id;
    /**
     * Null until the first interstitial loads, "true" after a load, and "false" after onStop;
     * onResume requests a new interstitial only in the "false" case.
     */
    String adLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built from this activity's views and are not restored: a recreated
        // HomeScreen starts again at home.
        super.onCreate(null);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_home_screen);
        // checkSelfPermission and requestPermissions exist only from API 23. onResume calls
        // CheckPermission again, and permissionAsked keeps the request from being made twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckPermission();
        }


        /*Firebase Token*/
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if(!task.isSuccessful()) {
                    return;
                }

                String token = Objects.requireNonNull(task.getResult()).getToken();

                Log.d("mytag", "Refreshed token: " + token);
                Prefs.getPrefInstance().setValue(HomeScreen.this,"fcmid", token);

            }
        });

        // Reads the current token at once, without waiting. It is saved under "fcmid" before
        // registeruser runs, because registration sends whatever that key holds.
        token = FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic("selnoRel");
        Log.d("mytag", "Refreshed token: " + token);


        // ANDROID_ID is the device id that registeruser sends to the server.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Prefs.getPrefInstance().setValue(HomeScreen.this, "fcmid", token);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Must be set before registeruser, GetRadioDetails and the static helpers run, since they
        // all use it as their context.
        activity = this;
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ads_key));

        // user_id holds the server's id from an earlier registration. Until there is one,
        // registeruser sends ANDROID_ID and saves the id it gets back. Both paths end in
        // GetRadioDetails and GetAllSongs.
        if (Prefs.getPrefInstance().getValue(activity, "user_id", "").equals("")) {
            registeruser();
        } else {
            GetRadioDetails();
            GetAllSongs();
        }
        // Fetches the banner and interstitial unit ids in the background and stores them in prefs.
        // The banner and interstitial built below read prefs now, so a newly fetched key takes
        // effect the next time those ads are created.
        googleAdview();


        fragmentManager = getSupportFragmentManager();
        fragmentcontainer = findViewById(R.id.fragmentcontainer);
        adViewContainer = findViewById(R.id.adViewContainer);
        // Starting layout: home content, menu and outer container shown; fragment area, popup
        // player and song-screen player bar hidden.
        fragmentcontainer.setVisibility(View.GONE);
        popuplayout = findViewById(R.id.popuplayout);
        popuplayout.setVisibility(View.GONE);
        homecontainer = findViewById(R.id.homecontainer);
        homecontainer.setVisibility(View.VISIBLE);
        playerlayoutcontainer = findViewById(R.id.playerlayoutcontainer);
        popuptoolbar = findViewById(R.id.popuptoolbar);
        layoutcontainer = findViewById(R.id.layoutcontainer);
        layoutcontainer.setVisibility(View.VISIBLE);
        menucontainer = findViewById(R.id.menucontainer);
        menucontainer.setVisibility(View.VISIBLE);
        fragmentbottomcontainer = findViewById(R.id.fragmentbottomcontainer);
        fragmentbottomcontainer.setVisibility(View.GONE);
        popupupbtn = findViewById(R.id.popupupbtn);
        popupoption = findViewById(R.id.popupoption);
        popupsonglike = findViewById(R.id.popupsonglike);
        // The selected state of each action button shows whether it is on for the current song;
        // currentsongdetails and the click handlers refresh it.
        popupsonglike.setSelected(false);
        popupsongshare = findViewById(R.id.popupsongshare);
        popupsongshare.setSelected(false);
        popupsongplaylist = findViewById(R.id.popupsongplaylist);
        popupsongplaylist.setSelected(false);
        popupsongfavorites = findViewById(R.id.popupsongfavorites);
        popupsongfavorites.setSelected(false);
        popupsonglikecount = findViewById(R.id.songlikecount);
        popupsongsharecount = findViewById(R.id.songsharecount);
        popupsongplaylistcount = findViewById(R.id.songplaylistcount);
        songfavcount = findViewById(R.id.songfavcount);
        toolbarlayout = findViewById(R.id.toolbar);

        recentsongcontainer = findViewById(R.id.recentsongcontainer);
        // The recent-songs row is a horizontal list; fixed size lets RecyclerView skip relayout
        // when the adapter changes.
        recentsongcontainer.setHasFixedSize(true);
        //Screen Layout manager
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recentsongcontainer.setLayoutManager(layoutManager);

        /* Below TextView is for Home Song details of seekbar*/
        home_song_name = findViewById(R.id.homesongname);
        // A marquee scrolls only while its TextView is selected, hence setSelected(true) on the
        // name views.
        home_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        home_song_name.setSelected(true);
        home_song_artist_name = findViewById(R.id.homesongartistname);
        home_song_artist_name.setSelected(true);
        home_song_current_time = findViewById(R.id.homesongcurrenttime);
        home_song_total_time = findViewById(R.id.homesongtotaltime);

        /* Below TextView is for Popup Song details of seekbar*/
        popupsongimage = findViewById(R.id.popupsongimage);
        popup_song_name = findViewById(R.id.popupsongname);
        popup_song_name.setSelected(true);
        popup_song_artist_name = findViewById(R.id.popupsongartistname);
        popup_song_artist_name.setSelected(true);
        popup_song_current_time = findViewById(R.id.popupsongcurrenttime);
        popup_song_total_time = findViewById(R.id.popupsongtotaltime);

        /* Below TextView is for Fragment Song details of seekbar*/
        fragment_song_current_time = findViewById(R.id.fragmentsongcurrenttime);
        fragment_song_total_time = findViewById(R.id.fragmentsongtotaltime);

        home_seekbar = findViewById(R.id.homeseekbar);
        home_seekbar.setVisibility(View.VISIBLE);
        // Registers the home seek bar with BufferData; the popup seek bar is registered the same
        // way just below.
        BufferData.getInstance().setSb_progress(home_seekbar);    /*Set Progress view Home*/
        popupseekbar = findViewById(R.id.popupseekbar);
        popupseekbar.setVisibility(View.VISIBLE);
        BufferData.getInstance().setSb_progress_single(popupseekbar);    /*Set Progress view Popup*/

        /* Below code is for gif*/
        musicgif = findViewById(R.id.musicgif);
        // The GIF from the layout is cast to GifDrawable and stopped, so it animates only once
        // setplaypause sees a playing song.
        homegifDrawable = (GifDrawable) musicgif.getDrawable();
        homegifDrawable.stop();

        popupmusicgif = findViewById(R.id.popupmusicgif);
        popupgifDrawable = (GifDrawable) popupmusicgif.getDrawable();
        popupgifDrawable.stop();

        home_playpause = findViewById(R.id.homeplaypause);      /*Audio play pause*/
        home_playpause.setSelected(false);
        popup_playpause = findViewById(R.id.popupplaypause);
        popup_playpause.setSelected(false);
        fragment_playpause = findViewById(R.id.fragmentplaypause);
        fragment_playpause.setSelected(false);

        home_previous = findViewById(R.id.homeprevious);    /*Audio home -> outer palyer  previous */
        home_next = findViewById(R.id.homenext);        /*Audio home -> outer player next */

        popup_previous = findViewById(R.id.popupprevious); /*Audio Popup -> outer previous*/
        popup_next = findViewById(R.id.popupnext);      /* Audio Popup -> outer next*/

        fragment_previous = findViewById(R.id.fragmentprevious);    /*Audio Fragment Previous */
        fragment_next = findViewById(R.id.fragmentnext);        /* Audio Fragment next*/

        repeat = findViewById(R.id.repeat);           /* Audio repeat and shuffle*/
        shuffle = findViewById(R.id.shuffle);
        popuprepeat = findViewById(R.id.popuprepeat);           /*Popup repeat and shuffle*/
        popupshuffle = findViewById(R.id.popupshuffle);

        clickableViewPager = findViewById(R.id.clickableViewPager);
        adViewContainer = findViewById(R.id.adViewContainer);

        //Add Google Add

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Prefs.getPrefInstance().getValue(this, "googleadskey", ""));
        Log.d("mytag", "prefr banner add id is ---" + Prefs.getPrefInstance().getValue(this, "googleadskey", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adViewContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewContainer.setVisibility(View.VISIBLE);
                Log.d("mytag", "Ad is loaded");

            }

            @Override
            public void onAdClosed() {
                adViewContainer.setVisibility(View.GONE);
                Log.d("mytag", "Ad is closed");
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("mytag", "Ad is Failed to load");
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLeftApplication() {
                adViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("mytag", "Ad is opened");
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });


        // Interstitial ad: the listener below shows it as soon as it loads.
        mInterstitialAd = new InterstitialAd(this);
        String interstitialKey = Prefs.getPrefInstance().getValue(HomeScreen.this, "android_interstitial", "");
        Log.d("mytag", "interstial add key isss-----------" + interstitialKey);
        mInterstitialAd.setAdUnitId(interstitialKey);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown as soon as it loads. adLoaded = "true" records this,
                // and onStop resets it so that onResume requests a new one.
                displayInterstitial();
                adLoaded = "true";
                Log.d("mytag", "Ad is loaded");
                // Interstitial ad is loaded and ready to be displayed
            }

            public void onAdFailedToLoad() {
                Log.d("mytag", "add load fail");
            }

        });


        // Repeat and shuffle are stored as "1" for on; any other value, including the empty
        // default, restores them as off on both the home and popup buttons.
        String rep = Prefs.getPrefInstance().getValue(HomeScreen.this, "repeat", "");
        String shuf = Prefs.getPrefInstance().getValue(HomeScreen.this, "shuffle", "");

        if (rep.equals("1")) {
            repeat.setSelected(true);
            popuprepeat.setSelected(true);
        } else {
            repeat.setSelected(false);
            popuprepeat.setSelected(false);
        }
        if (shuf.equals("1")) {
            shuffle.setSelected(true);
            popupshuffle.setSelected(true);
        } else {
            shuffle.setSelected(false);
            popupshuffle.setSelected(false);
        }

        /* ------These are view for home menu selected view accroding screen selection------*/
        home_mixes = findViewById(R.id.homemixes);
        home_singles = findViewById(R.id.homesingles);
        home_radio = findViewById(R.id.homeradio);
        home_artist = findViewById(R.id.homeartist);
        home_more = findViewById(R.id.homemore);
        // Clears every bottom-menu highlight.
        SetLayout("All");

        // Handles a launch through a file URI before the slider request is made.
        getIntentData();

        home_radio.setEnabled(true);
        getSliderData();

        /*Play list songs like*/
        popupsonglike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getInstance().isConnectivity(activity)) {
                    Progress.start(activity, false);
                    if (songDetails != null) {
                        APIUtils.getAPIService().addremovelike(Prefs.getPrefInstance().getValue(activity, "user_id", ""), songDetails.getSongId()).enqueue(new Callback<LikeResponse>() {
                            @Override
                            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus() == 1) {
                                        // A status of 1 means liked; any other value shows the
                                        // button as not liked.
                                        if (response.body().getLikeStatus().equals(1)) {
                                            popupsonglike.setSelected(true);
                                        } else {
                                            popupsonglike.setSelected(false);
                                        }

                                        popupsonglikecount.setText(response.body().getLikeCount());
                                        // Only a SongsFragment shown in content_frame is told, so
                                        // its list can mirror the new like state for this song id.
                                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                                        if (f instanceof SongsFragment) {
                                            ((SongsFragment) f).onLoadSong("LIKE", response.body().getLikeStatus(), songDetails.getSongId());
                                        }

                                        Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        Progress.stop();
                                    } else {
                                        Progress.stop();
                                    }

                                } else {
                                    Progress.stop();
                                    Log.d("mytag", "response error.");
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeResponse> call, Throwable t) {
                                Progress.stop();
                                t.printStackTrace();

                            }
                        });
                    } else {
                        Progress.stop();
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

        });

        /*Play list songs favorites*/
        popupsongfavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.getInstance().isConnectivity(activity)) {
                    Progress.start(activity, false);
                    if (songDetails != null) {
                        APIUtils.getAPIService().addremovefavorite(Prefs.getPrefInstance().getValue(activity, "user_id", ""), songDetails.getSongId()).enqueue(new Callback<FavoriteResponse>() {
                            @Override
                            public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus() == 1) {
                                        if (response.body().getFavoritesStatus().equals(1)) {
                                            popupsongfavorites.setSelected(true);
                                        } else {
                                            popupsongfavorites.setSelected(false);
                                        }

                                        songfavcount.setText(response.body().getFavCount());

                                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                                        if (f instanceof SongsFragment) {
                                            ((SongsFragment) f).onLoadSong("FAVORITE", response.body().getFavoritesStatus(), songDetails.getSongId());
                                        }

                                        Progress.stop();
                                    } else {
                                        Progress.stop();
                                    }

                                } else {
                                    Progress.stop();
                                    Log.d("mytag", "response error.");
                                }
                            }

                            @Override
                            public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                                Progress.stop();
                                t.printStackTrace();
                            }
                        });
                    } else {
                        Progress.stop();
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*Play list songs for Share*/

        popupsongshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.getInstance().isConnectivity(activity)) {
                    Progress.start(activity, false);

                    if (songDetails != null) {
                        APIUtils.getAPIService().getsongshare(songDetails.getSongId().toString()).enqueue(new Callback<SongShareResponse>() {
                            @Override
                            public void onResponse(Call<SongShareResponse> call, Response<SongShareResponse> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus() == 1) {
                                        try {
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("text/plain");
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Song Name : " + songDetails.getSongName() + "\n\nSong URL : " + songDetails.getSongUrl() + "\n\nArtist Name : " + songDetails.getArtistName() + "\n\nApp Name : Chocolate Radio\n");
                                            // Any exception from building or starting the chooser
                                            // is swallowed, and Progress is still stopped below.
                                            startActivity(Intent.createChooser(shareIntent, "Share Via"));
                                            popupsongsharecount.setText(response.body().getShareCount());
                                        } catch (Exception e) {
                                        }
                                        Progress.stop();
                                    } else {
                                        Progress.stop();
                                    }

                                } else {
                                    Progress.stop();
                                    Log.d("mytag", "response error.");
                                }
                            }

                            @Override
                            public void onFailure(Call<SongShareResponse> call, Throwable t) {
                                Progress.stop();
                                t.printStackTrace();
                            }
                        });
                    } else {
                        Progress.stop();
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        /*Play list songs for Playlist*/
        popupsongplaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (songDetails != null) {
                    int songid = songDetails.getSongId();
                    LayoutInflater inflater = LayoutInflater.from(HomeScreen.this);

                    View subView = inflater.inflate(R.layout.popup_layout, null);

                    final PopupWindow popupWindow = new PopupWindow(subView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView tvfav = subView.findViewById(R.id.tvfav);
                    TextView tvplaylist = subView.findViewById(R.id.tvplaylist);
                    tvfav.setText("Existing Playlist");
                    tvplaylist.setText("Create New Playlist");


                    // Create New Playlist: opens a dialog for the name. An empty name is rejected
                    // with an error on the field; otherwise createplaylist runs, and on success it
                    // opens the existing-playlist chooser.
                    tvplaylist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            popupWindow.dismiss();
                            LayoutInflater inflater = LayoutInflater.from(HomeScreen.this);

                            View subView = inflater.inflate(R.layout.createlayout, null);

                            final AppCompatDialog d = new AppCompatDialog(HomeScreen.this);

                            d.setContentView(subView);
                            EditText etname = subView.findViewById(R.id.etplaylistname);
                            Button btncreate = subView.findViewById(R.id.btncreate);
                            Button btncancel = subView.findViewById(R.id.btncancel);
                            etname.setVisibility(View.VISIBLE);
                            btncreate.setVisibility(View.VISIBLE);

                            btncreate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (etname.getText().length() == 0) {
                                        etname.setError("Please Enter Playlist Name");
                                        etname.requestFocus();
                                    } else {

                                        String playlistname = etname.getText().toString();
                                        createplaylist(playlistname, view);
                                        d.dismiss();
                                    }
                                }
                            });

                            btncancel.setVisibility(View.VISIBLE);

                            btncancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                }
                            });

                            d.setCancelable(true);
                            d.show();
                        }
                    });

                    // Existing Playlist: setplaylistrecycler loads the user's playlists into a
                    // second popup.
                    tvfav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            popupWindow.dismiss();
                            setplaylistrecycler(v);
                        }
                    });

                    // A focusable PopupWindow with a background drawable is dismissed by a touch
                    // outside it.
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());

                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        });


        // The popup's up button behaves like back, which closes the popup player when it is open.
        popupupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        popupoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home page, resetting menu highlight and seek bar placement.
                SetScreen("Home");
            }
        });

        // repeat and popuprepeat are always toggled together, so their states stay equal and
        // either one decides whether "1" or "0" is stored.
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeat.isSelected()) {
                    repeat.setSelected(!repeat.isSelected());
                    popuprepeat.setSelected(!popuprepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "repeat", "0");
                } else {
                    repeat.setSelected(!repeat.isSelected());
                    popuprepeat.setSelected(!popuprepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "repeat", "1");
                }
            }
        });

        popuprepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popuprepeat.isSelected()) {
                    repeat.setSelected(!repeat.isSelected());
                    popuprepeat.setSelected(!popuprepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "repeat", "0");
                } else {
                    repeat.setSelected(!repeat.isSelected());
                    popuprepeat.setSelected(!popuprepeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "repeat", "1");
                }
            }
        });

        // Same mirroring for the two shuffle buttons and the "shuffle" pref.
        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuffle.isSelected()) {
                    shuffle.setSelected(!shuffle.isSelected());
                    popupshuffle.setSelected(!popupshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "shuffle", "0");
                } else {
                    shuffle.setSelected(!shuffle.isSelected());
                    popupshuffle.setSelected(!popupshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "shuffle", "1");
                }
            }
        });

        popupshuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupshuffle.isSelected()) {
                    shuffle.setSelected(!shuffle.isSelected());
                    popupshuffle.setSelected(!popupshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "shuffle", "0");
                } else {
                    shuffle.setSelected(!shuffle.isSelected());
                    popupshuffle.setSelected(!popupshuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeScreen.this, "shuffle", "1");
                }
            }
        });

        // With a song loaded, toggles it between playing and paused and refreshes the buttons.
        // With none loaded, and once GetAllSongs has delivered its list, starts that list from its
        // first song.
        fragment_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    if (MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup play image.
                    } else {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup for pause image.
                    }
                } else {
                    Log.d("mytag", "song detail null");
                    if (allSongsData != null) {
                        setmusicplaylist(allSongsData, allSongsData.get(0));
                    }
                }
            }
        });

        popup_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    if (MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup play image.
                    } else {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup for pause image.
                    }
                } else {
                    Log.d("mytag", "song detail null");
                    if (allSongsData != null) {
                        setmusicplaylist(allSongsData, allSongsData.get(0));
                    }
                }
            }
        });

        home_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    if (MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup play image.
                    } else {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        setplaypause();
                        //Setup for pause image.
                    }
                } else {
                    Log.d("mytag", "song detail null");
                    if (allSongsData != null) {
                        setmusicplaylist(allSongsData, allSongsData.get(0));
                    }
                }
            }
        });

        // The previous and next buttons on all three players act only when MediaController has a
        // song loaded.
        home_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playPreviousSong();
                }
            }
        });

        home_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playNextSong();
                }
            }
        });

        popup_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playPreviousSong();
                }
            }
        });

        popup_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playNextSong();
                }
            }
        });

        fragment_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playNextSong();
                }
            }
        });

        fragment_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    MediaController.getInstance().playPreviousSong();
                }
            }
        });

        // The song is sought only when the drag ends. Progress 0 to 100 becomes a fraction, so 37
        // seeks to 0.37 of the song. A spinner shows for one second when a song is loaded.
        home_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    Progress.start(activity, false);
                }

                int progress = seekBar.getProgress();
                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), progress / 100.0f);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Progress.stop();
                    }
                }, 1000);
            }
        });

        // Same seeking for the popup seek bar, using its own 0 to 100 value.
        popupseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    Progress.start(activity, false);
                }

                int progress = seekBar.getProgress();
                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), progress / 100.0f);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Progress.stop();
                    }
                }, 1000);
            }
        });

        /* ------- These onclick are for bottom menu according to fragments -----*/
        home_mixes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetLayout("Mixes");
                fragment = new AllMixesFragment(HomeScreen.this, fragmentManager, toolbarlayout, "HomeMixes", "InnerFragment");
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();
            }
        });

        home_singles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetLayout("Singles");
                fragment = new SongsFragment(HomeScreen.this, fragmentManager, toolbarlayout, "HomeSingles", "SongFragment", "HitSingles", "");
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();
            }
        });

        // Radio opens the radio dialog only when connected; on every path the tab is left enabled.
        home_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_radio.setEnabled(true);
                if (Utils.getInstance().isConnectivity(activity)) {
                    home_radio.setEnabled(true);
                    home_radio.setSelected(true);
                    OpenRadioDialog();
                } else {
                    home_radio.setEnabled(true);
                    Toast.makeText(HomeScreen.this, "No internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        home_artist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetLayout("Artist");
                fragment = new SongsFragment(HomeScreen.this, fragmentManager, toolbarlayout, "HomeArtist", "SongFragment", "Artist", "");
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();
            }
        });

        home_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // More also forces the banner container visible.
                SetLayout("More");
                adViewContainer.setVisibility(View.VISIBLE);
                fragment = new MoreFragment(HomeScreen.this, fragmentManager, toolbarlayout, "HomeMore", "InnerFragment");
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();

            }
        });

        /*Prepare Radio view*/
        checkRadioImagesSelected();

        // Swiping down on the popup toolbar slides the popup down by 1800 px while the home
        // container slides back in from -2000 px. Afterwards the popup is hidden and its
        // translation animated back to 0, so the next slide-up starts from the usual place.
        popuptoolbar.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeBottom() {
                layoutcontainer.setVisibility(View.VISIBLE);
                ViewAnimator.animate(popuplayout)
                        .duration(500)
                        .translationY(0, 1800)
                        .andAnimate(layoutcontainer)
                        .duration(500)
                        .translationY(-2000, 0)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                // Hardware layers are used only for the length of the animation
                                // and dropped in onStop.
                                layoutcontainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                popuplayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            }
                        }).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        layoutcontainer.setLayerType(View.LAYER_TYPE_NONE, null);
                        popuplayout.setLayerType(View.LAYER_TYPE_NONE, null);
                        popuplayout.setVisibility(View.GONE);
                        ViewAnimator.animate(popuplayout)
                                .duration(500)
                                .translationY(-2000, 0)
                                .start();
                    }

                })

                        .start();
            }
        });
        // Swiping up on the player bar runs the reverse animation. When it ends, it reloads the
        // like, favourite, share and playlist counts for the current song, hides the home
        // container and resets its translation.
        playerlayoutcontainer.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
                popuplayout.setVisibility(View.VISIBLE);
                ViewAnimator.animate(popuplayout)
                        .duration(500)
                        .translationY(1800, 0)
                        .andAnimate(layoutcontainer)
                        .duration(500)
                        .translationY(0, -2000)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                layoutcontainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                popuplayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            }
                        }).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (songDetails != null) {
                            currentsongdetails(songDetails.getSongId().toString());
                        }
                        layoutcontainer.setLayerType(View.LAYER_TYPE_NONE, null);
                        popuplayout.setLayerType(View.LAYER_TYPE_NONE, null);
                        layoutcontainer.setVisibility(View.GONE);
                        ViewAnimator.animate(layoutcontainer)
                                .duration(500)
                                .translationY(2000, 0)
                                .start();
                    }
                })
                        .start();

            }

        });

    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise does nothing.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * radioData is set by GetRadioDetails; until it has arrived there is no radio to show. Each
     * call creates a new dialog and replaces the static one, so later setplaypause calls act on
     * this dialog.
     */
    public static void OpenRadioDialog() {

        home_radio.setEnabled(true);
        if (radioData == null) {
            SetLayout("All");
            Toast.makeText(activity, "Radio details not loaded yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Full-screen themed dialog; the window animation is set after show, when the window
        // exists.
        dialog = new AppCompatDialog(activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.fragment_radio);
        dialog.setTitle("");
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.animation);

        radio_playpause = dialog.findViewById(R.id.radioplaypause);
        LinearLayout radioupbtn = dialog.findViewById(R.id.radioupbtn);
        ImageView radiooption = dialog.findViewById(R.id.radiooption);

        ImageView radioimage = dialog.findViewById(R.id.radioimage);
        TextView radiotext = dialog.findViewById(R.id.radiotext);
        radiotext.setText(radioData.getTitle());

        // The application logo stands in until the radio image has loaded.
        Picasso.get().load(radioData.getImage()).placeholder(R.drawable.applogo).into(radioimage);

        radioupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                home_radio.setEnabled(true);
            }
        });

        radiooption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetScreen("Home");
                dialog.dismiss();
                home_radio.setEnabled(true);
            }
        });

        // Sets the play/pause button from BufferData's radio player.
        checkRadioButton();

        // Closing the dialog by any route clears the bottom-menu highlight.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SetLayout("All");
                home_radio.setEnabled(true);
            }
        });


        // Pauses any playing song, then toggles the stream 500 ms later through playAudio. The
        // button flips at once. When turning on, the radio progress indicator is shown until
        // startRadioTimer sees playback advance.
        radio_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playAudio();
                    }
                }, 500);


                if (radio_playpause.isSelected()) {

                    radio_playpause.setSelected(!radio_playpause.isSelected());

                } else {
                    ProgressRadio.start(activity, false);
                    radio_playpause.setSelected(!radio_playpause.isSelected());
                }
            }
        });
    }

    /**
     * Posts with no delay.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * Runs the runnable on SelnoRel's application handler, at once for a delay of 0 and otherwise
     * after the given number of milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            SelnoRel.applicationHandler.post(runnable);
        } else {
            SelnoRel.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * The button is selected only while BufferData's radio player is playing. In every other case
     * the radio progress indicator is hidden and the button cleared. It also copies BufferData's
     * player into the static audioPlayer that playAudio's listeners compare against.
     */
    public static void checkRadioButton() {
        audioPlayer = BufferData.getInstance().getAudioplayer();
        if (audioPlayer != null) {
            if (BufferData.getInstance().getAudioplayer().isPlaying()) {
                radio_playpause.setSelected(true);
                //setup pause button
            } else {
                ProgressRadio.stop();
                radio_playpause.setSelected(false);
                //setup play button
            }
        } else {
            ProgressRadio.stop();
            radio_playpause.setSelected(false);
        }
    }

    /**
     * Toggles the radio stream. If a radio player is playing, it is stopped, released and cleared
     * from BufferData, and the method returns. Otherwise a paused one is released, and a new
     * player is created and prepared asynchronously. It starts in onPrepared and only then becomes
     * visible to other code through BufferData.
     */
    private static void playAudio() {

        // A playing song is paused so the song and the radio are never heard together.
        if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
        }
        try {
            audioPlayer = BufferData.getInstance().getAudioplayer();
            if (audioPlayer != null) {
                Log.d("mytag", "audioPlayer != null");
                if (audioPlayer.isPlaying()) {
                    Log.d("mytag", "audioPlayer.isPlaying()");
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                    BufferData.getInstance().setAudioplayer(audioPlayer);
                    // setup playbutton
                    return;
                }
                // A paused stream (audio focus lost) is released before a new one starts.
                audioPlayer.release();
                BufferData.getInstance().setAudioplayer(null);
            }

            audioPlayer = new MediaPlayer();

            // The activity is passed as the focus listener, so later losses pause the radio and
            // gains resume it in onAudioFocusChange.
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) activity, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            Log.i("mytag", "Play Radio Url : " + radioData.getLink());

            audioPlayer.setDataSource(radioData.getLink());

            // Preparation runs in the background and this returns at once; playback begins in
            // onPrepared below.
            audioPlayer.prepareAsync();

            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (audioPlayer == null) {
                        return;
                    }
                    // A finished stream is no longer playing: it is released and cleared.
                    if (!audioPlayer.isPlaying()) {
                        audioPlayer.release();
                        audioPlayer = null;
                        BufferData.getInstance().setAudioplayer(null);
                    }
                }
            });
            // Buffering progress is only logged.
            audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.i("mytag", "buffer :" + percent);
                }
            });
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A stream superseded by a later tap while it was preparing is released
                    // unheard.
                    if (mp != audioPlayer) {
                        mp.release();
                        return;
                    }
                    // Starts polling for the moment playback advances, so the radio progress
                    // indicator can be hidden.
                    startRadioTimer();
                    Utils.getInstance().d("Prepared");
                    if (audioPlayer != null) {
                        audioPlayer.start();
                    }

                    // Pauses any song again in case one was started while the stream was
                    // preparing.
                    if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                    }

                    // Publishing the player here makes it visible to checkRadioButton,
                    // onAudioFocusChange, onBackPressed and onDestroy.
                    BufferData.getInstance().setAudioplayer(audioPlayer);
                    Utils.getInstance().d("Player set to ");
                    checkRadioButton();

                }
            });

        } catch (Exception e) {
            // A stream that cannot be set up is released, and the radio shows stopped again.
            e.printStackTrace();
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            checkRadioButton();
        }
    }

    /**
     * Cancels any earlier poll, then ticks at once and every 17 ms. Each tick posts a check to the
     * application handler. When BufferData's player reports a position above 2 ms, the indicator
     * is hidden and the timer stopped 100 ms later.
     */
    private static void startRadioTimer() {

        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception ignored) {
                }
            }
            progressTimer = new Timer();

            // The TimerTask runs on the timer's own thread, so the MediaPlayer is read only inside
            // the posted runnable.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {

                                MediaPlayer mp = BufferData.getInstance().getAudioplayer();
                                if (mp != null && mp.getCurrentPosition() > 2){

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressRadio.stop();
                                            stopRadioTimer();
                                        }
                                    }, 100);
                                }
                            }
                        });
                    }
                }
            }, 0, 17);
        }
    }

    /**
     * Does nothing once progressTimer is null, so stop requests posted by ticks queued before the
     * cancel have no effect.
     */
    private static void stopRadioTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    Log.e("tmessages", e.toString());
                }
            }
        }
    }


    /**
     * Hands the whole list and the chosen song to MediaController, which plays it; the cast
     * requires the list to be an ArrayList at run time.
     */
    public static void setmusicplaylist(List<SongDetails> data, SongDetails songDetails) {
        MediaController.getInstance().setPlaylist((ArrayList<SongDetails>) data, songDetails, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
        Log.d("mytag", "Selected Song Name is :: " + songDetails.getSongName());
    }

    /**
     * Looks up the radio button again in the current dialog, because OpenRadioDialog may have
     * replaced it, then syncs the radio button. The three song buttons and GIFs change only while
     * a song is loaded: selected and animating when it plays, cleared and paused when it is
     * paused.
     */
    public static void setplaypause() {
        radio_playpause = dialog.findViewById(R.id.radioplaypause);

        checkRadioButton();

        if (MediaController.getInstance().getPlayingSongDetail() != null) {
            if (MediaController.getInstance().isAudioPaused()) {
                home_playpause.setSelected(false);
                fragment_playpause.setSelected(false);
                popup_playpause.setSelected(false);
                homegifDrawable.pause();
                popupgifDrawable.pause();
            } else {
                home_playpause.setSelected(true);
                fragment_playpause.setSelected(true);
                popup_playpause.setSelected(true);
                homegifDrawable.start();
                popupgifDrawable.start();
            }
        }
    }

    /**
     * Switches which part of the screen is shown. Home and SongFragment also move the home seek
     * bar: its bottom margin is _39sdp above the menu on home, and _94sdp above the song-screen
     * bar. An unrecognised name changes nothing.
     */
    public static void SetScreen(String screen) {
        switch (screen) {
            case "Popup":
                // Reloads the counts for the playing song as the popup opens.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    currentsongdetails(MediaController.getInstance().getPlayingSongDetail().getSongId().toString());
                }
                popuplayout.setVisibility(View.VISIBLE);
                layoutcontainer.setVisibility(View.GONE);


                break;
            case "ClosePopup":
                popuplayout.setVisibility(View.GONE);
                layoutcontainer.setVisibility(View.VISIBLE);

                break;
            case "Home":
                SetLayout("All");
                popuplayout.setVisibility(View.GONE);
                layoutcontainer.setVisibility(View.VISIBLE);
                fragmentcontainer.setVisibility(View.GONE);
                homecontainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams homeSeekbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen._13sdp));
                homeSeekbarParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen._minus7sdp), activity.getResources().getDimensionPixelSize(R.dimen._2sdp), activity.getResources().getDimensionPixelSize(R.dimen._minus7sdp), activity.getResources().getDimensionPixelSize(R.dimen._39sdp));
                homeSeekbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                home_seekbar.setLayoutParams(homeSeekbarParams);
                home_seekbar.setVisibility(View.VISIBLE);
                menucontainer.setVisibility(View.VISIBLE);
                break;
            case "HomeFragment":
                popuplayout.setVisibility(View.GONE);
                layoutcontainer.setVisibility(View.VISIBLE);
                fragmentcontainer.setVisibility(View.VISIBLE);
                homecontainer.setVisibility(View.GONE);
                home_seekbar.setVisibility(View.GONE);
                menucontainer.setVisibility(View.VISIBLE);
                fragmentbottomcontainer.setVisibility(View.GONE);

                break;
            case "InnerFragment":
                popuplayout.setVisibility(View.GONE);
                layoutcontainer.setVisibility(View.VISIBLE);
                fragmentcontainer.setVisibility(View.VISIBLE);
                homecontainer.setVisibility(View.GONE);
                home_seekbar.setVisibility(View.GONE);
                menucontainer.setVisibility(View.GONE);
                fragmentbottomcontainer.setVisibility(View.GONE);

                break;
            case "SongFragment":
                popuplayout.setVisibility(View.GONE);
                layoutcontainer.setVisibility(View.VISIBLE);
                fragmentcontainer.setVisibility(View.VISIBLE);
                homecontainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams songSeekbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen._13sdp));
                songSeekbarParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen._minus7sdp), activity.getResources().getDimensionPixelSize(R.dimen._2sdp), activity.getResources().getDimensionPixelSize(R.dimen._minus7sdp), activity.getResources().getDimensionPixelSize(R.dimen._94sdp));
                songSeekbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                home_seekbar.setLayoutParams(songSeekbarParams);
                home_seekbar.setVisibility(View.VISIBLE);
                menucontainer.setVisibility(View.GONE);
                fragmentbottomcontainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only changes which bottom-menu item is highlighted. "Radio" selects the radio item without
     * clearing the others, and an unrecognised name leaves everything as it is.
     */
    private static void SetLayout(String layout) {
        switch (layout) {
            case "All":
                home_mixes.setSelected(false);
                home_singles.setSelected(false);
                home_radio.setSelected(false);
                home_artist.setSelected(false);
                home_more.setSelected(false);
                break;
            case "Radio":
                home_radio.setSelected(true);
                break;
            case "Mixes":
                home_mixes.setSelected(true);
                home_singles.setSelected(false);
                home_radio.setSelected(false);
                home_artist.setSelected(false);
                home_more.setSelected(false);
                break;
            case "Singles":
                home_mixes.setSelected(false);
                home_singles.setSelected(true);
                home_radio.setSelected(false);
                home_artist.setSelected(false);
                home_more.setSelected(false);
                break;
            case "Artist":
                home_mixes.setSelected(false);
                home_singles.setSelected(false);
                home_radio.setSelected(false);
                home_artist.setSelected(true);
                home_more.setSelected(false);
                break;
            case "More":
                home_mixes.setSelected(false);
                home_singles.setSelected(false);
                home_radio.setSelected(false);
                home_artist.setSelected(false);
                home_more.setSelected(true);
                break;
        }

    }

    /**
     * Loads like and favourite status and the like, favourite, share and playlist counts for a
     * song. A null status leaves its button as it was. The favourite status is compared as the
     * text "1".
     */
    public static void currentsongdetails(String songid) {
        if (Utils.getInstance().isConnectivity(activity)) {
            APIUtils.getAPIService().getcurrentsongdetails(songid, Prefs.getPrefInstance().getValue(activity, "user_id", "")).enqueue(new Callback<CurrentSongDetailResponse>() {
                @Override
                public void onResponse(Call<CurrentSongDetailResponse> call, Response<CurrentSongDetailResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getLikeStatus() != null) {
                                if (response.body().getLikeStatus() == 1) {
                                    popupsonglike.setSelected(true);
                                } else {
                                    popupsonglike.setSelected(false);
                                }
                            }

                            popupsonglikecount.setText(String.valueOf(response.body().getTotalLikes()));

                            if (response.body().getFavoriteStatus() != null) {

                                if (response.body().getFavoriteStatus().toString().equals("1")) {
                                    popupsongfavorites.setSelected(true);
                                } else {
                                    popupsongfavorites.setSelected(false);
                                }

                            }
                            songfavcount.setText(String.valueOf(response.body().getFavCount()));
                            popupsongsharecount.setText(String.valueOf(response.body().getTotalShared()));
                            popupsongplaylistcount.setText(String.valueOf(response.body().getPlaylistCount()));
                        }

                    } else {
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<CurrentSongDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the interstitial as needing a new request when the activity comes back through
        // onResume.
        adLoaded = "false";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Loads the slider items and starts auto-scrolling them.
     */
    private void getSliderData() {
        Progress.start(activity, false);
        APIUtils.getAPIService().getSliderList().enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        sliderData = response.body().getData();

                        // The adapter builds a playable SongDetails list from the slides for tap
                        // handling.
                        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(sliderData);
                        clickableViewPager.setAdapter(mViewPagerAdapter);

                        Progress.stop();
                        final Handler handler = new Handler();
                        // Auto-scroll the slider, wrapping back to the first page
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // With current_page at 4 it is reset to 0 before use, so the pages
                                // shown cycle 0, 1, 2, 3, 0, and so on.
                                if (current_page == 4) {
                                    current_page = 0;
                                }
                                clickableViewPager.setCurrentItem(current_page++, true);
                            }
                        };
                        // The first tick comes one second after the slides load, then every two
                        // seconds. TimerTask runs on the timer's own thread, so the page change is
                        // posted to the main-thread handler, where ViewPager must be used. A new
                        // slider load replaces the timer, and onDestroy cancels it.
                        if (swipeTimer != null) {
                            swipeTimer.cancel();
                        }
                        swipeTimer = new Timer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 2000);

                    } else {
                        Progress.stop();
                        Toast.makeText(HomeScreen.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Progress.stop();
                    Log.d("mytag", "response error.");
                }
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {
                Progress.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * Handles a launch with a data URI. For a file URI with a non-empty path, the current player
     * is cleaned up and MusicPreferance.playingSongDetail is played. The path is checked only for
     * emptiness. http and content URIs are only logged.
     */
    private void getIntentData() {

        try {
            Uri data = getIntent().getData();
            if (data == null) {
                return;
            }
            // A URI with no scheme throws here; the catch below only logs it.
            if (data.getScheme().equalsIgnoreCase("file")) {
                String path = data.getPath();
                if (!TextUtils.isEmpty(path)) {
                    MediaController.getInstance().cleanupPlayer(activity, true, true);
                    setplaypause();
                    setSongNameandLength(MediaController.getInstance().getPlayingSongDetail());
                    MediaController.getInstance().playAudio(MusicPreferance.playingSongDetail);
                }
            }
            if (data.getScheme().equalsIgnoreCase("http")) {
                Log.i("mytag", data.getPath());
            }
            if (data.getScheme().equalsIgnoreCase("content")) {
                Log.i("mytag", data.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Affects only the radio player. Positive focus changes resume it; all losses, short or
     * lasting, pause it without releasing it, and playAudio releases a paused player on the next
     * tap.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        MediaPlayer mp = BufferData.getInstance().getAudioplayer();
        if (focusChange > 0) {
            //resume playback
            if (mp != null) {
                mp.start();
                BufferData.getInstance().setAudioplayer(mp);
            }
        } else {
            //loss of audio focus of whatever kind (temporary or durable)
            if (mp != null) {
                mp.pause();
                BufferData.getInstance().setAudioplayer(mp);
            }
        }

    }

    /**
     * Builds the radio dialog from the stored title and image but does not show it, so the static
     * dialog and radio button exist from start-up.
     */
    public void checkRadioImagesSelected() {
        dialog = new AppCompatDialog(activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.fragment_radio);
        dialog.setTitle("");
        dialog.getWindow().setWindowAnimations(R.style.animation);

        radio_playpause = dialog.findViewById(R.id.radioplaypause);
        LinearLayout radioupbtn = dialog.findViewById(R.id.radioupbtn);
        ImageView radiooption = dialog.findViewById(R.id.radiooption);

        ImageView radioimage = dialog.findViewById(R.id.radioimage);
        TextView radiotext = dialog.findViewById(R.id.radiotext);
        radiotext.setText(radioText);

        Picasso.get().load(radioImage).placeholder(R.drawable.applogo).into(radioimage);

        radioupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLayout("All");
                dialog.dismiss();
            }
        });

        radiooption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetScreen("Home");
                dialog.dismiss();
            }
        });

        checkRadioButton();

    }

    /**
     * Shows a centred popup at once and fills it when the user's playlists arrive. A reply with
     * status other than 1 closes the popup and shows the server message.
     */
    private void setplaylistrecycler(View view) {
        LayoutInflater inflater = LayoutInflater.from(HomeScreen.this);

        View subView = inflater.inflate(R.layout.playlistrecycler, null);

        final PopupWindow popupWindow = new PopupWindow(subView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView playlistrecycler = subView.findViewById(R.id.playlistrecylcer);

        Progress.start(this, false);

        APIUtils.getAPIService().getplaylist(Prefs.getPrefInstance().getValue(this, "user_id", "")).enqueue(new Callback<GetPlayListResponse>() {
            @Override
            public void onResponse(Call<GetPlayListResponse> call, Response<GetPlayListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                        List<GetPlaylistData> list = response.body().getData();

                        playlistrecycler.setHasFixedSize(true);
                        playlistRecyclerAdapter adapter = new playlistRecyclerAdapter(activity, list, popupWindow);
                        playlistrecycler.setAdapter(adapter);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeScreen.this);
                        playlistrecycler.setLayoutManager(mLayoutManager);
                        Progress.stop();

                    } else {
                        Progress.stop();
                        popupWindow.dismiss();
                        Toast.makeText(HomeScreen.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<GetPlayListResponse> call, Throwable t) {
                Progress.stop();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    /**
     * Lists the user's playlists; tapping a name adds the current song to that playlist.
     */
    private class playlistRecyclerAdapter extends RecyclerView.Adapter<playlistRecyclerAdapter.ViewHolder> {

        Activity activity;
        List<GetPlaylistData> playlistGetData;
        PopupWindow popupWindow;

        public playlistRecyclerAdapter(Activity activity, List<GetPlaylistData> playlistGetData, PopupWindow popupWindow) {
            this.activity = activity;
            this.playlistGetData = playlistGetData;
            this.popupWindow = popupWindow;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.playlistrecycleritem, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.playlistname.setText(playlistGetData.get(position).getPlaylistName());

            holder.playlistname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Progress.start(activity, false);
                    // Reads the activity's songDetails at tap time, so the song added is the one
                    // current when the name is tapped.
                    APIUtils.getAPIService().addsongplaylist(songDetails.getSongId(), Prefs.getPrefInstance().getValue(activity, "user_id", ""), playlistGetData.get(position).getPlaylistId()).enqueue(new Callback<AddSongPlaylist>() {
                        @Override
                        public void onResponse(Call<AddSongPlaylist> call, Response<AddSongPlaylist> response) {

                            if (response.isSuccessful()) {
                                if (response.body().getStatus() == 1) {
                                    Progress.stop();
                                    popupWindow.dismiss();

                                    // On success the popup closes and the returned playlist count
                                    // is shown on the popup player.
                                    popupsongplaylistcount.setText(response.body().getPlaylistCount());

                                    Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                } else {
                                    Progress.stop();
                                    popupWindow.dismiss();

                                    Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<AddSongPlaylist> call, Throwable t) {

                            Progress.stop();
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            return playlistGetData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView playlistname;

            public ViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                playlistname = itemView.findViewById(R.id.tvlistname);
            }
        }
    }

    /**
     * Creates a playlist with the given name. On success it stores the new id and opens the
     * existing-playlist chooser, anchored on the given view, so the song can be added to the list.
     */
    private void createplaylist(String playlistName, View view) {

        Progress.start(this, false);
        APIUtils.getAPIService().createplaylist(Prefs.getPrefInstance().getValue(this, "user_id", ""), playlistName).enqueue(new Callback<CreatePlaylistResponse>() {
            @Override
            public void onResponse(Call<CreatePlaylistResponse> call, Response<CreatePlaylistResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {

                        playlist_id = response.body().getPlaylistId();
                        Progress.stop();
                        setplaylistrecycler(view);
                        Toast.makeText(HomeScreen.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    } else {
                        Progress.stop();

                        Toast.makeText(HomeScreen.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<CreatePlaylistResponse> call, Throwable t) {

                Progress.stop();
            }
        });
    }

    /**
     * Slider pages: each page shows a slide image, and tapping it plays or pauses that slide's
     * song.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        List<SliderData> slidarData;
        /**
         * Holds the page view most recently inflated.
         */
        View itemView;
        List<SongDetails> allSongsData = new ArrayList<>();

        public ViewPagerAdapter(List<SliderData> slidarData) {
            this.slidarData = slidarData;
        }

        @Override
        public int getCount() {
            return slidarData.size();
        }

        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            itemView = LayoutInflater.from(HomeScreen.activity).inflate(R.layout.row_viewpager, container, false);
            ImageView imageView = itemView.findViewById(R.id.iv_viewpager);

            SliderData data = slidarData.get(position);
            Picasso.get().load(data.getImage()).into(imageView);


            // Each instantiateItem builds allSongsData again from the slides, so get(position)
            // below returns the entry for this slide. getSliderId is used as the song id.
            allSongsData.clear();
            for (int i = 0; i < sliderData.size(); i++) {
                SongDetails details = new SongDetails(sliderData.get(i).getSliderId(), sliderData.get(i).getSongName(), slidarData.get(i).getSongDuration(), sliderData.get(i).getSongUrl(), sliderData.get(i).getArtistName(),
                        sliderData.get(i).getFavoriteStatus(), sliderData.get(i).getLikeStatus(), sliderData.get(i).getImage(), "");
                allSongsData.add(details);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("mytag", "clicked " + position);
                    // position indexes both the slides and the rebuilt song list, so the tapped
                    // slide gives its own song.
                    SongDetails songDetails = allSongsData.get(position);

                    if (songDetails != null) {

                        // The connectivity check decides only between a spinner and a toast;
                        // playback is attempted either way.
                        if (Utils.getInstance().isConnectivity(HomeScreen.activity)) {
                            Progress.start(activity, false);
                        } else {
                            Progress.stop();
                            Toast.makeText(HomeScreen.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        // Tapping the slide whose song is playing pauses it; otherwise the slide
                        // list is loaded starting at this song.
                        if (MediaController.getInstance().isPlayingAudio(songDetails) && !MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().pauseAudio(songDetails);
                        } else {
                            MediaController.getInstance().setPlaylist((ArrayList<SongDetails>) allSongsData, songDetails, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                        }

                    }

                }
            });

            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast assumes the root of row_viewpager is a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == o;
        }
    }

    /**
     * Fills the song name, artist, duration and artwork on the home, popup and fragment players,
     * then updates the seek bars and current times.
     */
    private void setSongNameandLength(SongDetails details) {

        home_song_name.setText(details.getSongName());
        home_song_artist_name.setText(details.getArtistName());
        home_song_total_time.setText(details.getSongDuration());
        Picasso.get().load(details.getImage()).placeholder(R.drawable.applogo).into(popupsongimage);

        popup_song_name.setText(details.getSongName());
        popup_song_artist_name.setText(details.getArtistName());
        popup_song_total_time.setText(details.getSongDuration());
        fragment_song_total_time.setText(details.getSongDuration());

        updateseekbar(details);
    }

    /**
     * Horizontal row of recently played songs.
     */
    private class RecentSongAdapter extends RecyclerView.Adapter<RecentSongAdapter.ViewHolder> {

        Activity activity;

        public RecentSongAdapter(Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecentSongAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_recentsongs, parent, false);
            return new RecentSongAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentSongAdapter.ViewHolder holder, final int position) {

            holder.recentsongname.setText1(recentSongsData.get(position).getSongName());
            holder.recentsongartist.setText1(recentSongsData.get(position).getArtistName());
            Picasso.get().load(recentSongsData.get(position).getImage()).resize(100, 100).placeholder(R.drawable.applogo).into(holder.recentsongimage);

            holder.recentitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the recent-songs list at the tapped song and opens the popup player.
                    setmusicplaylist(recentSongsData, recentSongsData.get(position));
                    SetScreen("Popup");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until GetRecentSongs has delivered its list.
            if (recentSongsData == null)
                return 0;
            return recentSongsData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView recentsongimage;
            MarqueeViewSingle recentsongname, recentsongartist;
            LinearLayout recentitem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                recentsongimage = itemView.findViewById(R.id.recentsongimage);
                recentsongname = itemView.findViewById(R.id.recentsongname);
                recentsongartist = itemView.findViewById(R.id.recentsongartistname);
                recentitem = itemView.findViewById(R.id.recentitem);
            }
        }
    }

    /**
     * Does nothing until both seek bars exist.
     */
    private void updateseekbar(SongDetails songData) {
        if (home_seekbar != null && popupseekbar != null) {
            // audioProgress is a fraction of the song; 0.256 becomes 25 after truncation.
            progressValue = (int) (songData.audioProgress * 100);
            home_seekbar.setProgress(progressValue);
            popupseekbar.setProgress(progressValue);
            // Seconds become hours, minutes and seconds: 3725 shows as 01:02:05.
            @SuppressLint("DefaultLocale") String time = String.format("%02d:%02d:%02d", songData.audioProgressSec / 3600, songData.audioProgressSec % 3600 / 60, songData.audioProgressSec % 60);
            home_song_current_time.setText(time);
            fragment_song_current_time.setText(time);
            popup_song_current_time.setText(time);

            // Hide the loading indicator once playback has clearly advanced
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    String hcurrenttime = home_song_current_time.getText().toString();

                    // The check runs three seconds later. It reads the seconds from the home time
                    // text shown then, and from songData at that moment. Progress is hidden only
                    // when both are above 1, so 00:00:01 keeps the spinner.
                    String secend = hcurrenttime.substring(hcurrenttime.length() - 2);
                    int seconds = songData.audioProgressSec % 60;

                    if (Integer.parseInt(secend) > 1) {
                        if (seconds > 1) {
                            Progress.stop();
                        }
                    }

                }
            }, 3000);

        }
    }

    //..............................Below code For Permission..................................................//

    //Collect the permissions that still have to be requested
    private void CheckPermission() {

        // Only READ_PHONE_STATE is checked. The request is made at most once per activity
        // instance, because permissionAsked is never reset.
        List<String> msgPermissions = new ArrayList<String>();
        List<String> permissions = new ArrayList<String>();

        if (!addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
            msgPermissions.add("Phone");
        }

        if (permissions.size() > 0 && !permissionAsked) {
            permissionAsked = true;
            requestPermissions(permissions.toArray(new String[permissions.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * OK runs the given listener; Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(HomeScreen.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    //Adds the permission to the list if it is not granted; returns whether a rationale should be shown
    private boolean addPermission(List<String> permissionsList, String permission) {
        // Returns false only when the permission is missing and the system says no rationale is
        // needed. It returns true when the permission is granted, when a rationale is due, or
        // below API 23. Any missing permission is added to the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Loads every song for the user into allSongsData, then chains GetRecentSongs.
     */
    private void GetAllSongs() {
        if (Utils.getInstance().isConnectivity(activity)) {
            Progress.start(activity, false);
            APIUtils.getAPIService().getallsongs(Prefs.getPrefInstance().getValue(activity, "user_id", "")).enqueue(new Callback<AllSongsResponse>() {
                @Override
                public void onResponse(Call<AllSongsResponse> call, Response<AllSongsResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            allSongsData = response.body().getData();
                            // Recent songs are requested only after the full list has arrived.
                            GetRecentSongs();
                            Progress.stop();
                        } else {
                            Progress.stop();
                        }

                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<AllSongsResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the recent songs, builds a new adapter for the row, then chains GetRadioDetails. Back
     * from an outer fragment also calls it, so each refresh fetches the radio details again.
     */
    private void GetRecentSongs() {
        if (Utils.getInstance().isConnectivity(activity)) {
            Progress.start(activity, false);
            APIUtils.getAPIService().getrecentsongs(Prefs.getPrefInstance().getValue(activity, "user_id", "")).enqueue(new Callback<RecentSongsResponse>() {
                @Override
                public void onResponse(Call<RecentSongsResponse> call, Response<RecentSongsResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            recentSongsData = response.body().getData();
                            adapter = new RecentSongAdapter(HomeScreen.this);
                            recentsongcontainer.setAdapter(adapter);
                            GetRadioDetails();
                            Progress.stop();
                        } else {
                            Progress.stop();
                        }

                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<RecentSongsResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the radio stream details and copies its title and image for the radio dialog.
     */
    private void GetRadioDetails() {
        if (Utils.getInstance().isConnectivity(activity)) {
            Progress.start(activity, false);
            APIUtils.getAPIService().getradiodetails().enqueue(new Callback<RadioResponse>() {
                @Override
                public void onResponse(Call<RadioResponse> call, Response<RadioResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            radioData = response.body().getData();
                            radioText = response.body().getData().getTitle();
                            radioImage = response.body().getData().getImage();
                            Progress.stop();
                        } else {
                            Progress.stop();
                        }

                    } else {
                        Progress.stop();
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<RadioResponse> call, Throwable t) {
                    Progress.stop();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Registers the device by ANDROID_ID and the stored token, then saves the returned user id and
     * name and starts the radio and song requests. A status other than 1 retries at once with the
     * same values.
     */
    private void registeruser() {
        if (Utils.getInstance().isConnectivity(HomeScreen.this)) {

            APIUtils.getAPIService().registeruser(android_id, Prefs.getPrefInstance().getValue(this, "fcmid", "")).enqueue(new Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {

                            Prefs.getPrefInstance().setValue(HomeScreen.this, "user_id", response.body().getData().getUId());
                            Prefs.getPrefInstance().setValue(HomeScreen.this, "name", response.body().getData().getName());
                            GetRadioDetails();
                            GetAllSongs();

                        } else {
                            registeruser();
                        }

                    } else {
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(HomeScreen.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Hides the keyboard when a touch move or lift falls outside the focused EditText. The raw
     * screen point is moved into the parent's coordinates: with the field's left at 40 and its
     * screen x at 100, a touch at raw x 90 gives 30, which is left of 40, so the keyboard closes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {

        // Back closes the popup player first, showing the interstitial if one has loaded.
        if (popuplayout.getVisibility() == View.VISIBLE) {
            homevisible = true;
            displayInterstitial();
            SetScreen("ClosePopup");
            home_radio.setEnabled(true);

        } else if (fragmentcontainer.getVisibility() == View.VISIBLE) {
            // A toolbar tagged "Outer" returns to home and refreshes the recent songs. Otherwise a
            // highlighted radio tab is cleared, and only then does the default back handling run.
            if (toolbarlayout.getTag().toString().equals("Outer")) {
                GetRecentSongs();
                SetScreen("Home");
            } else {
                if (home_radio.isSelected()) {
                    home_radio.setSelected(false);
                    home_radio.setEnabled(true);
                } else {
                    super.onBackPressed();
                }
            }
        } else if (homecontainer.getVisibility() == View.VISIBLE) {

            // On the home page back asks before finishing. A playing radio stream is stopped and
            // released straight away, before the question is answered.
            new AlertDialog.Builder(HomeScreen.this).setCancelable(false).setTitle(R.string.app_name)
                    .setMessage("Are you sure you want to Exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("No", null).show();

            //Stop Current Playing Radio link
            MediaPlayer mp = BufferData.getInstance().getAudioplayer();
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = null;
                    BufferData.getInstance().setAudioplayer(mp);
                }
            }
        }

    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Start, state-change and reset events refresh the buttons and song texts. The radio
        // button is re-checked only when a song is now playing.
        if (id == NotificationManager.audioDidStarted || id == NotificationManager.audioPlayStateChanged || id == NotificationManager.audioDidReset) {
            setplaypause();
            setSongNameandLength(MediaController.getInstance().getPlayingSongDetail());

            if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                checkRadioButton();
            }

        } else if (id == NotificationManager.audioProgressDidChanged) {
            // Progress events move the seek bars and times.
            updateseekbar(MediaController.getInstance().getPlayingSongDetail());
        }

    }

    /**
     * args[0] is the newly loaded song. It becomes the popup's current song, one play is recorded
     * for it, and its counts are fetched. The spinner started here is left to updateseekbar's
     * delayed check to stop.
     */
    @Override
    public void newSongLoaded(Object... args) {

        Progress.start(activity, false);
        songDetails = (SongDetails) args[0];
        totalplayed(songDetails.getSongId().toString());
        currentsongdetails(songDetails.getSongId().toString());
        Utils.getInstance().d("url : " + songDetails.getSongUrl());
    }

    /**
     * Reports one play of the song; the reply is only checked for HTTP success.
     */
    private void totalplayed(String songid) {
        if (Utils.getInstance().isConnectivity(activity)) {
            APIUtils.getAPIService().settotalplayed(songid).enqueue(new Callback<TotalPlayedResponse>() {
                @Override
                public void onResponse(Call<TotalPlayedResponse> call, Response<TotalPlayedResponse> response) {

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                        }

                    } else {
                        Log.d("mytag", "response error.");
                    }
                }

                @Override
                public void onFailure(Call<TotalPlayedResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // Observers are removed before the activity leaves the foreground and added back in
        // onResume, so the static views update only while it is shown.
        removeObserver();
        super.onPause();
        Log.d("mytag", "pause");
    }

    @Override
    public void onResume() {
        super.onResume();

        // adLoaded is null on the first onResume after onCreate, so no second interstitial is
        // requested then. After any onStop it holds the literal "false" set there, and == matches
        // that same interned literal.
        if (adLoaded == "false") {
            mInterstitialAd = new InterstitialAd(this);
            String interstitialKey = Prefs.getPrefInstance().getValue(HomeScreen.this, "android_interstitial", "");
            Log.d("mytag", "interstial add key in onresume isss-----------" + interstitialKey);
            mInterstitialAd.setAdUnitId(interstitialKey);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                    adLoaded = "true";
                    // Interstitial ad is loaded and ready to be displayed
                }

                public void onAdFailedToLoad() {
                    Log.d("mytag", "add load fail");
                }
            });
        }

        CheckPermission();

        addObserver();

        // Restores the last saved song into the players after observers are attached.
        loadAlreadyPlayng();

    }

    /**
     * When MediaController reports no pause and a last song is saved, it becomes the current song
     * and the buttons, texts and seek bars are filled from it.
     */
    private void loadAlreadyPlayng() {
        boolean isPause = MediaController.getInstance().isAudioPaused();
        SongDetails songDetails = MusicPreferance.getLastSong(activity);

        if (songDetails != null && !isPause) {
            this.songDetails = songDetails;
            setplaypause();
            setSongNameandLength(songDetails);
            updateseekbar(songDetails);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("mytag", "onDestroy");
        removeObserver();
        // A paused session is cleaned up and its saved song and playlists cleared, so it is not
        // restored later; a playing song is left running.
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().cleanupPlayer(this, true, true);
            MusicPreferance.playingSongDetail = null;
            MusicPreferance.saveLastSong(this, null);
            MusicPreferance.playlist.clear();
            MusicPreferance.shuffledPlaylist.clear();
        }
        // The radio stream is stopped and released whenever the activity is destroyed.
        MediaPlayer mp = BufferData.getInstance().getAudioplayer();
        if (mp != null) {
            mp.stop();
            mp.release();
            radio_playpause.setSelected(false);
            BufferData.getInstance().setAudioplayer(null);
        }
        // Stops the slider ticks posting to the pager of a destroyed activity.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Subscribes to the same five events that removeObserver drops, so each add is undone.
     */
    private void addObserver() {
        TAG_Observer = MediaController.getInstance().generateObserverTag();
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.newaudioloaded);
    }

    private void removeObserver() {
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.newaudioloaded);
    }

    /**
     * Starts the background fetch of the ad unit ids when a network is available.
     */
    public void googleAdview() {
        if (CheckNetwork.isInternetAvailable(HomeScreen.this)) //returns true if internet available
        {
            new googleAdds().execute();
        } else {
            Toast.makeText(this,
                    "No Internet Connection", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches the ad configuration off the main thread and stores the banner and interstitial unit
     * ids in prefs.
     */
    private class googleAdds extends AsyncTask<String, Void, String> {

        private googleAdds() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... params) {

            try {

                OkHttpClient client = new OkHttpClient();
                String url = "http://radio-api.example/selnorel/api/googleads";

                Request request = new Request.Builder()
                        .url(url)
                        .build();
                // A blocking call is allowed here because doInBackground runs on a worker thread.
                // Any failure, including a missing body, returns null.
                okhttp3.Response response = client.newCall(request).execute();
                return response.body().string();

            } catch (Exception e) {
                return null;
            }

        }

        @Override
        protected void onPostExecute(String result) {


            // Runs on the main thread, so toasts and prefs can be used directly.
            super.onPostExecute(result);

            Log.d("mytag", "add Response------------------------ : " + result);

            if (result != null) {

                try {

                    JSONObject jobdata = new JSONObject(result);

                    int status = jobdata.getInt("status");
                    Log.d("mytag", "status is---" + status);

                    String Message = jobdata.getString("message");
                    Log.d("mytag", "message is---" + Message);
                    // Status 1 saves both unit ids in prefs; other statuses show the server
                    // message. A reply missing any key throws JSONException and is only logged.
                    if (status == 1) {

                        android_key = jobdata.getString("android_key");
                        Log.d("mytag", "my android_key key is-----" + android_key);
                        Prefs.getPrefInstance().setValue(HomeScreen.this, "googleadskey", android_key);

                        String android_interstitial = jobdata.getString("android_interstitial");
                        Log.d("mytag", "my android_interstitial key is-----" + android_interstitial);
                        Prefs.getPrefInstance().setValue(HomeScreen.this, "android_interstitial", android_interstitial);
                    } else {
                        Toast.makeText(HomeScreen.this, Message, Toast.LENGTH_LONG).show();
                    }

                    System.out.println(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(HomeScreen.this,
                        "Response null", Toast.LENGTH_LONG).show();
            }

        }
    }

}
