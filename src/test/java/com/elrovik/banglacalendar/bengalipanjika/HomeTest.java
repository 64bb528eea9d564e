/*
 * Drives the home activity under Robolectric and checks each screen against the bundled data files
 * read through DataLoader and the note_data table. Every test opens home through the AppTest
 * helpers, acts on views, then runs idle() so posted work finishes before anything is asserted.
 * checkMonth and cell work out grid positions with GregorianCalendar, so the expectations follow
 * each month's real first weekday, including leap Februaries. The Back-press helpers read
 * ShadowDialog.getLatestDialog, so the dialog they check must be the latest one shown.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.Menu;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.ChoghadiyaFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.NoteFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.RashiListFragment2;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/** The home screen: month calendar, cell taps, drawer, Back, options menu and colour themes. */
@Config(qualifiers = "h1000dp")
public class HomeTest extends AppTest {

    /**
     * English month names, used in the header only when the data file has no row for the 1st of
     * the shown month (see the end of checkMonth).
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    @Before
    public void freshProcess() {
        // selectedPage is static and so outlives a single test; resetting it gives every test the
        // same starting page.
        MyHomeActivity.selectedPage = 0;
        // Grants both storage permissions to the application's shadow before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void calendarShowsMonthsWithDataMarksNotesAndTodayPulse() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives the 1–12 month used in the "d-m-yyyy"
        // keys.
        int m = now.get(Calendar.MONTH) + 1, y = now.get(Calendar.YEAR);
        MyHomeActivity home = openHome();
        // A note on the 1st of the current month; checkMonth expects the noteimg marker on day 1
        // only, and only while such a row exists.
        MyHomeActivity.database.execSQL("INSERT INTO note_data (ev_date, ev_name, ev_desc) VALUES (?, ?, ?)",
                new Object[]{"1-" + m + "-" + y, "n", "d"});
        // Back one month and forward again lands on the current month, exercising both buttons
        // before the first check.
        click(home, R.id.prevMonth);
        click(home, R.id.nextMonth);
        checkMonth(home, m, y, "data.txt", CalendarStrings.bengaliMonthNames);
        // Header views in order Sunday to Saturday, matched with the CalendarStrings day names at
        // the same index.
        int[] heads = {R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.set};
        String[] bn = {CalendarStrings.raviName, CalendarStrings.somName, CalendarStrings.mangalName,
                CalendarStrings.budhName, CalendarStrings.brihaspatiName, CalendarStrings.shukraName, CalendarStrings.shaniName};
        for (int i = 0; i < 7; i++) {
            assertEquals(bn[i], ((TextView) home.findViewById(heads[i])).getText().toString());
        }

        // Today's cell carries a repeating pair of animations.
        View today = cell(home, now.get(Calendar.DAY_OF_MONTH), m, y);
        Animation zoomOut = today.getAnimation();
        // Ending the first animation must install a different one; ending that one must bring back
        // the very same first object, so the two alternate rather than being rebuilt.
        Animation zoomIn = runOut(today);
        assertNotSame(zoomOut, zoomIn);
        assertSame(zoomOut, runOut(today));

        // The loop runs 13 - m times, e.g. m = 5 gives 8 clicks from May, which lands on January
        // of y + 1.
        for (int i = m; i <= 12; i++) {
            click(home, R.id.nextMonth);
        }
        checkMonth(home, 1, y + 1, "data.txt", CalendarStrings.bengaliMonthNames);
        // Thirteen clicks back from January of y + 1 reach December of y - 1.
        for (int i = 0; i < 13; i++) {
            click(home, R.id.prevMonth);
        }
        checkMonth(home, 12, y - 1, "data.txt", CalendarStrings.bengaliMonthNames);
        // Looks for the first leap year not before y.
        int leap = y;
        while (!new GregorianCalendar().isLeapYear(leap)) leap++;
        // From December of y - 1, (leap - y) * 12 + 3 clicks reach March of that leap year, e.g. y
        // = 2026, leap = 2028: 27 clicks from December 2025 give March 2028, whose leading cells
        // end with 29 February.
        for (int i = 0; i < (leap - y) * 12 + 3; i++) {
            click(home, R.id.nextMonth);
        }
        checkMonth(home, 3, leap, "data.txt", CalendarStrings.bengaliMonthNames);

        // In English the grid reads data_eng.txt and the header uses the names from
        // R.array.monthshindi.
        setLanguage("en");
        home = openHome();
        checkMonth(home, m, y, "data_eng.txt", home.getResources().getStringArray(R.array.monthshindi));
        assertEquals(home.getString(R.string.sat), ((TextView) home.findViewById(R.id.set)).getText().toString());
    }

    @Test
    public void calendarCellOpensDatePageThroughAdOnlyWhenDue() {
        Calendar now = Calendar.getInstance();
        int m = now.get(Calendar.MONTH) + 1, y = now.get(Calendar.YEAR);
        MyHomeActivity home = openHome();
        // With an ad due, tapping day 1 must still open its date page and stamp the AdTimer with a
        // time no earlier than before.
        adDue();
        long before = System.currentTimeMillis();
        cell(home, 1, m, y).performClick();
        idle();
        assertDatePage(home, "1-" + m + "-" + y);
        long adTime = AdTimer.getInstance(home).getAdTime();
        assertTrue("interstitial path stamps the timer", adTime >= before);

        // Back goes from the date page to the calendar; the two idle calls let every posted step
        // of the return finish before the next tap.
        home.onBackPressed();
        idle();
        idle();
        cell(home, 2, m, y).performClick();
        idle();
        assertDatePage(home, "2-" + m + "-" + y);
        // The second tap right afterwards must leave the stamp unchanged, so no second
        // interstitial ran.
        assertEquals("no second ad within 40 s", adTime, AdTimer.getInstance(home).getAdTime());
    }

    @Test
    public void drawerOpensEachPageWithTitlesAndCheckedItem() {
        MyHomeActivity home = openHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Drawer items and their Bengali titles, paired by index; the calendar item starts out
        // checked.
        int[] items = {R.id.today_panchang, R.id.today_calender, R.id.note, R.id.choghadiya, R.id.today_rashi,
                R.id.rashifal, R.id.tyohar, R.id.contactus};
        String[] titles = {CalendarStrings.dailyNewspaperLabel, CalendarStrings.panjikaLabel,
                CalendarStrings.malayalamNoteLabel, CalendarStrings.choghoriaName, CalendarStrings.todayHoroscopeLabel,
                CalendarStrings.jatakLabel, CalendarStrings.ursabLabel, CalendarStrings.contactUsLabel};
        for (int i = 0; i < items.length; i++) {
            assertEquals(titles[i], menu.findItem(items[i]).getTitle().toString());
        }
        assertTrue(menu.findItem(R.id.today_calender).isChecked());

        // Today's panchang opens the date page for today's key in d-M-yyyy (no leading zeros),
        // checks its item and closes the drawer.
        adDue();
        openDrawer(home);
        tapDrawer(home, R.id.today_panchang);
        String today = new java.text.SimpleDateFormat("d-M-yyyy").format(new java.util.Date());
        assertDatePage(home, today);
        assertTrue(menu.findItem(R.id.today_panchang).isChecked());
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        // These items swap a fragment into content_frame and check their own menu item.
        Object[][] pages = {{R.id.today_rashi, RashiListFragment2.class}, {R.id.choghadiya, ChoghadiyaFragment.class},
                {R.id.note, NoteFragment.class}, {R.id.today_calender, CalendarFragment.class}};
        for (Object[] page : pages) {
            openDrawer(home);
            tapDrawer(home, (Integer) page[0]);
            assertTrue(((Class<?>) page[1]).isInstance(content(home)));
            assertTrue(menu.findItem((Integer) page[0]).isChecked());
        }
        // These items start another activity instead; an ad is made due again first, and each
        // started intent's class is checked.
        Object[][] screens = {{R.id.rashifal, RashiFalActivity.class}, {R.id.tyohar, FestivalActivity.class},
                {R.id.contactus, ContactUsActivity.class}};
        adDue();
        for (Object[] screen : screens) {
            openDrawer(home);
            tapDrawer(home, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), nextStarted().getComponent().getClassName());
        }

        // After switching to English the titles come from string resources rather than
        // CalendarStrings.
        setLanguage("en");
        home = openHome();
        menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(home.getString(R.string.today_panchang), menu.findItem(R.id.today_panchang).getTitle().toString());
    }

    @Test
    public void backClosesDrawerLeavesPagesThenRatesOrExits() {
        MyHomeActivity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        openDrawer(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        openDrawer(home);
        tapDrawer(home, R.id.choghadiya);
        home.onBackPressed();
        idle();
        assertTrue(content(home) instanceof CalendarFragment);

        // On the calendar, Back opens the rating dialog: 2 or 3 stars only thank the user (in
        // CalendarStrings or resources by language), 4 stars opens this package's store page
        // through ACTION_VIEW.
        rate(home, 2);
        assertEquals(CalendarStrings.feedbackThankYou, ShadowToast.getTextOfLatestToast());
        setLanguage("en");
        rate(home, 3);
        assertEquals(home.getString(R.string.thank_you_for_sharing_feedback), ShadowToast.getTextOfLatestToast());
        rate(home, 4);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());

        // The view with id btnSubmit reads "cancel" and just dismisses the dialog, starting
        // nothing; the one with id cancel starts ThankYouActivity and finishes home.
        Dialog dialog = backDialog(home);
        assertEquals(home.getString(R.string.cancel), ((TextView) dialog.findViewById(R.id.btnSubmit)).getText().toString());
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        dialog = backDialog(home);
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(ThankYouActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionsMenuOpensSettingsAndSwitchesLanguage() {
        MyHomeActivity home = openHome();
        // Setting opens PreferenceActivity.
        menuAction(home, R.id.setting);
        assertEquals(PreferenceActivity.class.getName(), nextStarted().getComponent().getClassName());
        String[][] switches = {{"en", "data_eng.txt"}, {"bn", "data.txt"}};
        // Each language switch stores lang and SrcFileName, sets DateText.language, finishes home
        // and restarts it; relaunching from the restart intent lets the second switch act on the
        // new activity.
        for (String[] to : switches) {
            menuAction(home, R.id.changelanguage);
            assertEquals(to[0], prefs().getString("lang", null));
            assertEquals(to[1], prefs().getString("SrcFileName", null));
            assertEquals(to[0], DateText.language);
            assertTrue(home.isFinishing());
            Intent restart = nextStarted();
            assertEquals(MyHomeActivity.class.getName(), restart.getComponent().getClassName());
            home = launch(MyHomeActivity.class, restart);
        }
        // After switching back to Bengali the title is the Bengali panjika label.
        assertEquals(CalendarStrings.panjikaLabel, home.getTitle().toString());
    }

    @Test
    public void colourCodesThemeHomeAndOthersKeepDefault() {
        int[] styles = {R.style.teal, R.style.purple, R.style.blue, R.style.indigo, R.style.pink, R.style.yellow,
                R.style.brown, R.style.grayblue, R.style.mix, R.style.AppTheme};
        // MainColor indexes the styles array, so codes 0–8 pick the named colour styles and code 9
        // picks AppTheme.
        for (int code = 0; code < styles.length; code++) {
            prefs().edit().putInt("MainColor", code).commit();
            MyHomeActivity home = openHome();
            // The expected colour is the style's own colorPrimary, compared with the toolbar's
            // ColorDrawable background.
            android.content.res.TypedArray a = home.obtainStyledAttributes(styles[code],
                    new int[]{android.R.attr.colorPrimary});
            int expected = a.getColor(0, 0);
            a.recycle();
            assertEquals("MainColor " + code, expected,
                    ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        }
    }

    /** Runs the cell's animation to its end; returns the one that follows. */
    private static Animation runOut(View cell) {
        // Asking for the transformation at t and again a minute later carries the animation past
        // its end; idle() then lets the looper run so the follow-up animation is in place before
        // it is read.
        long t = AnimationUtils.currentAnimationTimeMillis();
        cell.getAnimation().getTransformation(t, new Transformation());
        cell.getAnimation().getTransformation(t + 60_000, new Transformation());
        idle();
        return cell.getAnimation();
    }

    private static void rate(MyHomeActivity home, int stars) {
        // Setting the rating alone must close the dialog, with no button press.
        Dialog dialog = backDialog(home);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        assertFalse(dialog.isShowing());
    }

    private static Dialog backDialog(MyHomeActivity home) {
        home.onBackPressed();
        idle();
        // The dialog just opened by Back is taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void menuAction(MyHomeActivity home, int id) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static Object content(MyHomeActivity home) {
        // Reads content_frame through the framework FragmentManager.
        return home.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void assertDatePage(MyHomeActivity home, String date) {
        assertTrue(content(home) instanceof DateText);
        // The date page gets its day through the "date" argument, in d-M-yyyy form.
        assertEquals(date, ((DateText) content(home)).getArguments().getString("date"));
    }

    private static void click(MyHomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /** The grid cell of day d in month m of year y, which the grid shows. */
    private static View cell(MyHomeActivity home, int d, int m, int y) {
        GridView grid = home.findViewById(R.id.calendar);
        // Every cell must be laid out, which the tall screen qualifier on the class allows;
        // otherwise getChildAt would miss cells.
        assertEquals(grid.getCount() - 1, grid.getLastVisiblePosition());
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the number of leading cells; e.g. a
        // month starting on Wednesday (4) puts day 10 at 3 + 9 = 12.
        int pos = new GregorianCalendar(y, m - 1, 1).get(Calendar.DAY_OF_WEEK) - 1 + d - 1;
        // Children are indexed from the first visible position, so that is subtracted.
        return grid.getChildAt(pos - grid.getFirstVisiblePosition()).findViewById(R.id.gridbutton);
    }

    private static void checkMonth(MyHomeActivity home, int m, int y, String file, String[] names) throws Exception {
        Map<String, HashMap<String, String>> data = DataLoader.loadData(file);
        String note = "1-" + m + "-" + y;
        // Whether a note exists for the 1st decides where the note marker is expected.
        boolean noted = MyHomeActivity.database.rawQuery("select * from note_data where ev_date=?",
                new String[]{note}).getCount() > 0;
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        GridView grid = home.findViewById(R.id.calendar);
        // The grid always holds whole weeks.
        assertEquals(0, grid.getCount() % 7);
        // The leading cells end with the previous month's last day, February's 29th in a leap year.
        Calendar before = new GregorianCalendar(y, m - 2, 1);
        // For March 2028, which starts on a Wednesday, lead is 3 and the leading cells read 27, 28
        // and 29, using the data's "Date" column when February's row exists.
        int lead = new GregorianCalendar(y, m - 1, 1).get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < lead; i++) {
            // Counts back from the previous month's last day; `before` is built with month m - 2,
            // which for January rolls back to December of y - 1.
            int d = before.getActualMaximum(Calendar.DAY_OF_MONTH) - lead + 1 + i;
            Map<String, String> row = data.get(d + "-" + (before.get(Calendar.MONTH) + 1) + "-" + before.get(Calendar.YEAR));
            assertEquals(row == null ? String.valueOf(d) : row.get("Date"), text(grid.getChildAt(i - grid.getFirstVisiblePosition()), R.id.date));
        }
        for (int d = 1; d <= days; d++) {
            View cell = cell(home, d, m, y);
            Map<String, String> row = data.get(d + "-" + m + "-" + y);
            String where = d + "-" + m + "-" + y;
            // A day without a data row shows its plain number.
            assertEquals(where, row == null ? String.valueOf(d) : row.get("Date"), text(cell, R.id.date));
            // The note marker is shown on day 1 only, and only when noted.
            assertEquals(where, d == 1 && noted, cell.findViewById(R.id.noteimg).isShown());
            if (row == null) {
                continue;
            }
            // A new or full moon (any value but "-"), an Ekadashi or a Sankat Chaturthi puts an
            // icon in place of the Bengali date text.
            boolean tithiMark = !row.get("Amas Or Poonam").contains("-") || row.get("Ekadashi").contains("1")
                    || row.get("Sankat Chaturthi").contains("1");
            assertEquals(where, tithiMark ? "" : row.get("Bengali Date"), text(cell, R.id.tithi));
            assertEquals(where, tithiMark, cell.findViewById(R.id.tithiicon).isShown());
            // "-" means none; holidays come first, then the festival, joined by a comma, e.g. "X"
            // and "Y" give "X,Y".
            String info = (row.get("Holidays").equals("-") ? "" : row.get("Holidays"));
            if (!row.get("Festival Or Vrat").equals("-")) {
                info += (info.isEmpty() ? "" : ",") + row.get("Festival Or Vrat");
            }
            assertEquals(where, info, text(cell, R.id.info));
            // The festive icon shows only when there is info text.
            assertEquals(where, !info.isEmpty(), cell.findViewById(R.id.festiveimg).isShown());
        }
        Map<String, String> first = data.get("1-" + m + "-" + y);
        // The header shows the month name and the data's year from the 1st's row, or the English
        // month and Gregorian year when that row is missing.
        assertEquals(first == null ? MONTHS[m - 1] + " - " + y : names[m - 1] + " - " + first.get("Year"),
                text(home.getWindow().getDecorView(), R.id.currentMonth));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
