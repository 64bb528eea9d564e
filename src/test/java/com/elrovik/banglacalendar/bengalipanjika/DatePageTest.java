/*
 * Checks the date page against the data files themselves, covering three paths. The drawer's today
 * entry is tested in both languages. A notification date with holidays, festivals and a chaturthi
 * must have rows that open detail dialogs. A date's notes are tested with their view, edit, add
 * and delete actions. Expected texts come from DataLoader rows and the digits helper, so the tests
 * follow whatever the data holds.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The date page, reached from the drawer and the notification extra. */
public class DatePageTest extends AppTest {

    /**
     * Same "d-M-yyyy" form as the data keys, without leading zeros, in the default time zone; the
     * first test needs the data files to contain this date.
     */
    static final String TODAY = new SimpleDateFormat("d-M-yyyy").format(new Date());

    static Map<String, String> row(String lang, String date) {
        // Reads the whole file on each call, choosing the file the same way setLanguage does.
        return DataLoader.loadData("en".equals(lang) ? "data_eng.txt" : "data.txt").get(date);
    }

    /** The page's digits: Bengali ones in "bn". */
    static String digits(String lang, String text) {
        if (!"en".equals(lang)) {
            for (char d = '0'; d <= '9'; d++) {
                text = text.replace(d, (char) ('\u09e6' + d - '0'));
            }
        }
        return text;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static Intent started(Class<?> type) {
        Intent intent = nextStarted();
        // Checks the class of the next started intent and returns it so its extras can be read.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MyHomeActivity openDate(String date) {
        // The "dateactivity" extra is how a notification opens a given date on the home screen.
        return launch(MyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class)
                .putExtra("dateactivity", date));
    }

    @Test
    public void drawerTodayShowsTheAlmanacInBothLanguages() throws Exception {
        // Both languages run in one test; setLanguage overwrites the "bn" preferences before a new
        // home opens for "en".
        for (String lang : new String[]{"bn", "en"}) {
            setLanguage(lang);
            MyHomeActivity home = openHome();
            tapDrawer(home, R.id.today_panchang);
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DateText);
            Map<String, String> day = row(lang, TODAY);
            assertEquals(digits(lang, day.get("Day")), text(home, R.id.dayname));
            assertEquals(digits(lang, day.get("Date")), text(home, R.id.datenumber));
            assertEquals(digits(lang, day.get("Month") + " " + day.get("Year")), text(home, R.id.monthyear));
            assertEquals(digits(lang, day.get("Bengali Date") + " " + day.get("Bengali Month") + " "
                    + day.get("Bengali Year")), text(home, R.id.bengalidate));
            assertTrue(text(home, R.id.sunrise).endsWith(" " + digits(lang, day.get("Sunrise"))));
            assertTrue(text(home, R.id.sunset).endsWith(" " + digits(lang, day.get("Sunset"))));
            // Expected visibility of the tithi line: amavasya or purnima set, or ekadashi or
            // chaturthi equal to "1".
            boolean marked = !day.get("Amas Or Poonam").equals("-") || day.get("Ekadashi").equals("1")
                    || day.get("Sankat Chaturthi").equals("1");
            assertEquals(marked, home.findViewById(R.id.tithitext).isShown());
            // The concatenation is "--" exactly when both columns are "-", the only case in which
            // the festival section is hidden.
            assertEquals(!(day.get("Holidays") + day.get("Festival Or Vrat")).equals("--"),
                    home.findViewById(R.id.festlayout).isShown());
            // No notes are inserted in this test, so the note section stays hidden.
            assertFalse(home.findViewById(R.id.notelayout).isShown());
            // The today item ends up checked because the page marks drawer item 0 on resume.
            assertTrue(home.navigationView.getMenu().findItem(R.id.today_panchang).isChecked());
        }
    }

    @Test
    public void notificationDateListsHolidaysThenFestivalsWithDetails() throws Exception {
        Map<String, String> day = null;
        // HashMap iteration finds any matching row, not the earliest date; the data must hold at
        // least one row with a holiday, a festival and Sankat Chaturthi "1".
        for (Map<String, String> row : DataLoader.loadData("data.txt").values()) {
            if (!row.get("Holidays").equals("-") && !row.get("Festival Or Vrat").equals("-")
                    && row.get("Sankat Chaturthi").equals("1")) {
                day = row;
                break;
            }
        }
        // Names are split on plain commas and trimmed when compared, following the page's
        // holidays-then-festivals order, so the dialog for row n shows names.get(n) and about[n].
        List<String> names = new ArrayList<>(List.of(day.get("Holidays").split(",")));
        names.addAll(List.of(day.get("Festival Or Vrat").split(",")));
        String[] about = day.get("Description").split("\\|");
        setLanguage("bn");
        MyHomeActivity home = openDate(day.get("Full Date"));
        assertEquals(digits("bn", day.get("Date")), text(home, R.id.datenumber));
        // Only the chaturthi label is expected, so this passes only when the chosen row has no
        // amavasya, purnima or ekadashi mark.
        assertEquals(CalendarStrings.chaturthiLabel, text(home, R.id.tithitext));
        ViewGroup list = home.findViewById(R.id.festlist);
        assertEquals(names.size(), list.getChildCount());
        for (int n = 0; n < names.size(); n++) {
            // Clicking the row opens its detail dialog, and idle lets it show before
            // getLatestDialog reads it.
            list.getChildAt(n).performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(names.get(n).trim(), text(dialog.findViewById(android.R.id.content), R.id.titletext));
            assertEquals(about[n].trim(), text(dialog.findViewById(android.R.id.content), R.id.description));
            assertTrue(((ImageView) dialog.findViewById(R.id.festi_pic)).getDrawable() != null);
            dialog.findViewById(R.id.closedialog).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void notesOfTheDateOpenEditDeleteAndAdd() throws Exception {
        setLanguage("en");
        // Home is opened first so that MyHomeActivity's database is there for the inserts below.
        openHome();
        for (String name : new String[]{"Call home", "Buy rice"}) {
            // ev_name is the title each row shows. The test expects rows back in insertion order,
            // so "Call home" comes first.
            MyHomeActivity.getDatabase().execSQL("insert into note_data(ev_date,ev_name,ev_desc) values(?,?,?)",
                    new Object[]{TODAY, name, "-"});
        }
        // The same title on another date, which deleting today's note keeps.
        MyHomeActivity.getDatabase().execSQL("insert into note_data(ev_date,ev_name,ev_desc) values(?,?,?)",
                new Object[]{"1-5-2026", "Call home", "-"});
        MyHomeActivity home = openDate(TODAY);
        ViewGroup notes = home.findViewById(R.id.notelist);
        assertEquals(2, notes.getChildCount());
        View first = notes.getChildAt(0);
        assertEquals("Call home", text(first, R.id.notetitle));

        // Title, edit and add each start an activity while the page stays, so the same row can be
        // clicked in turn; each started() consumes one intent.
        first.findViewById(R.id.notetitle).performClick();
        Intent view = started(ViewNoteActivity.class);
        assertEquals(TODAY, view.getStringExtra("note_head"));
        assertEquals("Call home", view.getStringExtra("note_title"));
        first.findViewById(R.id.noteedit).performClick();
        Intent edit = started(EditNoteActivity.class);
        assertEquals(TODAY, edit.getStringExtra("note_date"));
        assertEquals("Call home", edit.getStringExtra("note_head"));
        home.findViewById(R.id.addnote).performClick();
        Intent add = started(AddNoteActivity.class);
        assertEquals(TODAY, add.getStringExtra("date"));

        first.findViewById(R.id.notedelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In English the dialog texts come from the string resources.
        assertEquals(home.getString(R.string.deletenote), text(dialog.findViewById(android.R.id.content), R.id.title));
        assertEquals(home.getString(R.string.cancel), text(dialog.findViewById(android.R.id.content), R.id.cancel));
        assertEquals(home.getString(R.string.ok), text(dialog.findViewById(android.R.id.content), R.id.btnSubmit));
        // Cancel closes the dialog without deleting, so both rows remain.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, notes.getChildCount());
        // Each pass deletes the current first row. After the first confirm one row is left and the
        // section is shown; after the second none are left and the section is hidden, with list
        // and table shrinking together.
        for (int left = 1; left >= 0; left--) {
            notes.getChildAt(0).findViewById(R.id.notedelete).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btnSubmit).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(left, notes.getChildCount());
            assertEquals(left, MyHomeActivity.getDatabase().rawQuery("select * from note_data where ev_date=?", new String[]{TODAY}).getCount());
            assertEquals(left > 0, home.findViewById(R.id.notelayout).isShown());
        }
        // The one row left is the other date's "Call home", so deleting matches the date as well
        // as the title.
        assertEquals(1, MyHomeActivity.getDatabase().rawQuery("select * from note_data", null).getCount());
    }
}
