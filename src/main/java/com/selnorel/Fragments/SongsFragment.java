/*
 * Builds the song-list screen for several flows, chosen by the title and status strings given to
 * the constructor: the user's playlists, paged hit singles, mixes and genres, an artist picker
 * with that artist's songs, search results, favorites, and the local cue. onCreateView inflates
 * one of two layouts, sets the toolbar and starts the matching Retrofit call; the callbacks then
 * put a HitSinglesAdapter or PlaylistAdapter on a RecyclerView. Many fields are static, so the
 * song list, adapter, views and status are shared across instances and read by the static
 * HitSinglesAdapter, which handles song taps, likes, favorites, playlist deletes and cue edits.
 * Paged flows keep page, totalPage and isLoading on the instance, and a scroll listener uses them
 * to fetch one further page at a time.
 */
package com.selnorel.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Activities.HomeScreen;
import com.selnorel.Custom.CustomToolbar;
import com.selnorel.Custom.Prefs;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.RecyclerViewPositionHelper;
import com.selnorel.Custom.Utils;
import com.selnorel.Data.Model.ArtistData;
import com.selnorel.Data.Model.ArtistResponse;
import com.selnorel.Data.Model.FavoriteResponse;
import com.selnorel.Data.Model.GetPlayListResponse;
import com.selnorel.Data.Model.GetPlaylistData;
import com.selnorel.Data.Model.LikeResponse;
import com.selnorel.Data.Model.SimpleResponse;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.Data.Model.SongsResponse;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.Manager.MediaController;
import com.selnorel.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This Fragment shows song lists (singles, mixes, genres, artists, search, favorites, playlists and the cue).
public class SongsFragment extends Fragment {

    /**
     * Prefix for the cue log lines written by HitSinglesAdapter.
     */
    private static final String TAG = SongsFragment.class.getSimpleName()+" --> ";
    /**
     * Static so the static HitSinglesAdapter and the static getFavSongs can use it to inflate
     * rows, show toasts, start progress and read prefs. It always holds the Activity passed to the
     * most recent constructor call.
     */
    private static Activity activity;
    private View view;
    private EditText searchedit;
    /**
     * Static because the result callbacks switch its text to CLEAR, and the click listener reads
     * that text back to decide between clearing and searching.
     */
    private static Button searchbutton;
    private Fragment fragment;
    ImageView iv_fav, iv_playlist;
    private FragmentManager fragmentManager;
    /**
     * An empty string means the cue list from HomeScreen is shown and no API call is made.
     * "Artist", "Mixes", "HitSingles", "Favorites", "Genres" and "Search" each pick a different
     * request in onCreateView. HitSinglesAdapter also reads it to decide whether the cue button
     * removes or adds a track.
     */
    private static String apicallstatus;
    /**
     * Chooses between the playlist layout and the songs layout, and picks the toolbar text.
     * HitSinglesAdapter reads it on every bind to show the per-song delete button only under "My
     * Playlist".
     */
    private static String title;
    /**
     * This fragment's own title and status. onCreateView puts them back into the shared fields,
     * so a view rebuilt on Back shows this list and not the newest one.
     */
    private final String fragmentTitle, fragmentApicallstatus;
    /**
     * Passed as the second text to CustomToolbar.setInnerToolbar on the inner-toolbar screens.
     */
    private String value;
    /**
     * In the Search flow it carries the query text, which is copied into the search field. In the
     * Mixes and Genres flows it is sent as the id argument of the paged request.
     */
    private String id;
    private LinearLayout toolbarlayout;
    private LinearLayout artistcontainer;
    private Gallery artistcategoriesContainer;
    /**
     * Static so the response callbacks and getFavSongs can swap its adapter after a request
     * finishes.
     */
    private static RecyclerView singlescontainer;
    /**
     * Holds whichever adapter was assigned last. PlaylistAdapter overwrites it with each nested
     * song adapter it binds, and onLoadSong notifies whatever it holds at that moment.
     */
    private static RecyclerView.Adapter adapter;
    /**
     * Each paging flow starts it as a fresh empty list and appends into it. Other flows replace it
     * with a response list or set it to null; every adapter built from it counts null as zero rows.
     */
    private static List<SongDetails> songDetails = new ArrayList<>();
    /**
     * Only the most recent SongsResponse call is kept here; each new request replaces it.
     */
    private static Call<SongsResponse> responseCall = null;
    /**
     * Indexed by Gallery position when an artist is selected, so it must stay in the same order
     * the ArtistCategoryAdapter shows.
     */
    private List<ArtistData> artistData;
    private LinearLayout playlistitem;
    /**
     * Static so a song deleted inside a nested playlist list can make the outer playlist list
     * redraw its track counts.
     */
    private static RecyclerView playlistrecylcer;
    private static List<GetPlaylistData> playlistData;
    private static LinearLayout songlayout;
    /**
     * Reassigned for every list, including each playlist row, so it only ever refers to the
     * manager created last.
     */
    static RecyclerView.LayoutManager layoutManager;
    /**
     * Index in HomeScreen.CueTracks where the next added track is inserted. It is computed by the
     * cue button in HitSinglesAdapter and stays set between taps because it is static.
     */
    public static int cueposition;
    /**
     * The adapter that the paged flows append pages into through add.
     */
    HitSinglesAdapter hitSinglesAdapter;
    private RecyclerViewPositionHelper recyclerViewPositionHelper;
    /**
     * Last page of songs received by a paged request, set before the status check.
     */
    private List<SongDetails> songs = new ArrayList<>();
    /**
     * The scroll listener sets this to true before asking for a page, and every page callback sets
     * it back to false. This keeps at most one scroll-triggered page request in flight.
     */
    private boolean isLoading = false;
    /**
     * totalPage comes from the server's last-page value. As an int field on a new instance it
     * starts at 0, so scrolling cannot request page 2 until the first page has answered.
     */
    private int page = 1, totalPage;
    /**
     * Empty-state views: one for the playlist screen, one for the favorites list.
     */
    private static RelativeLayout rl_no_data_view,rl_no_data_fav;


    // Constructor for all song list flows.
    public SongsFragment(Activity activity, FragmentManager fragmentManager, LinearLayout toolbarlayout,
                         String title, String value, String apicallstatus, String id){
        // These assignments go to static fields through this. Constructing any SongsFragment
        // changes the activity, title and status that existing instances and HitSinglesAdapter
        // read, until onCreateView of a fragment sets its own title and status again.
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.toolbarlayout = toolbarlayout;
        this.title = title;
        this.value = value;
        this.apicallstatus = apicallstatus;
        this.id = id;
        this.fragmentTitle = title;
        this.fragmentApicallstatus = apicallstatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the title checks below and before any row is bound, because
        // HitSinglesAdapter.onBindViewHolder reads the shared title to decide whether to show the
        // delete button.
        title = fragmentTitle;
        apicallstatus = fragmentApicallstatus;

        // Only "My Playlist" uses the playlistrecycler layout; every other title uses
        // fragment_songs and the branch below.
        if(title.equals("My Playlist")){
            Log.d("mytag", "set my -playlist layout-----------------");
            view = inflater.inflate(R.layout.playlistrecycler, container, false);


            toolbarlayout.setVisibility(View.VISIBLE);
            CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
            rl_no_data_view = view.findViewById(R.id.rl_no_data_view);

            playlistrecylcer = view.findViewById(R.id.playlistrecylcer);
            iv_playlist = view.findViewById(R.id.iv_playlist);
            layoutManager = new LinearLayoutManager(activity);
            playlistrecylcer.setLayoutManager(layoutManager);
            getPlaylistApi();

            // The playlist screen's icon pushes the same AllMixesFragment that the favorite icon
            // pushes on the songs screen. It goes on the back stack, so Back returns to the
            // playlists.
            iv_playlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pushInnerFragment(new AllMixesFragment(activity, fragmentManager, toolbarlayout, "", "InnerFragment"),
                            "MUSIC GENRES", true);
                }
            });

        }
        else{

            view = inflater.inflate(R.layout.fragment_songs, container, false);
            // This static field is also overwritten by PlaylistAdapter.onCreateViewHolder, which
            // inflates this same layout for each playlist row.
            songlayout = view.findViewById(R.id.songlayout);
            rl_no_data_fav =view.findViewById(R.id.rl_no_data_fav);
            iv_fav = view.findViewById(R.id.iv_fav);


            //to change song layout background.........
            songlayout.setBackground(getContext().getResources().getDrawable(R.drawable.black_bg));
            // Full height here. PlaylistAdapter gives its rows from the same layout wrap-content
            // height and a transparent background instead, so they stack.
            songlayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            artistcontainer = view.findViewById(R.id.artistcontainer);
            playlistitem = view.findViewById(R.id.playlistitem);
            artistcategoriesContainer = view.findViewById(R.id.artistcategoriescontainer);
            searchedit = view.findViewById(R.id.searchedit);
            searchbutton = view.findViewById(R.id.searchbtn);

            // Favorite icon navigates to the mixes page
            iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pushInnerFragment(new AllMixesFragment(activity, fragmentManager, toolbarlayout, "", "InnerFragment"),
                            "MUSIC GENRES", true);
                }
            });

            // Only "HomeSingles" and "HomeArtist" use the top-level toolbar with a fixed label.
            // The other titles use the inner toolbar with value as its second text. The artist
            // strip is shown only for the two artist titles.
            if(title.equals("HomeSingles")){
                toolbarlayout.setVisibility(View.VISIBLE);
                CustomToolbar.setToolbar(activity, toolbarlayout, "Hit Singles");
                artistcontainer.setVisibility(View.GONE);
                playlistitem.setVisibility(View.GONE);
            }else if(title.equals("HomeArtist")){
                toolbarlayout.setVisibility(View.VISIBLE);
                CustomToolbar.setToolbar(activity, toolbarlayout, "Artist Albums");
                artistcontainer.setVisibility(View.VISIBLE);
                playlistitem.setVisibility(View.GONE);
            }else if(title.equals("Artist Albums")){

                toolbarlayout.setVisibility(View.VISIBLE);
                CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
                playlistitem.setVisibility(View.GONE);
                artistcontainer.setVisibility(View.VISIBLE);
                artistcategoriesContainer.setVisibility(View.VISIBLE);
            }else if(title.equals("Search")){
                toolbarlayout.setVisibility(View.VISIBLE);
                CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
                playlistitem.setVisibility(View.GONE);
                artistcontainer.setVisibility(View.GONE);
                artistcategoriesContainer.setVisibility(View.GONE);
                // The Search request further down reads the query from searchedit, not from id, so
                // this copy is what feeds the request.
                searchedit.setText(id);
                // getSongs changes this to CLEAR after a successful search, so the next click on
                // the button clears the results.
                searchbutton.setText("SEARCH");
            }
            else{
                toolbarlayout.setVisibility(View.VISIBLE);
                CustomToolbar.setInnerToolbar(activity, toolbarlayout, title, value);
                playlistitem.setVisibility(View.GONE);
                artistcontainer.setVisibility(View.GONE);
            }

            // Artist Categories Container
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setNestedScrollingEnabled exists on View only from API 21, hence the version
                // guard.
                artistcategoriesContainer.setNestedScrollingEnabled(false);
            }

            // Single container // Songs Layout
            singlescontainer = view.findViewById(R.id.songscontainer);
            singlescontainer.setHasFixedSize(true);
            // A RecyclerView LayoutManager can be attached to only one RecyclerView, so each list
            // gets a new one.
            layoutManager = new LinearLayoutManager(activity);
            singlescontainer.setLayoutManager(layoutManager);

            // Empty status shows the cue; other statuses load songs from the API
            if(apicallstatus.equals("")){
                // The adapter wraps HomeScreen.CueTracks itself, not a copy. Cue removals in
                // HitSinglesAdapter therefore change HomeScreen's list directly. If no cue list
                // exists, only a toast is shown.
                if(HomeScreen.CueTracks != null){
                    adapter = new HitSinglesAdapter(HomeScreen.CueTracks);
                    singlescontainer.setAdapter(adapter);
                }else{
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                }

            }else{
                // Check Internet Connection
                if (Utils.getInstance().isConnectivity(activity)) {

                    // Started once here for every API status. The paging helpers call
                    // Progress.start again for each page, and getFavSongs does not start progress
                    // itself, so its callbacks stop this one.
                    Progress.start(activity, false);

                    // Artist Api Call...
                    if(apicallstatus.equals("Artist")){
                        APIUtils.getAPIService().getartist().enqueue(new Callback<ArtistResponse>() {
                            @Override
                            public void onResponse(Call<ArtistResponse> call, Response<ArtistResponse> response) {
                                // isSuccessful covers HTTP 2xx only. The body's status field must
                                // then be 1 before the data is used.
                                if(response.isSuccessful()){
                                    if (response.body().getStatus() == 1) {
                                        artistData = response.body().getData();
                                        // Gap in pixels between the artist cards in the Gallery.
                                        artistcategoriesContainer.setSpacing(2);
                                        final ArtistCategoryAdapter artistCategoryAdapter = new ArtistCategoryAdapter(activity,artistData);
                                        artistcategoriesContainer.setAdapter(artistCategoryAdapter);
                                        artistcategoriesContainer.setSelection(0);  // Here we set first item as selected artist
                                        Progress.stop();

                                        // AnyOne Artist is Selected From Category...works as a click event.
                                        artistcategoriesContainer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                                                // Makes the adapter redraw so only the chosen card
                                                // gets the larger size. For example, selecting
                                                // position 2 gives card 2 the 100sdp by 120sdp size
                                                // and every other card 80sdp by 100sdp.
                                                artistCategoryAdapter.setSelectedItem(position);

                                                // Call Api For Selected Artist Songs
                                                if (Utils.getInstance().isConnectivity(activity)) {
                                                    Progress.start(activity, false);
                                                    // position is the Gallery position, which matches the index
                                                    // in artistData because the adapter maps positions
                                                    // one to one. Each selection replaces the list with
                                                    // that artist's songs.
                                                    responseCall = APIUtils.getAPIService().getartistsongs(Prefs.getPrefInstance().getValue(activity, "user_id",""), artistData.get(position).getArtistId());
                                                    // getSongs replaces the shared songDetails with the
                                                    // response and puts a new adapter on the songs list,
                                                    // so nothing from the previous artist stays in the
                                                    // list.
                                                    getSongs(responseCall);
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                            }
                                        });
                                    } else{
                                        Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                                        Progress.stop();
                                    }
                                }else{
                                    Progress.stop();
                                    Log.d("mytag","response error.");
                                }
                            }

                            @Override
                            public void onFailure(Call<ArtistResponse> call, Throwable t) {
                                // On a network failure no artists are shown and the Gallery keeps
                                // no adapter.
                                Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                                Progress.stop();
                                t.printStackTrace();

                            }
                        });
                    }

                    // Mixes Api Call...
                    else if (apicallstatus.equals("Mixes")) {
                        // Paging setup. The adapter wraps a fresh songDetails list, the first page
                        // is requested, and the scroll listener asks for the next page when the
                        // last row is fully visible.
                        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(singlescontainer);
                        songDetails = new ArrayList<>();
                        page = 1;
                        hitSinglesAdapter = new HitSinglesAdapter(songDetails);
                        adapter = hitSinglesAdapter;
                        singlescontainer.setAdapter(hitSinglesAdapter);

                        // Page 1 is requested right away. The listener below can only ask for page
                        // 2 once this response has set totalPage.
                        getPaginationformixes(page);

                        singlescontainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                // Only downward scrolls are checked, so scrolling back up never
                                // triggers a request.
                                if (dy > 0) {
                                    int itemCount = singlescontainer.getLayoutManager().getItemCount();
                                    // Turns the last fully visible index into a count for
                                    // comparison. With 20 rows loaded, index 19 gives 20, which
                                    // equals itemCount, so the bottom has been reached.
                                    int lastVisibleItemPosition = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1;

                                    if (lastVisibleItemPosition == itemCount) {
                                        // Example: page 1 and totalPage 3 means page becomes 2 and
                                        // is requested, and isLoading blocks repeat requests until
                                        // that callback returns. Once page equals totalPage, no
                                        // further requests are made.
                                        if (!isLoading && page < totalPage) {
                                            isLoading = true;
                                            // page is advanced before the request and is not
                                            // changed back if the request fails, so the next
                                            // scroll to the bottom asks for the page after it.
                                            page++;
                                            getPaginationformixes(page);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Hit Singles Api Call...
                    else if (apicallstatus.equals("HitSingles")) {

                        // Same paging setup as Mixes, but gethitsingles takes only the user id and
                        // page, with no id.
                        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(singlescontainer);
                        songDetails = new ArrayList<>();
                        page = 1;
                        hitSinglesAdapter = new HitSinglesAdapter(songDetails);
                        adapter = hitSinglesAdapter;
                        singlescontainer.setAdapter(hitSinglesAdapter);

                        getPaginationforhitsingles(page);

                        singlescontainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                if (dy > 0) {
                                    int itemCount = singlescontainer.getLayoutManager().getItemCount();
                                    int lastVisibleItemPosition = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1;

                                    if (lastVisibleItemPosition == itemCount) {
                                        if (!isLoading && page < totalPage) {
                                            isLoading = true;
                                            page++;
                                            getPaginationforhitsingles(page);
                                        }
                                    }
                                }
                            }
                        });

                    }
                    // Favorite Songs Api Call...
                    else if(apicallstatus.equals("Favorites")){
                        // Favorites are loaded in one request without paging, and a tap on a
                        // favorite can reload this list through getFavSongs.
                        getFavSongs();
                    }
                    // Genres Api Call...
                    else if (apicallstatus.equals("Genres")) {

                        // Same paging setup as Mixes, using getgenressongs with this fragment's
                        // id.
                        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(singlescontainer);
                        songDetails = new ArrayList<>();
                        page = 1;
                        hitSinglesAdapter = new HitSinglesAdapter(songDetails);
                        adapter = hitSinglesAdapter;
                        singlescontainer.setAdapter(hitSinglesAdapter);

                        getPaginationforgeneres(page);

                        singlescontainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                if (dy > 0) {
                                    int itemCount = singlescontainer.getLayoutManager().getItemCount();
                                    int lastVisibleItemPosition = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1;

                                    if (lastVisibleItemPosition == itemCount) {
                                        if (!isLoading && page < totalPage) {
                                            isLoading = true;
                                            page++;
                                            getPaginationforgeneres(page);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // Search Api Call...
                    else if (apicallstatus.equals("Search")) {
                        // The query comes from searchedit, which was filled from id in the Search
                        // layout branch above. The user id defaults to an empty string when no
                        // pref is stored.
                        responseCall = APIUtils.getAPIService().getsearchedsongdetails(searchedit.getText().toString(), Prefs.getPrefInstance().getValue(activity, "user_id", ""));
                        getSongs(responseCall);
                    }
                }
                else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                // Search Songs
                searchbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is lower-cased before comparing, so the button's CLEAR label
                        // matches.
                        if (searchbutton.getText().toString().toLowerCase().equals("clear")) {
                            // A null list gives an adapter whose getItemCount returns 0, which
                            // empties the results.
                            songDetails = null;
                            searchedit.getText().clear();
                            adapter = new HitSinglesAdapter(songDetails);
                            singlescontainer.setAdapter(adapter);
                            searchbutton.setText("SEARCH");

                        } else if (searchedit.getText().toString().length() == 0) {
                            searchedit.requestFocus();
                            searchedit.setError("Field can not be empty.");
                        } else {

                            // Each search opens a new SongsFragment with title and status "Search"
                            // and the query as id. Its constructor also rewrites the shared static
                            // title, status and activity.
                            fragment = new SongsFragment(activity, fragmentManager, toolbarlayout, "Search", "SongFragment", "Search", searchedit.getText().toString());
                            // Added to the back stack as "inner", so Back brings back the previous
                            // list, whose onCreateView restores its own title and status.
                            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("inner").commit();
                            // Clears this screen's field after the commit; the new fragment
                            // already holds the query through id.
                            searchedit.getText().clear();
                        }
                    }
                });
            }



        }
        return view;
    }

    //Add Fragment on main layout after home fragment
    private void pushInnerFragment(Fragment inner_fragment, String tag, boolean added) {
        // Replaces the fragmentManager field with the manager from getFragmentManager(). Every
        // caller passes added as true, so each push can be undone with Back.
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, inner_fragment, tag);
        if (added) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    // Get Playlists
    public  void getPlaylistApi(){
        // Called when the playlist screen is built and again after a playlist is deleted. Each
        // call rebuilds the whole list from the server with a new PlaylistAdapter.
        APIUtils.getAPIService().getplaylist(Prefs.getPrefInstance().getValue(activity, "user_id", "")).enqueue(new Callback<GetPlayListResponse>() {
            @Override
            public void onResponse(Call<GetPlayListResponse> call, Response<GetPlayListResponse> response) {
                if(response.isSuccessful()){
                    // Status 1 means the user has playlists; any other status shows the
                    // empty-state view and leaves the old adapter in place.
                    if (response.body().getStatus() == 1) {
                        rl_no_data_view.setVisibility(View.GONE);
                        playlistData = response.body().getData();
                        Log.d("mytag","playlist data size is--"+playlistData.size());
                        // Also overwrites the shared static adapter field.
                        adapter = new PlaylistAdapter(playlistData);
                        playlistrecylcer.setAdapter(adapter);
                        Progress.stop();
                    } else{
                        rl_no_data_view.setVisibility(View.VISIBLE);
                        Progress.stop();
                    }
                }else{
                    Progress.stop();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<GetPlayListResponse> call, Throwable t) {
                // A network failure shows the empty-state view as well as a toast.
                rl_no_data_view.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "Data not found", Toast.LENGTH_LONG).show();
                Progress.stop();
                t.printStackTrace();
            }
        });
    }

    // Songs Fragment => Playlist Adapter
    private class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
        /**
         * Rows are collapsible playlists: a header with name and track count, plus a nested song
         * list that is shown only for the selected row.
         */
        List<GetPlaylistData> playlistData;
        /**
         * -1 means no row is expanded. At most one row is expanded at a time.
         */
        int selectedposition = -1;

        public PlaylistAdapter(List<GetPlaylistData> playlistData) {
            this.playlistData = playlistData;
            Log.d("mytag","playlist data size in adapter is---"+playlistData.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each playlist row reuses the whole fragment_songs layout, using its playlistitem
            // header and its songscontainer as the nested list.
            View view = LayoutInflater.from(activity).inflate(R.layout.fragment_songs, parent, false);
            songlayout = view.findViewById(R.id.songlayout);
            // Transparent background and wrap-content height so the rows stack inside the outer
            // list instead of each filling the screen.
            songlayout.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            songlayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Hides the app icon and the artist strip so only the playlist header and the nested
            // songs remain visible.
            holder.appicon.setVisibility(View.GONE);
            holder.artistcontainer.setVisibility(View.GONE);
            holder.playlistitem.setVisibility(View.VISIBLE);
            holder.playlistname.setText(playlistData.get(position).getPlaylistName());
            Log.d("mytag","track is"+playlistData.get(position).getSongData().size());
            // The header count is the size of the playlist's song list; for example, 3 songs show
            // "3 Tracks".
            holder.trackcount.setText(playlistData.get(position).getSongData().size() +" Tracks");


            // Applies the expansion state on every bind, because recycled holders may carry the
            // state of another row.
            if (position == selectedposition) {
                holder.playlistitem.setSelected(true);
                holder.singlescontainer.setVisibility(View.VISIBLE);
            } else {
                holder.playlistitem.setSelected(false);
                holder.singlescontainer.setVisibility(View.GONE);
            }

            // Playlist Item is Selected From List (can be selected or unselected)
            holder.playlistitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the selected state set during binding. Clicking the expanded row
                    // collapses it, and clicking any other row moves the expansion to that row.
                    // notifyDataSetChanged rebinds every row so the change shows.
                    if(holder.playlistitem.isSelected() == true ){
                        selectedposition = -1;
                        notifyDataSetChanged();
                    }else{
                        selectedposition = position;
                        notifyDataSetChanged();
                    }
                }
            });


            // Delete Playlist
            holder.deleteplaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog cannot be dismissed by tapping outside. The "No" button has no
                    // listener, so it only closes the dialog.
                    new AlertDialog.Builder(activity).setCancelable(false)
                            .setMessage("Are you sure you want to delete?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Utils.getInstance().isConnectivity(activity)) {
                                        Progress.start(activity, false);
                                        APIUtils.getAPIService().deleteplaylist(playlistData.get(position).getPlaylistId().toString())
                                                .enqueue(new Callback<SimpleResponse>() {
                                                    @Override
                                                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                                                        if (response.isSuccessful()) {
                                                            if (response.body().getStatus() == 1) {
                                                                // The row is removed locally first, then
                                                                // getPlaylistApi fetches the list again and replaces
                                                                // this adapter with a new one.
                                                                removeItem(position);
                                                                getPlaylistApi();
                                                                Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                                Progress.stop();
                                                            } else {
                                                                Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                                Progress.stop();
                                                            }
                                                        } else {
                                                            Progress.stop();
                                                            Log.d("mytag", "response error.");
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                                                        Progress.stop();
                                                        t.printStackTrace();
                                                    }
                                                });
                                    } else {
                                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();

                }
            });


            // Each row's nested list gets its own LayoutManager, since one manager cannot serve
            // two RecyclerViews.
            holder.singlescontainer.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(activity);
            holder.singlescontainer.setLayoutManager(layoutManager);
            // The nested adapter wraps the playlist's own song list. Deleting a song inside it
            // therefore shrinks that list, and the track count follows on the next bind. This also
            // overwrites the shared adapter field with the adapter of the row bound last.
            adapter = new HitSinglesAdapter(playlistData.get(position).getSongData());
            holder.singlescontainer.setAdapter(adapter);

        }


        //remove Item from list
        public void removeItem(int position) {
            // A null list or a negative position leaves the list unchanged. Otherwise the row is
            // removed and all rows are redrawn.
            if (playlistData != null && position >= 0 && position <= playlistData.size()) {
                playlistData.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return playlistData == null ? 0 : playlistData.size();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RecyclerView singlescontainer;
            TextView playlistname, trackcount;
            LinearLayout playlistitem, artistcontainer;
            ImageView deleteplaylist, appicon;

            public ViewHolder(View itemView) {
                super(itemView);
                singlescontainer = itemView.findViewById(R.id.songscontainer);
                playlistitem = itemView.findViewById(R.id.playlistitem);
                playlistname = itemView.findViewById(R.id.playlistname);
                trackcount = itemView.findViewById(R.id.trackcount);
                deleteplaylist = itemView.findViewById(R.id.deleteplaylist);
                appicon = itemView.findViewById(R.id.appicon);
                artistcontainer = itemView.findViewById(R.id.artistcontainer);

            }
        }

    }

    // Songs Fragment => Artist Adapter
    public class ArtistCategoryAdapter extends BaseAdapter {

        /**
         * Feeds the artist Gallery. selecteditem marks the card drawn larger; it starts at 0 to
         * match setSelection(0).
         */
        Activity activity;
        private int selecteditem = 0;
        List<ArtistData> artistData;

        public ArtistCategoryAdapter(Activity activity, List<ArtistData> artistData) {
            this.activity = activity;
            this.artistData = artistData;
        }


        @Override
        public int getCount() {
            return artistData.size();
        }

        public void setSelectedItem(int index) {
            selecteditem = index;
            notifyDataSetChanged();

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the artist; callers read artists from artistData by
            // index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView, so the size set
            // below always starts from a fresh layout.
            View listItem = LayoutInflater.from(activity).inflate(R.layout.row_artist, parent, false);
            LinearLayout artistitemcontainer = listItem.findViewById(R.id.artistitemcontainer);
            ImageView artistimage = listItem.findViewById(R.id.artistimage);
            TextView artistname = listItem.findViewById(R.id.artistname);
            artistname.setText(artistData.get(position).getArtistName());
            // Picasso loads the artist image asynchronously and shows the app icon until it
            // arrives.
            Picasso.get().load(artistData.get(position).getImage()).placeholder(R.drawable.appicon).into(artistimage);

            // Example: with selecteditem 0, card 0 is 100sdp wide and 120sdp high, and every other
            // card is 80sdp by 100sdp.
            if (position == selecteditem) {
                artistitemcontainer.getLayoutParams().width = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);
                artistitemcontainer.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._120sdp);
            } else {
                artistitemcontainer.getLayoutParams().width = activity.getResources().getDimensionPixelSize(R.dimen._80sdp);
                artistitemcontainer.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);
            }

            return listItem;
        }
    }


    // Get list of songs through API (artist songs and search)
    private void getSongs(Call<SongsResponse> songsCall){
        // Used by the artist and search flows. The caller starts Progress, and every callback path
        // here stops it.
        songsCall.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMsg();
                    if (status == 1) {
                        // Replaces the shared list instead of appending to it, so each artist or
                        // search result shows alone.
                        songDetails = response.body().getData();
                        adapter = new HitSinglesAdapter(songDetails);
                        singlescontainer.setAdapter(adapter);
                        // Only the Search flow switches the button to CLEAR, so the next click
                        // clears the results instead of searching again.
                        if(title.equals("Search")){
                            searchbutton.setText("CLEAR");
                        }
                        Progress.stop();
                    } else{
                        // Any other status empties the list (a null list gives zero rows) and
                        // shows the server's message.
                        songDetails = null;
                        adapter = new HitSinglesAdapter(songDetails);
                        singlescontainer.setAdapter(adapter);
                        Progress.stop();
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                }else {
                    Progress.stop();
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                // On a network failure the previous list stays on screen, with no toast.
                Progress.stop();
                t.printStackTrace();
            }
        });
    }

    // Get Favorite Songs (from My favorites)
    private static void getFavSongs(){
        // Static so that HitSinglesAdapter can call it to reload favorites after one is removed.
        // It uses only the static fields, and so it writes to whichever songs view was bound last.
        responseCall = APIUtils.getAPIService().getfavoritesongs(Prefs.getPrefInstance().getValue(activity, "user_id",""));
        responseCall.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMsg();
                    if (status == 1) {
                        // Status 1 hides the no-favorites view and shows the server's list in a
                        // new adapter.
                        rl_no_data_fav.setVisibility(View.GONE);
                        songDetails = response.body().getData();
                        adapter = new HitSinglesAdapter(songDetails);
                        singlescontainer.setAdapter(adapter);
                        // When the adapter calls this method, title is whatever the shared field
                        // holds at that moment.
                        if(title.equals("Search")){
                            searchbutton.setText("CLEAR");
                        }
                        Progress.stop();
                    } else{
                        // Any other status shows the no-favorites view over an empty list.
                        rl_no_data_fav.setVisibility(View.VISIBLE);
                        songDetails = null;
                        adapter = new HitSinglesAdapter(songDetails);
                        singlescontainer.setAdapter(adapter);
                        Progress.stop();
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                }else {
                    Progress.stop();
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                // A network failure also shows the no-favorites view and leaves the old rows in
                // place.
                rl_no_data_fav.setVisibility(View.VISIBLE);
                Progress.stop();
                t.printStackTrace();
            }
        });
    }

    // Hit Singles Pagination apis
    private void getPaginationforhitsingles(final int page){
        // Progress is started for every page, not only the first.
        Progress.start(activity, false);
        responseCall = APIUtils.getAPIService().gethitsingles(Prefs.getPrefInstance().getValue(activity, "user_id",""),page);
        responseCall.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                // Cleared first on every response path, so the scroll listener can request again
                // whatever the outcome.
                isLoading = false;
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMsg();
                    songs = response.body().getData();
                    if (status == 1) {
                        // Appends to the same list object that onCreateView stored in songDetails,
                        // so onLoadSong also sees every loaded page.
                        hitSinglesAdapter.add(songs);
                        // Example: lastPage 4 lets the scroll listener request pages 2, 3 and 4,
                        // one at a time.
                        totalPage = response.body().getLastPage();
                        if(title.equals("Search")){
                            searchbutton.setText("CLEAR");
                        }
                        Progress.stop();
                    } else{
                        Progress.stop();
                        // Stops paging: page is at least 1, so the scroll listener's page <
                        // totalPage check fails from now on.
                        totalPage = 0;
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                }else {
                    // On an HTTP error totalPage is left unchanged, so the next scroll to the
                    // bottom asks for the following page.
                    Progress.stop();
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                isLoading = false;
                Progress.stop();
                t.printStackTrace();
            }
        });

    }

    // Mixes Pagination apis
    private void getPaginationformixes(int page){
        // Same flow as getPaginationforhitsingles, but the request also carries this fragment's
        // id. The page parameter hides the field of the same name; the scroll listener advances
        // the field.
        Progress.start(activity, false);
        responseCall = APIUtils.getAPIService().getmixesongs(Prefs.getPrefInstance().getValue(activity, "user_id",""),this.id,page);
        responseCall.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMsg();
                    songs = response.body().getData();
                    if (status == 1) {
                        hitSinglesAdapter.add(songs);
                        totalPage = response.body().getLastPage();
                        if(title.equals("Search")){
                            searchbutton.setText("CLEAR");
                        }
                        Progress.stop();
                    } else{
                        Progress.stop();
                        // Stops further paging in the same way as the hit singles flow.
                        totalPage = 0;
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                }else {
                    Progress.stop();
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                isLoading = false;
                Progress.stop();
                t.printStackTrace();
            }
        });
    }

    // Genres Pagination apis
    private void getPaginationforgeneres(int page){
        // Same flow as getPaginationformixes, with the genre request and this fragment's id.
        Progress.start(activity, false);
        responseCall = APIUtils.getAPIService().getgenressongs(Prefs.getPrefInstance().getValue(activity, "user_id",""),this.id,page);
        responseCall.enqueue(new Callback<SongsResponse>() {
            @Override
            public void onResponse(Call<SongsResponse> call, Response<SongsResponse> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    int status = response.body().getStatus();
                    String message = response.body().getMsg();
                    songs = response.body().getData();
                    if (status == 1) {
                        hitSinglesAdapter.add(songs);
                        totalPage = response.body().getLastPage();
                        if(title.equals("Search")){
                            searchbutton.setText("CLEAR");
                        }
                        Progress.stop();
                    } else{
                        Progress.stop();
                        // Stops further paging in the same way as the hit singles flow.
                        totalPage = 0;
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                }else {
                    Progress.stop();
                    Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                    Log.d("mytag","response error.");
                }
            }

            @Override
            public void onFailure(Call<SongsResponse> call, Throwable t) {
                isLoading = false;
                Progress.stop();
                t.printStackTrace();
            }
        });
    }


    // Songs List Adapter Class (It's common adapter for Hit Singles, Mixes, Genres, Search and My Playlist)
    private static class HitSinglesAdapter extends RecyclerView.Adapter<HitSinglesAdapter.ViewHolder> {

        /**
         * May be null; getItemCount treats that as zero rows. In the cue flow it is
         * HomeScreen.CueTracks itself, and in the paged flows it is the shared songDetails list.
         * Being a static nested class, the adapter reaches only SongsFragment's static fields.
         */
        List<SongDetails> songDetails;
        public HitSinglesAdapter(List<SongDetails> songDetails) {
            this.songDetails = songDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the shared static activity, since a static nested class has no reference to its
            // fragment.
            View view = LayoutInflater.from(activity).inflate(R.layout.row_songs, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Delete => No Option in other pages and it is visible in Playlist Tracks Layout only.
            if(title.equals("My Playlist")){
                holder.deletesong.setVisibility(View.VISIBLE);
            }else{
                holder.deletesong.setVisibility(View.GONE);
            }

            // Like Image tint Based on Selection
            if(songDetails.get(position).getLikeStatus() == 0){
                holder.songlike.setSelected(false);
            }else{
                holder.songlike.setSelected(true);
            }

            // Favorite Image tint Based on Selection
            if(songDetails.get(position).getFavoriteStatus() == 0){
                holder.songfavorite.setSelected(false);
            }else{
                holder.songfavorite.setSelected(true);
            }


            holder.songname.setText(songDetails.get(position).getSongName());
            holder.artistname.setText(songDetails.get(position).getArtistName());

            // Text Selected for Animation
            holder.songname.setSelected(true);
            holder.artistname.setSelected(true);

            // Song Image Using Picaso
            Picasso.get().load(songDetails.get(position).getImage()).placeholder(R.drawable.applogo).into(holder.songimage);

            // Song Item/Contaier is Selected From List (works as a Click event)
            holder.songcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Set Player Song Playlist and Current Song To Play (object & id holds)...
                    HomeScreen.setmusicplaylist(songDetails,songDetails.get(position));
                    HomeScreen.currentsongdetails(songDetails.get(position).getSongId().toString());

                    // Set Player Expanded Screen Status
                    HomeScreen.SetScreen("Popup");
                }
            });

            // Delete Song From Playlist
            holder.deletesong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button stays disabled until a callback or the no-connection path turns
                    // it back on, so one tap sends at most one delete.
                    holder.deletesong.setClickable(false);
                    if (Utils.getInstance().isConnectivity(activity)) {
                        if (songDetails != null)
                        {
                            // To Avoid Out Of Range Error
                            if (songDetails.size() != position)
                            {

                                Progress.start(activity, false);
                                // The delete request identifies the entry by getSipId, not by song
                                // id.
                                APIUtils.getAPIService().deletesong(songDetails.get(position).getSipId()).enqueue(new Callback<SimpleResponse>() {
                                    @Override
                                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getStatus() == 1)
                                            {

                                                if (songDetails != null) {
                                                    // To Avoid Out Of Range Error
                                                    if (songDetails.size() != position) {
                                                        // Removes the row from the nested list, which is the
                                                        // playlist's own song list, then has the following
                                                        // rows rebound so their captured positions shift
                                                        // down.
                                                        songDetails.remove(position);
                                                        notifyItemRemoved(position);
                                                        // Example: removing row 1 of 4 leaves 3 rows, so
                                                        // rows from position 1 with count 3 are rebound.
                                                        notifyItemRangeChanged(position, songDetails.size());
                                                        // Redraws the outer playlist list so the header's
                                                        // track count matches the shorter song list.
                                                        playlistrecylcer.getAdapter().notifyDataSetChanged();

                                                        Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                                Progress.stop();
                                                holder.deletesong.setClickable(true);
                                            } else {
                                                Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                holder.deletesong.setClickable(true);
                                                Progress.stop();
                                            }
                                        } else {
                                            holder.deletesong.setClickable(true);
                                            Progress.stop();
                                            Log.d("mytag", "response error.");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                                        holder.deletesong.setClickable(true);
                                        Progress.stop();
                                        t.printStackTrace();

                                    }
                                });
                            }
                        }

                    } else {
                        holder.deletesong.setClickable(true);
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            //Like Song
            holder.songlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request toggles the like on the server, and the status it returns is
                    // stored on the song, so the icon follows the server instead of guessing.
                    if (Utils.getInstance().isConnectivity(activity)) {
                        // To Avoid Out Of Range Error
                        if(songDetails.size() != position)
                        {
                            Progress.start(activity, false);
                            APIUtils.getAPIService().addremovelike(Prefs.getPrefInstance().getValue(activity, "user_id", ""),songDetails.get(position).getSongId())
                                    .enqueue(new Callback<LikeResponse>() {
                                        @Override
                                        public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus() == 1) {

                                                    songDetails.get(position).setLikeStatus(response.body().getLikeStatus());
                                                    notifyDataSetChanged();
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
                        }
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //Favorite Song
            holder.songfavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Disabled until the request answers, so fast repeated taps cannot send
                    // several toggles.
                    holder.songfavorite.setClickable(false);

                    if (Utils.getInstance().isConnectivity(activity)) {
                        // To Avoid Out Of Range Error
                        if (songDetails.size() != position)
                        {

                            Progress.start(activity, false);

                            APIUtils.getAPIService().addremovefavorite(Prefs.getPrefInstance().getValue(activity, "user_id", ""), songDetails.get(position).getSongId())
                                    .enqueue(new Callback<FavoriteResponse>() {
                                        @Override
                                        public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus() == 1)
                                                {

                                                    // In the favorites list, removing a favorite takes
                                                    // the row away and reloads the list from the server
                                                    // through the static getFavSongs. On other lists
                                                    // only the returned status is stored.
                                                    if (apicallstatus.equals("Favorites")) {

                                                        if (songDetails.size() != position)
                                                        {
                                                            // When the list is already empty, only the
                                                            // no-favorites view is shown.
                                                            if(songDetails.size() == 0)
                                                            {
                                                                rl_no_data_fav.setVisibility(View.VISIBLE);
                                                            }else{
                                                                // removeItem shrinks the current list right away;
                                                                // getFavSongs then replaces it and the adapter with
                                                                // the server's list.
                                                                removeItem(position);
                                                                getFavSongs();

                                                                holder.songfavorite.setClickable(true);
                                                                Progress.stop();
                                                            }

                                                        }

                                                    } else{

                                                        // Stores the status the server returned, so a second
                                                        // tap switches it back.
                                                        songDetails.get(position).setFavoriteStatus(response.body().getFavoritesStatus());
                                                        notifyDataSetChanged();
                                                        holder.songfavorite.setClickable(true);
                                                        Progress.stop();

                                                    }

                                                } else {
                                                    holder.songfavorite.setClickable(true);
                                                    Progress.stop();
                                                }
                                            } else {
                                                holder.songfavorite.setClickable(true);
                                                Progress.stop();
                                                Log.d("mytag", "response error.");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                                            holder.songfavorite.setClickable(true);
                                            Progress.stop();
                                            t.printStackTrace();
                                        }
                                    });
                        }
                    } else {
                        holder.songfavorite.setClickable(true);
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Cue Mechanism
            holder.songcue.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    // Cue list itself is shown: remove the track from the cue
                    if (SongsFragment.apicallstatus.equals("")) {

                        if (HomeScreen.CueTracks != null) {

                            if (HomeScreen.CueTracks != null) {
                                // To Avoid Out Of Range Error
                                if (HomeScreen.CueTracks.size() != position) {

                                    // To Check If User is Removing Currently Playing Song => Not Allow To Remove it
                                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                                        // Songs are compared by id. The cue entry that matches the
                                        // playing song cannot be removed.
                                        if (HomeScreen.CueTracks.get(position).getSongId().equals(MediaController.getInstance().getPlayingSongDetail().getSongId())) {
                                            Toast.makeText(activity, "Can Not Remove Currently Playing Song.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // In the cue flow this adapter's list is CueTracks
                                            // itself, so the removal and the notify calls refer to
                                            // the same rows.
                                            HomeScreen.CueTracks.remove(position);
                                            notifyItemRemoved(position);
                                            notifyItemRangeChanged(position, HomeScreen.CueTracks.size());
                                            Toast.makeText(activity, "Song Removed From Cue.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        HomeScreen.CueTracks.remove(position);
                                        notifyItemRemoved(position);
                                        notifyItemRangeChanged(position, HomeScreen.CueTracks.size());
                                        Toast.makeText(activity, "Song Removed From Cue.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }


                        }



                    }
                    // Song lists loaded from the API: add the track to the cue
                    // (an existing copy is removed first, the track goes after the currently playing song)
                    else {

                        // If Cue is Not Empty (One Or More Track)
                        if(HomeScreen.CueTracks.size() > 0 )
                        {
                            // If Currently Playing Song is Not Empty
                            if(MediaController.getInstance().getPlayingSongDetail() != null)
                            {
                                // To Avoid Out Of Range Error
                                if (songDetails != null)
                                {
                                    // To Avoid Out Of Range Error
                                    if (songDetails.size() != position) {

                                        // If Selected Song Id is Not Equal With Currently Playing song Id
                                        if (!songDetails.get(position).getSongId().equals(MediaController.getInstance().getPlayingSongDetail().getSongId()))
                                        {

                                            // Add => Before Checking Duplication (Song Exist/not?)
                                            for (int i=0; i < HomeScreen.CueTracks.size();i++)
                                            {
                                                // Any copy of the selected song already in the cue
                                                // is removed first, so the song appears once after
                                                // it is inserted.
                                                if (songDetails != null) {
                                                    // If Selected Song Id is Equal With local Cue Song Id
                                                    if (HomeScreen.CueTracks.get(i).getSongId().equals(songDetails.get(position).getSongId())) {
                                                        HomeScreen.CueTracks.remove(i);
                                                        Log.d("mytag", SongsFragment.TAG + " Song Exist in Cue --> Position is : " + i);
                                                    }
                                                }
                                            }
                                                // Finds the playing song in the cue and sets the
                                                // insert index right after it. Example: cue [A, B,
                                                // C] with B playing gives cueposition 2, so song X
                                                // makes it [A, B, X, C].
                                                for (int i=0; i < HomeScreen.CueTracks.size();i++)
                                                {
                                                    if (MediaController.getInstance().getPlayingSongDetail() != null)
                                                      {
                                                        // When Currently Playing Song Id is Equal With Local Cue
                                                        if (HomeScreen.CueTracks.get(i).getSongId().equals(MediaController.getInstance().getPlayingSongDetail().getSongId()))
                                                          {

                                                              SongsFragment.cueposition = i + 1;
                                                              Log.d("mytag", SongsFragment.TAG + " Song Added in Cue --> Position is : " + (i + 1));

                                                          }

                                                    }
                                                    else
                                                    {
                                                        // When nothing is playing, the song is inserted at
                                                        // the front.
                                                        SongsFragment.cueposition = 0;
                                                        Log.d("mytag", SongsFragment.TAG + " Song Added in Cue --> Position is : " + (i + 1));
                                                    }
                                                }



                                              if (songDetails != null) {
                                                  // Inserts at the computed index, so tracks added
                                                  // later while the same song plays go in right after
                                                  // it, ahead of earlier additions.
                                                  HomeScreen.CueTracks.add(SongsFragment.cueposition, songDetails.get(position));
                                                  Toast.makeText(activity, "Song Added to Cue.", Toast.LENGTH_SHORT).show();
                                              } else {
                                                  Toast.makeText(activity, "Data not found.", Toast.LENGTH_LONG).show();
                                              }

                                    }
                                        else
                                        {
                                            // The song that is playing now cannot be queued again.
                                            Toast.makeText(activity, "Can Not Add Currently Playing Song.", Toast.LENGTH_SHORT).show();
                                        }
                                }
                            }
                            }
                            else
                            {
                                // To Avoid Out Of Range Error
                                if (songDetails != null) {
                                    // To Avoid Out Of Range Error
                                    if (songDetails.size() != position) {

                                        // The cue has tracks but nothing is playing: the song goes
                                        // to the front. Example: cue [A, B] becomes [X, A, B].
                                        SongsFragment.cueposition = 0;
                                        Log.d("mytag", SongsFragment.TAG+ " Song Added in Cue --> Position is : " + (1));
                                        HomeScreen.CueTracks.add(SongsFragment.cueposition, songDetails.get(position));
                                        Toast.makeText(activity, "Song Added to Cue.", Toast.LENGTH_SHORT).show();

                                    }
                                }

                        }
                        }
                        else
                        {
                            // To Avoid Out Of Range Error
                            if (songDetails != null) {
                                // To Avoid Out Of Range Error
                                if (songDetails.size() != position)
                                {

                                    // The cue is empty, so the song is appended and becomes its
                                    // only entry.
                                    HomeScreen.CueTracks.add(songDetails.get(position));
                                    Log.d("mytag", SongsFragment.TAG+ " Song Added in Cue --> Position is : " + (0));
                                    Toast.makeText(activity, "Song Added to Cue.", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }


                }

            });

        }

        //remove song of list
        public void removeItem(int position) {
            // A null list or a negative position leaves the list unchanged. Otherwise the song is
            // removed and all rows are redrawn.
            if (songDetails!= null && position >= 0 && position <= songDetails.size()) {
                songDetails.remove(position);
                notifyDataSetChanged();
            }
        }

        // Appends a page of songs to the list
        public void add(List<SongDetails> newSongList) {
            // Called by the paged flows with each new page.
            Log.d("mytag", "songs Array List size-------------  : " +newSongList.size());

            try {
                // Adds to the list the adapter already wraps, which is the same list object as the
                // shared songDetails in those flows. Any exception from addAll or the notify call,
                // such as on a null list, is caught and ignored.
                this.songDetails.addAll(newSongList);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return (songDetails != null) ? songDetails.size() :  0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * The favorite, cue, like and container views are LinearLayouts used as click targets;
             * each gets a listener in onBindViewHolder.
             */
            ImageView songimage, deletesong;
            TextView songname, artistname;
            LinearLayout songfavorite, songcue, songlike, songcontainer;

            public ViewHolder(View itemView) {
                super(itemView);
                songimage = itemView.findViewById(R.id.songimage);
                songname = itemView.findViewById(R.id.songname);
                artistname = itemView.findViewById(R.id.songartistname);
                songfavorite = itemView.findViewById(R.id.songfavorites);
                songcue = itemView.findViewById(R.id.songcue);
                songlike = itemView.findViewById(R.id.songlike);
                deletesong = itemView.findViewById(R.id.deletesong);
                songcontainer = itemView.findViewById(R.id.songcontainer);
            }
        }

    }


    // Updates like/favorite status of a song in the list
    public void onLoadSong(String statusType, Integer statusValue, Integer currentSongId){

        // Called with a status type and a song id. "LIKE" updates the like status; any other type
        // is treated as a favorite change. Songs are matched with equals on the Integer ids.
        if(statusType.equals("LIKE")){
            if(songDetails != null){
                for(SongDetails song :  songDetails){
                    if(song.getSongId().equals(currentSongId)){
                        song.setLikeStatus(statusValue);
                        // Notifies the shared static adapter, which is the last adapter assigned
                        // and may belong to another list than songDetails.
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        else{

            // In the favorites list, a favorite change removes the matching song instead of
            // updating it.
            if(apicallstatus.equals("Favorites")){
                if(songDetails != null){
                    for(SongDetails song :  songDetails){
                        if(song.getSongId().equals(currentSongId)){
                            // The break that follows is needed: going on with the for-each loop
                            // after a remove would throw ConcurrentModificationException. So only
                            // the first matching song is removed.
                            songDetails.remove(song);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
            else{
                if(songDetails != null){
                    for(SongDetails song :  songDetails){
                        if(song.getSongId().equals(currentSongId)){
                            // On other lists the new favorite value is stored on the first
                            // matching song.
                            song.setFavoriteStatus(statusValue);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

        }

    }


}
