/*
 * Exercises the add, view and edit note activities and the notes list that the drawer opens on
 * home. Tests seed note_data with direct SQL through note() and read it back in insertion order,
 * so the expected rows don't depend on the screens under test. Expected date labels come from
 * DatePageTest's row and digits helpers over the bundled data, and started() checks the class of
 * the next started intent. Delete confirmations are answered through the latest dialog and the
 * list's swipe menu through the latest popup window, so each must be the most recent one shown.
 * Every test opens home before it touches the database.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static com.elrovik.banglacalendar.bengalipanjika.DatePageTest.TODAY;
import static com.elrovik.banglacalendar.bengalipanjika.DatePageTest.digits;
import static com.elrovik.banglacalendar.bengalipanjika.DatePageTest.row;
import static com.elrovik.banglacalendar.bengalipanjika.DatePageTest.started;
import static com.elrovik.banglacalendar.bengalipanjika.DatePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Adding, viewing and editing a note, and the notes list. */
public class NoteScreensTest extends AppTest {

    /**
     * Two days in the same month that differ only in the day, so a delete that ignored the date
     * would remove both notes.
     */
    private static final String MAY_DAY = "1-5-2026";
    private static final String LATER = "9-5-2026";

    /**
     * Writes a note straight into the table, bypassing the screens.
     */
    private static void note(String date, String name, String desc) {
        MyHomeActivity.getDatabase().execSQL("insert into note_data(ev_date,ev_name,ev_desc) values(?,?,?)",
                new Object[]{date, name, desc});
    }

    private static Cursor notes() {
        // Ordering by _id returns the notes in insertion order; the cursor is moved to the first
        // row so first() can read it directly.
        Cursor notes = MyHomeActivity.getDatabase().rawQuery("select ev_date,ev_name,ev_desc from note_data order by _id", null);
        notes.moveToFirst();
        return notes;
    }

    private static String first() {
        Cursor notes = notes();
        // Joins date, name and description with "|"; it needs at least one row, or getString fails
        // on the empty cursor.
        return notes.getString(0) + "|" + notes.getString(1) + "|" + notes.getString(2);
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent for the activity class, for launch() and for comparing started
        // intents.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Taps the toolbar's Save item as shown. */
    private static void tapSave(Activity activity) {
        // Save is found by its shown text among the toolbar's text views, so it works whether the
        // item is an action button or text.
        for (TextView item : texts(activity.findViewById(R.id.toolbar))) {
            if (item.getText().toString().equals(activity.getString(R.string.savenote))) {
                item.performClick();
                idle();
                return;
            }
        }
        // Reaching here means the toolbar showed no Save text.
        throw new AssertionError("no Save item");
    }

    private static void fill(Activity activity, String name, String desc) {
        ((EditText) activity.findViewById(R.id.event_name)).setText(name);
        ((EditText) activity.findViewById(R.id.event_discription)).setText(desc);
    }

    private static void confirmDelete(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yes taps btnSubmit and no taps cancel; either one must dismiss the dialog.
        dialog.findViewById(yes ? R.id.btnSubmit : R.id.cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addNoteSavesFromToolbarOrBackThenShowsTheDate() throws Exception {
        setLanguage("bn");
        MyHomeActivity home = openHome();
        AddNoteActivity add = launch(AddNoteActivity.class, intent(AddNoteActivity.class).putExtra("date", TODAY));
        Map<String, String> day = row("bn", TODAY);
        assertEquals(day.get("Day") + "," + day.get("Date") + " " + day.get("Month") + " " + day.get("Year"),
                text(add, R.id.datetxt));
        // An empty description is refused: the fill-all-fields toast appears, no row is stored and
        // the activity stays open.
        fill(add, "Puja", "");
        tapSave(add);
        assertEquals(CalendarStrings.fillAllFieldsMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(0, notes().getCount());
        assertFalse(add.isFinishing());
        fill(add, "Puja", "At six");
        for (TextView view : texts(add.findViewById(android.R.id.content))) {
            if (view instanceof Button) view.performClick(); // the Save button below the fields
        }
        idle();
        // The second save, through the Button below the fields, stores the note, closes the screen
        // and leaves home on the date page showing the note's title.
        assertEquals(CalendarStrings.noteAddedMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(TODAY + "|Puja|At six", first());
        assertTrue(add.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DateText);
        assertEquals("Puja", text(home, R.id.notetitle));

        setLanguage("en");
        home = openHome();
        add = launch(AddNoteActivity.class, intent(AddNoteActivity.class).putExtra("date", MAY_DAY));
        fill(add, "Rally", "Noon");
        // In English, Back with both fields filled also saves the note, then home shows the date
        // page for that day.
        add.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.NoteAddedSuccessfully), ShadowToast.getTextOfLatestToast());
        assertEquals(2, notes().getCount());
        assertTrue(add.isFinishing());
        assertEquals(row("en", MAY_DAY).get("Day"), text(home, R.id.dayname));
        assertEquals("Rally", text(home, R.id.notetitle));
    }

    @Test
    public void viewNoteShowsItDeletesAfterConfirmingAndEdits() throws Exception {
        // Each language adds the note, checks the screen, then deletes the note, so the loop
        // starts every pass from an empty table.
        for (String lang : new String[]{"bn", "en"}) {
            setLanguage(lang);
            openHome();
            note(TODAY, "Puja", "At six");
            ViewNoteActivity view = launch(ViewNoteActivity.class, intent(ViewNoteActivity.class)
                    .putExtra("note_head", TODAY).putExtra("note_title", "Puja"));
            Map<String, String> day = row("en", TODAY);
            // English takes the first three letters of the data's Month, Bengali takes the month
            // name by number; e.g. English "March", Date "7", Year "2026" gives "Mar 07, 2026",
            // with Bengali digits in Bengali.
            String month = "en".equals(lang) ? day.get("Month").substring(0, 3)
                    : CalendarStrings.bengaliMonthNames[Integer.parseInt(TODAY.split("-")[1]) - 1];
            assertEquals(month + " " + digits(lang, String.format("%02d, %s", Integer.parseInt(day.get("Date")),
                    day.get("Year"))), text(view, R.id.date));
            assertEquals("Puja", text(view, R.id.notename));
            assertEquals("At six", text(view, R.id.notedescText));

            // Declining the delete keeps the row; confirming removes it, shows the toast for the
            // language, restarts home and finishes.
            view.findViewById(R.id.deletenote).performClick();
            confirmDelete(false);
            assertEquals(1, notes().getCount());
            view.findViewById(R.id.deletenote).performClick();
            confirmDelete(true);
            assertEquals(0, notes().getCount());
            assertEquals("en".equals(lang) ? view.getString(R.string.noteDeleted) : CalendarStrings.noteDeletedConfirmMessage,
                    ShadowToast.getTextOfLatestToast());
            started(MyHomeActivity.class);
            assertTrue(view.isFinishing());
        }
        note(TODAY, "Puja", "At six");
        ViewNoteActivity view = launch(ViewNoteActivity.class, intent(ViewNoteActivity.class)
                .putExtra("note_head", TODAY).putExtra("note_title", "Puja"));
        view.findViewById(R.id.editnote).performClick();
        Intent edit = started(EditNoteActivity.class);
        // Edit passes the date, title and description as note_date, note_head and note_desk.
        assertEquals(TODAY + "|Puja|At six", edit.getStringExtra("note_date") + "|" + edit.getStringExtra("note_head")
                + "|" + edit.getStringExtra("note_desk"));
    }

    @Test
    public void editNoteSavesAndReturnsHome() throws Exception {
        setLanguage("bn");
        // MainColor 4 must give a pink toolbar on the edit screen.
        prefs().edit().putInt("MainColor", 4).commit();
        openHome();
        note(TODAY, "Puja", "At six");
        EditNoteActivity edit = launch(EditNoteActivity.class, intent(EditNoteActivity.class)
                .putExtra("note_date", TODAY).putExtra("note_head", "Puja"));
        assertEquals(Color.parseColor(PreferenceActivity.colorPink),
                ((ColorDrawable) edit.findViewById(R.id.toolbar).getBackground()).getColor());
        // The fields are filled from the stored note found by date and title.
        assertEquals("Puja", text(edit, R.id.event_name));
        assertEquals("At six", text(edit, R.id.event_discription));
        fill(edit, "Evening puja", "At seven");
        tapSave(edit);
        assertEquals(CalendarStrings.noteSavedMessage, ShadowToast.getTextOfLatestToast());
        // Saving rewrites the first row in place, so the edited text sits at the same position.
        assertEquals(TODAY + "|Evening puja|At seven", first());
        started(MyHomeActivity.class);
        assertTrue(edit.isFinishing());
    }

    private static ListView openNotes(MyHomeActivity home) {
        tapDrawer(home, R.id.note);
        idle();
        // Opening the notes page also checks its drawer item.
        assertTrue(home.navigationView.getMenu().findItem(R.id.note).isChecked());
        return home.findViewById(R.id.notelistview);
    }

    @Test
    public void notesListViewsEditsDeletesAndShowsEmptyLabel() throws Exception {
        setLanguage("en");
        MyHomeActivity home = openHome();
        ListView list = openNotes(home);
        assertEquals(0, list.getCount());
        // With no notes, the list is empty and the empty label is shown.
        assertEquals(home.getString(R.string.HaventAnyNoteYet), text(home, R.id.nonoteslbl));

        setLanguage("bn");
        home = openHome();
        note(TODAY, "Puja", "At six");
        note(MAY_DAY, "Rally", "Noon");
        note(MAY_DAY, "Market", "-");
        list = openNotes(home);
        // All three seeded notes are listed, two of them on the same day.
        assertEquals(3, list.getCount());
        String[] today = TODAY.split("-");
        // The subtitle of today's note, a December one too: "<month> <day>, <year>".
        assertTrue(allText(list).contains(CalendarStrings.bengaliMonthNames[Integer.parseInt(today[1]) - 1] + " "
                + digits("bn", today[0] + ", " + today[2])));

        View row = list.getChildAt(0);
        String name = text(row, R.id.itemname);
        // The list's order isn't assumed: the first row's date is inferred from its name.
        String date = "Puja".equals(name) ? TODAY : MAY_DAY;
        row.findViewById(R.id.itemname).performClick();
        Intent view = started(ViewNoteActivity.class);
        // Tapping the name opens the view screen and the edit button opens the edit screen, each
        // with that note's date and name.
        assertEquals(date + "|" + name, view.getStringExtra("note_head") + "|" + view.getStringExtra("note_title"));
        row.findViewById(R.id.editbtn).performClick();
        Intent edit = started(EditNoteActivity.class);
        assertEquals(date + "|" + name, edit.getStringExtra("note_date") + "|" + edit.getStringExtra("note_head"));

        // The row's close button deletes only after confirming; declining keeps all three rows.
        row.findViewById(R.id.closebtn).performClick();
        confirmDelete(false);
        assertEquals(3, list.getCount());
        row.findViewById(R.id.closebtn).performClick();
        confirmDelete(true);
        assertEquals(CalendarStrings.deletedNoteToast, ShadowToast.getTextOfLatestToast());
        assertEquals(2, notes().getCount());
        assertEquals(2, list.getCount());
        assertFalse(allText(list).contains(name));

        row = list.getChildAt(0);
        name = text(row, R.id.itemname);
        // The second way to delete: swiping a row shows a red delete item.
        View delete = swipe(list, row);
        assertEquals(Color.parseColor(PreferenceActivity.colorRed), ((ColorDrawable) delete.getBackground()).getColor());
        delete.performClick();
        confirmDelete(true);
        assertEquals(1, notes().getCount());
        assertEquals(1, list.getCount());
        assertFalse(allText(list).contains(name));
    }

    @Test
    public void notesListDeletesANoteOnlyOnItsDate() throws Exception {
        setLanguage("en");
        MyHomeActivity home = openHome();
        // Same name and description on two dates; deleting one row by either route must leave the
        // other.
        for (String date : new String[]{MAY_DAY, LATER}) note(date, "Rally", "Noon");
        ListView list = openNotes(home);
        list.getChildAt(0).findViewById(R.id.closebtn).performClick();
        confirmDelete(true);
        note(MAY_DAY, "Rally", "Noon");
        list = openNotes(home);
        swipe(list, list.getChildAt(0)).performClick();
        confirmDelete(true);
        // After both deletes only the later note remains, so each delete matched the date as well
        // as the name.
        assertEquals(LATER + "|Rally|Noon", first());
        assertEquals(1, notes().getCount());
    }

    /** A swipe to the left on a row opens its delete item, which this returns. */
    private static View swipe(ListView list, View row) {
        // The gesture runs at the row's vertical middle, from near the right edge to a third of
        // the width, with 50 ms between events.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, list.getWidth() / 3f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, list.getWidth() / 3f, y, 0));
        idle();
        // The delete item is the first child of the popup that the swipe opened.
        return ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
    }
}
