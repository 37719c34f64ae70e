/*
 * Drives the MediaController singleton and checks what it posts through NotificationManager, how
 * it steps through HomeScreen.CueTracks, what completion does under the repeat pref and which
 * neighbour the shuffle pref picks. The test itself observes: started, reset and state changes
 * become words in heard, progress only raises ticks, and newSongLoaded logs the song's name. The
 * main looper is idled by hand, so timed player work runs only when a test advances the clock.
 */
package com.selnorel.Manager;

import android.media.MediaPlayer;

import com.selnorel.Activities.HomeScreen;
import com.selnorel.Custom.BufferData;
import com.selnorel.Custom.Prefs;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.Host;
import com.selnorel.SelnoRel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The player's rules: what it tells its observers, how it walks the queue, and the prefs it obeys. */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest implements NotificationManager.NotificationCenterDelegate {
    /**
     * Registered in setUp and removed in tearDown, so the shared NotificationManager stops calling
     * this test instance once its test ends.
     */
    private static final int[] IDS = {NotificationManager.audioDidStarted, NotificationManager.audioPlayStateChanged,
            NotificationManager.audioDidReset, NotificationManager.newaudioloaded, NotificationManager.audioProgressDidChanged};
    private final MediaController player = MediaController.getInstance();
    private final List<String> heard = new ArrayList<>();
    private int ticks;
    private ArrayList<SongDetails> songs;

    @Before
    public void setUp() {
        Host.start();
        // Runs before the observers are added, so whatever this cleanup posts never reaches heard.
        player.cleanupPlayer(null, false, false);
        HomeScreen.CueTracks.clear();
        songs = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C", "D", "E"}) {
            // Ids run 1 to 5, as size() + 1 is read before each add; Host gives every source a
            // length of 180000 ms.
            songs.add(new SongDetails(songs.size() + 1, name, "00:03:00", "http://radio-api.example/selnorel/media/" + name + ".mp3", "X", 0, 0, "", ""));
        }
        for (int id : IDS) {
            NotificationManager.getInstance().addObserver(this, id);
        }
    }

    @After
    public void tearDown() {
        for (int id : IDS) {
            NotificationManager.getInstance().removeObserver(this, id);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationManager.audioProgressDidChanged) {
            ticks++;
        } else {
            heard.add(id == NotificationManager.audioDidStarted ? "started" : id == NotificationManager.audioDidReset ? "reset" : "state");
        }
    }

    @Override
    public void newSongLoaded(Object... args) {
        heard.add("loaded " + ((SongDetails) args[0]).getSongName());
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private String playing() {
        return player.getPlayingSongDetail().getSongName();
    }

    private void pref(String key, String value) {
        Prefs.getPrefInstance().setValue(SelnoRel.applicationContext, key, value);
    }

    @Test
    public void aSongStartingStopsTheRadioAndTellsLoadedStartedProgressAndEachPauseAndResume() {
        MediaPlayer radio = new MediaPlayer();
        BufferData.getInstance().setAudioplayer(radio);
        player.setPlaylist(songs, songs.get(1), 0, -1);
        assertNull(BufferData.getInstance().getAudioplayer());
        assertFalse(player.isAudioPaused());
        // 1100 ms of looper time is one whole second of playback and a bit more, so B's
        // audioProgressSec reads 1 and at least four progress ticks have fired.
        idle(1100);
        assertEquals(Arrays.asList("loaded B", "started"), heard);
        assertTrue(ticks >= 4);
        assertEquals(1, songs.get(1).audioProgressSec);
        assertEquals("B", MusicPreferance.getLastSong(SelnoRel.applicationContext).getSongName());

        player.pauseAudio(songs.get(1));
        assertTrue(player.isAudioPaused());
        player.playAudio(songs.get(1));
        assertFalse(player.isAudioPaused());
        // Pause and resume each add one "state"; the short idle runs what was posted before the
        // list is checked.
        idle(10);
        assertEquals(Arrays.asList("loaded B", "started", "state", "state"), heard);
        assertFalse(player.seekToProgress(null, 0.5f));
    }

    @Test
    public void nextAndPreviousWalkTheCueSkipARemovedTrackAndStopAtItsEnds() {
        player.setPlaylist(songs, songs.get(0), 0, -1);
        player.playPreviousSong();
        assertEquals("A", playing());
        // Removing index 1 takes B out of the cue A B C D E, so next from A lands on C.
        HomeScreen.CueTracks.remove(1);
        player.playNextSong();
        assertEquals("C", playing());
        player.playNextSong();
        // From C the cue A C D E gives D, then E, and the third next stays on E because it is the
        // last track.
        player.playNextSong();
        player.playNextSong();
        assertEquals("E", playing());
        player.playPreviousSong();
        assertEquals("D", playing());
    }

    @Test
    public void completionPlaysTheNextRepeatsWhenAskedAndStopsAtTheEnd() {
        player.setPlaylist(new ArrayList<>(songs.subList(0, 2)), songs.get(0), 0, -1);
        // One 180000 ms duration plus 500 ms lets A finish and B start.
        idle(Host.DURATION_MS + 500);
        assertEquals("B", playing());
        pref("repeat", "1");
        heard.clear();
        // With repeat on, B finishing after another full duration loads B again, so "loaded B" is
        // the first thing heard.
        idle(Host.DURATION_MS);
        assertEquals("B", playing());
        assertEquals("loaded B", heard.get(0));
        pref("repeat", "0");
        // With repeat off, B finishing at the end of the two-song cue leaves the player paused,
        // and the last notification is a reset.
        idle(Host.DURATION_MS);
        assertTrue(player.isAudioPaused());
        assertEquals("reset", heard.get(heard.size() - 1));
    }

    @Test
    public void shuffleTakesTheNeighbourFromTheShuffledList() {
        pref("shuffle", "1");
        player.setPlaylist(songs, songs.get(2), 0, -1);
        MusicPreferance.shuffledPlaylist.clear();
        // The shuffled list becomes E D C B A, in which the song after C is B, whereas the cue
        // order would give D.
        for (int i = songs.size() - 1; i >= 0; i--) {
            MusicPreferance.shuffledPlaylist.add(songs.get(i));
        }
        player.playNextSong();
        assertEquals("B", playing());
        pref("shuffle", "0");
        // Shuffle off again: next from B follows the cue order to C.
        player.playNextSong();
        assertEquals("C", playing());
    }
}
