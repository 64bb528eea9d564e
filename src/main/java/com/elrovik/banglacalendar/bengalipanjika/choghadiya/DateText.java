/*
 * Builds one day's page from three sources: the data file's row for the date argument, the notes
 * stored for that date in note_data, and labels picked by the "lang" preference. onCreate takes
 * the shared database and preferences, which onCreateView then uses to fill the almanac header,
 * the tithi line, one row per holiday or festival and one row per note, and to wire their clicks.
 * Digits and month names pass through localize. localize follows the static language field, not
 * the preference, so the two must agree for labels and digits to match.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.AddNoteActivity;
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The date page: the day's almanac, its holidays and festivals, and its notes. The date comes in
 * the "date" argument as "d-M-yyyy".
 */
public final class DateText extends Fragment {

    /**
     * "bn" or "en", set by MainActivity and the language switch; the text helpers below read it.
     */
    public static String language = "bn";

    /**
     * The "d-M-yyyy" date of this page: the key into the data map, the note query parameter and
     * the extra handed to the add-note screen.
     */
    String selectedDate;
    SQLiteDatabase database;
    /**
     * Texts for the delete confirmation, chosen by language in onCreateView and kept on the
     * fragment after that method returns.
     */
    String deleteTitle, deleteMessage;
    /**
     * The note section and its heading; both are hidden when the date has no notes.
     */
    LinearLayout emptyNoteLayout;
    TextView emptyNoteText;
    SharedPreferences prefs;

    /**
     * In Bengali, ASCII digits become Bengali digits and English month names, full or in their
     * three-letter form, become Bengali month names. In English the text comes back unchanged.
     */
    public static String localize(String text) {
        // Only "en" returns the text as given; any other value of language, not just "bn", takes
        // the Bengali path.
        if ("en".equals(language)) {
            return text;
        }
        String[] digits = {CalendarStrings.zeroS, CalendarStrings.oneS, CalendarStrings.twoS,
                CalendarStrings.threeS, CalendarStrings.fourS, CalendarStrings.fiveS,
                CalendarStrings.sixS, CalendarStrings.sevenS, CalendarStrings.eightS, CalendarStrings.nineS};
        // Each ASCII digit is replaced everywhere by the entry at its own index, so "06:12"
        // becomes the Bengali forms of 0, 6, 1 and 2. Digits run before month names, so the
        // Bengali names put in later are never scanned for digits.
        for (int d = 0; d < 10; d++) {
            text = text.replace(String.valueOf(d), digits[d]);
        }
        // Full names go first, so "March" is not left as its abbreviation plus "ch".
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        // Index m of the English month array pairs with index m of bengaliMonthNames, so that
        // array must keep the January-first order. For "May" the full name and its three letters
        // are the same, so the second replace finds nothing left.
        for (int m = 0; m < 12; m++) {
            text = text.replace(months[m], CalendarStrings.bengaliMonthNames[m])
                    .replace(months[m].substring(0, 3), CalendarStrings.bengaliMonthNames[m]);
        }
        return text;
    }

    /**
     * Despite its name this is localize itself: it also swaps month names and leaves English text
     * untouched.
     */
    public static String toBengaliDigits(String text) {
        return localize(text);
    }

    /**
     * Another name for localize, with the same result.
     */
    public static String formatDate(String text) {
        return localize(text);
    }

    public static String toDisplayText(String text) {
        return localize(text);
    }

    public static String formatForDisplay(String text) {
        return localize(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is the one MyHomeActivity hands out; the note query in onCreateView runs on
        // it.
        database = MyHomeActivity.getDatabase();
        // The preferences file that holds "lang" and "SrcFileName", both read in onCreateView.
        prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_date_text, container, false);
        // The fragment must be created with an arguments bundle; a missing "date" key gives null,
        // which matches no data row and no note.
        selectedDate = getArguments().getString("date");
        String sunriseLabel, sunsetLabel, festHeading, noteHeading, editLabel, deleteLabel, addLabel;
        // The order of markLabels is fixed (0 amavasya, 1 purnima, 2 ekadashi, 3 chaturthi)
        // because the tithi checks below index into it.
        String[] markLabels;
        // Only "en" takes the string resources; every other value the CalendarStrings labels.
        String lang = prefs.getString("lang", "bn");
        if (lang.equals("en")) {
            getActivity().setTitle(getString(R.string.date_title));
            sunriseLabel = getString(R.string.date_sunrise);
            sunsetLabel = getString(R.string.date_sunset);
            markLabels = new String[]{getString(R.string.amavas), getString(R.string.poonam), getString(R.string.ekdashi), getString(R.string.choth)};
            festHeading = getString(R.string.festivals);
            noteHeading = getString(R.string.noteheader);
            editLabel = getString(R.string.editnote);
            deleteLabel = getString(R.string.deletenote);
            addLabel = getString(R.string.date_add_note);
            deleteTitle = getString(R.string.deletenote);
            deleteMessage = getString(R.string.youwanttodeletenote);
        } else {
            getActivity().setTitle(CalendarStrings.almanacLabel);
            sunriseLabel = CalendarStrings.sunriseLabel;
            sunsetLabel = CalendarStrings.sunsetLabel;
            markLabels = new String[]{CalendarStrings.newMoonLabel, CalendarStrings.punamLabel,
                    CalendarStrings.ekadashiName, CalendarStrings.chaturthiLabel};
            festHeading = CalendarStrings.ursabLabel;
            noteHeading = CalendarStrings.noteLabel;
            editLabel = CalendarStrings.editNoteLabel;
            deleteLabel = CalendarStrings.deleteNoteLabel;
            // The Bengali add label is the note label with a leading "+ ".
            addLabel = "+ " + CalendarStrings.noteLabel;
            deleteTitle = CalendarStrings.removeNoteLabel;
            deleteMessage = CalendarStrings.malayalamQuestion;
        }

        // The data file of the current language ("SrcFileName"); a date it lacks leaves the day
        // part blank.
        Map<String, String> day = DataLoader.loadData(prefs.getString("SrcFileName", "data.txt")).get(selectedDate);
        // Titles and images start empty and descriptions start as an empty array. A day that fails
        // before filling them yields no festival rows, and the section is hidden below.
        List<String> titles = new ArrayList<>();
        List<String> images = new ArrayList<>();
        int holidayCount = 0;
        String[] descriptions = {};
        // A missing column makes day.get return null and throw, and a null day throws on the first
        // line. The catch ends the block at that point and keeps the titles already added, so a
        // day lacking "Description" still lists its rows, but with no descriptions.
        try {
            ((TextView) v.findViewById(R.id.dayname)).setText(localize(day.get("Day")));
            ((TextView) v.findViewById(R.id.datenumber)).setText(localize(day.get("Date")));
            ((TextView) v.findViewById(R.id.monthyear)).setText(localize(day.get("Month") + " " + day.get("Year")));
            ((TextView) v.findViewById(R.id.bengalidate)).setText(localize(day.get("Bengali Date") + " "
                    + day.get("Bengali Month") + " " + day.get("Bengali Year")));
            ((TextView) v.findViewById(R.id.sunrise)).setText(sunriseLabel + " " + localize(day.get("Sunrise")));
            ((TextView) v.findViewById(R.id.sunset)).setText(sunsetLabel + " " + localize(day.get("Sunset")));

            // "Amas Or Poonam" is "0" amavasya, "1" purnima, "-" neither; the others "1" when set.
            List<String> marks = new ArrayList<>();
            if (!day.get("Amas Or Poonam").contains("-")) {
                // contains is used rather than equals: a value with "1" anywhere reads as purnima,
                // and any other value without "-" as amavasya. Example: Amas "1", Ekadashi "1",
                // Chaturthi "0" gives the purnima and ekadashi labels joined as "X, Y".
                marks.add(markLabels[day.get("Amas Or Poonam").contains("1") ? 1 : 0]);
            }
            if (day.get("Ekadashi").contains("1")) {
                marks.add(markLabels[2]);
            }
            if (day.get("Sankat Chaturthi").contains("1")) {
                marks.add(markLabels[3]);
            }
            // When no mark applies, tithiText keeps its layout visibility; only this branch sets
            // VISIBLE.
            if (!marks.isEmpty()) {
                TextView tithiText = (TextView) v.findViewById(R.id.tithitext);
                tithiText.setText(String.join(", ", marks));
                tithiText.setVisibility(View.VISIBLE);
            }

            // Holidays first, then festivals, each name paired by index with its image; the
            // descriptions follow the same order, separated by "|".
            if (!day.get("Holidays").trim().equals("-")) {
                // The split regex removes spaces around commas, so "A , B" gives "A" and "B".
                // holidayCount is the number of holiday titles, so the rows before it get the
                // holiday colour.
                titles.addAll(Arrays.asList(day.get("Holidays").trim().split("\\s*,\\s*")));
                // Images are split the same way but are not checked against the titles; a shorter
                // list leaves the last rows without an image.
                images.addAll(Arrays.asList(day.get("Holiday Images").trim().split("\\s*,\\s*")));
                holidayCount = titles.size();
            }
            if (!day.get("Festival Or Vrat").trim().equals("-")) {
                titles.addAll(Arrays.asList(day.get("Festival Or Vrat").trim().split("\\s*,\\s*")));
                images.addAll(Arrays.asList(day.get("Festival Or Vrat Images").trim().split("\\s*,\\s*")));
            }
            descriptions = day.get("Description").trim().split("\\s*\\|\\s*");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView) v.findViewById(R.id.festheading)).setText(festHeading);
        LinearLayout festList = (LinearLayout) v.findViewById(R.id.festlist);
        String[] titleArray = titles.toArray(new String[0]);
        String[] imageArray = images.toArray(new String[0]);
        // Each row is inflated with festList as parent for its layout params but is attached only
        // by addView.
        for (int n = 0; n < titleArray.length; n++) {
            View row = inflater.inflate(R.layout.date_festival_row, festList, false);
            TextView name = (TextView) row.findViewById(R.id.festname);
            name.setText(titleArray[n]);
            if (n < holidayCount) {
                name.setTextColor(getResources().getColor(R.color.holidayTextColor));
            }
            // getIdentifier looks the name up among this package's drawables. The guard skips rows
            // beyond the end of the image list.
            if (n < imageArray.length) {
                ((ImageView) row.findViewById(R.id.festimage)).setImageResource(
                        getResources().getIdentifier(imageArray[n], "drawable", getContext().getPackageName()));
            }
            // FestivalInfoClickListener reads the row's id as the index into the three arrays.
            row.setId(n);
            // Every listener gets the full three arrays and finds its own entry by the row id set
            // just above.
            row.setOnClickListener(new FestivalInfoClickListener(this, titleArray, imageArray, descriptions));
            festList.addView(row);
        }
        // With no holidays or festivals, including a day that failed to load, the whole festival
        // section is hidden.
        if (titleArray.length == 0) {
            v.findViewById(R.id.festlayout).setVisibility(View.GONE);
        }

        emptyNoteLayout = (LinearLayout) v.findViewById(R.id.notelayout);
        emptyNoteText = (TextView) v.findViewById(R.id.noteheading);
        emptyNoteText.setText(noteHeading);
        LinearLayout noteList = (LinearLayout) v.findViewById(R.id.notelist);
        // The date is a bound parameter and must match exactly, so only notes saved in the same
        // unpadded "d-M-yyyy" form show.
        Cursor cursor = database.rawQuery("select * from note_data where ev_date=?", new String[]{selectedDate});
        // One row per note: its title, then edit and delete, all direct children of the row.
        while (cursor.moveToNext()) {
            View row = inflater.inflate(R.layout.date_note_row, noteList, false);
            TextView title = (TextView) row.findViewById(R.id.notetitle);
            // Column index 2 is shown as the note's title. Each listener receives this fragment
            // and the title view, whose text identifies the note.
            title.setText(cursor.getString(2));
            title.setOnClickListener(new ViewNoteClickListener(this, title));
            TextView edit = (TextView) row.findViewById(R.id.noteedit);
            edit.setText(editLabel);
            edit.setOnClickListener(new EditNoteClickListener(this, title));
            TextView delete = (TextView) row.findViewById(R.id.notedelete);
            delete.setText(deleteLabel);
            delete.setOnClickListener(new DeleteNoteClickListener(this, title));
            noteList.addView(row);
        }
        // With no notes, both the note section and its heading are hidden.
        if (cursor.getCount() <= 0) {
            emptyNoteLayout.setVisibility(View.GONE);
            emptyNoteText.setVisibility(View.GONE);
        }
        // The cursor is closed only after getCount, which needs it open.
        cursor.close();

        TextView addNote = (TextView) v.findViewById(R.id.addnote);
        addNote.setText(addLabel);
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen gets this page's date under "date".
                startActivity(new Intent(getContext(), AddNoteActivity.class).putExtra("date", selectedDate));
            }
        });
        return v;
    }

    /**
     * Marks the drawer item at index 0 every time the page comes back, including on return from a
     * note screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((MyHomeActivity) getActivity()).checkMenuItem(0);
    }
}
