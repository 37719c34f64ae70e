/*
 * Owns playback as a process-wide singleton whose state lives partly in its own fields and partly
 * in statics shared with MusicPreferance, HomeScreen.CueTracks and BufferData. Every song change
 * goes through playSong: it releases the old player, records the new song, then prepares a fresh
 * player asynchronously and starts it in onPrepared unless a pause came first. While sound plays,
 * progressTick reposts itself to write the position into the playing SongDetails. Pausing, cleanup
 * and completion cancel it. Starting any song shuts down the radio player.
 */
package com.selnorel.Manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import com.selnorel.Activities.HomeScreen;
import com.selnorel.Custom.BufferData;
import com.selnorel.Custom.Prefs;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.SelnoRel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Plays songs, one MediaPlayer at a time. The queue is HomeScreen.CueTracks (or the shuffled
 * playlist while shuffle is on); observers hear of each change through NotificationManager.
 */
public class MediaController {
    private static final int PROGRESS_INTERVAL = 200;
    private static MediaController instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * True only once the current player reports onPrepared; start, pause, seek and reading the
     * position wait for it, because MediaPlayer throws IllegalStateException before preparation.
     */
    private boolean prepared;
    /**
     * Starts true so a fresh controller reports silence; playSong clears it before preparing,
     * recording that the song should start once ready.
     */
    private boolean paused = true;
    private int lastObserverTag;

    // While a song plays, writes its position on it and tells the observers.
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the tick chain, so a pause needs only the flag and
            // removeCallbacks.
            if (player == null || !prepared || paused) {
                return;
            }
            setProgress(getPlayingSongDetail(), player.getCurrentPosition());
            post(NotificationManager.audioProgressDidChanged);
            // Reposting keeps a single post ticking every PROGRESS_INTERVAL until a guard above
            // fails or removeCallbacks drops it.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Created lazily without locking and kept for the process, so playback outlives any activity.
     */
    public static MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public SongDetails getPlayingSongDetail() {
        return MusicPreferance.playingSongDetail;
    }

    // True whenever no song is sounding, including when none is loaded.
    public boolean isAudioPaused() {
        return paused;
    }

    /**
     * Matches by song id rather than object, so a copy of the song from another list or from saved
     * preferences counts as playing; Objects.equals also lets two null ids match.
     */
    public boolean isPlayingAudio(SongDetails songDetails) {
        SongDetails playing = getPlayingSongDetail();
        return playing != null && songDetails != null && Objects.equals(playing.getSongId(), songDetails.getSongId());
    }

    public int generateObserverTag() {
        return ++lastObserverTag;
    }

    public void setPlaylist(ArrayList<SongDetails> songs, SongDetails current, int loadFor, int id) {
        // Copied first, because the list given may be the cue itself.
        ArrayList<SongDetails> list = new ArrayList<>(songs);
        MusicPreferance.playlist.clear();
        MusicPreferance.playlist.addAll(list);
        MusicPreferance.shuffledPlaylist.clear();
        MusicPreferance.shuffledPlaylist.addAll(list);
        // Shuffled once per call, so the shuffle order stays fixed until the next setPlaylist.
        Collections.shuffle(MusicPreferance.shuffledPlaylist);
        HomeScreen.CueTracks.clear();
        HomeScreen.CueTracks.addAll(list);
        // current need not be in songs: then neighbour finds index -1, so next plays the queue's
        // first song and previous finds none.
        playSong(current);
    }

    // Resumes the loaded song, or starts the given one afresh.
    public boolean playAudio(SongDetails songDetails) {
        if (songDetails == null) {
            return false;
        }
        // No player (after cleanupPlayer) or a different song both go through playSong, which
        // starts from zero; only the loaded song is resumed below.
        if (player == null || !isPlayingAudio(songDetails)) {
            playSong(songDetails);
            return true;
        }
        // Cleared even before preparation ends, so onPrepared starts the song itself.
        paused = false;
        stopRadio();
        if (prepared) {
            player.start();
            handler.post(progressTick);
        }
        post(NotificationManager.audioPlayStateChanged);
        return true;
    }

    public boolean pauseAudio(SongDetails songDetails) {
        // Nothing loaded or already paused gives false and no notification, so repeated pauses are
        // quiet.
        if (player == null || paused) {
            return false;
        }
        paused = true;
        handler.removeCallbacks(progressTick);
        if (prepared) {
            player.pause();
        }
        post(NotificationManager.audioPlayStateChanged);
        return true;
    }

    public void playNextSong() {
        SongDetails next = neighbour(1);
        if (next != null) {
            playSong(next);
        }
    }

    public void playPreviousSong() {
        SongDetails previous = neighbour(-1);
        if (previous != null) {
            playSong(previous);
        }
    }

    // progress is a fraction of the song, 0 to 1.
    public boolean seekToProgress(SongDetails songDetails, float progress) {
        if (songDetails == null || player == null || !prepared) {
            return false;
        }
        // Worked: a 240000 ms song at progress 0.25 seeks to 60000 ms, and setProgress stores 60 s
        // and 0.25.
        int position = (int) (player.getDuration() * progress);
        player.seekTo(position);
        setProgress(getPlayingSongDetail(), position);
        return true;
    }

    // Releases the player. The playing song stays MusicPreferance.playingSongDetail.
    public void cleanupPlayer(Context context, boolean notify, boolean resetProgress) {
        // Dropping the pending tick first keeps the old chain from continuing onto the next
        // player.
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
        // Reset so every guard on prepared treats the controller as unloaded, and isAudioPaused
        // turns true.
        prepared = false;
        paused = true;
        SongDetails songDetails = getPlayingSongDetail();
        if (songDetails != null) {
            if (resetProgress) {
                songDetails.audioProgress = 0;
                songDetails.audioProgressSec = 0;
            }
            if (notify) {
                post(NotificationManager.audioDidReset);
            }
        }
    }

    private void playSong(final SongDetails songDetails) {
        // Runs before playingSongDetail is replaced, so the old song's progress is the one zeroed,
        // with no audioDidReset posted.
        cleanupPlayer(SelnoRel.applicationContext, false, true);
        MusicPreferance.playingSongDetail = songDetails;
        MusicPreferance.saveLastSong(SelnoRel.applicationContext, songDetails);
        songDetails.audioProgress = 0;
        songDetails.audioProgressSec = 0;
        stopRadio();
        paused = false;
        NotificationManager.getInstance().postNotificationName(NotificationManager.newaudioloaded, songDetails);

        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Set before preparing so the completion check below can tell this player from later ones.
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // A pause while preparing leaves the song prepared but silent; playAudio starts it
                // later.
                if (!paused) {
                    mp.start();
                    handler.post(progressTick);
                    post(NotificationManager.audioDidStarted);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion from a player that has since been replaced is ignored.
                if (mp == player) {
                    onSongCompleted();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Either bar may be missing; the 0 to 100 percent is set unchanged as secondary
                // progress on each bar present.
                for (SeekBar seekBar : new SeekBar[]{BufferData.getInstance().getSb_progress(), BufferData.getInstance().getSb_progress_single()}) {
                    if (seekBar != null) {
                        seekBar.setSecondaryProgress(percent);
                    }
                }
            }
        });
        try {
            mediaPlayer.setDataSource(songDetails.getSongUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("mytag", "cannot play " + songDetails.getSongUrl(), e);
            cleanupPlayer(SelnoRel.applicationContext, true, true);
        }
    }

    // Repeat plays the song again; otherwise the next one plays, and the end of the list stops.
    private void onSongCompleted() {
        handler.removeCallbacks(progressTick);
        SongDetails next = isOn("repeat") ? getPlayingSongDetail() : neighbour(1);
        if (next != null) {
            playSong(next);
        } else {
            paused = true;
            post(NotificationManager.audioDidReset);
        }
    }

    // The song step places from the playing one in the queue, or null past either end.
    private SongDetails neighbour(int step) {
        List<SongDetails> queue = isOn("shuffle") ? MusicPreferance.shuffledPlaylist : HomeScreen.CueTracks;
        int index = -1;
        for (int i = 0; i < queue.size(); i++) {
            if (isPlayingAudio(queue.get(i))) {
                index = i;
                break;
            }
        }
        // Worked: with the song at index 2 of 3, step 1 gives position 3 and null, so play stops
        // at the end; an absent song gives -1, so step 1 picks index 0.
        int position = index + step;
        return position >= 0 && position < queue.size() ? queue.get(position) : null;
    }

    private boolean isOn(String key) {
        // Only the string "1" means on; a missing key reads as "" and counts as off.
        return Prefs.getPrefInstance().getValue(SelnoRel.applicationContext, key, "").equals("1");
    }

    private void setProgress(SongDetails songDetails, int positionMs) {
        int duration = player.getDuration();
        songDetails.audioProgressSec = positionMs / 1000;
        // Worked: 90500 ms of a 181000 ms song gives 90 s and 0.5; a duration of 0 or less gives 0
        // rather than dividing by it.
        songDetails.audioProgress = duration > 0 ? (float) positionMs / duration : 0;
    }

    // A song starting ends the radio stream.
    private void stopRadio() {
        // The radio player lives in BufferData; clearing it after release keeps it from being
        // stopped or released a second time.
        MediaPlayer radio = BufferData.getInstance().getAudioplayer();
        if (radio != null) {
            radio.stop();
            radio.release();
            BufferData.getInstance().setAudioplayer(null);
        }
    }

    private void post(int id) {
        NotificationManager.getInstance().postNotificationName(id);
    }
}
