/*
 * A process-wide holder through which separate screens reach the same two seek bars and radio
 * player: one screen stores them with the setters, another reads them back with the getters.
 * Nothing is checked or copied, so a getter returns null until its setter has run.
 */
package com.selnorel.Custom;

import android.media.MediaPlayer;
import android.widget.SeekBar;

/**
 * Holds the home and popup seek bars and the radio's MediaPlayer (null while no stream plays).
 */
public class BufferData {
    private static BufferData instance;
    private SeekBar sb_progress, sb_progress_single;
    private MediaPlayer audioplayer;

    /**
     * Created on the first call and reused after that; the null check has no locking.
     */
    public static BufferData getInstance() {
        if (instance == null) {
            instance = new BufferData();
        }
        return instance;
    }

    public SeekBar getSb_progress() {
        return sb_progress;
    }

    public void setSb_progress(SeekBar sb_progress) {
        this.sb_progress = sb_progress;
    }

    public SeekBar getSb_progress_single() {
        return sb_progress_single;
    }

    public void setSb_progress_single(SeekBar sb_progress_single) {
        this.sb_progress_single = sb_progress_single;
    }

    public MediaPlayer getAudioplayer() {
        return audioplayer;
    }

    public void setAudioplayer(MediaPlayer audioplayer) {
        this.audioplayer = audioplayer;
    }
}
