/*
 * Robolectric tests of the song list screens: mixes, hit singles, artists, genres, search,
 * favourites and playlists. They check rows against the test API's data and paging, where
 * scrolling a list to its end asks for the next page. They also cover searching and clearing, and
 * the removal of favourites, playlist tracks and whole playlists. Server state is arranged through
 * api() calls before a screen opens and checked through them afterwards.
 */
package com.selnorel.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Host;
import com.selnorel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mixes, hit singles, artists, genres, search, favourites and playlists. */
public class SongListsTest extends AppTest {

    /**
     * Lets pending adapter updates run first, then counts the adapter's items rather than laid-out
     * children, so rows scrolled off screen still count.
     */
    private static int rows(RecyclerView list) {
        idle(10);
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the end, where the list asks for its next page, and waits for the answer. */
    private static void scrollToEnd(RecyclerView list) {
        int shown = list.getAdapter().getItemCount();
        // Toasts are reset first so that only a toast raised by this scroll ends the wait, as a
        // page of new rows also does.
        ShadowToast.reset();
        // 100 000 px is far past any list here, so one call reaches the last row.
        list.scrollBy(0, 100_000);
        Host.waitFor("the next page", () -> list.getAdapter().getItemCount() > shown || ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void aMixOpensItsOwnSongsFromAFreshListPagedOnScroll() {
        launch();
        // Singles are loaded first, so the mix's songs must replace them rather than be added to
        // them.
        click(R.id.homesingles);
        list(R.id.songscontainer, 10);
        click(R.id.homemixes);
        RecyclerView mixes = list(R.id.mixescontainer, 3);
        assertEquals("Sunday Slow Mix", rowText(mixes, 0, R.id.mixesname));
        click(row(mixes, 0).findViewById(R.id.mixesimage));

        RecyclerView songs = list(R.id.songscontainer, 10);
        // The mix gives a page of 10, and scrolling to the end adds its last song to make 11.
        assertEquals(10, rows(songs));
        assertEquals("Slow River Dance", rowText(songs, 4, R.id.songname));
        scrollToEnd(songs);
        assertEquals(11, rows(songs));
        assertEquals("Lemon Tree Road", rowText(songs, 10, R.id.songname));
    }

    @Test
    public void hitSinglesArePagedOnScrollUntilTheServerHasNoMore() {
        launch();
        click(R.id.homesingles);
        RecyclerView songs = list(R.id.songscontainer, 10);
        assertEquals("Amber Skyline", rowText(songs, 4, R.id.songname));
        songs.scrollBy(0, 100_000);
        // A second fling at the end while the page is on its way asks for nothing more.
        songs.scrollBy(0, -1);
        songs.scrollBy(0, 1);
        // The end was reached once, so a single request adds exactly one page and 10 rows become
        // 20.
        Host.waitFor("the next page", () -> rows(songs) > 10);
        settle();
        assertEquals(20, rows(songs));
        // A third page adds the last 2 songs, making 22.
        scrollToEnd(songs);
        assertEquals(22, rows(songs));
        ShadowToast.reset();
        // Scrolling at the end again raises no toast and adds no rows once the server has nothing
        // more.
        songs.scrollBy(0, 100_000);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(22, rows(songs));
    }

    @Test
    public void choosingAnArtistListsItsSongsAndEnlargesItsTile() {
        launch();
        click(R.id.homeartist);
        RecyclerView songs = list(R.id.songscontainer, 5);
        assertEquals("Mara Velloso", rowText(songs, 0, R.id.songartistname));
        Gallery artists = screen().getView().findViewById(R.id.artistcategoriescontainer);
        // Choosing the second artist reloads the song list with that artist's five songs.
        artists.setSelection(1);
        Host.waitFor("the second artist's songs", () -> rowText(songs, 0, R.id.songartistname).equals("The Cocoa Tides"));
        assertEquals(5, rows(songs));
        // The selected tile is widened to the _100sdp dimension, while the first, unselected tile
        // stays narrower.
        int large = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);
        assertEquals(large, artists.getSelectedView().findViewById(R.id.artistitemcontainer).getLayoutParams().width);
        assertTrue(artists.getChildAt(0).findViewById(R.id.artistitemcontainer).getLayoutParams().width < large);
    }

    @Test
    public void aGenreOpensItsSongsPagedAndAnEmptyGenreSaysSo() {
        launch();
        open(4);
        RecyclerView genres = list(R.id.genrescontainer, 4);
        assertEquals("Afro Soul", rowText(genres, 0, R.id.genresname));
        click(row(genres, 0).findViewById(R.id.genresitemcontainer));
        // The genre's songs arrive as a page of 10, and paging adds 2 more for 12 in all.
        RecyclerView songs = list(R.id.songscontainer, 10);
        String first = rowText(songs, 0, R.id.songname);
        scrollToEnd(songs);
        assertEquals(12, rows(songs));

        // Searching from the list and coming Back shows the genre's songs again.
        View list = screen().getView();
        ((EditText) list.findViewById(R.id.searchedit)).setText("rain");
        click(list.findViewById(R.id.searchbtn));
        list(R.id.songscontainer, 1);
        activity.onBackPressed();
        assertEquals(first, rowText(list(R.id.songscontainer, 10), 0, R.id.songname));

        activity.onBackPressed();
        genres = list(R.id.genrescontainer, 4);
        ShadowToast.reset();
        // Row 3 is a genre without songs: a toast says so and the list holds no rows.
        click(row(genres, 3).findViewById(R.id.genresitemcontainer));
        Host.waitFor("the answer", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen().getView().findViewById(R.id.songscontainer)));
    }

    @Test
    public void searchRejectsAnEmptyQueryListsMatchesAndClears() {
        launch();
        click(R.id.homemixes);
        View mixes = screen().getView();
        EditText query = mixes.findViewById(R.id.searchedit);
        // An empty box is refused with an error on the field, and no search is made.
        click(mixes.findViewById(R.id.searchbtn));
        assertEquals("Field can not be empty.", query.getError().toString());

        // The query is in upper case and each result must contain it in its name or artist once
        // lower-cased, so matching ignores case.
        query.setText("RAIN");
        click(mixes.findViewById(R.id.searchbtn));
        RecyclerView found = list(R.id.songscontainer, 1);
        Button button = screen().getView().findViewById(R.id.searchbtn);
        // After a search the button reads CLEAR; pressing it empties the list and sets the label
        // back to SEARCH.
        Host.waitFor("CLEAR", () -> button.getText().toString().equals("CLEAR"));
        for (int i = 0; i < rows(found); i++) {
            String song = rowText(found, i, R.id.songname) + " " + rowText(found, i, R.id.songartistname);
            assertTrue(song, song.toLowerCase().contains("rain"));
        }
        click(button);
        assertEquals(0, rows((RecyclerView) screen().getView().findViewById(R.id.songscontainer)));
        assertEquals("SEARCH", button.getText().toString());
    }

    @Test
    public void favouritesListTheUsersSongsAndUnfavouritingRemovesThem() throws IOException {
        launch();
        // Songs 3 and 7 are marked as favourites on the server before the screen opens, so the
        // list starts with two rows.
        api().addremovefavorite(user(), 3).execute();
        api().addremovefavorite(user(), 7).execute();
        View favourites = open(7);
        RecyclerView songs = list(R.id.songscontainer, 2);
        assertEquals(2, rows(songs));
        // Each tap on a favourite mark removes that row, and after the last one the empty view
        // shows.
        click(row(songs, 0).findViewById(R.id.songfavorites));
        Host.waitFor("one favourite", () -> rows(songs) == 1);
        click(row(songs, 0).findViewById(R.id.songfavorites));
        Host.waitFor("the empty view", () -> favourites.findViewById(R.id.rl_no_data_fav).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(songs));
    }

    @Test
    public void playlistsShowTheirTracksLoseADeletedSongAndGoWhenDeleted() throws IOException {
        launch();
        // A playlist holding two songs is built through the API before the screen opens.
        int id = api().createplaylist(user(), "Chill").execute().body().getPlaylistId();
        api().addsongplaylist(3, user(), id).execute();
        api().addsongplaylist(7, user(), id).execute();
        View screen = open(6);
        RecyclerView playlists = list(R.id.playlistrecylcer, 1);
        View playlist = row(playlists, 0);
        assertEquals("Chill", rowText(playlists, 0, R.id.playlistname));
        assertEquals("2 Tracks", rowText(playlists, 0, R.id.trackcount));

        // Tapping the playlist expands its nested track list, whose rows carry a delete button.
        click(playlist.findViewById(R.id.playlistitem));
        RecyclerView tracks = row(playlists, 0).findViewById(R.id.songscontainer);
        Host.waitFor("the tracks", () -> tracks.getVisibility() == View.VISIBLE && tracks.getChildCount() == 2);
        View delete = row(tracks, 0).findViewById(R.id.deletesong);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting a track updates the count on the row and on the server, from 2 to 1.
        click(delete);
        Host.waitFor("one track", () -> rowText(playlists, 0, R.id.trackcount).equals("1 Tracks"));
        assertEquals(1, api().getplaylist(user()).execute().body().getData().get(0).getSongData().size());

        // Deleting the playlist asks for confirmation; after yes the screen shows its empty view
        // and the server answers with status 0.
        click(row(playlists, 0).findViewById(R.id.deleteplaylist));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Host.waitFor("the empty view", () -> screen.findViewById(R.id.rl_no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(0, (int) api().getplaylist(user()).execute().body().getStatus());
    }

    @Test
    public void withoutANetworkAListSaysSoAndAsksNothing() {
        launch();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening singles shows a toast and the list is never given an
        // adapter.
        shadowOf(network).setActiveNetworkInfo(null);
        click(R.id.homesingles);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) screen().getView().findViewById(R.id.songscontainer)).getAdapter());
    }
}
