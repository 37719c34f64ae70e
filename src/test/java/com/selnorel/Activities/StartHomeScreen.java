/*
 * Launches HomeScreen through Robolectric's full activity lifecycle, waits until its slider, radio
 * data and recent-song list have loaded, prints what they show and saves a PNG of the drawn
 * window. Host.start runs first, starting the local API server and giving MediaPlayer's shadow its
 * media info before the activity exists.
 */
package com.selnorel.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnorel.Host;
import com.selnorel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts HomeScreen the way Android would launch it. Run with
 * mvn -B test -Dtest=StartHomeScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHomeScreen {

    @Test
    public void start() throws Exception {
        Host.start();
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        ViewPager slider = activity.findViewById(R.id.clickableViewPager);
        RecyclerView recent = activity.findViewById(R.id.recentsongcontainer);
        // Host.waitFor polls this while advancing the main looper and fails after 15 seconds; the
        // first slide's ImageView holding a drawable means that image has finished loading, not
        // just the adapter being set.
        Host.waitFor("the home content", () -> slider.getAdapter() != null && HomeScreen.radioData != null
                && recent.getChildCount() > 0
                && ((ImageView) slider.getChildAt(0).findViewById(R.id.iv_viewpager)).getDrawable() != null);

        System.out.println("Slides: " + slider.getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < recent.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) recent.getChildAt(i).findViewById(R.id.recentsongname)).getText());
        }
        System.out.println("Recent songs: " + names);
        System.out.println("Radio: " + HomeScreen.radioData.getTitle());

        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the decor view has zero width or height, so this needs the
        // window laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }
}
