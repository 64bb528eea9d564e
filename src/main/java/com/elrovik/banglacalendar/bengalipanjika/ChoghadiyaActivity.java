/*
 * Shows the eight day and eight night choghadiya slots for the date passed in the "date" extra,
 * and lets the user copy or share them as text. onCreate picks a theme and language and loads the
 * per-date data map. It parses that date's sunrise and sunset and the next date's sunrise, then
 * splits daylight and night each into eight equal spans. It stores the slot names and HH:mm:ss
 * start times in the allname and time maps. populateTimeTable fills the eight shown rows for the
 * half named by the "din" extra and calls highlightCurrentSlot, which tints the current slot's box
 * when the date is today. buildShareText and the menu listener turn the same spans into text
 * covering both halves.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One instance shows one date. The fields currentDate, currentSlot, highlightColor and dateString
 * are static, so they are shared by every instance, and a newly created instance overwrites what
 * an earlier one set.
 */
public class ChoghadiyaActivity extends Activity {
    /**
     * The slot boxes of this instance's table, found in onCreate.
     */
    LinearLayout choghadiyaBox1;
    LinearLayout choghadiyaBox2;
    LinearLayout choghadiyaBox3;
    LinearLayout choghadiyaBox4;
    LinearLayout choghadiyaBox5;
    LinearLayout choghadiyaBox6;
    LinearLayout choghadiyaBox7;
    LinearLayout choghadiyaBox8;
    /**
     * Set to dateString at the end of onCreate, after the table is filled. highlightCurrentSlot
     * only logs it, and only when the shown date is not today.
     */
    static String currentDate;
    /**
     * English table name of the slot that held the current time at the last highlight pass for
     * today's date. The day chain keeps the old value when no day slot matches.
     */
    static String currentSlot;
    /**
     * Colour int parsed in onCreate from the chosen theme index. It is applied as a background
     * tint to the box of the current slot.
     */
    static int highlightColor;
    /**
     * The "date" extra in d-M-yyyy form. It is both the key into dataByDate and the string
     * compared with today's date to decide whether any box is tinted.
     */
    static String dateString;
    /**
     * Night length in milliseconds, from sunset to the next date's sunrise; one eighth of it is
     * one night slot.
     */
    long nightSpan = 0L;
    /**
     * Preferences file "CalenderApp", read in onCreate for the "lang" key.
     */
    SharedPreferences prefs;
    TextView dateText;
    TextView headerLabel;
    /**
     * Date string to field map for every date in the loaded data file; onCreate reads the shown
     * date and the date after it.
     */
    HashMap<String, HashMap<String,String>> dataByDate;
    /**
     * Both are parsed with h:mm in English locale, so each is a time of day on the formatter's
     * base day in the default zone. Only their differences in milliseconds and their formatted
     * times of day are used.
     */
    Date sunriseTime;
    Date sunsetTime;
    /**
     * Share text for both halves. buildShareText fills it, and the copy and share menu items read
     * it.
     */
    String copyText;
    /**
     * Heading for the day half, shown in headerLabel and used as a heading in both share texts;
     * night is the matching heading for the night half.
     */
    String dayChoghoria;
    String night;
    /**
     * Text for the package-targeted share, built on each tap of the third menu item, with
     * asterisks around the date line and the two headings.
     */
    String whatsappText;
    /**
     * Daylight length in milliseconds, sunset minus sunrise; one eighth of it is one day slot.
     */
    long daySpan = 0L;
    String shareTitle;
    FabSpeedDial fabMenu;
    /**
     * Scratch holder for the constructor. It first holds the day rows and is then replaced by a
     * fresh array for the night rows.
     */
    String chogTable[][] = new String[7][];
    /**
     * Seven rows of eight English slot names, indexed by the weekday number from dayName. Row k
     * lists the day slots from sunrise for that weekday, and each row ends with the name it starts
     * with.
     */
    String[][] dayChogOrder;
    /**
     * Same shape as dayChogOrder, but listing the night slots from sunset.
     */
    String[][] nightChogOrder;
    /**
     * The "din" extra. onCreate shows the day table when it equals dayLabel and the night table
     * when it equals nightLabel.
     */
    String dayPart;
    String endTime;
    String choghadiyaNameLabel;
    /**
     * Field map of the shown date from dataByDate. The keys read are Day Eng, Sunrise, Sunset,
     * Month, Date, Year, Day and the three Bengali fields.
     */
    Map<String,String> data;
    /**
     * Value of "Day Eng" for the shown date. Once trimmed, it must be one of the dayName keys;
     * otherwise the lookups that index the name tables throw.
     */
    String day;
    String startTime;
    String copiedMessage;
    String dateLabel;
    String whatsappNotInstalledMessage;
    String shareText;
    /**
     * Slot key to English slot name: One to Eight for the day slots in order, Nine to Sixsten for
     * the night slots.
     */
    Map<String,String> allname;
    /**
     * Same keys as allname, each mapped to its slot's start as HH:mm:ss. A slot ends where the
     * next key starts, so Eight ends at Nine and Sixsten wraps round to One.
     */
    Map<String,String> time;
    /**
     * Weekday key to row index, held as a string; it is filled in onCreate before any lookup.
     */
    Map<String,String> dayName;
    /**
     * Labels for the two halves. They are compared with the "din" extra, matched with contains in
     * populateTimeTable, and appended to each time text and share line.
     */
    String nightLabel;
    String dayLabel;
    /**
     * Name, start and end views for the eight shown rows; row k of each set describes the same
     * slot, and box k holds them.
     */
    TextView nameText1;
    TextView nameText2;
    TextView nameText3;
    TextView nameText4;
    TextView nameText5;
    TextView nameText6;
    TextView nameText7;
    TextView nameText8;
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;
    TextView timeText4;
    TextView timeText5;
    TextView timeText6;
    TextView timeText7;
    TextView timeText8;
    TextView endTimeText1;
    TextView endTimeText2;
    TextView endTimeText3;
    TextView endTimeText4;
    TextView endTimeText5;
    TextView endTimeText6;
    TextView endTimeText7;
    TextView endTimeText8;

    /**
     * Builds both name tables. The reassignment of chogTable between them keeps the two apart:
     * without it, the night rows would overwrite the day rows in the one array dayChogOrder
     * already points to. Afterwards chogTable and nightChogOrder are the same array.
     */
    public ChoghadiyaActivity() {
        // Every day row walks the same seven-name cycle, Udveg, Char, Labh, Amrit, Kaal, Shubh,
        // Rog, and repeats its first name as the eighth. Each row starts three steps further round
        // than the row before: Udveg at 0, Amrit at 3, Rog at 6, Labh at 9 mod 7 = 2.
        this.chogTable[0] =  new String[]{"Udveg", "Char", "Labh", "Amrit", "Kaal","Shubh", "Rog", "Udveg"};
        this.chogTable[1] =  new String[]{"Amrit", "Kaal","Shubh", "Rog", "Udveg", "Char", "Labh","Amrit"};
        this.chogTable[2] =  new String[]{"Rog", "Udveg", "Char", "Labh", "Amrit", "Kaal","Shubh", "Rog"};
        this.chogTable[3] =  new String[]{"Labh", "Amrit", "Kaal","Shubh", "Rog", "Udveg", "Char", "Labh"};
        this.chogTable[4] =  new String[]{"Shubh", "Rog", "Udveg", "Char", "Labh", "Amrit", "Kaal","Shubh"};
        this.chogTable[5] =  new String[]{"Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog", "Udveg", "Char"};
        this.chogTable[6] =  new String[]{"Kaal","Shubh", "Rog", "Udveg", "Char", "Labh", "Amrit", "Kaal"};

        this.dayChogOrder = this.chogTable;
        this.chogTable = new String[7][];
        // Night rows walk the cycle Shubh, Amrit, Char, Rog, Kaal, Labh, Udveg. Each row starts
        // two steps further round than the one before: Shubh at 0, Char at 2, Kaal at 4, Udveg at
        // 6, Amrit at 8 mod 7 = 1.
        this.chogTable[0] =  new String[]{"Shubh", "Amrit", "Char", "Rog", "Kaal","Labh", "Udveg", "Shubh"};
        this.chogTable[1] =  new String[]{"Char", "Rog", "Kaal","Labh", "Udveg", "Shubh", "Amrit","Char"};
        this.chogTable[2] =  new String[]{"Kaal","Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal"};
        this.chogTable[3] =  new String[]{"Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal","Labh", "Udveg"};
        this.chogTable[4] =  new String[]{"Amrit", "Char", "Rog", "Kaal", "Labh", "Udveg", "Shubh","Amrit"};
        this.chogTable[5] =  new String[]{"Rog", "Kaal","Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog"};
        this.chogTable[6] =  new String[]{"Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal","Labh"};

        this.nightChogOrder = this.chogTable;

        // The maps start empty. dayName is filled in onCreate, while allname and time are filled
        // only once the date's data has parsed.
        this.allname = new HashMap<>();
        this.time = new HashMap<>();
        this.dayName= new HashMap<>();
    }

    /**
     * Formats the instant slotTime plus timeStep, both in milliseconds, as a 12-hour h:mm time of
     * day in the default zone, with no AM or PM marker. For example, a 5:30 sunrise with a step of
     * 5,700,000 ms (95 minutes) gives "7:05", and a time of 22:10 prints as "10:10".
     */
    public static String formatTime(long slotTime, long timeStep) {
        return new SimpleDateFormat("h:mm", Locale.ENGLISH).format(new Date(slotTime + timeStep));
    }

    /**
     * Maps an English slot name to its string resource, read through MyHomeActivity.getInstance().
     * The tests use contains in a fixed order, so the first name found anywhere in the argument
     * wins, and a string holding none of the seven gives the empty string. Every entry in the two
     * tables holds exactly one of the seven names, so table lookups always find a match.
     */
    public static String localizeChoghadiya(String choghadiyaName) {
        if (choghadiyaName.contains("Udveg")) {
            return MyHomeActivity.getInstance().getString(R.string.Udveg);
        }
        if (choghadiyaName.contains("Char")) {
            return MyHomeActivity.getInstance().getString(R.string.Char);
        }
        if (choghadiyaName.contains("Labh")) {
            return MyHomeActivity.getInstance().getString(R.string.Labh);
        }
        if (choghadiyaName.contains("Amrit")) {
            return MyHomeActivity.getInstance().getString(R.string.Amrut);
        }
        if (choghadiyaName.contains("Kaal")) {
            return MyHomeActivity.getInstance().getString(R.string.Kaal);
        }
        if (choghadiyaName.contains("Shubh")) {
            return MyHomeActivity.getInstance().getString(R.string.Shubh);
        }
        return choghadiyaName.contains("Rog") ? MyHomeActivity.getInstance().getString(R.string.Rog) : "";
    }

    /**
     * Builds copyText for both halves, whichever half is on screen. The parts are a date line, a
     * Bengali date line, the day heading with its eight slots from sunrise, and the night heading
     * with its eight slots from sunset. It ends with a share line naming the app and the short
     * URL. Times are raw formatTime output, without the DateText formatting of the on-screen rows.
     * data, day, sunriseTime, sunsetTime, daySpan and nightSpan must be set first.
     */
    private void buildShareText() {
        // Tabs are stripped from each data value. A missing key throws inside this try, so the
        // whole date line is left out and copyText keeps its earlier value.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(this.dateLabel);
            sb.append(" ");
            sb.append(data.get("Month").replace("\t", ""));
            sb.append(" ");
            sb.append(data.get("Date").replace("\t", ""));
            sb.append(", ");
            sb.append(data.get("Year").replace("\t", ""));
            sb.append(" (");
            sb.append(data.get("Day").replace("\t", ""));
            sb.append(")\n");
            copyText = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same pattern for the Bengali date; it appends to whatever the first block left in
        // copyText.
        try {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(copyText);
            sb2.append(data.get("Bengali Date").replace("\t", ""));
            sb2.append(", ");
            sb2.append(data.get("Bengali Month").replace("\t", ""));
            sb2.append(" ");
            sb2.append(data.get("Bengali Year").replace("\t", ""));
            sb2.append("\n\n");
            copyText = sb2.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(copyText);
        sb3.append(dayChoghoria);
        sb3.append("\n\n");
        copyText = sb3.toString();
        // Unlike the two blocks above, the slot part runs outside any try, so an unknown weekday
        // key throws out to the caller.
        int dayIndex = Integer.parseInt(dayName.get(day.trim()).toString());
        String[] chogNamesDay = dayChogOrder[dayIndex];
        // Integer division: a daySpan of 45,600,000 ms (12 h 40 min) gives 5,700,000 ms, or 95
        // minutes, per slot. A remainder of up to 7 ms is dropped, so the eighth slot can end a
        // few milliseconds before sunset, which h:mm never shows.
        long dIncrement = daySpan / 8;
        long dTime = sunriseTime.getTime();
        StringBuilder sb4 = new StringBuilder();
        sb4.append(copyText);
        // The first day slot starts exactly at sunrise, and each later line starts where the one
        // before ended. With a 5:30 sunrise and 95-minute slots, the first two lines read 5:30 -
        // 7:05 and 7:05 - 8:40, each followed by the day label.
        sb4.append(localizeChoghadiya(chogNamesDay[0]));
        sb4.append(" : ");
        sb4.append(formatTime(dTime, 0));
        sb4.append(" - ");
        sb4.append(formatTime(dTime, dIncrement));
        sb4.append(" ");
        sb4.append(dayLabel);
        sb4.append("\n");
        copyText = sb4.toString();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(copyText);
        sb5.append(localizeChoghadiya(chogNamesDay[1]));
        sb5.append(" : ");
        sb5.append(formatTime(sunriseTime.getTime(), dIncrement));
        sb5.append(" - ");
        sb5.append(formatTime(sunriseTime.getTime(), 2 * dIncrement));
        sb5.append(" ");
        sb5.append(dayLabel);
        sb5.append("\n");
        copyText = sb5.toString();
        StringBuilder sb6 = new StringBuilder();
        sb6.append(copyText);
        sb6.append(localizeChoghadiya(chogNamesDay[2]));
        sb6.append(" : ");
        sb6.append(formatTime(sunriseTime.getTime(), 2 * dIncrement));
        sb6.append(" - ");
        sb6.append(formatTime(sunriseTime.getTime(), 3 * dIncrement));
        sb6.append(" ");
        sb6.append(dayLabel);
        sb6.append("\n");
        copyText = sb6.toString();
        StringBuilder sb7 = new StringBuilder();
        sb7.append(copyText);
        sb7.append(localizeChoghadiya(chogNamesDay[3]));
        sb7.append(" : ");
        sb7.append(formatTime(sunriseTime.getTime(), 3 * dIncrement));
        sb7.append(" - ");
        sb7.append(formatTime(sunriseTime.getTime(), 4 * dIncrement));
        sb7.append(" ");
        sb7.append(dayLabel);
        sb7.append("\n");
        copyText = sb7.toString();
        StringBuilder sb8 = new StringBuilder();
        sb8.append(copyText);
        sb8.append(localizeChoghadiya(chogNamesDay[4]));
        sb8.append(" : ");
        sb8.append(formatTime(sunriseTime.getTime(), 4 * dIncrement));
        sb8.append(" - ");
        sb8.append(formatTime(sunriseTime.getTime(), 5 * dIncrement));
        sb8.append(" ");
        sb8.append(dayLabel);
        sb8.append("\n");
        copyText = sb8.toString();
        StringBuilder sb9 = new StringBuilder();
        sb9.append(copyText);
        sb9.append(localizeChoghadiya(chogNamesDay[5]));
        sb9.append(" : ");
        sb9.append(formatTime(sunriseTime.getTime(), 5 * dIncrement));
        sb9.append(" - ");
        sb9.append(formatTime(sunriseTime.getTime(), 6 * dIncrement));
        sb9.append(" ");
        sb9.append(dayLabel);
        sb9.append("\n");
        copyText = sb9.toString();
        StringBuilder sb10 = new StringBuilder();
        sb10.append(copyText);
        sb10.append(localizeChoghadiya(chogNamesDay[6]));
        sb10.append(" : ");
        sb10.append(formatTime(sunriseTime.getTime(), 6 * dIncrement));
        sb10.append(" - ");
        sb10.append(formatTime(sunriseTime.getTime(), 7 * dIncrement));
        sb10.append(" ");
        sb10.append(dayLabel);
        sb10.append("\n");
        copyText = sb10.toString();
        StringBuilder sb11 = new StringBuilder();
        sb11.append(copyText);
        sb11.append(localizeChoghadiya(chogNamesDay[7]));
        sb11.append(" : ");
        sb11.append(formatTime(sunriseTime.getTime(), 7 * dIncrement));
        sb11.append(" - ");
        sb11.append(formatTime(sunriseTime.getTime(), 8 * dIncrement));
        sb11.append(" ");
        sb11.append(dayLabel);
        // Three line breaks separate the day block from the night heading.
        sb11.append("\n\n\n");
        copyText = sb11.toString();
        StringBuilder sb12 = new StringBuilder();
        sb12.append(copyText);
        sb12.append(night);
        sb12.append("\n\n");
        copyText = sb12.toString();
        // The night half uses the same weekday row index as the day half, taken from the night
        // table rather than from another weekday.
        String[] chogNamesNight = nightChogOrder[Integer.parseInt(dayName.get(day.trim()).toString())];
        // A 12-hour night of 43,200,000 ms gives 5,400,000 ms, or 90 minutes, per slot. With an
        // 18:00 sunset the first line reads 6:00 - 7:30, in 12-hour form without a marker.
        long dIncrement2 = nightSpan / 8;
        long dTime15 = sunsetTime.getTime();
        StringBuilder sb13 = new StringBuilder();
        sb13.append(copyText);
        sb13.append(localizeChoghadiya(chogNamesNight[0]));
        sb13.append(" : ");
        sb13.append(formatTime(dTime15, 0));
        sb13.append(" - ");
        sb13.append(formatTime(dTime15, dIncrement2));
        sb13.append(" ");
        sb13.append(nightLabel);
        sb13.append("\n");
        copyText = sb13.toString();
        StringBuilder sb14 = new StringBuilder();
        sb14.append(copyText);
        sb14.append(localizeChoghadiya(chogNamesNight[1]));
        sb14.append(" : ");
        sb14.append(formatTime(sunsetTime.getTime(), dIncrement2));
        sb14.append(" - ");
        sb14.append(formatTime(sunsetTime.getTime(), 2 * dIncrement2));
        sb14.append(" ");
        sb14.append(nightLabel);
        sb14.append("\n");
        copyText = sb14.toString();
        StringBuilder sb15 = new StringBuilder();
        sb15.append(copyText);
        sb15.append(localizeChoghadiya(chogNamesNight[2]));
        sb15.append(" : ");
        sb15.append(formatTime(sunsetTime.getTime(), 2 * dIncrement2));
        sb15.append(" - ");
        sb15.append(formatTime(sunsetTime.getTime(), 3 * dIncrement2));
        sb15.append(" ");
        sb15.append(nightLabel);
        sb15.append("\n");
        copyText = sb15.toString();
        StringBuilder sb16 = new StringBuilder();
        sb16.append(copyText);
        sb16.append(localizeChoghadiya(chogNamesNight[3]));
        sb16.append(" : ");
        sb16.append(formatTime(sunsetTime.getTime(), 3 * dIncrement2));
        sb16.append(" - ");
        sb16.append(formatTime(sunsetTime.getTime(), 4 * dIncrement2));
        sb16.append(" ");
        sb16.append(nightLabel);
        sb16.append("\n");
        copyText = sb16.toString();
        StringBuilder sb17 = new StringBuilder();
        sb17.append(copyText);
        sb17.append(localizeChoghadiya(chogNamesNight[4]));
        sb17.append(" : ");
        sb17.append(formatTime(sunsetTime.getTime(), 4 * dIncrement2));
        sb17.append(" - ");
        sb17.append(formatTime(sunsetTime.getTime(), 5 * dIncrement2));
        sb17.append(" ");
        sb17.append(nightLabel);
        sb17.append("\n");
        copyText = sb17.toString();
        StringBuilder sb18 = new StringBuilder();
        sb18.append(copyText);
        sb18.append(localizeChoghadiya(chogNamesNight[5]));
        sb18.append(" : ");
        sb18.append(formatTime(sunsetTime.getTime(), 5 * dIncrement2));
        sb18.append(" - ");
        sb18.append(formatTime(sunsetTime.getTime(), 6 * dIncrement2));
        sb18.append(" ");
        sb18.append(nightLabel);
        sb18.append("\n");
        copyText = sb18.toString();
        StringBuilder sb19 = new StringBuilder();
        sb19.append(copyText);
        sb19.append(localizeChoghadiya(chogNamesNight[6]));
        sb19.append(" : ");
        sb19.append(formatTime(sunsetTime.getTime(), 6 * dIncrement2));
        sb19.append(" - ");
        sb19.append(formatTime(sunsetTime.getTime(), 7 * dIncrement2));
        sb19.append(" ");
        sb19.append(nightLabel);
        sb19.append("\n");
        copyText = sb19.toString();
        StringBuilder sb20 = new StringBuilder();
        sb20.append(copyText);
        sb20.append(localizeChoghadiya(chogNamesNight[7]));
        sb20.append(" : ");
        sb20.append(formatTime(sunsetTime.getTime(), 7 * dIncrement2));
        sb20.append(" - ");
        sb20.append(formatTime(sunsetTime.getTime(), 8 * dIncrement2));
        sb20.append(" ");
        sb20.append(nightLabel);
        sb20.append("\n\n\n");
        copyText = sb20.toString();
        StringBuilder sb21 = new StringBuilder();
        sb21.append(copyText);
        // Closing part: the share label, the app name in quotes, and then the short URL on its own
        // line with no newline after it.
        sb21.append(shareText);
        sb21.append(" \"");
        sb21.append(getString(R.string.app_name));
        sb21.append("\" \n");
        copyText = sb21.toString();
        StringBuilder sb22 = new StringBuilder();
        sb22.append(copyText);
        sb22.append(getString(R.string.app_short_url));
        copyText = sb22.toString();
    }

    /**
     * type 0 is the day view and 1 is the night view, as passed from populateTimeTable. Nothing is
     * highlighted unless dateString is today's date in d-M-yyyy. The eight boxes are shared
     * by the day and night tables, so box k stands for slot k of whichever table is shown. Any
     * exception thrown here is printed and swallowed, which can leave the tints half updated.
     */
    private void highlightCurrentSlot(int type) {
        String str;
        try {
            // First pass resets every box to white, so a tint from an earlier call does not
            // survive. Tint lists are set only from API 21, so on older devices the boxes never
            // change colour.
            if (Build.VERSION.SDK_INT >= 21) {
                LinearLayout linearLayout = choghadiyaBox1;
                ColorStateList valueOf = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout.setBackgroundTintList(valueOf);
                LinearLayout linearLayout2 = choghadiyaBox2;
                ColorStateList valueOf2 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout2.setBackgroundTintList(valueOf2);
                LinearLayout linearLayout3 = choghadiyaBox3;
                ColorStateList valueOf3 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout3.setBackgroundTintList(valueOf3);
                LinearLayout linearLayout4 = choghadiyaBox4;
                ColorStateList valueOf4 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout4.setBackgroundTintList(valueOf4);
                LinearLayout linearLayout5 = choghadiyaBox5;
                ColorStateList valueOf5 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout5.setBackgroundTintList(valueOf5);
                LinearLayout linearLayout6 = choghadiyaBox6;
                ColorStateList valueOf6 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout6.setBackgroundTintList(valueOf6);
                LinearLayout linearLayout7 = choghadiyaBox7;
                ColorStateList valueOf7 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout7.setBackgroundTintList(valueOf7);
                LinearLayout linearLayout8 = choghadiyaBox8;
                ColorStateList valueOf8 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                linearLayout8.setBackgroundTintList(valueOf8);
            }
            // The date format here must match the one used for the "date" extra.
            String today = new SimpleDateFormat("d-M-yyyy").format(new Date());
            // Boxes are tinted only when the shown date is today. Formatting with d-M-yyyy gives
            // unpadded day and month numbers, so the extra must be written in that same unpadded
            // form to ever compare equal.
            if (dateString.equals(today)) {
                Date currentd = new Date();
                // Day chain: tests slot k between its own start key and the next one, in order,
                // and stops at the first match. With a 05:30:00 sunrise and 95-minute slots, Two
                // is 07:05:00, so at 06:00:00 the first test matches and box 1 takes
                // highlightColor.
                if (isTimeBetween(time.get("One"), time.get("Two"))) {
                    highlightLayout(choghadiyaBox1);
                    str = allname.get("One");
                } else {
                    currentd = new Date();
                    if (isTimeBetween(time.get("Two"), time.get("Three"))) {
                        highlightLayout(choghadiyaBox2);
                        str = allname.get("Two");
                    } else {
                        currentd = new Date();
                        if (isTimeBetween(time.get("Three"), time.get("Four"))) {
                            highlightLayout(choghadiyaBox3);
                            str = allname.get("Three");
                        } else {
                            currentd = new Date();
                            if (isTimeBetween(time.get("Four"), time.get("Five"))) {
                                highlightLayout(choghadiyaBox4);
                                str = allname.get("Four");
                            } else {
                                currentd = new Date();
                                if (isTimeBetween(time.get("Five"), time.get("Six"))) {
                                    highlightLayout(choghadiyaBox5);
                                    str = allname.get("Five");
                                } else {
                                    currentd = new Date();
                                    if (isTimeBetween(time.get("Six"), time.get("Seven"))) {
                                        highlightLayout(choghadiyaBox6);
                                        str = allname.get("Six");
                                    } else {
                                        currentd = new Date();
                                        if (isTimeBetween(time.get("Seven"), time.get("Eight"))) {
                                            highlightLayout(choghadiyaBox7);
                                            str = allname.get("Seven");
                                        } else {
                                            currentd = new Date();
                                            if (isTimeBetween(time.get("Eight"), time.get("Nine"))) {
                                                highlightLayout(choghadiyaBox8);
                                                str = allname.get("Eight");
                                            } else {
                                                // No day slot holds the current time, as during the
                                                // night. Every box goes back to white, and in the
                                                // night view the night chain below then redoes or
                                                // replaces this.
                                                if (Build.VERSION.SDK_INT >= 21) {
                                                    LinearLayout linearLayout9 = choghadiyaBox1;
                                                    ColorStateList valueOf9 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout9.setBackgroundTintList(valueOf9);
                                                    LinearLayout linearLayout10 = choghadiyaBox2;
                                                    ColorStateList valueOf10 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout10.setBackgroundTintList(valueOf10);
                                                    LinearLayout linearLayout11 = choghadiyaBox3;
                                                    ColorStateList valueOf11 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout11.setBackgroundTintList(valueOf11);
                                                    LinearLayout linearLayout12 = choghadiyaBox4;
                                                    ColorStateList valueOf12 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout12.setBackgroundTintList(valueOf12);
                                                    LinearLayout linearLayout13 = choghadiyaBox5;
                                                    ColorStateList valueOf13 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout13.setBackgroundTintList(valueOf13);
                                                    LinearLayout linearLayout14 = choghadiyaBox6;
                                                    ColorStateList valueOf14 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout14.setBackgroundTintList(valueOf14);
                                                    LinearLayout linearLayout15 = choghadiyaBox7;
                                                    ColorStateList valueOf15 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout15.setBackgroundTintList(valueOf15);
                                                    LinearLayout linearLayout16 = choghadiyaBox8;
                                                    ColorStateList valueOf16 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                                                    linearLayout16.setBackgroundTintList(valueOf16);
                                                }
                                                // no day slot matches: the current slot stays as it was
                                                str = currentSlot;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // currentSlot is written here for both views, before the night chain runs.
                currentSlot = str;
                // In the night view the day chain above has already run. The night chain then
                // either tints a night box, which clears any day tint through highlightLayout, or
                // resets all boxes to white, so no day tint is left in this view.
                if (type == 1) {
                    Date date = new Date();
                    // Night slots reuse the same eight boxes: Nine goes to box 1, Ten to box 2 and
                    // so on. Each match returns at once, so currentSlot names that night slot.
                    if (isTimeBetween(time.get("Nine"), time.get("Ten"))) {
                        highlightLayout(choghadiyaBox1);
                        currentSlot = allname.get("Nine");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Ten"), time.get("Eleven"))) {
                        highlightLayout(choghadiyaBox2);
                        currentSlot = allname.get("Ten");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Eleven"), time.get("Twelve"))) {
                        highlightLayout(choghadiyaBox3);
                        currentSlot = allname.get("Eleven");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Twelve"), time.get("Tharteen"))) {
                        highlightLayout(choghadiyaBox4);
                        currentSlot = allname.get("Twelve");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Tharteen"), time.get("Fourteen"))) {
                        highlightLayout(choghadiyaBox5);
                        currentSlot = allname.get("Tharteen");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Fourteen"), time.get("Fifteen"))) {
                        highlightLayout(choghadiyaBox6);
                        currentSlot = allname.get("Fourteen");
                        return;
                    }
                    date = new Date();
                    if (isTimeBetween(time.get("Fifteen"), time.get("Sixsten"))) {
                        highlightLayout(choghadiyaBox7);
                        currentSlot = allname.get("Fifteen");
                        return;
                    }
                    date = new Date();
                    // The last night slot ends at One, the sunrise time, closing the loop. When a
                    // start here is later than its end the slot spans midnight, which
                    // isTimeBetween handles.
                    if (isTimeBetween(time.get("Sixsten"), time.get("One"))) {
                        highlightLayout(choghadiyaBox8);
                        currentSlot = allname.get("Sixsten");
                        return;
                    }
                    // No night slot matched, so every box goes back to white and currentSlot keeps
                    // the value the day chain left.
                    if (Build.VERSION.SDK_INT >= 21) {
                        LinearLayout linearLayout17 = choghadiyaBox1;
                        ColorStateList valueOf17 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout17.setBackgroundTintList(valueOf17);
                        LinearLayout linearLayout18 = choghadiyaBox2;
                        ColorStateList valueOf18 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout18.setBackgroundTintList(valueOf18);
                        LinearLayout linearLayout19 = choghadiyaBox3;
                        ColorStateList valueOf19 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout19.setBackgroundTintList(valueOf19);
                        LinearLayout linearLayout20 = choghadiyaBox4;
                        ColorStateList valueOf20 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout20.setBackgroundTintList(valueOf20);
                        LinearLayout linearLayout21 = choghadiyaBox5;
                        ColorStateList valueOf21 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout21.setBackgroundTintList(valueOf21);
                        LinearLayout linearLayout22 = choghadiyaBox6;
                        ColorStateList valueOf22 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout22.setBackgroundTintList(valueOf22);
                        LinearLayout linearLayout23 = choghadiyaBox7;
                        ColorStateList valueOf23 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout23.setBackgroundTintList(valueOf23);
                        LinearLayout linearLayout24 = choghadiyaBox8;
                        ColorStateList valueOf24 = ColorStateList.valueOf(getResources().getColor(R.color.white));
                        linearLayout24.setBackgroundTintList(valueOf24);
                        return;
                    }
                    return;
                }
                // Day view: the day chain's result stands.
                return;
            }
            // Reached only when the shown date is not today, so no box is tinted beyond the white
            // reset above.
            Log.d("ot Current Date", currentDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every box is reset to white first, so at most one box carries highlightColor after the call.
     * Views are compared with equals, which for views means the same instance. Below API 21 there
     * are no tint calls, and only the log lines run.
     */
    private void highlightLayout(LinearLayout linearLayout) {
        // The reset reads white through MyHomeActivity.getAppContext() resources, while the tint
        // below uses the static highlightColor set in onCreate.
        if (Build.VERSION.SDK_INT >= 21) {
            LinearLayout linearLayout2 = choghadiyaBox1;
            ColorStateList valueOf = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout2.setBackgroundTintList(valueOf);
            LinearLayout linearLayout3 = choghadiyaBox2;
            ColorStateList valueOf2 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout3.setBackgroundTintList(valueOf2);
            LinearLayout linearLayout4 = choghadiyaBox3;
            ColorStateList valueOf3 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout4.setBackgroundTintList(valueOf3);
            LinearLayout linearLayout5 = choghadiyaBox4;
            ColorStateList valueOf4 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout5.setBackgroundTintList(valueOf4);
            LinearLayout linearLayout6 = choghadiyaBox5;
            ColorStateList valueOf5 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout6.setBackgroundTintList(valueOf5);
            LinearLayout linearLayout7 = choghadiyaBox6;
            ColorStateList valueOf6 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout7.setBackgroundTintList(valueOf6);
            LinearLayout linearLayout8 = choghadiyaBox7;
            ColorStateList valueOf7 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout8.setBackgroundTintList(valueOf7);
            LinearLayout linearLayout9 = choghadiyaBox8;
            ColorStateList valueOf8 = ColorStateList.valueOf(MyHomeActivity.getAppContext().getResources().getColor(R.color.white));
            linearLayout9.setBackgroundTintList(valueOf8);
        }
        // The argument is matched against each box in turn, and each match logs the box number
        // under the tag "change color". A view that is none of the eight leaves every box white.
        if (choghadiyaBox1.equals(linearLayout)) {
            Log.e("change color", "1");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox1.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox2.equals(linearLayout)) {
            Log.e("change color", "2");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox2.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox3.equals(linearLayout)) {
            Log.e("change color", "3");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox3.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox4.equals(linearLayout)) {
            Log.e("change color", "4");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox4.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox5.equals(linearLayout)) {
            Log.e("change color", "5");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox5.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox6.equals(linearLayout)) {
            Log.e("change color", "6");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox6.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox7.equals(linearLayout)) {
            Log.e("change color", "7");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox7.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
        if (choghadiyaBox8.equals(linearLayout)) {
            Log.e("change color", "8");
            if (Build.VERSION.SDK_INT >= 21) {
                choghadiyaBox8.setBackgroundTintList(ColorStateList.valueOf(highlightColor));
            }
        }
    }

    /**
     * Fills the eight on-screen rows for one half. sunrise is that half's start instant (sunrise
     * or sunset) and twdays its length, both taken from fields set in onCreate. Whether type
     * contains dayLabel picks the name table and the argument passed to highlightCurrentSlot, so
     * type should be dayLabel or nightLabel. day must be a dayName key once trimmed.
     */
    private void populateTimeTable(String day, long sunrise, long twdays, String type) {
        String[] strArr;
        // One slot length: a night of 43,200,000 ms gives 5,400,000 ms, or 90 minutes.
        long dtime = twdays / 8;
        Log.d("chog", day + "   ");
        if (type.contains(dayLabel)) {
            int dayIndex = Integer.parseInt(dayName.get(day.trim()).toString());
            strArr = dayChogOrder[dayIndex];
        } else {
            strArr = nightChogOrder[Integer.parseInt(dayName.get(day.trim()).toString())];
        }
        String[] ss11 = strArr;
        Log.d("chog", "" + ss11[0]);
        // Names are localized only for display; the tables and allname keep the English names.
        this.nameText1.setText(localizeChoghadiya(ss11[0]));
        this.nameText2.setText(localizeChoghadiya(ss11[1]));
        this.nameText3.setText(localizeChoghadiya(ss11[2]));
        this.nameText4.setText(localizeChoghadiya(ss11[3]));
        this.nameText5.setText(localizeChoghadiya(ss11[4]));
        this.nameText6.setText(localizeChoghadiya(ss11[5]));
        this.nameText7.setText(localizeChoghadiya(ss11[6]));
        this.nameText8.setText(localizeChoghadiya(ss11[7]));
        StringBuilder sb = new StringBuilder();
        // Start of row k is sunrise plus (k-1) slot lengths, passed through
        // DateText.formatForDisplay and followed by the half's label in parentheses. With an 18:00
        // sunset and 90-minute slots, row 3 starts at 18:00 plus 180 minutes, which formatTime
        // gives as "9:00".
        sb.append(DateText.formatForDisplay(formatTime(sunrise, 0)));
        sb.append(" (");
        sb.append(type);
        sb.append(")");
        this.timeText1.setText(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(DateText.formatForDisplay(formatTime(sunrise, dtime)));
        sb2.append(" (");
        sb2.append(type);
        sb2.append(")");
        this.timeText2.setText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(DateText.formatForDisplay(formatTime(sunrise, 2 * dtime)));
        sb3.append(" (");
        sb3.append(type);
        sb3.append(")");
        this.timeText3.setText(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append(DateText.formatForDisplay(formatTime(sunrise, 3 * dtime)));
        sb4.append(" (");
        sb4.append(type);
        sb4.append(")");
        this.timeText4.setText(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append(DateText.formatForDisplay(formatTime(sunrise, 4 * dtime)));
        sb5.append(" (");
        sb5.append(type);
        sb5.append(")");
        this.timeText5.setText(sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append(DateText.formatForDisplay(formatTime(sunrise, 5 * dtime)));
        sb6.append(" (");
        sb6.append(type);
        sb6.append(")");
        this.timeText6.setText(sb6.toString());
        StringBuilder sb7 = new StringBuilder();
        sb7.append(DateText.formatForDisplay(formatTime(sunrise, 6 * dtime)));
        sb7.append(" (");
        sb7.append(type);
        sb7.append(")");
        this.timeText7.setText(sb7.toString());
        StringBuilder sb8 = new StringBuilder();
        sb8.append(DateText.formatForDisplay(formatTime(sunrise, 7 * dtime)));
        sb8.append(" (");
        sb8.append(type);
        sb8.append(")");
        this.timeText8.setText(sb8.toString());
        StringBuilder sb9 = new StringBuilder();
        // End of row k is sunrise plus k slot lengths, the same value as the start of row k+1. Row
        // 8 ends at sunrise plus the whole span, which is where the other half begins.
        sb9.append(DateText.formatForDisplay(formatTime(sunrise, dtime)));
        sb9.append(" (");
        sb9.append(type);
        sb9.append(")");
        this.endTimeText1.setText(sb9.toString());
        StringBuilder sb10 = new StringBuilder();
        sb10.append(DateText.formatForDisplay(formatTime(sunrise, 2 * dtime)));
        sb10.append(" (");
        sb10.append(type);
        sb10.append(")");
        this.endTimeText2.setText(sb10.toString());
        StringBuilder sb11 = new StringBuilder();
        sb11.append(DateText.formatForDisplay(formatTime(sunrise, 3 * dtime)));
        sb11.append(" (");
        sb11.append(type);
        sb11.append(")");
        this.endTimeText3.setText(sb11.toString());
        StringBuilder sb12 = new StringBuilder();
        sb12.append(DateText.formatForDisplay(formatTime(sunrise, 4 * dtime)));
        sb12.append(" (");
        sb12.append(type);
        sb12.append(")");
        this.endTimeText4.setText(sb12.toString());
        StringBuilder sb13 = new StringBuilder();
        sb13.append(DateText.formatForDisplay(formatTime(sunrise, 5 * dtime)));
        sb13.append(" (");
        sb13.append(type);
        sb13.append(")");
        this.endTimeText5.setText(sb13.toString());
        StringBuilder sb14 = new StringBuilder();
        sb14.append(DateText.formatForDisplay(formatTime(sunrise, 6 * dtime)));
        sb14.append(" (");
        sb14.append(type);
        sb14.append(")");
        this.endTimeText6.setText(sb14.toString());
        StringBuilder sb15 = new StringBuilder();
        sb15.append(DateText.formatForDisplay(formatTime(sunrise, 7 * dtime)));
        sb15.append(" (");
        sb15.append(type);
        sb15.append(")");
        this.endTimeText7.setText(sb15.toString());
        StringBuilder sb16 = new StringBuilder();
        sb16.append(DateText.formatForDisplay(formatTime(sunrise, 8 * dtime)));
        sb16.append(" (");
        sb16.append(type);
        sb16.append(")");
        this.endTimeText8.setText(sb16.toString());
        // 0 selects the day highlight and 1 the night highlight, using the same contains test that
        // chose the table.
        int i = 0;
        if (!type.contains(dayLabel)) {
            i = 1;
        }
        highlightCurrentSlot(i);
    }

    /**
     * Compares time of day only. Both bounds and the current time are parsed from HH:mm:ss onto
     * the same base day, so the calendar date plays no part. Both tests are strict: at exactly the
     * start second nothing matches. When start is later than stop, the slot spans midnight, and a
     * time after start or before stop matches. Only ParseException is caught here, and any
     * other exception goes to the caller.
     */
    private static boolean isTimeBetween(String start, String stop) {
        try {
            Date end = new SimpleDateFormat("HH:mm:ss").parse(stop);
            Date begin = new SimpleDateFormat("HH:mm:ss").parse(start);
            new SimpleDateFormat("HH:mm:ss").parse("00:00:00");
            new SimpleDateFormat("HH:mm:ss").parse("01:00:00");
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
            Log.d("Start Time :", sf.format(begin));
            Log.d("End Time :", sf.format(end));
            // Formatting uses the default zone, the same zone onCreate used to write the bounds
            // into the time map, so both sides describe the same wall-clock time.
            String currentDateTimeString = sf.format(Calendar.getInstance().getTime());
            Log.d("Current time :", currentDateTimeString);
            Date now = new SimpleDateFormat("HH:mm:ss").parse(currentDateTimeString);
            // With start 23:15:00 and stop 00:45:00, start is later, so 23:30:00 matches by being
            // after start and 00:10:00 by being before stop. With start 05:30:00 and stop
            // 07:05:00, only times strictly between them match.
            if (begin.after(end) ? now.after(begin) || now.before(end) : now.after(begin) && now.before(end)) {
                Log.d(">>>>>>>>> Match Time", currentDateTimeString);
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets up the theme, labels, data and slot maps, fills the table for the half named by "din",
     * and wires the copy, share and package-share menu items. The "date" extra must be a d-M-yyyy
     * key in the chosen data file. A date that fails to parse skips everything in the try, leaving
     * the rows unfilled and copyText null, but the menu and ads are still set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int color;
        super.onCreate(savedInstanceState);
        getSharedPreferences("CalenderApp", MODE_PRIVATE);
        SharedPreferences prefs2 = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // 99 is the value when no colour has been stored. It matches no case and falls to the
        // app-level theme and the red highlight.
        int themeColor = prefs2.getInt("MainColor", 99);
        // The theme is set before setContentView so the inflated views pick it up.
        if (themeColor == 0) {
            setTheme(R.style.teal);
        } else if (themeColor == 1) {
            setTheme(R.style.purple);
        } else if (themeColor == 2) {
            setTheme(R.style.blue);
        } else if (themeColor == 3) {
            setTheme(R.style.indigo);
        } else if (themeColor == 4) {
            setTheme(R.style.pink);
        } else if (themeColor == 5) {
            setTheme(R.style.yellow);
        } else if (themeColor == 6) {
            setTheme(R.style.brown);
        } else if (themeColor == 7) {
            setTheme(R.style.grayblue);
        } else if (themeColor == 8) {
            setTheme(R.style.mix);
        } else {
            getApplicationContext().setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_choghadiya);
        // The same theme index picks the highlight colour from the colour strings in
        // PreferenceActivity, so the tint follows the theme.
        if (themeColor == 0) {
            color = Color.parseColor(PreferenceActivity.colorTeal);
        } else if (themeColor == 1) {
            color = Color.parseColor(PreferenceActivity.colorPurple);
        } else if (themeColor == 2) {
            color = Color.parseColor(PreferenceActivity.colorBlue);
        } else if (themeColor == 3) {
            color = Color.parseColor(PreferenceActivity.colorIndigo);
        } else if (themeColor == 4) {
            color = Color.parseColor(PreferenceActivity.colorPink);
        } else if (themeColor == 5) {
            color = Color.parseColor(PreferenceActivity.colorYellow);
        } else if (themeColor == 6) {
            color = Color.parseColor(PreferenceActivity.colorBrown);
        } else if (themeColor == 7) {
            color = Color.parseColor(PreferenceActivity.colorGrayBlue);
        } else if (themeColor == 8) {
            color = Color.parseColor(PreferenceActivity.colorMix);
        } else {
            color = Color.parseColor(PreferenceActivity.colorRed);
        }
        highlightColor = color;
        // dateString is static, so creating a new instance changes it for every instance; dayPart
        // is per instance.
        dateString = getIntent().getStringExtra("date");
        dayPart = getIntent().getStringExtra("din");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChoghadiyaActivity.this.onBackPressed();
            }
        });
        // Weekday keys are three lower-case letters. The trimmed "Day Eng" value must match one
        // exactly, and its number selects a row in both name tables.
        this.dayName.put("sun", "0");
        this.dayName.put("mon", "1");
        this.dayName.put("tue", "2");
        this.dayName.put("wed", "3");
        this.dayName.put("thu", "4");
        this.dayName.put("fri", "5");
        this.dayName.put("sat", "6");
        this.headerLabel = (TextView) findViewById(R.id.label);
        choghadiyaBox1 = (LinearLayout) findViewById(R.id.choghadiya1);
        choghadiyaBox2 = (LinearLayout) findViewById(R.id.choghadiya2);
        choghadiyaBox3 = (LinearLayout) findViewById(R.id.choghadiya3);
        choghadiyaBox4 = (LinearLayout) findViewById(R.id.choghadiya4);
        choghadiyaBox5 = (LinearLayout) findViewById(R.id.choghadiya5);
        choghadiyaBox6 = (LinearLayout) findViewById(R.id.choghadiya6);
        choghadiyaBox7 = (LinearLayout) findViewById(R.id.choghadiya7);
        choghadiyaBox8 = (LinearLayout) findViewById(R.id.choghadiya8);
        this.prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // Any language other than "en", including the default "bn", takes the second branch.
        String language = this.prefs.getString("lang", "bn");
        this.nameText1 = (TextView) findViewById(R.id.choghadiyaname1);
        this.nameText2 = (TextView) findViewById(R.id.choghadiyaname2);
        this.nameText3 = (TextView) findViewById(R.id.choghadiyaname3);
        this.nameText4 = (TextView) findViewById(R.id.choghadiyaname4);
        this.nameText5 = (TextView) findViewById(R.id.choghadiyaname5);
        this.nameText6 = (TextView) findViewById(R.id.choghadiyaname6);
        this.nameText7 = (TextView) findViewById(R.id.choghadiyaname7);
        this.nameText8 = (TextView) findViewById(R.id.choghadiyaname8);
        this.timeText1 = (TextView) findViewById(R.id.choghadiyatime1);
        this.timeText2 = (TextView) findViewById(R.id.choghadiyatime2);
        this.timeText3 = (TextView) findViewById(R.id.choghadiyatime3);
        this.timeText4 = (TextView) findViewById(R.id.choghadiyatime4);
        this.timeText5 = (TextView) findViewById(R.id.choghadiyatime5);
        this.timeText6 = (TextView) findViewById(R.id.choghadiyatime6);
        this.timeText7 = (TextView) findViewById(R.id.choghadiyatime7);
        this.timeText8 = (TextView) findViewById(R.id.choghadiyatime8);
        this.endTimeText1 = (TextView) findViewById(R.id.choghadiyaendtime1);
        this.endTimeText2 = (TextView) findViewById(R.id.choghadiyaendtime2);
        this.endTimeText3 = (TextView) findViewById(R.id.choghadiyaendtime3);
        this.endTimeText4 = (TextView) findViewById(R.id.choghadiyaendtime4);
        this.endTimeText5 = (TextView) findViewById(R.id.choghadiyaendtime5);
        this.endTimeText6 = (TextView) findViewById(R.id.choghadiyaendtime6);
        this.endTimeText7 = (TextView) findViewById(R.id.choghadiyaendtime7);
        this.endTimeText8 = (TextView) findViewById(R.id.choghadiyaendtime8);
        this.fabMenu = (FabSpeedDial) findViewById(R.id.fabbutton);
        // The English labels "Day" and "Night" are fixed strings here, while the other branch
        // takes them from CalendarStrings. The "din" extra must match whichever pair is chosen.
        if (language != null) {
            if (language.equals("en")) {
                toolbar.setTitle(getResources().getString(R.string.choghadiyaheader));
                // Each language has its own data file, keyed the same way by date string.
                this.dataByDate = DataLoader.loadData("data_eng.txt");
                this.dayChoghoria = getString(R.string.daychoghadiya);
                this.night = getString(R.string.nightchoghadiya);
                this.endTime = getString(R.string.choghadiyaEndTime);
                this.choghadiyaNameLabel = getString(R.string.choghadiyaname);
                this.startTime = getString(R.string.choghadiyaStartTime);
                this.dateLabel = getString(R.string.date);
                this.shareText = getString(R.string.share_via);
                this.dayLabel = "Day";
                this.nightLabel = "Night";
                this.copiedMessage = getResources().getString(R.string.choghadiyaCopiedSucess);
                this.shareTitle = getResources().getString(R.string.share_via);
                this.whatsappNotInstalledMessage = getResources().getString(R.string.whatsappNotInstalled);
            } else {
                this.dataByDate = DataLoader.loadData("data.txt");
                toolbar.setTitle(CalendarStrings.choghoriaName);
                this.dayChoghoria = CalendarStrings.dayChoghoriaLabel;
                this.night = CalendarStrings.nightChoghoriaLabel;
                this.endTime = CalendarStrings.endTimeLabel;
                this.choghadiyaNameLabel = CalendarStrings.choghoriaName;
                this.startTime = CalendarStrings.startTimeLabel;
                this.dateLabel = CalendarStrings.upperLabel;
                this.shareText = CalendarStrings.shareViaLabel;
                this.dayLabel = CalendarStrings.dayLabel;
                this.nightLabel = CalendarStrings.nightLabel;
                this.copiedMessage = CalendarStrings.choghoriaCopiedMessage;
                this.shareTitle = CalendarStrings.shareViaLabel;
                this.whatsappNotInstalledMessage = CalendarStrings.whatsappInstalledMessage;
            }
        }
        this.dateText = (TextView) findViewById(R.id.datetext);
        try {
            // Parsing first checks the date string; a malformed one throws ParseException, which
            // the catch below takes.
            Date todayDate = new SimpleDateFormat("d-M-yyyy").parse(dateString);
            Log.d("Date", dateString);
            // The date must be a key in the file. A missing one makes data null, and the next line
            // then throws NullPointerException, which is not a ParseException and so is not caught
            // here.
            this.data = this.dataByDate.get(dateString);
            this.day = this.data.get("Day Eng").toString();
            SimpleDateFormat in = new SimpleDateFormat("h:mm", Locale.ENGLISH);
            // Sunset and sunrise are read with h:mm into times of day on the formatter's base day.
            // Differences between them are plain millisecond counts.
            this.sunsetTime = in.parse(this.data.get("Sunset"));
            Log.e("Sunset", this.data.get("Sunset"));
            this.sunriseTime = in.parse(this.data.get("Sunrise"));
            Log.e("Sunrise", this.data.get("Sunrise"));
            // The calendar starts at the shown date, so adding a day gives the next date's key in
            // the same d-M-yyyy form.
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getDefault());
            cal.setTime(todayDate);
            // Field 5 is Calendar.DATE. Adding one day rolls over month and year ends. The next
            // day's sunrise ends tonight's night length; the data's last date has no next day, and
            // its own sunrise, a minute at most from the next one, stands in.
            cal.add(5, 1);
            Map<String,String> nextDayData = this.dataByDate.get(new SimpleDateFormat("d-M-yyyy").format(Long.valueOf(cal.getTimeInMillis())));
            if (nextDayData == null) nextDayData = this.data;
            Date nextSunrise = in.parse(nextDayData.get("Sunrise"));
            Log.e("Next Sunrise", nextDayData.get("Sunrise"));
            // Example: a 5:30 sunrise and an 18:10 sunset give 45,600,000 ms, logged as 760
            // minutes by integer division.
            long dayTime = this.sunsetTime.getTime() - this.sunriseTime.getTime();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(dayTime / 1000 / 60);
            Log.d("DayTime", sb.toString());
            this.daySpan = dayTime;
            // sunset to 23:59, one more minute to midnight, then midnight to the next sunrise
            long nightTime = 86340000L - this.sunsetTime.getTime() + 60000L + nextSunrise.getTime();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(nightTime / 1000 / 60);
            Log.d("NightTime", sb2.toString());
            // Slot boundaries are stored as HH:mm:ss, the pattern isTimeBetween parses. A boundary
            // past midnight of the base day formats as the next day's clock time, such as
            // 00:20:00.
            SimpleDateFormat slotFormat = new SimpleDateFormat("HH:mm:ss");
            // Keys One to Eight name the day slots and Nine to Sixsten the night slots. The same
            // spellings are read back in highlightCurrentSlot, so they must stay as written.
            String[] namesName = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"};
            // Both name rows use the weekday of the shown date. The stored values are English
            // table names, so currentSlot later holds an English name.
            String[] pal = this.dayChogOrder[Integer.parseInt(this.dayName.get(this.day.trim()).toString())];
            int i = 0;
            // The loop runs eight times, since every table row and namesName have eight entries.
            while (i < pal.length) {
                this.allname.put(namesName[i], pal[i]);
                i++;
            }
            String[] namesName2 = {"Nine", "Ten", "Eleven", "Twelve", "Tharteen", "Fourteen", "Fifteen", "Sixsten"};
            String[] pal2 = this.nightChogOrder[Integer.parseInt(this.dayName.get(this.day.trim()).toString())];
            int i3 = 0;
            while (i3 < pal2.length) {
                this.allname.put(namesName2[i3], pal2[i3]);
                i3++;
            }
            // Day boundaries are sunrise plus k eighths of dayTime, for k from 0 to 7. With a 5:30
            // sunrise and 95-minute slots, Two is 07:05:00 and Eight is 16:35:00.
            this.time.put("One", slotFormat.format(Long.valueOf(this.sunriseTime.getTime())));
            this.time.put("Two", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8)));
            this.time.put("Three", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 2)));
            this.time.put("Four", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 3)));
            this.time.put("Five", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 4)));
            this.time.put("Six", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 5)));
            this.time.put("Seven", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 6)));
            this.time.put("Eight", slotFormat.format(Long.valueOf(this.sunriseTime.getTime() + dayTime / 8 * 7)));
            this.time.put("Nine", slotFormat.format(Long.valueOf(this.sunsetTime.getTime())));
            // Night boundaries are sunset plus k eighths of nightTime. With an 18:10 sunset and a
            // 5:31 next sunrise, nightTime is 24 h minus 12 h 39 min, or 40,860,000 ms, so each
            // slot is 5,107,500 ms. Ten is 19:35:07, and Tharteen, four slots on, is 23:50:30.
            this.time.put("Ten", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8)));
            this.time.put("Eleven", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 2)));
            this.time.put("Twelve", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 3)));
            this.time.put("Tharteen", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 4)));
            this.time.put("Fourteen", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 5)));
            this.time.put("Fifteen", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 6)));
            this.time.put("Sixsten", slotFormat.format(Long.valueOf(this.sunsetTime.getTime() + nightTime / 8 * 7)));
            this.nightSpan = nightTime;
            Date time6 = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date parse = sdf.parse(sdf.format(time6));
            // dayPart must equal one of the two labels exactly. Any other value leaves the rows,
            // the highlight and copyText unfilled, and a null dayPart throws here.
            if (dayPart.equals(this.dayLabel)) {
                this.headerLabel.setText(this.dayChoghoria);
                populateTimeTable(this.day, this.sunriseTime.getTime(), this.daySpan, this.dayLabel);
                // The share text is built after the table from the same spans, and it covers both
                // halves either way.
                buildShareText();
            } else if (dayPart.equals(this.nightLabel)) {
                this.headerLabel.setText(this.night);
                populateTimeTable(this.day, this.sunsetTime.getTime(), this.nightSpan, this.nightLabel);
                buildShareText();
            }
            Log.e("daa", parse + " -- " + this.sunsetTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set after the table fill, so during this onCreate's own highlight pass currentDate still
        // holds the previous instance's value, or null on the first run.
        currentDate = dateString;
        this.fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public final boolean onMenuItemSelected(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // The copy item puts copyText on the clipboard under the label "Copied Text" and
                // shows copiedMessage.
                if (itemId == R.id.action_copy) {
                    ((ClipboardManager) ChoghadiyaActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", ChoghadiyaActivity.this.copyText));
                    Toast.makeText(ChoghadiyaActivity.this.getApplicationContext(), ChoghadiyaActivity.this.copiedMessage, Toast.LENGTH_LONG).show();
                } else if (itemId == R.id.action_share) {
                    // The share item sends copyText as plain text through the system chooser, with
                    // the app name as subject and shareTitle as the chooser title.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    StringBuilder sb = new StringBuilder();
                    sb.append(ChoghadiyaActivity.this.getResources().getString(R.string.app_name));
                    sb.append("");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, sb.toString());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ChoghadiyaActivity.this.copyText);
                    ChoghadiyaActivity.this.startActivity(Intent.createChooser(shareIntent, ChoghadiyaActivity.this.shareTitle));
                } else if (itemId == R.id.action_whatsapp) {
                    // The third item rebuilds the full text as whatsappText and sends it only to
                    // the package set on the intent. It uses the same layout as copyText, with
                    // asterisks around the date line and both headings.
                    Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                    shareIntent2.setType("text/plain");
                    shareIntent2.setPackage("com.whatsapp");
                    // As in buildShareText, a missing data key skips only the date line. When this
                    // block succeeds it starts the text afresh, so repeated taps do not pile up
                    // text.
                    try {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("*");
                        sb2.append(ChoghadiyaActivity.this.dateLabel);
                        sb2.append(" ");
                        sb2.append(ChoghadiyaActivity.this.data.get("Month").replace("\t", ""));
                        sb2.append(" ");
                        sb2.append(ChoghadiyaActivity.this.data.get("Date").replace("\t", ""));
                        sb2.append(", ");
                        sb2.append(ChoghadiyaActivity.this.data.get("Year").replace("\t", ""));
                        sb2.append(" (");
                        sb2.append(ChoghadiyaActivity.this.data.get("Day").replace("\t", ""));
                        sb2.append(")*\n");
                        ChoghadiyaActivity.this.whatsappText = sb2.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ChoghadiyaActivity chogRef = ChoghadiyaActivity.this;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(ChoghadiyaActivity.this.whatsappText);
                        // A missing key only skips this block.
                        sb3.append(ChoghadiyaActivity.this.data.get("Bengali Date").replace("\t", ""));
                        sb3.append(", ");
                        sb3.append(ChoghadiyaActivity.this.data.get("Bengali Month").replace("\t", ""));
                        sb3.append(" ");
                        sb3.append(ChoghadiyaActivity.this.data.get("Bengali Year").replace("\t", ""));
                        sb3.append("\n\n");
                        chogRef.whatsappText = sb3.toString();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // From here on the steps run outside any try, like the slot part of
                    // buildShareText.
                    ChoghadiyaActivity.this.whatsappText = ChoghadiyaActivity.this.whatsappText + "*" + ChoghadiyaActivity.this.dayChoghoria + "*\n\n";
                    // Day slot k again runs from sunrise plus (k-1) eighths of daySpan to sunrise
                    // plus k eighths, printed with formatTime and the day label.
                    int dayIndex = Integer.parseInt(ChoghadiyaActivity.this.dayName.get(ChoghadiyaActivity.this.day.trim()).toString());
                    String[] chogNamesDay = ChoghadiyaActivity.this.dayChogOrder[dayIndex];
                    long dIncrement = ChoghadiyaActivity.this.daySpan / 8;
                    long dTime = ChoghadiyaActivity.this.sunriseTime.getTime();
                    ChoghadiyaActivity.this.whatsappText = ChoghadiyaActivity.this.whatsappText + ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[0]) + " : " + ChoghadiyaActivity.formatTime(dTime, 0) + " - " + ChoghadiyaActivity.formatTime(dTime, dIncrement) + " " + ChoghadiyaActivity.this.dayLabel + "\n";
                    ChoghadiyaActivity chogRef2 = ChoghadiyaActivity.this;
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(ChoghadiyaActivity.this.whatsappText);
                    sb4.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[1]));
                    sb4.append(" : ");
                    sb4.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), dIncrement));
                    sb4.append(" - ");
                    sb4.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 2 * dIncrement));
                    sb4.append(" ");
                    sb4.append(ChoghadiyaActivity.this.dayLabel);
                    sb4.append("\n");
                    chogRef2.whatsappText = sb4.toString();
                    ChoghadiyaActivity chogRef3 = ChoghadiyaActivity.this;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(ChoghadiyaActivity.this.whatsappText);
                    sb5.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[2]));
                    sb5.append(" : ");
                    sb5.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 2 * dIncrement));
                    sb5.append(" - ");
                    sb5.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 3 * dIncrement));
                    sb5.append(" ");
                    sb5.append(ChoghadiyaActivity.this.dayLabel);
                    sb5.append("\n");
                    chogRef3.whatsappText = sb5.toString();
                    ChoghadiyaActivity chogRef4 = ChoghadiyaActivity.this;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(ChoghadiyaActivity.this.whatsappText);
                    sb6.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[3]));
                    sb6.append(" : ");
                    sb6.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 3 * dIncrement));
                    sb6.append(" - ");
                    sb6.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 4 * dIncrement));
                    sb6.append(" ");
                    sb6.append(ChoghadiyaActivity.this.dayLabel);
                    sb6.append("\n");
                    chogRef4.whatsappText = sb6.toString();
                    ChoghadiyaActivity chogRef5 = ChoghadiyaActivity.this;
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(ChoghadiyaActivity.this.whatsappText);
                    sb7.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[4]));
                    sb7.append(" : ");
                    sb7.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 4 * dIncrement));
                    sb7.append(" - ");
                    sb7.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 5 * dIncrement));
                    sb7.append(" ");
                    sb7.append(ChoghadiyaActivity.this.dayLabel);
                    sb7.append("\n");
                    chogRef5.whatsappText = sb7.toString();
                    ChoghadiyaActivity chogRef6 = ChoghadiyaActivity.this;
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(ChoghadiyaActivity.this.whatsappText);
                    sb8.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[5]));
                    sb8.append(" : ");
                    sb8.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 5 * dIncrement));
                    sb8.append(" - ");
                    sb8.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 6 * dIncrement));
                    sb8.append(" ");
                    sb8.append(ChoghadiyaActivity.this.dayLabel);
                    sb8.append("\n");
                    chogRef6.whatsappText = sb8.toString();
                    ChoghadiyaActivity chogRef7 = ChoghadiyaActivity.this;
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(ChoghadiyaActivity.this.whatsappText);
                    sb9.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[6]));
                    sb9.append(" : ");
                    sb9.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 6 * dIncrement));
                    sb9.append(" - ");
                    sb9.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 7 * dIncrement));
                    sb9.append(" ");
                    sb9.append(ChoghadiyaActivity.this.dayLabel);
                    sb9.append("\n");
                    chogRef7.whatsappText = sb9.toString();
                    ChoghadiyaActivity chogRef8 = ChoghadiyaActivity.this;
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(ChoghadiyaActivity.this.whatsappText);
                    sb10.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesDay[7]));
                    sb10.append(" : ");
                    sb10.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 7 * dIncrement));
                    sb10.append(" - ");
                    sb10.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunriseTime.getTime(), 8 * dIncrement));
                    sb10.append(" ");
                    sb10.append(ChoghadiyaActivity.this.dayLabel);
                    // Three line breaks, then the night heading wrapped in asterisks.
                    sb10.append("\n\n\n");
                    chogRef8.whatsappText = sb10.toString();
                    ChoghadiyaActivity chogRef9 = ChoghadiyaActivity.this;
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(ChoghadiyaActivity.this.whatsappText);
                    sb11.append("*");
                    sb11.append(ChoghadiyaActivity.this.night);
                    sb11.append("*\n\n");
                    chogRef9.whatsappText = sb11.toString();
                    // Night lines use the same weekday row in the night table, stepping in eighths
                    // of nightSpan from sunset.
                    String[] chogNamesNight = ChoghadiyaActivity.this.nightChogOrder[Integer.parseInt(ChoghadiyaActivity.this.dayName.get(ChoghadiyaActivity.this.day.trim()))];
                    long dIncrement2 = ChoghadiyaActivity.this.nightSpan / 8;
                    long dTime10 = ChoghadiyaActivity.this.sunsetTime.getTime();
                    ChoghadiyaActivity chogRef10 = ChoghadiyaActivity.this;
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(ChoghadiyaActivity.this.whatsappText);
                    sb12.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[0]));
                    sb12.append(" : ");
                    sb12.append(ChoghadiyaActivity.formatTime(dTime10, 0));
                    sb12.append(" - ");
                    sb12.append(ChoghadiyaActivity.formatTime(dTime10, dIncrement2));
                    sb12.append(" ");
                    sb12.append(ChoghadiyaActivity.this.nightLabel);
                    sb12.append("\n");
                    chogRef10.whatsappText = sb12.toString();
                    ChoghadiyaActivity chogRef11 = ChoghadiyaActivity.this;
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(ChoghadiyaActivity.this.whatsappText);
                    sb13.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[1]));
                    sb13.append(" : ");
                    sb13.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), dIncrement2));
                    sb13.append(" - ");
                    sb13.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 2 * dIncrement2));
                    sb13.append(" ");
                    sb13.append(ChoghadiyaActivity.this.nightLabel);
                    sb13.append("\n");
                    chogRef11.whatsappText = sb13.toString();
                    ChoghadiyaActivity chogRef12 = ChoghadiyaActivity.this;
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append(ChoghadiyaActivity.this.whatsappText);
                    sb14.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[2]));
                    sb14.append(" : ");
                    sb14.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 2 * dIncrement2));
                    sb14.append(" - ");
                    sb14.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 3 * dIncrement2));
                    sb14.append(" ");
                    sb14.append(ChoghadiyaActivity.this.nightLabel);
                    sb14.append("\n");
                    chogRef12.whatsappText = sb14.toString();
                    ChoghadiyaActivity chogRef13 = ChoghadiyaActivity.this;
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append(ChoghadiyaActivity.this.whatsappText);
                    sb15.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[3]));
                    sb15.append(" : ");
                    sb15.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 3 * dIncrement2));
                    sb15.append(" - ");
                    sb15.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 4 * dIncrement2));
                    sb15.append(" ");
                    sb15.append(ChoghadiyaActivity.this.nightLabel);
                    sb15.append("\n");
                    chogRef13.whatsappText = sb15.toString();
                    ChoghadiyaActivity chogRef14 = ChoghadiyaActivity.this;
                    StringBuilder sb16 = new StringBuilder();
                    sb16.append(ChoghadiyaActivity.this.whatsappText);
                    sb16.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[4]));
                    sb16.append(" : ");
                    sb16.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 4 * dIncrement2));
                    sb16.append(" - ");
                    sb16.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 5 * dIncrement2));
                    sb16.append(" ");
                    sb16.append(ChoghadiyaActivity.this.nightLabel);
                    sb16.append("\n");
                    chogRef14.whatsappText = sb16.toString();
                    ChoghadiyaActivity chogRef15 = ChoghadiyaActivity.this;
                    StringBuilder sb17 = new StringBuilder();
                    sb17.append(ChoghadiyaActivity.this.whatsappText);
                    sb17.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[5]));
                    sb17.append(" : ");
                    sb17.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 5 * dIncrement2));
                    sb17.append(" - ");
                    sb17.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 6 * dIncrement2));
                    sb17.append(" ");
                    sb17.append(ChoghadiyaActivity.this.nightLabel);
                    sb17.append("\n");
                    chogRef15.whatsappText = sb17.toString();
                    ChoghadiyaActivity chogRef16 = ChoghadiyaActivity.this;
                    StringBuilder sb18 = new StringBuilder();
                    sb18.append(ChoghadiyaActivity.this.whatsappText);
                    sb18.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[6]));
                    sb18.append(" : ");
                    sb18.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 6 * dIncrement2));
                    sb18.append(" - ");
                    sb18.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 7 * dIncrement2));
                    sb18.append(" ");
                    sb18.append(ChoghadiyaActivity.this.nightLabel);
                    sb18.append("\n");
                    chogRef16.whatsappText = sb18.toString();
                    ChoghadiyaActivity chogRef17 = ChoghadiyaActivity.this;
                    StringBuilder sb19 = new StringBuilder();
                    sb19.append(ChoghadiyaActivity.this.whatsappText);
                    sb19.append(ChoghadiyaActivity.localizeChoghadiya(chogNamesNight[7]));
                    sb19.append(" : ");
                    sb19.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 7 * dIncrement2));
                    sb19.append(" - ");
                    sb19.append(ChoghadiyaActivity.formatTime(ChoghadiyaActivity.this.sunsetTime.getTime(), 8 * dIncrement2));
                    sb19.append(" ");
                    sb19.append(ChoghadiyaActivity.this.nightLabel);
                    sb19.append("\n\n\n");
                    chogRef17.whatsappText = sb19.toString();
                    ChoghadiyaActivity chogRef18 = ChoghadiyaActivity.this;
                    StringBuilder sb20 = new StringBuilder();
                    sb20.append(ChoghadiyaActivity.this.whatsappText);
                    // Closing share line and short URL, as in copyText.
                    sb20.append(ChoghadiyaActivity.this.shareText);
                    sb20.append(" \"");
                    sb20.append(ChoghadiyaActivity.this.getString(R.string.app_name));
                    sb20.append("\" \n");
                    chogRef18.whatsappText = sb20.toString();
                    ChoghadiyaActivity chogRef19 = ChoghadiyaActivity.this;
                    StringBuilder sb21 = new StringBuilder();
                    sb21.append(ChoghadiyaActivity.this.whatsappText);
                    sb21.append(ChoghadiyaActivity.this.getString(R.string.app_short_url));
                    chogRef19.whatsappText = sb21.toString();
                    // Only the text extra is set, so this share has no subject.
                    shareIntent2.putExtra(Intent.EXTRA_TEXT, ChoghadiyaActivity.this.whatsappText);
                    // startActivity throws ActivityNotFoundException when no installed app has
                    // that package, and the toast then shows whatsappNotInstalledMessage.
                    try {
                        ChoghadiyaActivity.this.startActivity(shareIntent2);
                    } catch (ActivityNotFoundException e3) {
                        Toast.makeText(ChoghadiyaActivity.this.getApplicationContext(), ChoghadiyaActivity.this.whatsappNotInstalledMessage, Toast.LENGTH_LONG).show();
                    }
                }
                // Every item, handled or not, returns false.
                return false;
            }
        });
        // Ad loading runs after the try block, so it happens even when the date could not be
        // parsed. Both calls take this activity, a container from the layout and ids from string
        // resources.
        AdsManager.loadBanner(this, (RelativeLayout) findViewById(R.id.banner_container), getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        AdsManager.loadNativeBanner(this, (RelativeLayout) findViewById(R.id.native_banner_container), getResources().getString(R.string.fb_native_banner_id), "", "");
    }
}
