package com.selnorel.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Custom.BufferData;
import com.selnorel.Custom.Prefs;
import com.selnorel.Custom.Progress;
import com.selnorel.Custom.ProgressRadio;
import com.selnorel.Data.Remote.APIService;
import com.selnorel.Data.Remote.APIUtils;
import com.selnorel.Host;
import com.selnorel.Manager.MediaController;
import com.selnorel.Manager.MusicPreferance;
import com.selnorel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import radioapi.ApiServer;

/**
 * Starts each test against a fresh API stand-in and launches HomeScreen as Android would. The
 * player's state outlives an activity (as in one process), so each test begins with none.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<HomeScreen> controller;
    protected HomeScreen activity;

    @Before
    public void startHost() {
        Host.start();
        ApiServer.reset();
        MediaController.getInstance().cleanupPlayer(null, false, false);
        MusicPreferance.playingSongDetail = null;
        MusicPreferance.playlist.clear();
        MusicPreferance.shuffledPlaylist.clear();
        HomeScreen.CueTracks.clear();
        BufferData.getInstance().setAudioplayer(null);
    }

    @After
    public void close() {
        // The spinners' dialogs belong to this test's windows.
        Progress.stop();
        ProgressRadio.stop();
        finish();
    }

    /** Ends the activity as Android does when it goes away, so it hears the player no more. */
    protected void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    protected HomeScreen launch() {
        finish();
        controller = Robolectric.buildActivity(HomeScreen.class).setup();
        activity = controller.get();
        RecyclerView recent = view(R.id.recentsongcontainer);
        Host.waitFor("the home content", () -> HomeScreen.radioData != null && recent.getChildCount() > 0);
        return activity;
    }

    /** Lets ms of the app's time pass, running what comes due. */
    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets the answers to the requests already sent arrive, leaving the app's clock where it is. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(View view) {
        view.performClick();
        idle(10);
    }

    protected void click(int id) {
        click(view(id));
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected Fragment screen() {
        idle(10);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The list on screen with the given id, once it shows at least the given number of rows. */
    protected RecyclerView list(int id, int rows) {
        RecyclerView list = screen().getView().findViewById(id);
        Host.waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                && list.getChildCount() > 0);
        return list;
    }

    /** Opens a row of the More menu; gives the screen it opened. */
    protected View open(int moreRow) {
        click(R.id.homemore);
        click(row(list(R.id.morecontainer, 15), moreRow));
        return screen().getView();
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected String user() {
        return Prefs.getPrefInstance().getValue(activity, "user_id", "");
    }

    protected static APIService api() {
        return APIUtils.getAPIService();
    }
}
