/*
 * Walks the zodiac screens in Robolectric. On the drawer's today page, tapping a sign in the
 * twelve-cell grid swaps in a detail fragment; on the Rashifal screens, a sign opens a four-tab
 * activity for daily, weekly, monthly and yearly readings. Expected texts come from readings(),
 * keyed by sign and period. network() switches the reported connection so the same taps show
 * either the reading or an offline toast, and await() polls because readings arrive
 * asynchronously. The last test holds each AsyncTask in a list and releases it at a chosen moment.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.RashiDetailFragment2;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Today's rashi from the drawer and the Rashifal screens, readings from the feed stand-in. */
public class RashiTest extends AppTest {
    /**
     * Grid position 4, counted from 0; cell() confirms this position shows Leo.
     */
    private static final int LEO = 4;

    /**
     * For each language, tapping Leo online shows the daily reading with the name, image and
     * today's date, and copy, share and WhatsApp carry it. Tapping it offline shows a toast
     * instead.
     */
    @Test
    public void todaysRashiShowsDailyReadingAndShares() throws Exception {
        for (String lang : new String[]{"bn", "en"}) {
            setLanguage(lang);
            boolean en = "en".equals(lang);
            network(true);
            MyHomeActivity home = openHome();
            tapDrawer(home, R.id.today_rashi);
            GridView grid = home.findViewById(R.id.rashilist);
            assertEquals(12, grid.getAdapter().getCount());
            String name = en ? "Leo" : CalendarStrings.zodiacBengaliNames[LEO];
            cell(grid, LEO, name).performClick();
            // Waits for both the detail fragment and its description view, since the reading is
            // loaded asynchronously.
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RashiDetailFragment2
                    && home.findViewById(R.id.rashidescription) != null);
            String reading = readings().get("leo/daily");
            assertEquals(reading, ((TextView) home.findViewById(R.id.rashidescription)).getText().toString());
            assertEquals(name, ((TextView) home.findViewById(R.id.rashitext)).getText().toString());
            assertEquals(R.drawable.leo, shadowOf(((ImageView) home.findViewById(R.id.rashiimg)).getDrawable()).getCreatedFromResId());
            assertEquals(new SimpleDateFormat("d-M-yyyy").format(new Date()), ((TextView) home.findViewById(R.id.date)).getText().toString());

            View fab = home.findViewById(R.id.fabbutton);
            pick(fab, R.id.action_copy);
            assertTrue(clip().contains(name) && clip().contains(reading));
            assertEquals(en ? "Rashifal copied" : CalendarStrings.zodiacCopiedMessage, ShadowToast.getTextOfLatestToast());
            pick(fab, R.id.action_share);
            assertTrue(shared(nextStarted()).contains(reading));
            pick(fab, R.id.action_whatsapp);
            Intent whatsapp = nextStarted();
            assertEquals("com.whatsapp", whatsapp.getPackage());
            // The WhatsApp text opens with the sign name in asterisk bold after the ✦ mark.
            assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith("*✦ " + name));

            home.onBackPressed();
            idle();
            // The grid is looked up again because Back replaces the page and its views.
            grid = home.findViewById(R.id.rashilist);
            network(false);
            cell(grid, LEO, name).performClick();
            idle();
            assertEquals(en ? home.getString(R.string.noInternet) : CalendarStrings.internetSyncMessage, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * For each language, each of the four tabs shows only its own Leo reading, and copy, share and
     * WhatsApp follow the last tab chosen. Up and Back leave the screens, and tapping offline
     * opens nothing.
     */
    @Test
    public void rashifalTabsLoadEachPeriodAndShare() throws Exception {
        for (String lang : new String[]{"en", "bn"}) {
            setLanguage(lang);
            boolean en = "en".equals(lang);
            network(true);
            prefs().edit().putInt("MainColor", en ? 99 : 4).commit();
            tapDrawer(openHome(), R.id.rashifal);
            RashiFalActivity signs = launch(RashiFalActivity.class, nextStarted());
            GridView grid = signs.findViewById(R.id.rashilist);
            String name = en ? "Leo" : CalendarStrings.zodiacBengaliNames[LEO];
            cell(grid, LEO, name).performClick();
            RashifalSingleItem item = launch(RashifalSingleItem.class, nextStarted());
            assertEquals(en ? "Rashifal" : CalendarStrings.jatakLabel, item.getTitle().toString());
            TabHost tabs = item.findViewById(R.id.tabhost1);
            int[] layouts = {R.id.today_rashi_layout, R.id.weekly_rashi_layout, R.id.monthly_rashi_layout, R.id.yearly_rashi_layout};
            String[] periods = {"daily", "weekly", "monthly", "yearly"};
            assertEquals(4, tabs.getTabWidget().getTabCount());
            for (int t = 0; t < 4; t++) {
                tabs.getTabWidget().getChildTabViewAt(t).performClick();
                String reading = readings().get("leo/" + periods[t]);
                View layout = item.findViewById(layouts[t]);
                // Each tab is polled until its layout holds exactly that period's reading; the tab
                // content view must then hold nothing else.
                await(() -> allText(layout).equals(reading + "\n"));
                assertEquals(reading + "\n", allText(tabs.getTabContentView()));
            }
            String yearly = en ? "Yearly" : CalendarStrings.yearlyLabel;

            View fab = item.findViewById(R.id.fabbutton);
            pick(fab, R.id.action_copy);
            // After the yearly tab, the copied text starts with the ✦ mark, the name and the
            // yearly label.
            assertTrue(clip().startsWith("✦ " + name + " " + yearly) && clip().contains(readings().get("leo/yearly")));
            pick(fab, R.id.action_share);
            assertTrue(shared(nextStarted()).contains(readings().get("leo/yearly")));
            // With checkActivities on, WhatsApp cannot be resolved, so the not-installed toast is
            // expected.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            pick(fab, R.id.action_whatsapp);
            assertEquals(en ? "WhatsApp is not installed" : CalendarStrings.whatsappInstalledMessage, ShadowToast.getTextOfLatestToast());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

            shadowOf(item).clickMenuItem(android.R.id.home);
            assertTrue(item.isFinishing());
            // Back from the sign grid restarts home with CLEAR_TASK and finishes the grid.
            signs.onBackPressed();
            Intent back = nextStarted();
            assertEquals(MyHomeActivity.class.getName(), back.getComponent().getClassName());
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && signs.isFinishing());

            network(false);
            // Clearing the started list first lets the null below prove that the offline tap
            // started nothing.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            cell(grid, LEO, name).performClick();
            assertEquals(en ? signs.getString(R.string.noInternet) : CalendarStrings.internetSyncMessage, ShadowToast.getTextOfLatestToast());
            assertEquals(null, nextStarted());
        }
    }

    /**
     * Readings that arrive late must land on the tab and screen still showing: the weekly tab
     * shows only the weekly text. On the today page, a reading that arrives after Back does not
     * replace the calendar, while one that arrives in the background opens the detail page on
     * return.
     */
    @Test
    public void rashiReadingsArrivingLateKeepToTheirTabAndScreen() throws Exception {
        List<Runnable> fetches = new ArrayList<>();
        // Every AsyncTask is queued in fetches instead of running, so the test decides when each
        // reading arrives.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        setLanguage("en");
        network(true);
        // The weekly tab is chosen while the daily reading is on its way: it shows the weekly one alone.
        tapDrawer(openHome(), R.id.rashifal);
        RashiFalActivity signs = launch(RashiFalActivity.class, nextStarted());
        cell(signs.findViewById(R.id.rashilist), LEO, "Leo").performClick();
        RashifalSingleItem item = launch(RashifalSingleItem.class, nextStarted());
        ((TabHost) item.findViewById(R.id.tabhost1)).getTabWidget().getChildTabViewAt(1).performClick();
        run(fetches);
        assertEquals(readings().get("leo/weekly") + "\n", allText(item.findViewById(R.id.weekly_rashi_layout)));

        // Today's rashi: Back before the reading arrives stays on the calendar; in the background, it opens on return.
        ActivityController<MyHomeActivity> controller = Robolectric.buildActivity(MyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class)).setup();
        MyHomeActivity home = controller.get();
        tapDrawer(home, R.id.today_rashi);
        cell(home.findViewById(R.id.rashilist), LEO, "Leo").performClick();
        home.onBackPressed();
        run(fetches);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CalendarFragment);
        tapDrawer(home, R.id.today_rashi);
        cell(home.findViewById(R.id.rashilist), LEO, "Leo").performClick();
        // The screen is stopped with its state saved before the held fetch completes.
        controller.pause().stop().saveInstanceState(new Bundle());
        run(fetches);
        controller.restart().resume();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RashiDetailFragment2);
    }

    /**
     * Idles first so pending taps have queued their tasks, runs every held fetch, clears the list
     * so a later call runs only new ones, then idles to deliver the results.
     */
    private static void run(List<Runnable> fetches) {
        idle();
        for (Runnable fetch : fetches) fetch.run();
        fetches.clear();
        idle();
    }

    private static View cell(GridView grid, int position, String name) {
        idle();
        // getChildAt counts from the first visible row, so the position is made relative to it.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertEquals(name, ((TextView) cell.findViewById(R.id.rashitxt)).getText().toString());
        return cell;
    }

    /** Wi-Fi connected or not, mobile off; named as a device names them. */
    private static void network(boolean up) {
        // Wi-Fi is reported connected only when up is true; mobile is always reported
        // disconnected.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean on = up && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The type name is set through reflection on mTypeName, since the factory call leaves
            // it unset.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    private static void pick(View fab, int itemId) {
        fab.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Fails unless the intent is a chooser around a text/plain send, then returns that send's
     * text.
     */
    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static Map<String, String> readings() throws Exception {
        Map<String, String> map = new HashMap<>();
        // Each line of the tab-separated file gives a sign, a period and a reading, keyed as
        // "sign/period"; a repeated key keeps the later line.
        for (String line : Files.readAllLines(Paths.get("stubs", "feed", "rashifal.txt"))) {
            String[] f = line.split("\t");
            map.put(f[0] + "/" + f[1], f[2]);
        }
        return map;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
        // time, and then asserts once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
