/*
 * Drives the choghadiya, festival, settings, contact and thank-you screens in Robolectric, in
 * Bengali and English, and checks what they show against values the helpers rebuild from the same
 * data files and assets. bounds, names and currentSlot recompute each slot's times, its name and
 * which slot is current from today's and tomorrow's sunrise and sunset. slotLines and dateLines
 * turn those values into the text that shares expects from copy, share and WhatsApp. Several tests
 * move the default time zone to put the clock at a chosen local time and restore it in finally,
 * because every helper reads the JVM's clock and zone.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.ChoghadiyaFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.RestartService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Choghadiya, its tables, festivals, settings, contact us, thank-you. */
public class PagesTest extends AppTest {

    /**
     * The seven slot names in cycle order; names() indexes into this modulo 7, so the day and
     * night sequences are offsets and strides through it.
     */
    private static final int[] CYCLE = {R.string.Udveg, R.string.Char, R.string.Labh, R.string.Amrut,
            R.string.Kaal, R.string.Shubh, R.string.Rog};

    /**
     * For each language, the drawer page lists today's eight day slots and shares them. Its day
     * and night buttons each start ChoghadiyaActivity with today's key and the matching label.
     */
    @Test
    public void todaysChoghadiyaFromTheDrawer() throws Exception {
        for (boolean en : new boolean[]{false, true}) {
            setLanguage(en ? "en" : "bn");
            MyHomeActivity home = openHome();
            tapDrawer(home, R.id.choghadiya);
            long[] bounds = bounds(en, true);
            List<String> names = names(en, true);
            for (int k = 0; k < 8; k++) {
                assertEquals(names.get(k), text(cell(home, "choghadiyaname", k)));
                // Slot k starts at boundary k and ends at boundary k+1 of the nine, so each row's
                // end time is the next row's start time.
                assertEquals(DateText.formatForDisplay(hm(bounds[k])), text(cell(home, "choghadiyatime", k)));
                assertEquals(DateText.formatForDisplay(hm(bounds[k + 1])), text(cell(home, "choghadiyaendtime", k)));
            }
            shares(home, en);

            for (boolean day : new boolean[]{true, false}) {
                if (!day) adDue();
                home.findViewById(day ? R.id.daychoghadiya : R.id.nightchoghadiya).performClick();
                idle();
                Intent open = opened(ChoghadiyaActivity.class);
                assertEquals(today(0), open.getStringExtra("date"));
                assertEquals(label(en, day), open.getStringExtra("din"));
            }
        }
    }

    @Test
    public void choghadiyaTablesHighlightTheCurrentSlot() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            for (boolean en : new boolean[]{false, true}) {
                if (en) {
                    // The English pass runs on a clock that reads 23:58, inside the night slot that spans midnight.
                    long offset = Math.floorMod((23 * 60 + 58) * 60000L - System.currentTimeMillis() % 86400000L, 86400000L);
                    TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "23:58"));
                }
                setLanguage(en ? "en" : "bn");
                // MainColor 4 on the English pass and 99 on the Bengali pass select the pink and
                // red highlight expected below.
                prefs().edit().putInt("MainColor", en ? 4 : 99).commit();
                MyHomeActivity home = openHome();
                tapDrawer(home, R.id.choghadiya);
                for (boolean day : new boolean[]{true, false}) {
                    home.findViewById(day ? R.id.daychoghadiya : R.id.nightchoghadiya).performClick();
                    idle();
                    ChoghadiyaActivity table = launch(ChoghadiyaActivity.class, nextStarted());
                    assertEquals(en ? table.getString(day ? R.string.daychoghadiya : R.string.nightchoghadiya)
                            : day ? CalendarStrings.dayChoghoriaLabel : CalendarStrings.nightChoghoriaLabel, text(table.findViewById(R.id.label)));
                    long[] bounds = bounds(en, day);
                    List<String> names = names(en, day);
                    // This is computed after the zone change, so the English pass at 23:58 finds
                    // the night slot that spans midnight. The Bengali pass uses the real clock and
                    // may get -1, in which case every row is expected white.
                    int current = currentSlot(en, day);
                    int highlight = Color.parseColor(en ? PreferenceActivity.colorPink : PreferenceActivity.colorRed);
                    for (int k = 0; k < 8; k++) {
                        assertEquals(names.get(k), text(cell(table, "choghadiyaname", k)));
                        assertEquals(DateText.formatForDisplay(hm(bounds[k])) + " (" + label(en, day) + ")", text(cell(table, "choghadiyatime", k)));
                        assertEquals(DateText.formatForDisplay(hm(bounds[k + 1])) + " (" + label(en, day) + ")", text(cell(table, "choghadiyaendtime", k)));
                        // The highlight is read as the default colour of the slot container's
                        // background tint.
                        int tint = cell(table, "choghadiya", k).getBackgroundTintList().getDefaultColor();
                        assertEquals("slot " + k + " of " + current, k == current ? highlight : table.getColor(R.color.white), tint);
                    }
                    // Only the day table is shared. On the English night pass, the next check
                    // proves that the current slot starts later in the day than it ends, so the
                    // 23:58 clock really landed on the slot that wraps midnight.
                    if (day) shares(table, en);
                    else if (en) assertTrue(bounds[current] % 86400000 > bounds[current + 1] % 86400000);
                }
            }
        } finally {
            // The zone is restored even when an assertion fails, so later tests do not run on the
            // shifted clock.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void choghadiyaTableHighlightsOnlyOnTodaysDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The clock reads noon on the 1st of a month: a day slot is current on the 1st, none on the 11th.
            Calendar noon = Calendar.getInstance();
            // Past the 15th, the target moves to next month's 1st. This keeps the jump at about 16
            // days (1,382,400,000 ms) at most, which fits the int offset below; going 30 days back
            // would need 2,592,000,000 ms and overflow.
            if (noon.get(Calendar.DAY_OF_MONTH) > 15) noon.add(Calendar.MONTH, 1);
            noon.set(noon.get(Calendar.YEAR), noon.get(Calendar.MONTH), 1, 12, 0, 0);
            long now = System.currentTimeMillis();
            // The new raw offset is the old zone's offset plus the gap from now to that noon, so
            // the local clock reads 12:00 on the 1st.
            TimeZone.setDefault(new SimpleTimeZone((int) (zone.getOffset(now) + noon.getTimeInMillis() - now), "noon on the 1st"));
            setLanguage("en");
            // The month and year suffix has no zero padding, matching the data keys.
            String month = "-" + (noon.get(Calendar.MONTH) + 1) + "-" + noon.get(Calendar.YEAR);
            for (String day : new String[]{"1", "11"}) {
                // The table is launched directly with an explicit date and "Day", without going
                // through the drawer.
                ChoghadiyaActivity table = launch(ChoghadiyaActivity.class, new Intent(app(), ChoghadiyaActivity.class)
                        .putExtra("date", day + month).putExtra("din", "Day"));
                int highlighted = 0;
                for (int k = 0; k < 8; k++) {
                    if (cell(table, "choghadiya", k).getBackgroundTintList().getDefaultColor() != table.getColor(R.color.white)) highlighted++;
                }
                // Exactly one day slot is highlighted on the clock's own date, and none on the
                // 11th of the same month.
                assertEquals(day + month, day.equals("1") ? 1 : 0, highlighted);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Opens the choghadiya page for the data's final date through a fragment date argument. All
     * eight names must still be filled, and the night table must end at that row's own sunrise.
     */
    @Test
    public void choghadiyaOfTheDataFilesLastDateEndsTheNightAtItsSunrise() throws Exception {
        String last = "1-1-2028"; // the last row of the data files
        setLanguage("en");
        MyHomeActivity home = openHome();
        ChoghadiyaFragment page = new ChoghadiyaFragment();
        Bundle args = new Bundle();
        args.putString("date", last);
        page.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction = home.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, page);
        transaction.commit();
        idle();
        for (int k = 0; k < 8; k++) assertFalse(text(cell(home, "choghadiyaname", k)).isEmpty());
        home.findViewById(R.id.nightchoghadiya).performClick();
        idle();
        ChoghadiyaActivity night = launch(ChoghadiyaActivity.class, opened(ChoghadiyaActivity.class));
        // Slot 7's end text is the row's Sunrise string verbatim plus " (Night)"; it does not go
        // through hm.
        assertEquals(row(true, last).get("Sunrise") + " (Night)", text(cell(night, "choghadiyaendtime", 7)));
    }

    /**
     * For each language, the tabs list the twelve month names, open on the current month and show
     * 2019. The year arrows step to 2018 and back, each arrow hiding at its end, and the tab six
     * months away relists that month.
     */
    @Test
    public void festivalMonthsAndYears() throws Exception {
        // other is always a different tab; for example, month 9 gives (9 + 6) % 12 = 3.
        int month = Calendar.getInstance().get(Calendar.MONTH), other = (month + 6) % 12;
        for (boolean en : new boolean[]{false, true}) {
            setLanguage(en ? "en" : "bn");
            MyHomeActivity home = openHome();
            tapDrawer(home, R.id.tyohar);
            FestivalActivity page = launch(FestivalActivity.class, nextStarted());
            TabLayout tabs = page.findViewById(R.id.monthtabs);
            List<String> months = new ArrayList<>();
            for (TextView tab : texts(tabs)) months.add(tab.getText().toString());
            assertEquals(Arrays.asList(en ? page.getResources().getStringArray(R.array.monthshindi)
                    : CalendarStrings.bengaliMonthNames), months);
            assertEquals(month, tabs.getSelectedTabPosition());
            assertRows(page, en, "2019", month);

            page.findViewById(R.id.prevYear).performClick();
            assertRows(page, en, "2018", month);
            assertEquals(View.INVISIBLE, page.findViewById(R.id.prevYear).getVisibility());
            page.findViewById(R.id.nextYear).performClick();
            assertRows(page, en, "2019", month);
            assertEquals(View.INVISIBLE, page.findViewById(R.id.nextYear).getVisibility());

            texts(tabs).get(other).performClick();
            idle();
            assertEquals(other, tabs.getSelectedTabPosition());
            assertRows(page, en, "2019", other);
        }
    }

    /**
     * Covers the colour picker's cancel and OK paths, the restart that applies the new colour, and
     * the five notification switches with the alarm each one keeps.
     */
    @Test
    public void settingsColourAndNotificationSwitches() throws Exception {
        MyHomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.setting);
        PreferenceActivity settings = launch(PreferenceActivity.class, nextStarted());
        assertEquals(CalendarStrings.ekadashiLabel, text(settings.findViewById(R.id.ekadshi)));

        List<TextView> swatches = openPicker(settings);
        // Before any choice is made, the tick mark sits on swatch 9.
        assertEquals("\u2714", text(swatches.get(9)));
        swatches.get(2).performClick();
        // Cancel closes the dialog without storing anything, so MainColor stays unset and still
        // reads as the default 99.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_negative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(99, prefs().getInt("MainColor", 99));

        openPicker(settings).get(4).performClick();
        // OK stores 4, finishes settings and restarts home with CLEAR_TASK; the relaunched home's
        // theme primary colour is pink.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_positive).performClick();
        assertEquals(4, prefs().getInt("MainColor", 99));
        assertTrue(settings.isFinishing());
        Intent restart = opened(MyHomeActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        home = launch(MyHomeActivity.class, restart);
        assertEquals(Color.parseColor(PreferenceActivity.colorPink), primary(home));

        setLanguage("en");
        // Clearing existing RestartService alarms lets the counts below start from zero.
        for (ScheduledAlarm alarm : alarms()) home.getSystemService(AlarmManager.class).cancel(alarm.operation);
        String[] keys = {"EkadashiEnable", "PoonamEnable", "ChothEnable", "AmavasyaEnable", "RashiEnable"};
        int[] ids = {R.id.ekadshi, R.id.poonam, R.id.choth, R.id.amaas, R.id.rashi};
        // On the first pass all switches start checked and turning each off stores false and
        // leaves no alarm. On the second pass they start unchecked and turning each on leaves
        // exactly one alarm, so enabling several does not stack alarms.
        for (boolean on : new boolean[]{false, true}) {
            shadowOf(home).clickMenuItem(R.id.setting);
            settings = launch(PreferenceActivity.class, nextStarted());
            assertEquals(Color.parseColor(PreferenceActivity.colorPink),
                    ((ColorDrawable) settings.findViewById(R.id.maincolor).getBackground()).getColor());
            assertEquals(settings.getString(R.string.ekdashi), text(settings.findViewById(R.id.ekadshi)));
            for (int i = 0; i < ids.length; i++) {
                Switch toggle = settings.findViewById(ids[i]);
                assertEquals(keys[i], !on, toggle.isChecked());
                toggle.performClick();
                assertEquals(keys[i], on, prefs().getBoolean(keys[i], !on));
                assertEquals(keys[i], on ? 1 : 0, alarms().size());
            }
        }
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 2);
        // The expected trigger is 07:02 today, or tomorrow once that time has passed.
        if (at.getTimeInMillis() < System.currentTimeMillis()) at.add(Calendar.DATE, 1);
        ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A 5000 ms tolerance allows for the time between scheduling and this computation.
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs(), 5000);
    }

    /**
     * The version line shows the package's versionName, the e-mail link copes with no mail app,
     * and Back returns to a fresh home.
     */
    @Test
    public void contactUsVersionMailAndBack() throws Exception {
        MyHomeActivity home = openHome();
        tapDrawer(home, R.id.contactus);
        Activity contact = launch(ContactUsActivity.class, nextStarted());
        String version = contact.getPackageManager().getPackageInfo(contact.getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals("Version : " + version, text(contact.findViewById(R.id.textViewVersioName)));

        // With checkActivities on, starting an intent nothing resolves throws, so this tap checks
        // the screen survives having no mail app.
        shadowOf(app()).checkActivities(true);
        contact.findViewById(R.id.textViewEmail).performClick();
        shadowOf(app()).checkActivities(false);
        assertFalse(contact.isFinishing());
        contact.findViewById(R.id.textViewEmail).performClick();
        // The second tap, with checks off, yields a mailto SENDTO intent addressed to the email_id
        // string with an app-named subject.
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(contact.getString(R.string.email_id), mail.getData().getSchemeSpecificPart());
        assertEquals(contact.getString(R.string.app_name) + " Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Back starts home with CLEAR_TASK and finishes the contact screen.
        contact.onBackPressed();
        assertTrue((opened(MyHomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(contact.isFinishing());
    }

    /**
     * For each language, the labels come from resources in English and from CalendarStrings in
     * Bengali. MainColor 7 gives a gray-blue primary colour, checked on the English pass.
     */
    @Test
    public void thankYouScreen() {
        for (boolean en : new boolean[]{false, true}) {
            setLanguage(en ? "en" : "bn");
            prefs().edit().putInt("MainColor", en ? 7 : 99).commit();
            Activity thanks = launch(ThankYouActivity.class, new Intent(app(), ThankYouActivity.class));
            assertEquals(en ? thanks.getString(R.string.thank_you) : CalendarStrings.thanksLabel,
                    text(thanks.findViewById(R.id.thnk_you)));
            assertEquals(en ? thanks.getString(R.string.come_back_again) : CalendarStrings.returnLabel,
                    text(thanks.findViewById(R.id.come_back)));
            if (en) assertEquals(Color.parseColor(PreferenceActivity.colorGrayBlue), primary(thanks));
            thanks.onBackPressed();
            assertTrue(thanks.isFinishing());
        }
    }

    /**
     * Formats today plus the given number of days as day-month-year without zero padding, which is
     * the key form of the data rows. It uses the default zone, which the tests may have shifted.
     */
    private static String today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("d-M-yyyy").format(c.getTime());
    }

    /**
     * Reads the whole asset as UTF-8 and closes the stream.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = app().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * English rows come from data_eng.txt and Bengali rows from data.txt; columns are read by
     * names such as "Sunrise" and "Day Eng".
     */
    private static Map<String, String> row(boolean en, String date) {
        return DataLoader.loadData(en ? "data_eng.txt" : "data.txt").get(date);
    }

    /**
     * Converts "H:MM" to minutes since midnight; for example, "6:15" gives 6 * 60 + 15 = 375.
     */
    private static long minutes(String hm) {
        String[] p = hm.split(":");
        return Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
    }

    /** The nine slot boundaries (ms of the day, may pass midnight): eighths of the day or the night. */
    private static long[] bounds(boolean en, boolean day) throws Exception {
        // With sunrise 6:00 and sunset 18:00, the day span is 43,200,000 ms and each slot is
        // 5,400,000 ms (90 minutes), giving boundaries 6:00, 7:30 and so on up to 18:00.
        Map<String, String> row = row(en, today(0));
        long rise = minutes(row.get("Sunrise")) * 60000, set = minutes(row.get("Sunset")) * 60000;
        long next = minutes(row(en, today(1)).get("Sunrise")) * 60000;
        // The night span is the rest of today after sunset plus tomorrow's morning up to
        // tomorrow's sunrise, so its later boundaries exceed 86,400,000.
        long start = day ? rise : set, span = day ? set - rise : 86400000 - set + next;
        long[] b = new long[9];
        // span / 8 is integer division, so b[8] can fall up to 7 ms short of the true end;
        // currentSlot replaces it.
        for (int k = 0; k < 9; k++) b[k] = start + k * (span / 8);
        return b;
    }

    private static String hm(long ms) {
        // Times are reduced to the day and shown on a 12-hour clock without AM or PM. 785 minutes
        // gives "1:05", 30 minutes gives "12:30", and 1500 minutes wraps to "1:00".
        long m = ms / 60000 % 1440, h = m / 60 % 12;
        return (h == 0 ? 12 : h) + ":" + String.format("%02d", m % 60);
    }

    /** Day slots run through the seven names from the weekday's start; night slots step by five. */
    private static List<String> names(boolean en, boolean day) throws Exception {
        // The weekday index is the position of the three-letter name in the joined string divided
        // by 3; for example, "wed" is at 9, giving w = 3.
        int w = "sunmontuewedthufrisat".indexOf(row(en, today(0)).get("Day Eng").trim()) / 3;
        List<String> names = new ArrayList<>();
        for (int k = 0; k < 8; k++) {
            // Day slots start at 3w and step by one, and night slots start at 5 + 3w and step by
            // five. For w = 3 the day indices are 2,3,4,5,6,0,1,2 and the night indices are
            // 0,5,3,1,6,4,2,0, so the eighth slot repeats the first.
            names.add(app().getString(CYCLE[day ? (3 * w + k) % 7 : (5 + 3 * w + 5 * k) % 7]));
        }
        return names;
    }

    private static String label(boolean en, boolean day) {
        return en ? (day ? "Day" : "Night") : day ? CalendarStrings.dayLabel : CalendarStrings.nightLabel;
    }

    private static List<String> slotLines(boolean en, boolean day) throws Exception {
        long[] b = bounds(en, day);
        List<String> names = names(en, day), lines = new ArrayList<>();
        // Each line reads "name : start - end label" with hm times, one line per slot.
        for (int k = 0; k < 8; k++) lines.add(names.get(k) + " : " + hm(b[k]) + " - " + hm(b[k + 1]) + " " + label(en, day));
        return lines;
    }

    /**
     * Builds the date block: a first line with the label, month, date, year and weekday; a second
     * line with the Bengali date, month and year; then a blank line.
     */
    private static String dateLines(boolean en, Map<String, String> row) {
        return (en ? "Date" : CalendarStrings.upperLabel) + " " + row.get("Month") + " " + row.get("Date") + ", "
                + row.get("Year") + " (" + row.get("Day") + ")\n" + row.get("Bengali Date") + ", "
                + row.get("Bengali Month") + " " + row.get("Bengali Year") + "\n\n";
    }

    /** The slot (0-7) whose start and end strictly enclose the clock's second of the day (a slot may span midnight), -1 for none. */
    private static int currentSlot(boolean en, boolean day) throws Exception {
        // The last slot ends at the other table's first boundary instead of b[8]: today's sunset
        // for the day table and today's sunrise for the night table.
        long[] b = bounds(en, day);
        b[8] = bounds(en, !day)[0];
        Calendar c = Calendar.getInstance();
        // The current time is taken in seconds of the local day to match the boundaries reduced
        // with / 1000 % 86400.
        long now = c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND);
        for (int k = 0; k < 8; k++) {
            long from = b[k] / 1000 % 86400, to = b[k + 1] / 1000 % 86400;
            // When a slot wraps midnight, from is greater than to, so it matches after from or
            // before to. For 23:15 to 0:45 (83700 to 2700), 23:58 (86280) matches; equal times
            // match neither way.
            if (from < to ? from < now && now < to : now > from || now < to) return k;
        }
        return -1;
    }

    /** Copy, share and WhatsApp carry the date, the Bengali date and both tables; a toast without WhatsApp. */
    private static void shares(Activity screen, boolean en) throws Exception {
        // Copying shows the copied toast. The clipboard starts with the date block, ends with the
        // short URL and contains all sixteen slot lines, each followed by a newline.
        pick(screen, R.id.action_copy);
        String copied = clipboard(), date = dateLines(en, row(en, today(0)));
        assertEquals(en ? screen.getString(R.string.choghadiyaCopiedSucess) : CalendarStrings.choghoriaCopiedMessage,
                ShadowToast.getTextOfLatestToast());
        assertTrue(copied, copied.startsWith(date) && copied.endsWith(screen.getString(R.string.app_short_url)));
        List<String> lines = slotLines(en, true);
        lines.addAll(slotLines(en, false));
        for (String line : lines) assertTrue(line, copied.contains(line + "\n"));

        pick(screen, R.id.action_share);
        Intent chooser = nextStarted();
        // The chooser wraps a send intent carrying exactly the copied text.
        assertEquals(copied, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        pick(screen, R.id.action_whatsapp);
        Intent whatsapp = nextStarted();
        String text = whatsapp.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The WhatsApp text wraps the date block's first line in asterisks: replaceFirst puts the
        // closing one before the first newline.
        assertTrue(text, text.startsWith("*" + date.replaceFirst("\n", "*\n")));
        for (String line : lines) assertTrue(line, text.contains(line + "\n"));
        // With checkActivities on, the WhatsApp intent cannot resolve, and the screen answers with
        // the not-installed toast instead.
        shadowOf(app()).checkActivities(true);
        pick(screen, R.id.action_whatsapp);
        shadowOf(app()).checkActivities(false);
        assertEquals(en ? screen.getString(R.string.whatsappNotInstalled) : CalendarStrings.whatsappInstalledMessage,
                ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View cell(Activity table, String prefix, int k) {
        // Cell ids are the prefix plus the 1-based slot number; for example, k = 0 with
        // "choghadiyaname" finds choghadiyaname1.
        return table.findViewById(table.getResources().getIdentifier(prefix + (k + 1), "id", table.getPackageName()));
    }

    private static String clipboard() {
        return app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the speed-dial button and chooses that item. */
    private static void pick(Activity activity, int item) {
        // Idling after the tap lets the popup be created before it is fetched; the item's listener
        // is then called directly.
        activity.findViewById(R.id.fabbutton).performClick();
        idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next started activity, which must be of that type. */
    private static Intent opened(Class<?> type) {
        // Takes the next started intent and fails unless it targets the given class.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int primary(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves colorPrimary through references, so data holds the final colour int.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    private static List<ScheduledAlarm> alarms() {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Keeps only alarms whose pending intent targets RestartService, so other scheduled
            // alarms do not affect the counts.
            if (RestartService.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** Taps the colour row: the picker's swatches. */
    private static List<TextView> openPicker(Activity settings) {
        // Returns the picker grid's children after checking that the dialog is showing.
        settings.findViewById(R.id.maincolor).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return texts(picker.findViewById(R.id.picker_grid));
    }

    /** The list holds that month's festivals of that year from the language's file, each with its day row's weekday and Bengali date and its image. */
    private static void assertRows(FestivalActivity page, boolean en, String year, int month) throws Exception {
        // The year label is localized. Each expected row combines the localized day number and
        // weekday, the holiday name, the Bengali date, month and year, and the image entry name,
        // and it must match the adapter's rows in order.
        idle();
        assertEquals(DateText.localize(year), text(page.findViewById(R.id.yearname)));
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        JSONArray all = new JSONArray(asset(en ? "fest_eng.json" : "fest.json"));
        for (int i = 0; i < all.length(); i++) {
            JSONObject fest = all.getJSONObject(i);
            String[] date = fest.getString("Full Date").split("-");
            // The month is compared against month + 1 without padding, matching the d-M-yyyy form
            // of "Full Date".
            if (date[2].equals(year) && date[1].equals(String.valueOf(month + 1))) {
                Map<String, String> day = row(en, fest.getString("Full Date"));
                expected.add(DateText.localize(date[0]) + " " + DateText.localize(day.get("Day")) + " " + fest.getString("Holidays") + " "
                        + day.get("Bengali Date") + " " + day.get("Bengali Month") + "-" + day.get("Bengali Year") + " " + fest.getString("Images"));
            }
        }
        ListView list = page.findViewById(R.id.festivals);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for every position.
            View row = adapter.getView(i, null, list);
            int image = shadowOf(((ImageView) row.findViewById(R.id.festimage)).getDrawable()).getCreatedFromResId();
            shown.add(text(row.findViewById(R.id.date_number)) + " " + text(row.findViewById(R.id.dayname)) + " " + text(row.findViewById(R.id.festname))
                    + " " + text(row.findViewById(R.id.festdescription)) + " " + page.getResources().getResourceEntryName(image));
        }
        // An empty month would make the comparison pass trivially, so at least one festival is
        // required.
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);
    }
}
