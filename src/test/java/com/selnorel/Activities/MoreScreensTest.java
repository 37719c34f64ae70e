/*
 * Robolectric tests that drive the running activity through the secondary screens: videos, the
 * Instagram web page, events with directions, image albums, sponsors, notifications and the share
 * screen. Each test launches the app and reaches a screen through open or a menu row. It then
 * checks views, started intents, the shadows of system services or static state. Results that
 * arrive asynchronously are polled with Host.waitFor rather than asserted at once.
 */
package com.selnorel.Activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnorel.Fragments.VideosFragment;
import com.selnorel.Host;
import com.selnorel.Manager.MediaController;
import com.selnorel.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos, Instagram, events, the image gallery, sponsors, notifications and sharing the app. */
public class MoreScreensTest extends AppTest {

    /**
     * Reads the text of a child view by id; the view must be a TextView or the cast throws
     * ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void videosLoadTheFirstThenTheTappedOnePausingTheSongAndHidingTheAds() {
        launch();
        // A song is played and its popup left first, so there is playing audio for the video
        // screen to pause.
        click(row(view(R.id.recentsongcontainer), 0));
        activity.onBackPressed();
        open(8);
        Fragment videos = screen();
        // The ad container is hidden while videos are shown and comes back once Back leaves the
        // screen, as checked further down.
        assertEquals(View.GONE, view(R.id.adViewContainer).getVisibility());
        RecyclerView list = list(R.id.videocontainer, 4);
        // The root view of the player fragment is cast to TextView, and its text is read as the id
        // of the loaded video.
        TextView player = (TextView) videos.getChildFragmentManager().findFragmentById(R.id.youtubevideo).getView();
        Host.waitFor("the first video", () -> player.getText().toString().equals("Qx7Lm2Pa9Zc"));
        Host.waitFor("the song to pause", () -> MediaController.getInstance().isAudioPaused());

        // Tapping the second row switches the player to that video and moves the selected state
        // from row 0 to row 1.
        click(row(list, 1).findViewById(R.id.videoitem));
        Host.waitFor("the tapped video", () -> player.getText().toString().equals("Hb3Kt8Wn1Rd"));
        assertTrue(row(list, 1).findViewById(R.id.videoitem).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.videoitem).isSelected());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.adViewContainer).getVisibility());
        // Leaving the screen clears the static player reference held on VideosFragment.
        assertNull(VideosFragment.youTubePlayer);
    }

    @Test
    public void instagramShowsTheLinkTheApiGives() {
        launch();
        WebView page = open(9).findViewById(R.id.webview);
        // Only the web view's last loaded URL is compared, not the page content; it must be the
        // one the test API gives for Instagram.
        Host.waitFor("the page", () -> "http://radio-api.example/selnorel/instagram".equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void anEventShowsItsDetailsAndRoutesFromTheFixOrAsksForLocation() {
        // Both location permissions are granted before the activity starts, so the shadow allows
        // its location requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
        open(10);
        RecyclerView events = list(R.id.rv_events, 3);
        // The list joins date and time with "at", while the detail screen shows the time on its
        // own.
        assertEquals("2025-07-12 at 19:30", text(row(events, 0), R.id.eventdate));
        click(row(events, 0).findViewById(R.id.eventcontainer));
        View detail = screen().getView();
        assertEquals("Riverside Sound Night", text(detail, R.id.eventdetailname));
        assertEquals("An open-air evening with Mara Velloso and friends.\nBring a blanket.", text(detail, R.id.eventdetaildesc).trim());
        assertEquals("19:30", text(detail, R.id.eventdetailtime));
        assertEquals("Pier 4, Harbour Road, Port Ellis", text(detail, R.id.eventdetailaddress));

        // A GPS location stamped with the current wall time and elapsed time, both needed for the
        // Location to count as complete.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.5);
        fix.setLongitude(78.25);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The simulated location is handed to the registered listeners, and idle(10) gives it time
        // to reach the screen before the route is built.
        shadowOf(locations).simulateLocation(fix);
        idle(10);
        click(detail.findViewById(R.id.get_direction));
        Intent route = shadowOf(activity).getNextStartedActivity();
        // The start point is the simulated location formatted to six decimals, 13.5 giving
        // 13.500000 and 78.25 giving 78.250000; the destination is not that location but the
        // event's own.
        assertEquals("http://maps.google.com/maps?saddr=13.500000,78.250000&daddr=12.971600,77.594597", route.getDataString());

        // Location turned off on the device: no provider is allowed.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
        click(detail.findViewById(R.id.get_direction));
        // With no provider allowed, the same button opens the location settings instead of a
        // route.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The detail screen keeps a location listener registered while shown, and Back removes it,
        // leaving the shadow's listener list empty.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        activity.onBackPressed();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void anAlbumShowsAPreviewAndFourColumnThumbnailsAndATappedOneIsChosen() {
        launch();
        open(11);
        RecyclerView albums = list(R.id.imagealbumcontainer, 3);
        click(row(albums, 0).findViewById(R.id.imagealbumitemcontainer));
        View album = screen().getView();
        // Six thumbnails in a four-column grid fill one full row and two cells of the next.
        RecyclerView thumbs = list(R.id.imagecontainer, 6);
        assertEquals(View.VISIBLE, album.findViewById(R.id.imagelayoutcontainer).getVisibility());
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) thumbs.getLayoutManager()).getSpanCount());
        ImageView preview = album.findViewById(R.id.image);
        Host.waitFor("the first image", () -> preview.getDrawable() != null);
        // The first preview is kept by reference; the final wait expects a different drawable
        // object, not different pixels.
        Object first = preview.getDrawable();

        View thumb = row(thumbs, 2);
        // The touch lands in the centre of the third thumbnail and goes to the list itself as a
        // down and an up 50 ms apart, short enough to count as a tap.
        float x = thumb.getLeft() + thumb.getWidth() / 2f, y = thumb.getTop() + thumb.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        thumbs.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        thumbs.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted to the main looper before polling for the selection and the
        // new preview.
        ShadowLooper.idleMainLooper();
        Host.waitFor("the chosen thumbnail", () -> row(thumbs, 2).findViewById(R.id.imageitem).isSelected());
        Host.waitFor("its preview", () -> preview.getDrawable() != first);
    }

    @Test
    public void aSponsorShowsItsDetailsAndImages() {
        launch();
        open(12);
        RecyclerView sponsors = list(R.id.sponsorrecycler, 3);
        assertEquals("Bean & Barrel Cafe", text(row(sponsors, 0), R.id.sponsername));
        click(row(sponsors, 0).findViewById(R.id.sponsercontainer));
        View detail = screen().getView();
        assertEquals("Bean & Barrel Cafe", text(detail, R.id.sponserdetailname));
        assertEquals("22 Market Square, Port Ellis", text(detail, R.id.sponserdetailaddress));
        assertEquals("Coffee roasted on site. 10% off for listeners.", text(detail, R.id.sponserdetaildesc).trim());
        assertEquals(3, list(R.id.sponsorimagerecycler, 3).getAdapter().getItemCount());
    }

    @Test
    public void notificationsListTheUsersMessagesAndClearTheTray() {
        launch();
        NotificationManager tray = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is put in the tray first; opening the notifications screen must leave the
        // shadow manager with none.
        tray.notify(1, new Notification());
        open(13);
        RecyclerView messages = list(R.id.notificationsrecycler, 3);
        assertTrue(text(row(messages, 0), R.id.notifications_message).startsWith("Welcome, Listener 1001!"));
        assertEquals(0, shadowOf(tray).size());
    }

    @Test
    public void shareOurAppIsEnabledOnceTheTextLoadedAndSharesIt() {
        launch();
        click(R.id.homemore);
        // Row 14 is the last of the 15 entries in the more menu; the pending fragment transaction
        // is run so the share button exists before it is looked up.
        row(list(R.id.morecontainer, 15), 14).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        View share = activity.findViewById(R.id.shareapp);
        // The share button starts disabled and enables itself once its text has loaded.
        assertFalse(share.isEnabled());
        Host.waitFor("the share text", share::isEnabled);
        click(share);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so subject
        // and text are read from the inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Chocolate Radio", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Listen to Chocolate Radio: live radio, mixes and hit singles.\n\nAndroid : https://play.google.com/store/apps/details?id=com.selnorel"
                + "\n\nIOS : https://apps.apple.com/app/chocolate-radio/id1000000001", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
