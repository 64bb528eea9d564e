/*
 * Shows the day Choghadiya slots for one date and builds copy, share and WhatsApp texts for both
 * the day and the night slots. onCreateView takes the date from the fragment arguments and loads
 * the English or Bengali data file by the saved language. It reads that date's sunrise, sunset and
 * weekday plus the next day's sunrise, then cuts each span into eight equal slots named from the
 * weekday's row of dayOrder or nightOrder. One try block sets dayData, the Dates and the
 * durations, and the display loop, share text and menu listener all depend on them. The day and
 * night buttons open ChoghadiyaActivity, sometimes through an interstitial.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.ChoghadiyaActivity;
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;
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

public final class ChoghadiyaFragment extends android.support.v4.app.Fragment {
    /**
     * Static, so one value is shared by every instance; each onCreateView overwrites it from the
     * arguments, and the button listeners read it only at click time, so they send whatever date
     * the most recently created view stored.
     */
    static String dateString;
    static String lastDateString;
    static String lastLanguage;

    // day Choghadiya sequence for each day (starting at sunrise), Sunday first
    String[][] dayOrder = {
            {"Udveg","Char","Labh","Amrit","Kaal","Shubh","Rog","Udveg"},
            {"Amrit","Kaal","Shubh","Rog","Udveg","Char","Labh","Amrit"},
            {"Rog","Udveg","Char","Labh","Amrit","Kaal","Shubh","Rog"},
            {"Labh","Amrit","Kaal","Shubh","Rog","Udveg","Char","Labh"},
            {"Shubh","Rog","Udveg","Char","Labh","Amrit","Kaal","Shubh"},
            {"Char","Labh","Amrit","Kaal","Shubh","Rog","Udveg","Char"},
            {"Kaal","Shubh","Rog","Udveg","Char","Labh","Amrit","Kaal"}
    };
    String[][] weekSchedule = new String[7][];


    // fixed night Choghadiya sequence for each day (starting at sunset)
    String[][] nightOrder = {
            {"Shubh", "Amrit", "Char", "Rog", "Kaal", "Labh", "Udveg", "Shubh"}, // Sunday
            {"Char", "Rog", "Kaal", "Labh", "Udveg", "Shubh", "Amrit", "Char"}, // Monday
            {"Kaal", "Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal"}, // Tuesday
            {"Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal", "Labh", "Udveg"}, // Wednesday
            {"Amrit", "Char", "Rog", "Kaal", "Labh", "Udveg", "Shubh", "Amrit"}, // Thursday
            {"Rog", "Kaal", "Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog"}, // Friday
            {"Labh", "Udveg", "Shubh", "Amrit", "Char", "Rog", "Kaal", "Labh"}  // Saturday
    };

    /**
     * Weekday key read from the "Day Eng" field; after trim it must equal one of the seven keys in
     * weekdayIndex, because it picks the row of dayOrder and nightOrder for the table, the maps
     * and both share texts.
     */
    String dayEngName;
    /**
     * Field map for the shown date taken from dataByDate; besides Sunrise, Sunset and Day Eng, the
     * share texts read its Month, Date, Year, Day and Bengali date fields.
     */
    Map<String, String> dayData;
    /**
     * Both are parsed from "h:mm" strings, so they fall on the same reference day; only their
     * difference and offsets from them matter, and formatTime turns such instants back into clock
     * times.
     */
    Date sunsetDate;
    Date sunriseDate;

    /**
     * Formats base plus offsetMillis as a 12-hour clock time with no AM/PM marker, in the default
     * time zone. With base at a 6:00 sunrise and an offset of 5,400,000 ms the result is "7:30",
     * while an instant at 18:00 prints as "6:00". A new formatter is built on each call.
     */
    public static String formatTime(long base, long offsetMillis) {
        long targetTime = base + offsetMillis;

        SimpleDateFormat sdf =
                new SimpleDateFormat("h:mm", Locale.ENGLISH);

        return sdf.format(new Date(targetTime));
    }



    /**
     * Maps a slot name to its localized string through MyHomeActivity.getInstance(). Substrings
     * are tested in a fixed order and the first hit wins, so text holding two names resolves to
     * the earlier one; "Amrit" maps to R.string.Amrut, and text with none of the seven names
     * yields an empty string.
     */
    public static String getChoghadiyaName(String choghadiya) {
        if (choghadiya.contains("Udveg")) {
            return MyHomeActivity.getInstance().getString(R.string.Udveg);
        } else if (choghadiya.contains("Char")) {
            return MyHomeActivity.getInstance().getString(R.string.Char);
        } else if (choghadiya.contains("Labh")) {
            return MyHomeActivity.getInstance().getString(R.string.Labh);
        } else if (choghadiya.contains("Amrit")) {
            return MyHomeActivity.getInstance().getString(R.string.Amrut);
        } else if (choghadiya.contains("Kaal")) {
            return MyHomeActivity.getInstance().getString(R.string.Kaal);
        } else if (choghadiya.contains("Shubh")) {
            return MyHomeActivity.getInstance().getString(R.string.Shubh);
        } else if (choghadiya.contains("Rog")) {
            return MyHomeActivity.getInstance().getString(R.string.Rog);
        }
        return "";
    }


    /**
     * Filled in onCreateView with keys "One" to "Eight" for the day slot names and "Nine" to
     * "Sixsten" for the night ones, in slot order.
     */
    Map<String, String> dayTimes = new HashMap<>();

    /**
     * Uses the same keys as dayTimes, each mapped to that slot's start time as a 24-hour
     * "HH:mm:ss" string.
     */
    Map<String, String> timeMap = new HashMap<>();

    FabSpeedDial fabSpeedDial;

    /**
     * Three-letter lowercase weekday to row index stored as a string, Sunday 0 through Saturday 6;
     * every lookup parses the value back with Integer.parseInt.
     */
    Map<String, String> weekdayIndex = new HashMap<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    TextView nameView1,nameView8,nameView2,nameView3,nameView4,nameView5,nameView6,nameView7;
    String  shareText,shareViaLabel;
    TextView timeView1,timeView2,timeView3,timeView4,timeView5,timeView6,timeView7,timeView8;
    TextView endTimeView1,endTimeView2,endTimeView3,endTimeView4,endTimeView5,endTimeView6,endTimeView7,endTimeView8;
    Button dayButton,nightButton;
    TextView dateView;
    /**
     * Language-dependent texts chosen once in onCreateView, from string resources for English or
     * from CalendarStrings otherwise, and then reused by the buttons, the intents and both share
     * texts.
     */
    String dayButtonText,nightButtonText,endTimeLabel,nameLabel,startTimeLabel,dateLabel;

    String dayLabel,nightLabel;
    String copiedMessage,whatsappMissingMessage;
    String whatsappText;


    LinearLayout slot8Layout;
    LinearLayout slot6Layout;
    LinearLayout slot5Layout;
    LinearLayout slot4Layout;
    LinearLayout slot7Layout;
    LinearLayout slot3Layout;
    LinearLayout slot2Layout;
    LinearLayout slot1Layout;

    /**
     * Lengths of the sunrise-to-sunset span and of the sunset-to-next-sunrise span in
     * milliseconds; both stay 0 until the try block in onCreateView sets them, and each is divided
     * by 8 to get one slot.
     */
    long dayDurationMillis = 0;
    long nightDurationMillis = 0;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_choghadiyafragment, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        // Filled on each onCreateView call; repeated puts overwrite the same seven keys, so the
        // map never grows.
        weekdayIndex.put("sun", "0");
        weekdayIndex.put("mon", "1");
        weekdayIndex.put("tue", "2");
        weekdayIndex.put("wed", "3");
        weekdayIndex.put("thu", "4");
        weekdayIndex.put("fri", "5");
        weekdayIndex.put("sat", "6");
        fabSpeedDial = view.findViewById(R.id.fabbutton);
        // the date comes from the fragment arguments
        dateString = getArguments().getString("date");
        slot1Layout = view.findViewById(R.id.choghadiya1);
        slot2Layout = view.findViewById(R.id.choghadiya2);
        slot3Layout = view.findViewById(R.id.choghadiya3);
        slot4Layout = view.findViewById(R.id.choghadiya4);
        slot5Layout = view.findViewById(R.id.choghadiya5);
        slot6Layout = view.findViewById(R.id.choghadiya6);
        slot7Layout = view.findViewById(R.id.choghadiya7);
        slot8Layout = view.findViewById(R.id.choghadiya8);



        nameView1 = view.findViewById(R.id.choghadiyaname1);
        nameView2 = view.findViewById(R.id.choghadiyaname2);
        nameView3 = view.findViewById(R.id.choghadiyaname3);
        nameView4 = view.findViewById(R.id.choghadiyaname4);
        nameView5 = view.findViewById(R.id.choghadiyaname5);
        nameView6 = view.findViewById(R.id.choghadiyaname6);
        nameView7 = view.findViewById(R.id.choghadiyaname7);
        nameView8 = view.findViewById(R.id.choghadiyaname8);

        timeView1= view.findViewById(R.id.choghadiyatime1);
        timeView2= view.findViewById(R.id.choghadiyatime2);
        timeView3= view.findViewById(R.id.choghadiyatime3);
        timeView4= view.findViewById(R.id.choghadiyatime4);
        timeView5= view.findViewById(R.id.choghadiyatime5);
        timeView6= view.findViewById(R.id.choghadiyatime6);
        timeView7= view.findViewById(R.id.choghadiyatime7);
        timeView8= view.findViewById(R.id.choghadiyatime8);

        endTimeView1= view.findViewById(R.id.choghadiyaendtime1);
        endTimeView2= view.findViewById(R.id.choghadiyaendtime2);
        endTimeView3= view.findViewById(R.id.choghadiyaendtime3);
        endTimeView4= view.findViewById(R.id.choghadiyaendtime4);
        endTimeView5= view.findViewById(R.id.choghadiyaendtime5);
        endTimeView6= view.findViewById(R.id.choghadiyaendtime6);
        endTimeView7= view.findViewById(R.id.choghadiyaendtime7);
        endTimeView8= view.findViewById(R.id.choghadiyaendtime8);

        dayButton= view.findViewById(R.id.daychoghadiya);
        nightButton= view.findViewById(R.id.nightchoghadiya);

        // The "lang" preference picks the data file and the labels; any value other than "en",
        // including the "bn" default, takes the Bengali branch.
        String lang = sharedPreferences.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {


                getActivity().setTitle(getResources().getString(R.string.choghadiyaheader));

                // dataByDate is replaced on every view creation, so the lookups below read only
                // the map for the current language.
                dataByDate = DataLoader.loadData("data_eng.txt");
                dayButtonText=getString(R.string.daychoghadiya);
                nightButtonText=getString(R.string.nightchoghadiya);
                endTimeLabel=getString(R.string.choghadiyaEndTime);

                nameLabel=getString(R.string.choghadiyaname);
                startTimeLabel=getString(R.string.choghadiyaStartTime);
                dateLabel=getString(R.string.date);
                shareViaLabel=getString(R.string.share_via);
                dayLabel="Day";
                nightLabel="Night";
                copiedMessage=getResources().getString(R.string.choghadiyaCopiedSucess);
                whatsappMissingMessage=getResources().getString(R.string.whatsappNotInstalled);
            }
            else{

                dataByDate = DataLoader.loadData("data.txt");
                getActivity().setTitle(CalendarStrings.choghoriaName);

                dayButtonText=CalendarStrings.dayChoghoriaLabel;
                nightButtonText=CalendarStrings.nightChoghoriaLabel;
                endTimeLabel=CalendarStrings.endTimeLabel;
                nameLabel=CalendarStrings.choghoriaName;
                startTimeLabel=CalendarStrings.startTimeLabel;
                dateLabel=CalendarStrings.upperLabel;
                shareViaLabel=CalendarStrings.shareViaLabel;
                // Only this branch rewrites the column headers; in English they keep whatever text
                // the layout sets.
                TextView ctitle = view.findViewById(R.id.ctitle);
                ctitle.setText(nameLabel);

                TextView ctime = view.findViewById(R.id.ctime);
                ctime.setText(startTimeLabel);

                TextView endtime = view.findViewById(R.id.endtime);
                endtime.setText(endTimeLabel);
                dayLabel=CalendarStrings.dayLabel;
                nightLabel=CalendarStrings.nightLabel;
                copiedMessage=CalendarStrings.choghoriaCopiedMessage;
                whatsappMissingMessage=CalendarStrings.whatsappInstalledMessage;
            }
        }
        dayButton.setText(dayButtonText);
        nightButton.setText(nightButtonText);
        // Both buttons open ChoghadiyaActivity with the same date and differ only in the "din"
        // extra, which carries the day or night label of the current language.
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), ChoghadiyaActivity.class);
                intent.putExtra("date",dateString);
                intent.putExtra("din",dayLabel);
                // AdTimer holds the time of the last interstitial, and the difference with now is
                // measured in milliseconds.
                long time_first = AdTimer.getInstance(getContext()).getAdTime();
                long time = Calendar.getInstance().getTimeInMillis();
                // show an interstitial at most every 40 seconds
                if(time-time_first >= 40000){
                    try {
                        // The timestamp is stored before the ad is requested, so the next
                        // 40-second window counts from this tap; a failure to store it is only
                        // printed, and the intent is still passed on.
                        AdTimer.getInstance(getContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // On this path the intent goes to AdsManager.showInterstitial together with
                    // the ad unit ids instead of being started here; startActivity is called
                    // directly only in the else branch.
                    AdsManager.showInterstitial(getActivity(),
                            intent,
                            getResources().getString(R.string.fb_intertitial_id_2),
                            getResources().getString(R.string.admob_intertitial_id_2),
                            getResources().getString(R.string.app_next_id));
                }else {
                    startActivity(intent);
                }
            }
        });

        // Mirrors the day button but sends nightLabel as the "din" extra; both buttons share the
        // same AdTimer value, so a tap on either resets the wait for both.
        nightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), ChoghadiyaActivity.class);
                intent.putExtra("date",dateString);
                intent.putExtra("din",nightLabel);
                long time_first = AdTimer.getInstance(getContext()).getAdTime();
                long time = Calendar.getInstance().getTimeInMillis();
                if(time-time_first >= 40000){
                    try {
                        AdTimer.getInstance(getContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    AdsManager.showInterstitial(getActivity(),
                            intent,
                            getResources().getString(R.string.fb_intertitial_id_2),
                            getResources().getString(R.string.admob_intertitial_id_2),
                            getResources().getString(R.string.app_next_id));
                }else {
                    startActivity(intent);
                }

            }
        });


        dateView = view.findViewById(R.id.datetext);

        try {
            // getting actual sunset time
            SimpleDateFormat format12_1 = new SimpleDateFormat("d-M-yyyy");
            // dateString is parsed as d-M-yyyy; the parsed Date serves the displayed date and the
            // next-day key, while the data lookup below uses the raw argument string.
            Date date =  format12_1.parse(ChoghadiyaFragment.dateString);

            Log.d("Date",ChoghadiyaFragment.dateString);
            // Reformatting to dd-MM-yyyy gives DateText.formatDate zero-padded day and month
            // fields, whatever padding the argument had.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            dateView.setText(DateText.formatDate(dateFormat.format(date)));
            // dataByDate.get returns null for a date missing from the loaded file, and the next
            // line then throws NullPointerException, which the ParseException handler does not
            // catch.
            dayData = dataByDate.get(ChoghadiyaFragment.dateString);
            dayEngName = dayData.get("Day Eng").toString();

          SimpleDateFormat format12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);

           // Only hours and minutes are parsed, so both Dates lie on the same reference day in the
           // default zone; subtracting them cancels the zone offset and leaves the span in
           // milliseconds.
           sunsetDate = format12.parse(dayData.get("Sunset"));
            Log.e("Sunset",dayData.get("Sunset"));
            sunriseDate = format12.parse(dayData.get("Sunrise"));
            Log.e("Sunrise",dayData.get("Sunrise"));

            // The calendar uses the default zone, like the d-M-yyyy formatter that parsed the
            // date, so adding a day and formatting it back gives the following calendar date.
            Calendar calendar = Calendar.getInstance();
            final TimeZone tz = TimeZone.getDefault();
            calendar.setTimeZone(tz);
            calendar.setTime(date); // Set Given Date
            calendar.add(Calendar.DATE,1);  // add one day
            // The next-day key is formatted with the same unpadded d-M-yyyy pattern that parsed
            // dateString, and Calendar.add rolls over month and year ends. The lookup only
            // succeeds if the data's keys use that unpadded form. The data's last date has no next
            // day, and its own sunrise, a minute at most from the next one, stands in.
            String date2 = format12_1.format(calendar.getTimeInMillis());
            Map<String, String> nextDayData = dataByDate.get(date2);
            if (nextDayData == null) nextDayData = dayData;
            Date sunrise2 = format12.parse(nextDayData.get("Sunrise"));
            Log.e("Next Sunrise",nextDayData.get("Sunrise"));
            // Day length worked through: a sunrise at 6:00 and a sunset at 18:00 give 64,800,000 −
            // 21,600,000 = 43,200,000 ms, or twelve hours, so each day slot is 5,400,000 ms,
            // ninety minutes.
            long sunsetDifference=sunsetDate.getTime() - sunriseDate.getTime();
            Log.d("DayTime",""+(sunsetDifference/1000/60));
            dayDurationMillis = sunsetDifference;
            // 23:59 minus sunset, plus one minute, plus the next sunrise
            long nightTime1 = 86340000L - sunsetDate.getTime() + 60000L + sunrise2.getTime() ; // night time
            // With sunset at 18:00 and next sunrise at 6:00 the sum is 86,340,000 − 64,800,000 +
            // 60,000 + 21,600,000 = 43,200,000 ms, twelve hours; the zone offset inside both
            // getTime values cancels between the subtracted sunset and the added sunrise.
            Log.d("NightTime",""+(nightTime1/1000/60));


           // A 24-hour pattern, unlike the h:mm one used for display, so morning and evening
           // starts in timeMap stay distinct.
           SimpleDateFormat format12AM = new SimpleDateFormat("HH:mm:ss");
            // Map slot keys to Choghadiya names
            String[] nameKeys = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"};
            // dayEngName, trimmed, must be one of the seven keys in weekdayIndex; the parsed index
            // picks the dayOrder row, whose eight names go to keys One to Eight in slot order.
            // Each row starts and ends with the same name.
            String[] slots = dayOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()).toString())];
            for (int i = 0; i < slots.length; i++) {
                dayTimes.put(nameKeys[i], slots[i]);
            }
            String[] nameKeys1 = {"Nine", "Ten", "Eleven", "Twelve", "Tharteen","Fourteen","Fifteen","Sixsten"};
            // The same index picks the nightOrder row, whose first slot begins at sunset; its
            // names fill keys Nine to Sixsten.
            String[] slots1 = nightOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()).toString())];
            for (int i = 0; i < slots1.length; i++) {
                dayTimes.put(nameKeys1[i], slots1[i]);
            }


                // Slot k starts at the base plus k eighths of the span; sunsetDifference/8
                // truncates to whole milliseconds before the multiply, so a start can fall at most
                // 7 ms early, which minute precision never shows.
                timeMap.put("One", format12AM.format(sunriseDate.getTime()));
                timeMap.put("Two", format12AM.format(sunriseDate.getTime()+sunsetDifference/8));
                timeMap.put("Three", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 2)));
                timeMap.put("Four", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 3)));
                timeMap.put("Five", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 4)));
                timeMap.put("Six", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 5)));
                timeMap.put("Seven", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 6)));
                timeMap.put("Eight", format12AM.format(sunriseDate.getTime()+(sunsetDifference/8 * 7)));
                // Night starts run from sunset in eighths of nightTime1, the same split that the
                // share texts get through nightDurationMillis.
                timeMap.put("Nine", format12AM.format(sunsetDate.getTime()));
                timeMap.put("Ten", format12AM.format(sunsetDate.getTime()+nightTime1/8));
                timeMap.put("Eleven", format12AM.format(sunsetDate.getTime()+(nightTime1/8 *2)));
                timeMap.put("Twelve", format12AM.format(sunsetDate.getTime()+(nightTime1/8 *3)));
                timeMap.put("Tharteen", format12AM.format(sunsetDate.getTime()+(nightTime1/8 * 4)));
                timeMap.put("Fourteen", format12AM.format(sunsetDate.getTime()+(nightTime1/8 * 5)));
                timeMap.put("Fifteen", format12AM.format(sunsetDate.getTime()+(nightTime1/8 * 6)));
                timeMap.put("Sixsten", format12AM.format(sunsetDate.getTime()+(nightTime1/8 * 7)));

                nightDurationMillis = nightTime1;

            // The current time is cut to hours and minutes and parsed back, which places it on the
            // same reference day as sunsetDate so the two are comparable in the log line below.
            Date today = new Date();
             SimpleDateFormat simpleDateFormatd = new SimpleDateFormat("H:mm");

            String formatd = simpleDateFormatd.format(today);
            Date currentTime = simpleDateFormatd.parse(formatd);

            Log.e("daa",currentTime +" -- "+sunsetDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        lastDateString = dateString;
        // Setting SpeedDial

        fabSpeedDial.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                Toast toast;
                // Copy puts on the clipboard the same shareText that the generic share action
                // sends.
                if (id == R.id.action_copy) {
                    //Set text to clipboard
                    ClipboardManager clipboard = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", shareText);
                    clipboard.setPrimaryClip(clip);

                    //Show toast
                     toast = Toast.makeText(getContext(),
                             copiedMessage,
                            Toast.LENGTH_LONG);
                    toast.show();

                } else if (id == R.id.action_share) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    ChoghadiyaFragment.this.startActivity(Intent.createChooser(sendIntent, "Share via"));
                } else if (id == R.id.action_whatsapp) {


                    // Pinning the intent to the WhatsApp package skips the chooser; if that app is
                    // missing, startActivity throws ActivityNotFoundException and the toast below
                    // reports it.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");

                    // whatsappText is rebuilt on each tap, starting with this assignment rather
                    // than an append; the asterisks make WhatsApp render the heading in bold, and
                    // tabs are stripped from the data fields.
                    try {
                        whatsappText = "*" + dateLabel + " "
                                + dayData.get("Month").replace("\t", "") + " "
                                + dayData.get("Date").replace("\t", "") + ", "
                                + dayData.get("Year").replace("\t", "") + " ("
                                + dayData.get("Day").replace("\t", "") + ")*\n";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The Bengali date line sits in its own try block, so a missing Bengali field
                    // drops only that line and keeps the heading already built.
                    try {
                        whatsappText += dayData.get("Bengali Date").replace("\t", "") + ", "
                                + dayData.get("Bengali Month").replace("\t", "") + " "
                                + dayData.get("Bengali Year").replace("\t", "") + "\n\n";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The button's current text serves as the section title, so it follows the
                    // label chosen for the language.
                    whatsappText += "*"+dayButton.getText().toString()+"*\n\n";
                    // Each day line spans sunrise plus k to k+1 eighths of dayDurationMillis,
                    // formatted by formatTime in 12-hour form without AM/PM, and ends with
                    // dayLabel.
                    String[] slots2 = dayOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()).toString())];
                    long whatsapSlot = dayDurationMillis / 8;
                    whatsappText += getChoghadiyaName(slots2[0])+" : "+formatTime(sunriseDate.getTime(),0) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[1])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot*2) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[2])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot*2) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 3) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[3])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 3) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 4) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[4])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 4) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 5) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[5])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 5) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 6) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[6])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 6) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 7) +" "+dayLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots2[7])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 7) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 8) +" "+dayLabel+ "\n\n\n";

                    whatsappText+="*"+nightButton.getText().toString()+"*\n\n";
                    // Night lines follow the same pattern from sunsetDate using
                    // nightDurationMillis; later slots pass midnight, so with a 90-minute slot
                    // after an 18:00 sunset the fifth slot starts at 24:00 and prints as "12:00".
                    String[] slots3 = nightOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()))];
                    long whatsapNightSlot = nightDurationMillis / 8;
                    whatsappText += getChoghadiyaName(slots3[0])+" : "+formatTime(sunsetDate.getTime(),0) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[1])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 2) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[2])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 2) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 3) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[3])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 3) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 4) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[4])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 4) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 5) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[5])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 5) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 6) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[6])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 6) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 7) +" "+nightLabel+ "\n";
                    whatsappText += getChoghadiyaName(slots3[7])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 7) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 8) +" "+nightLabel+ "\n\n\n";


                    // The footer names the app and its short link, both taken from string
                    // resources.
                    whatsappText += shareViaLabel + " \"" + ChoghadiyaFragment.this.getString(R.string.app_name) + "\" \n";
                    whatsappText += ChoghadiyaFragment.this.getString(R.string.app_short_url);

                    sendIntent.putExtra(Intent.EXTRA_TEXT, whatsappText);
                    try {
                        getContext().startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), whatsappMissingMessage, Toast.LENGTH_LONG).show();
                    }
                }

                return false;
            }
        });

        RelativeLayout nativeBanner = view.findViewById(R.id.native_banner_container);
        AdsManager.showNativeBanner(getActivity(),
                nativeBanner,
                getResources().getString(R.string.fb_native_banner_id),
                "",
                "");
        RelativeLayout mainLayout = view.findViewById(R.id.banner_container);
        AdsManager.showBanner(getActivity(),
                mainLayout,
                getResources().getString(R.string.fb_banner_id),
                getResources().getString(R.string.admob_banner_id),
                "");

        // shareText is built here, after the listeners, from the fields the try block set; it uses
        // the same tab stripping and split try blocks as the WhatsApp text but has no bold
        // markers.
        try {
            shareText = dateLabel + " " +
                    dayData.get("Month").replace("\t", "") + " " +
                    dayData.get("Date").replace("\t", "") + ", " +
                    dayData.get("Year").replace("\t", "") + " (" +
                    dayData.get("Day").replace("\t", "") + ")\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shareText += dayData.get("Bengali Date").replace("\t", "") + ", " +
                    dayData.get("Bengali Month").replace("\t", "") + " " +
                    dayData.get("Bengali Year").replace("\t", "") + "\n\n";
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareText+= dayButton.getText().toString()+"\n\n";
        // Relies on dayEngName, sunriseDate and dayDurationMillis having been set by the try block
        // above.
        String[] slots2 = dayOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()).toString())];
        long whatsapSlot = dayDurationMillis / 8;
        // The eight on-screen rows show only the day slots; the night slots appear in the share
        // texts alone.
        TextView[] nameViews = {nameView1, nameView2, nameView3, nameView4, nameView5, nameView6, nameView7, nameView8};
        TextView[] timeViews = {timeView1, timeView2, timeView3, timeView4, timeView5, timeView6, timeView7, timeView8};
        TextView[] endTimeViews = {endTimeView1, endTimeView2, endTimeView3, endTimeView4, endTimeView5, endTimeView6, endTimeView7, endTimeView8};
        // Row k runs from sunrise plus k slots to sunrise plus k+1 slots, so each end time equals
        // the next row's start; with a 6:00 sunrise and a 90-minute slot, row 0 reads 6:00 to 7:30
        // before DateText.formatForDisplay.
        for (int k = 0; k < 8; k++) {
            nameViews[k].setText(getChoghadiyaName(slots2[k]));
            timeViews[k].setText(DateText.formatForDisplay(formatTime(sunriseDate.getTime(), whatsapSlot * k)));
            endTimeViews[k].setText(DateText.formatForDisplay(formatTime(sunriseDate.getTime(), whatsapSlot * (k + 1))));
        }
        // The same slot boundaries are written into shareText line by line, each line ending in
        // dayLabel.
        shareText += getChoghadiyaName(slots2[0])+" : "+formatTime(sunriseDate.getTime(),0) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[1])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot*2) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[2])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot*2) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 3) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[3])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 3) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 4) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[4])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 4) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 5) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[5])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 5) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 6) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[6])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 6) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 7) +" "+dayLabel+ "\n";
        shareText += getChoghadiyaName(slots2[7])+" : "+formatTime(sunriseDate.getTime(),whatsapSlot * 7) + " - "+formatTime(sunriseDate.getTime(),whatsapSlot * 8) +" "+dayLabel+ "\n\n\n";

        // The night section's title is the night button's text, and its lines use nightOrder and
        // nightDurationMillis counted from sunset.
        shareText+= nightButton.getText().toString()+"\n\n";
        String[] slots3 = nightOrder[Integer.parseInt(weekdayIndex.get(dayEngName.trim()).toString())];
        long whatsapNightSlot = nightDurationMillis / 8;
        shareText += getChoghadiyaName(slots3[0])+" : "+formatTime(sunsetDate.getTime(),0) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[1])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 2) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[2])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 2) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 3) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[3])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 3) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 4) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[4])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 4) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 5) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[5])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 5) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 6) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[6])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 6) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 7) +" "+nightLabel+ "\n";
        shareText += getChoghadiyaName(slots3[7])+" : "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 7) + " - "+formatTime(sunsetDate.getTime(),whatsapNightSlot * 8) +" "+nightLabel+ "\n\n\n";


        shareText += shareViaLabel + " \"" + getString(R.string.app_name) + "\" \n";
        shareText += getString(R.string.app_short_url);


        return view;
    }

    @Override
    public final void onResume() {
        // The host activity is cast to MyHomeActivity on every resume so menu item 3 can be
        // checked, so this fragment must run inside that activity.
        super.onResume();
        ((MyHomeActivity) getActivity()).checkMenuItem(3);
    }


    /**
     * Maps a date string in d-M-yyyy form to that day's named fields, loaded from the language's
     * data file in onCreateView; a date absent from the file has no entry.
     */
    HashMap<String, HashMap<String, String>> dataByDate;

}
