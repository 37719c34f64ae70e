/*
 * Robolectric tests of song playback and its controls, driven through the activity. They are
 * checked against the shared MediaController singleton, the home, popup and list controls, the
 * stored preferences and the API. Most tests first play a song with playRecentSong so that popup
 * buttons have a song to act on, and waitForSongLoad holds them until its details and counts have
 * arrived. The radio test also reads the stream's MediaPlayer from BufferData to follow it through
 * focus changes, stops and a source that fails.
 */
package com.selnorel.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.BufferData;
import com.selnorel.Custom.Prefs;
import com.selnorel.Data.Model.RadioData;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.Host;
import com.selnorel.Manager.MediaController;
import com.selnorel.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing, the player controls, like and favourite, share, playlists, the radio and the cue. */
public class PlayerTest extends AppTest {
    /**
     * The app-wide MediaController singleton, read by the assertions for the playing song and the
     * paused state.
     */
    private final MediaController player = MediaController.getInstance();

    private SongDetails playing() {
        return player.getPlayingSongDetail();
    }

    /**
     * Waits for the tapped song to load and its popup counts to arrive: a popup tap answered
     * before them is undone.
     */
    private void waitForSongLoad() {
        Host.waitFor("the song to load", () -> activity.songDetails != null);
        settle();
    }

    /** Plays the first recent song; the popup opens and its buttons act on that song. */
    private SongDetails playRecentSong() {
        // Row 0 of the recent songs on the home screen is the song that gets played.
        click(row(view(R.id.recentsongcontainer), 0));
        waitForSongLoad();
        return playing();
    }

    @Test
    public void aTappedSongPlaysInThePopupWithItsDetailsMovingBarsAndACountedPlay() throws IOException {
        launch();
        // The name is read before the tap so it can be matched against the details of the song
        // that plays.
        String name = rowText(view(R.id.recentsongcontainer), 0, R.id.recentsongname);
        SongDetails song = playRecentSong();
        assertEquals(name, song.getSongName());
        assertEquals(View.VISIBLE, view(R.id.popuplayout).getVisibility());
        // Playing a song opens the popup player and hides the main layout beneath it.
        assertEquals(View.GONE, view(R.id.layoutcontainer).getVisibility());

        // After 3.1 s both clocks read 00:00:03, whole seconds only, and both bars read 1 because
        // they hold the position as a share of 100 of the song.
        idle(3100);
        assertEquals(name, text(R.id.popupsongname));
        assertEquals(song.getArtistName(), text(R.id.popupsongartistname));
        assertEquals(song.getSongDuration(), text(R.id.popupsongtotaltime));
        assertEquals("00:00:03", text(R.id.popupsongcurrenttime));
        assertEquals("00:00:03", text(R.id.homesongcurrenttime));
        assertEquals(1, ((SeekBar) view(R.id.homeseekbar)).getProgress());
        assertEquals(1, ((SeekBar) view(R.id.popupseekbar)).getProgress());
        assertEquals("0", text(R.id.songlikecount));
        // This single play raised the server's play counter for the song to 1.
        assertEquals(1, (int) api().getcurrentsongdetails(song.getSongId().toString(), user()).execute().body().getTotalPlayed());
    }

    @Test
    public void playPauseStartsAllSongsThenPausesResumesStepsAndSeeks() {
        launch();
        // With nothing playing, the home play button starts the full song list at song id 1.
        click(R.id.homeplaypause);
        assertEquals(1, (int) playing().getSongId());
        assertFalse(player.isAudioPaused());
        assertTrue(view(R.id.homeplaypause).isSelected());

        // The popup, home and fragment play buttons share one state: a pause in the popup
        // deselects the fragment button, and the fragment button resumes.
        click(R.id.popupplaypause);
        assertTrue(player.isAudioPaused());
        assertFalse(view(R.id.fragmentplaypause).isSelected());
        click(R.id.fragmentplaypause);
        assertFalse(player.isAudioPaused());

        // Next and previous step through the list one id at a time, from 1 to 2 and back.
        click(R.id.homenext);
        assertEquals(2, (int) playing().getSongId());
        click(R.id.popupprevious);
        assertEquals(1, (int) playing().getSongId());

        // Playback runs briefly before the seek; setProgress alone does not seek, so the
        // listener's onStopTrackingTouch is called by hand.
        idle(100);
        SeekBar bar = view(R.id.popupseekbar);
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(300);
        // Progress 50 of 100 seeks to half the song, so the position in seconds is DURATION_MS /
        // 1000 / 2, and the home bar follows to 50.
        assertEquals(Host.DURATION_MS / 2000, playing().audioProgressSec);
        assertEquals(50, ((SeekBar) view(R.id.homeseekbar)).getProgress());
    }

    @Test
    public void repeatAndShuffleToggleInPairsAndAreKept() {
        launch();
        // The main and popup repeat buttons mirror each other, and the choice is stored under
        // "repeat" as "1" when on and "0" when off.
        click(R.id.repeat);
        assertTrue(view(R.id.popuprepeat).isSelected());
        assertEquals("1", Prefs.getPrefInstance().getValue(activity, "repeat", ""));
        click(R.id.popuprepeat);
        assertFalse(view(R.id.repeat).isSelected());
        assertEquals("0", Prefs.getPrefInstance().getValue(activity, "repeat", ""));

        click(R.id.popupshuffle);
        assertTrue(view(R.id.shuffle).isSelected());
        assertEquals("1", Prefs.getPrefInstance().getValue(activity, "shuffle", ""));
        // A second launch reads the stored choices back: shuffle stays on and repeat stays off.
        launch();
        assertTrue(view(R.id.shuffle).isSelected());
        assertFalse(view(R.id.repeat).isSelected());
    }

    /**
     * Sends a vertical drag from y 5 through the midpoint to toY within 20 ms, so a negative toY
     * drags upwards; the following second of idle lets the popup finish opening or closing.
     */
    private static void swipe(View view, float toY) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, toY / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, toY, 0));
        idle(1000);
    }

    @Test
    public void swipesOpenAndCloseThePopupAndItsButtonsLeaveIt() {
        launch();
        // Dragging the player bar up opens the popup, and dragging its toolbar down closes it
        // again.
        swipe(view(R.id.playerlayoutcontainer), -300);
        assertEquals(View.VISIBLE, view(R.id.popuplayout).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutcontainer).getVisibility());
        swipe(view(R.id.popuptoolbar), 300);
        assertEquals(View.GONE, view(R.id.popuplayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layoutcontainer).getVisibility());

        playRecentSong();
        // The popup's up button closes it while a song is playing.
        click(R.id.popupupbtn);
        assertEquals(View.GONE, view(R.id.popuplayout).getVisibility());
        click(R.id.homemixes);
        // After moving to mixes, the static screen marker is set back to the popup by hand; from
        // there the option button returns to the home container and hides the popup.
        HomeScreen.SetScreen("Popup");
        click(R.id.popupoption);
        assertEquals(View.VISIBLE, view(R.id.homecontainer).getVisibility());
        assertEquals(View.GONE, view(R.id.popuplayout).getVisibility());
    }

    @Test
    public void likeAndFavouriteFromThePopupCountAndTheOpenListFollows() {
        launch();
        click(R.id.homesingles);
        // A hit single is played so the list still open behind the popup can be checked after
        // Back.
        RecyclerView songs = list(R.id.songscontainer, 10);
        click(row(songs, 0).findViewById(R.id.songcontainer));
        waitForSongLoad();

        // Each tap is waited on until the button turns selected, and its count then reads 1.
        click(R.id.popupsonglike);
        Host.waitFor("the like", () -> view(R.id.popupsonglike).isSelected());
        assertEquals("1", text(R.id.songlikecount));
        click(R.id.popupsongfavorites);
        Host.waitFor("the favourite", () -> view(R.id.popupsongfavorites).isSelected());
        assertEquals("1", text(R.id.songfavcount));

        activity.onBackPressed();
        // After Back, row 0 of the open list shows the new like and favourite while row 1 stays
        // unmarked.
        assertTrue(row(songs, 0).findViewById(R.id.songlike).isSelected());
        assertTrue(row(songs, 0).findViewById(R.id.songfavorites).isSelected());
        assertFalse(row(songs, 1).findViewById(R.id.songlike).isSelected());
    }

    @Test
    public void shareOpensAChooserWithTheSongAndCountsIt() {
        launch();
        SongDetails song = playRecentSong();
        click(R.id.popupsongshare);
        // The share count reaches 1, and the started activity is a chooser wrapping a send intent
        // whose text opens with the song name.
        Host.waitFor("the share count", () -> text(R.id.songsharecount).equals("1"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Song Name : " + song.getSongName()));
        assertEquals("Chocolate Radio", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the playlist picker (an error popup of the name box may come before it). */
    private static RecyclerView playlistPicker() {
        // Polls the latest popup window until it holds the picker list, so an earlier popup
        // without it keeps the wait going.
        Host.waitFor("the playlist picker", () -> latestPopup().getContentView().findViewById(R.id.playlistrecylcer) != null);
        return latestPopup().getContentView().findViewById(R.id.playlistrecylcer);
    }

    @Test
    public void aNewPlaylistNeedsANameThenTheSongIsAddedToIt() throws IOException {
        launch();
        SongDetails song = playRecentSong();
        click(R.id.popupsongplaylist);
        PopupWindow menu = latestPopup();
        // The create entry of the menu opens a dialog; creating with an empty name sets an error
        // on the box and leaves the dialog showing.
        click(menu.getContentView().findViewById(R.id.tvplaylist));
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.etplaylistname);
        click(create.findViewById(R.id.btncreate));
        assertEquals("Please Enter Playlist Name", name.getError().toString());
        assertTrue(create.isShowing());

        name.setText("Road Trip");
        // With a name the playlist is created and the picker lists it as its only row; tapping
        // that row adds the playing song.
        click(create.findViewById(R.id.btncreate));
        RecyclerView playlists = playlistPicker();
        Host.waitFor("the playlists", () -> playlists.getChildCount() == 1);
        assertEquals("Road Trip", rowText(playlists, 0, R.id.tvlistname));
        click(row(playlists, 0).findViewById(R.id.tvlistname));
        Host.waitFor("the playlist count", () -> text(R.id.songplaylistcount).equals("1"));
        // The server's first playlist holds the playing song as its first entry.
        assertEquals(song.getSongId(), api().getplaylist(user()).execute().body().getData().get(0).getSongData().get(0).getSongId());

        click(R.id.popupsongplaylist);
        // The other menu entry opens the picker over the playlists that already exist, here just
        // the one made above.
        click(latestPopup().getContentView().findViewById(R.id.tvfav));
        RecyclerView existing = playlistPicker();
        Host.waitFor("the existing playlist", () -> existing.getChildCount() == 1);
    }

    @Test
    public void radioStreamsFromItsDialogPausingTheSongAndStopsOnExit() {
        launch();
        // A song plays first so the radio has one to pause when it starts streaming.
        playRecentSong();
        activity.onBackPressed();
        RadioData details = HomeScreen.radioData;
        // The radio details are cleared for one tap to get the not-loaded toast, then restored for
        // the rest of the test.
        HomeScreen.radioData = null;
        click(R.id.homeradio);
        assertEquals("Radio details not loaded yet", ShadowToast.getTextOfLatestToast());
        HomeScreen.radioData = details;
        click(R.id.homeradio);
        Dialog radio = ShadowDialog.getLatestDialog();
        assertEquals("Chocolate Radio Live", ((android.widget.TextView) radio.findViewById(R.id.radiotext)).getText().toString());
        View playPause = radio.findViewById(R.id.radioplaypause);
        click(playPause);
        assertTrue(player.isAudioPaused());
        // The stream's MediaPlayer shows up in BufferData only once it has been set up, so it is
        // polled for.
        Host.waitFor("the stream", () -> BufferData.getInstance().getAudioplayer() != null);
        MediaPlayer stream = BufferData.getInstance().getAudioplayer();
        assertTrue(stream.isPlaying());
        assertTrue(playPause.isSelected());

        // A transient loss of audio focus pauses the stream, and regaining focus resumes it.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(stream.isPlaying());
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(stream.isPlaying());

        // Tapping again stops the stream; after 600 ms the player reference is gone and the button
        // is deselected.
        click(playPause);
        idle(600);
        assertNull(BufferData.getInstance().getAudioplayer());
        assertFalse(playPause.isSelected());

        click(playPause);
        Host.waitFor("the stream again", () -> BufferData.getInstance().getAudioplayer() != null);
        MediaPlayer paused = BufferData.getInstance().getAudioplayer();
        // After a full focus loss the next tap builds a new player, and the old one has been
        // released into END.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        click(playPause);
        Host.waitFor("a new stream", () -> BufferData.getInstance().getAudioplayer() != null && BufferData.getInstance().getAudioplayer() != paused);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        radio.dismiss();
        activity.onBackPressed();
        // Leaving with Back stops any stream and clears the reference.
        assertNull(BufferData.getInstance().getAudioplayer());

        // The shadow now throws IOException when the stream's source is set, so the button must
        // stay unselected after the tap.
        ShadowMediaPlayer.addException(DataSource.toDataSource(details.getLink()), new IOException("no stream"));
        click(R.id.homeradio);
        View failing = ShadowDialog.getLatestDialog().findViewById(R.id.radioplaypause);
        click(failing);
        idle(600);
        assertFalse(failing.isSelected());
    }

    @Test
    public void aCuedSongPlaysNextAndThePlayingSongStaysOnTheCue() {
        launch();
        click(R.id.homesingles);
        RecyclerView songs = list(R.id.songscontainer, 10);
        click(row(songs, 0).findViewById(R.id.songcontainer));
        // The tapped song is playing and heads the cue, as the refusals at row 0 further down
        // show.
        SongDetails first = playing();
        activity.onBackPressed();

        // Cueing row 5 moves its song to position 1, straight after the playing song; the size
        // stays 10, so the song is moved and not copied.
        SongDetails cued = HomeScreen.CueTracks.get(5);
        click(row(songs, 5).findViewById(R.id.songcue));
        assertEquals(cued, HomeScreen.CueTracks.get(1));
        assertEquals(10, HomeScreen.CueTracks.size());
        click(row(songs, 0).findViewById(R.id.songcue));
        assertEquals("Can Not Add Currently Playing Song.", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        open(5);
        // The cue screen lists the same order, with the cued song in row 1.
        RecyclerView cue = list(R.id.songscontainer, 10);
        assertEquals(cued.getSongName(), rowText(cue, 1, R.id.songname));
        click(row(cue, 0).findViewById(R.id.songcue));
        assertEquals("Can Not Remove Currently Playing Song.", ShadowToast.getTextOfLatestToast());
        // Any row other than the playing one can be taken off the cue, which shrinks it from 10 to
        // 9.
        click(row(cue, 2).findViewById(R.id.songcue));
        assertEquals(9, HomeScreen.CueTracks.size());

        // Next plays the cued song, and previous goes back to the first one.
        click(R.id.fragmentnext);
        assertEquals(cued.getSongId(), playing().getSongId());
        click(R.id.fragmentprevious);
        assertEquals(first.getSongId(), playing().getSongId());
    }
}
