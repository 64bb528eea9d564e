/*
 * Base for the app's Robolectric tests. Before each test it starts RashifalFeedServer and pauses
 * frame callbacks. Its static helpers read and write the app preferences, advance the main looper,
 * launch activities through full setup, tap drawer rows, and collect TextViews and their visible
 * text. Subclasses set preferences before calling launch or openHome, since activities read them
 * as they are created.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import feed.RashifalFeedServer;

/** Shared steps of the app's tests: the app as Robolectric starts it, with the feed stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startFeed() throws Exception {
        // The port comes from the http.proxyPort system property, or 18089 when it is unset.
        RashifalFeedServer.start(Integer.getInteger("http.proxyPort", 18089));
        // Frames run only as the clock moves, so today's ever-pulsing calendar cell lets idle() end.
        ShadowChoreographer.setPaused(true);
    }

    protected static SharedPreferences prefs() {
        // Same file name as the app and mode 0, MODE_PRIVATE, so writes here are what the
        // activities read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CalenderApp", 0);
    }

    /** Stores the language the way MainActivity and the language switch do. */
    protected static void setLanguage(String lang) {
        // commit writes synchronously, so a following launch sees both keys. The data file follows
        // the language: "data_eng.txt" only for "en".
        prefs().edit().putString("lang", lang)
                .putString("SrcFileName", "en".equals(lang) ? "data_eng.txt" : "data.txt").commit();
        // The static field is set too, because DateText's digit and month conversion reads it, not
        // the preference.
        com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText.language = lang;
    }

    /** Makes the next navigation go through the interstitial stand-in (no ad shown for 40 s otherwise). */
    protected static void adDue() {
        AdTimer.getInstance(RuntimeEnvironment.getApplication()).setAdTime(0);
    }

    /** Runs what is due, then a few frames' worth of time so that views lay out and draw. */
    protected static void idle() {
        // Moves the main looper clock 100 ms forward, running every task due by then, including
        // delayed ones that fall inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible; idle then
        // lets posted work and layout run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static MyHomeActivity openHome() {
        return launch(MyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class));
    }

    /** Taps the toolbar's drawer icon. */
    protected static void openDrawer(MyHomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Every ImageButton directly in the toolbar is clicked; the drawer toggle is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Opens the drawer when it is closed and taps the row of that menu item, as a user does. */
    protected static void tapDrawer(MyHomeActivity home, int itemId) {
        // An already open drawer is not toggled again, which would close it.
        if (!((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START)) {
            openDrawer(home);
        }
        NavigationView nav = home.findViewById(R.id.nav_view);
        CharSequence title = nav.getMenu().findItem(itemId).getTitle();
        // The row is found by its visible text: the first TextView whose text equals the menu
        // title is clicked, so two items with one title would always hit the first.
        for (TextView row : texts(nav)) {
            if (row.getText().toString().equals(title.toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        // No matching row fails the test, with the title in the message.
        throw new AssertionError("no drawer row " + title);
    }

    protected static Intent nextStarted() {
        // Each call consumes one started intent and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every TextView under the view, depth first. */
    protected static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        // A TextView is collected without being searched further; Buttons and other TextView
        // subclasses count too.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    protected static String allText(View view) {
        StringBuilder text = new StringBuilder();
        for (TextView t : texts(view)) {
            // isShown also checks every ancestor, so text inside a hidden section is left out;
            // empty texts are skipped as well.
            if (t.isShown() && t.getText().length() > 0) {
                text.append(t.getText()).append('\n');
            }
        }
        return text.toString();
    }
}
