package com.selnorel;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import radioapi.ApiServer;

/**
 * The host's part for the start and the tests: the API stand-in, media info for MediaPlayer's
 * shadow (every song and stream lasts three minutes), and a bounded wait on the main looper.
 */
public final class Host {
    public static final int DURATION_MS = 180_000;

    private Host() {
    }

    public static void start() {
        ApiServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The clock moves with the wait, so delayed work (Picasso's batches, players) comes due.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
