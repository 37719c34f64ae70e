/*
 * Drives HomeScreen in Robolectric through AppTest's helpers. Each test launches the activity,
 * clicks views or runs lifecycle steps, and lets looper time pass or waits on a condition with
 * Host.waitFor. It then checks views, preferences, dialogs and the player singletons. The player
 * state is static, so the tests that play a song depend on AppTest clearing it before each test.
 * Fixed values such as the user 1001, five slider pages and fifteen More rows are what the server
 * answers, and must change with it.
 */
package com.selnorel.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selnorel.Custom.Prefs;
import com.selnorel.Data.Model.SongDetails;
import com.selnorel.Fragments.AllMixesFragment;
import com.selnorel.Fragments.MoreFragment;
import com.selnorel.Host;
import com.selnorel.Manager.MediaController;
import com.selnorel.Manager.MusicPreferance;
import com.selnorel.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, ads, navigation and Back, resume and exit, and the More menu. */
public class HomeScreenTest extends AppTest {

    @Test
    public void startKeepsTheUserAndTokenAndLoadsTheHomeContent() {
        // Sets ANDROID_ID before launch so registration sends a known device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        launch();
        Prefs prefs = Prefs.getPrefInstance();
        // The device registers with its ANDROID_ID and keeps the server's user.
        assertEquals("1001", user());
        assertEquals("Listener 1001", prefs.getValue(activity, "name", ""));
        // The saved fcmid must equal the Firebase token, and the app must have subscribed to the
        // selnoRel topic.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getValue(activity, "fcmid", ""));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("selnoRel"));

        ViewPager slider = view(R.id.clickableViewPager);
        assertEquals(5, slider.getAdapter().getCount());
        assertEquals("Chocolate Radio Live", HomeScreen.radioData.getTitle());
        // Waits in real time until the slider shows page 1 by itself.
        Host.waitFor("the slider to move on by itself", () -> slider.getCurrentItem() == 1);

        // The request recorded at launch must be the same object after pause and resume, so
        // resuming does not ask for permission again.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        controller.pause().resume();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // With the activity finished, 2.5 s of wall time must leave the page unchanged, so the
        // slider's timer stops with the activity.
        finish();
        int shown = slider.getCurrentItem();
        long end = System.currentTimeMillis() + 2500;
        Host.waitFor("the slider's next turn", () -> System.currentTimeMillis() > end);
        assertEquals(shown, slider.getCurrentItem());
    }

    /**
     * The first launch only fetches and stores the ad unit ids, so no banner shows; the second
     * launch reads them at start.
     */
    @Test
    public void adUnitsFromTheServerShowTheBannerAndInterstitialOnTheNextStart() {
        launch();
        Host.waitFor("the ad unit ids", () -> !Prefs.getPrefInstance().getValue(activity, "android_interstitial", "").isEmpty());
        assertEquals(View.GONE, view(R.id.adViewContainer).getVisibility());

        launch();
        LinearLayout ads = view(R.id.adViewContainer);
        Host.waitFor("the banner", () -> ads.getVisibility() == View.VISIBLE);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // adLoaded is a string flag: true once the interstitial loads, false after stop, and true
        // again after a restart loads a new one.
        assertEquals("true", activity.adLoaded);

        controller.pause().stop();
        assertEquals("false", activity.adLoaded);
        controller.restart().resume();
        Host.waitFor("a new interstitial", () -> "true".equals(activity.adLoaded));
    }

    @Test
    public void bottomMenuMarksItsTabAndBackGoesHomeThenAsksBeforeExit() {
        launch();
        click(R.id.homemixes);
        assertTrue(view(R.id.homemixes).isSelected());
        assertTrue(screen() instanceof AllMixesFragment);
        assertEquals(View.GONE, view(R.id.homecontainer).getVisibility());
        // Back from a bottom-tab screen goes straight home, hiding the fragment container.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.homecontainer).getVisibility());
        assertEquals(View.GONE, view(R.id.fragmentcontainer).getVisibility());

        // A screen opened from More returns to More on Back, and a second Back goes home.
        open(1);
        assertTrue(screen() instanceof AllMixesFragment);
        assertEquals(View.GONE, view(R.id.menucontainer).getVisibility());
        activity.onBackPressed();
        assertTrue(screen() instanceof MoreFragment);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.homecontainer).getVisibility());

        // Back at home asks before leaving; the positive button finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Exit?", shadowOf(exit).getMessage());
        click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlayingSongShowsAgainOnResumeAFileIntentReplaysItAndExitTearsDownAPausedOne() {
        launch();
        // The wait covers asynchronous preparation before the song counts as playing.
        click(row(view(R.id.recentsongcontainer), 0));
        Host.waitFor("the song to play", () -> !MediaController.getInstance().isAudioPaused());
        SongDetails song = MediaController.getInstance().getPlayingSongDetail();

        // Relaunching finishes the old activity while the song plays; the singleton keeps the
        // song, so the new mini-player shows its name.
        launch();
        assertEquals(song.getSongName(), text(R.id.homesongname));

        MediaController.getInstance().pauseAudio(song);
        controller.pause().stop();
        // A file VIEW intent, with a song paused, resumes that same song, checked by id.
        controller = Robolectric.buildActivity(HomeScreen.class, new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/song.mp3"))).setup();
        activity = controller.get();
        assertFalse(MediaController.getInstance().isAudioPaused());
        assertEquals(song.getSongId(), MediaController.getInstance().getPlayingSongDetail().getSongId());

        // Finishing while paused, unlike the relaunch while playing above, clears the playing song
        // and the saved last song.
        MediaController.getInstance().pauseAudio(song);
        finish();
        assertNull(MediaController.getInstance().getPlayingSongDetail());
        assertNull(MusicPreferance.getLastSong(activity));
    }

    @Test
    public void moreMenuShowsFifteenRowsUnderItsOwnTitleAndMarksTheTappedRow() {
        launch();
        click(R.id.homemore);
        View more = screen().getView();
        TextView title = more.findViewById(R.id.more_tlbrtxt);
        assertEquals("MORE", title.getText().toString());
        // Only checks that a custom font was set, not which one.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        RecyclerView rows = list(R.id.morecontainer, 15);
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals("Chocolate Radio", rowText(rows, 0, R.id.menuitemtext));

        // The tap marks the row selected and opens a dialog, which is dismissed before going on.
        click(row(rows, 0).findViewById(R.id.menuitem));
        assertTrue(row(rows, 0).findViewById(R.id.menuitem).isSelected());
        ShadowDialog.getLatestDialog().dismiss();

        // The More screen's own upback goes home, as Back would.
        click(more.findViewById(R.id.upback));
        assertEquals(View.VISIBLE, view(R.id.homecontainer).getVisibility());
    }

    @Test
    public void innerScreensShowTheirTitleWithABackThatPopsAndSongScreensKeepTheMiniPlayer() {
        launch();
        open(10);
        LinearLayout toolbar = view(R.id.toolbar);
        // The toolbar's tag records its mode: Inner has the back control at child 0 and the title
        // at child 1, and popping restores Outer.
        assertEquals("Inner", toolbar.getTag());
        assertEquals("Events", ((TextView) toolbar.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, view(R.id.menucontainer).getVisibility());
        // Events hides the mini-player container; row 3, a song list, shows it with its seek bar.
        assertEquals(View.GONE, view(R.id.fragmentbottomcontainer).getVisibility());
        click(toolbar.getChildAt(0));
        assertTrue(screen() instanceof MoreFragment);
        assertEquals("Outer", toolbar.getTag());

        click(row(list(R.id.morecontainer, 15), 3));
        assertEquals(View.VISIBLE, view(R.id.fragmentbottomcontainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.homeseekbar).getVisibility());

        // Recreated (a rotation), the activity starts again at home.
        controller.recreate();
        // recreate makes a new instance, so activity is fetched again before any view lookup.
        activity = controller.get();
        assertNull(screen());
        assertEquals(View.VISIBLE, view(R.id.homecontainer).getVisibility());
    }
}
