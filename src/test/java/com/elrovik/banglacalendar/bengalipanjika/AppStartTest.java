/*
 * Drives a cold start under Robolectric. MainActivity resets an unknown stored language, and
 * nothing starts until two seconds of the main looper pass. MyHomeActivity is then built from the
 * started intent and checked for the calendar fragment and equal cell heights. Its visible texts
 * are printed and the decor view is drawn to a PNG, which needs the target directory to exist.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: the launcher intent opens MainActivity, its 2-second splash runs out and MyHomeActivity
 * shows the month calendar. Prints the home screen's texts and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHomeCalendar() throws Exception {
        // "xx" is no supported language, so the assertions below show MainActivity replacing it
        // with "bn" and the Bengali data file.
        prefs().edit().putString("lang", "xx").commit();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        assertEquals("bn", prefs().getString("lang", null));
        assertEquals("data.txt", prefs().getString("SrcFileName", null));

        // Before the clock moves nothing has been started; idling exactly two seconds runs the
        // splash's delayed step.
        assertEquals(null, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = nextStarted();
        assertEquals(MyHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The home activity is launched from the intent the splash started, so any extras it
        // carries reach it.
        MyHomeActivity activity = launch(MyHomeActivity.class, home);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CalendarFragment);
        // The grid places each row at its last cell's height: a taller cell would hide its name under the next row.
        GridView grid = activity.findViewById(R.id.calendar);
        // Every cell is compared with the first, so any one differing cell fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) assertEquals(grid.getChildAt(0).getHeight(), grid.getChildAt(i).getHeight());

        View screen = activity.getWindow().getDecorView();
        String text = allText(screen);
        System.out.println("Home screen:\n" + text);
        // The bitmap takes the decor view's laid-out size, so launch must have idled first; a zero
        // width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
