/*
 * Shows a month grid of panjika days in Bengali or English, lets the user step between months, and
 * opens a day-detail fragment when a day that has data is tapped. onCreateView reads the "lang"
 * preference, loads the matching day data into dataMap and sets the header texts. onViewCreated
 * then takes the notes database and builds a DayAdapter for the current month, so data, header and
 * database must all be in place before the first cell is bound. The previous and next buttons
 * change month and year, and showMonth installs a fresh adapter. Each DayAdapter turns its cell
 * strings into date keys for dataMap and the note_data table, and a tap passes the date on to
 * DateText.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onViewCreated and moved by showMonth; the grid itself is built from month and
     * year, not from this object.
     */
    private Calendar calendar;
    /**
     * month is 1-based (1 to 12), unlike Calendar.MONTH; onClick steps these two fields and
     * showMonth hands them to a new adapter.
     */
    private int month, year;

    private TextView monthLabel;
    private ImageButton prevButton, nextButton;
    private DayAdapter adapter;
    private GridView gridView;

    /**
     * Localised month titles for the header label, chosen by language in onCreateView. DayAdapter
     * has its own English list with the same name, which it uses inside cell strings.
     */
    String[] monthNames;
    /**
     * Overwritten by every DayAdapter.getView call with that cell's key in d-M-yyyy form, such as
     * "5-3-2024", so it holds whichever cell was bound last.
     */
    String selectedDate;
    SharedPreferences prefs;

    /**
     * Per-day data keyed by the same d-M-yyyy string. getView reads columns such as "Date",
     * "Bengali Date", "Holidays" and "Day Eng" from each inner map, stripping tabs before
     * comparing. Replaced in onCreateView according to language.
     */
    HashMap<String, HashMap<String, String>> dataMap =
            new HashMap<String, HashMap<String, String>>();

    /**
     * Taken from MyHomeActivity in onViewCreated; getView queries its note_data table for every
     * cell, so it must be set before the grid is bound.
     */
    SQLiteDatabase database;

    /**
     * Builds a fresh adapter instead of updating the old one, because DayAdapter fixes its cells
     * in its constructor. Needs calendar and gridView, which onViewCreated sets.
     */
    private void showMonth(int month, int year) {
        adapter = new DayAdapter(getContext(), month, year);
        // Keeps the current day of month while switching month and year; Calendar.set takes a
        // 0-based month, hence month - 1.
        calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
    }

    /**
     * Parses the date part of a cell tag in DayAdapter.onClick. When parsing, SimpleDateFormat
     * accepts full month names as well as short ones, so a tag part like "5-March-2024" parses
     * with this MMM pattern.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);


    /**
     * Runs before onViewCreated, so dataMap, monthNames and monthLabel are ready by the time the
     * adapter built there binds its first cell.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calender, container, false);
        prefs = this
                .getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        monthLabel = (TextView) v.findViewById(R.id.currentMonth);
        prevButton = (ImageButton) v.findViewById(R.id.prevMonth);
        nextButton = (ImageButton) v.findViewById(R.id.nextMonth);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // A missing preference counts as "bn"; only the exact value "en" picks the English branch,
        // and any other value takes the Bengali one.
        String languageToLoad = prefs.getString("lang",
                "bn");

        if (languageToLoad != null) {
            if (languageToLoad.equals("en")) {
                // English data file and month names from the resource array; the weekday header
                // cells keep their layout text.
                dataMap = DataLoader.loadData("data_eng.txt");
                monthNames = getResources()
                        .getStringArray(R.array.monthshindi);
                getActivity().setTitle(getString(R.string.calenderheader));
            } else {
                // Bengali branch: loads the Bengali data file and replaces all seven weekday
                // header labels with the CalendarStrings names.
                dataMap = DataLoader.loadData("data.txt");
                monthNames = CalendarStrings.bengaliMonthNames;
                getActivity().setTitle(CalendarStrings.panjikaLabel);
                ((TextView) v.findViewById(R.id.sun)).setText(CalendarStrings.raviName);
                ((TextView) v.findViewById(R.id.mon)).setText(CalendarStrings.somName);
                ((TextView) v.findViewById(R.id.tue)).setText(CalendarStrings.mangalName);
                ((TextView) v.findViewById(R.id.wed)).setText(CalendarStrings.budhName);
                ((TextView) v.findViewById(R.id.thu)).setText(CalendarStrings.brihaspatiName);
                ((TextView) v.findViewById(R.id.fri)).setText(CalendarStrings.shukraName);
                ((TextView) v.findViewById(R.id.set)).setText(CalendarStrings.shaniName);

            }
        }

        RelativeLayout nativeBannerContainer = (RelativeLayout) v.findViewById(R.id.native_banner_container);
        // Fills the banner container through AdsManager, passing ad unit ids read from string
        // resources.
        AdsManager.showNativeBanner(this.getActivity(), nativeBannerContainer, this.getResources().getString(R.string.fb_native_banner_id), this.getResources().getString(R.string.admob_banner_id), "");


        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        database = MyHomeActivity.getDatabase();
        // The grid starts on the device's current month; month is shifted to 1-based to match
        // showMonth and onClick.
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        gridView = (GridView) view.findViewById(R.id.calendar);

        adapter = new DayAdapter(getContext(), month, year);
        adapter.notifyDataSetChanged();

        gridView.setAdapter(adapter);

    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MyHomeActivity) getActivity()).checkMenuItem(2);

    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onClick(View v) {
        // Months wrap at the ends: previous from month 1 of 2024 gives month 12 of 2023, next from
        // month 12 gives month 1 of the following year. Either way showMonth replaces the adapter.
        if (v == prevButton) {
            if (month <= 1) {
                month = 12;
                year--;
            } else {
                month--;
            }
            showMonth(month, year);
        }
        if (v == nextButton) {
            if (month > 11) {
                month = 1;
                year++;
            } else {
                month++;
            }
            showMonth(month, year);
        }
    }


    /**
     * Grid adapter for one month. Its constructor builds the full list of cell strings once;
     * getView binds each cell from dataMap and the notes database, and the adapter itself handles
     * taps on cells.
     */
    public final class DayAdapter extends BaseAdapter implements View.OnClickListener {
        private final Context context;
        private final List<String> cells;
        private final int month;
        private final int year;
        /**
         * February is 28 here; populateDays adds the leap day.
         */
        private final int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        /**
         * English names used inside cell strings and to map a name back to its month number in
         * getView; the header uses the fragment's localised list instead.
         */
        private final String[] monthNames = {"January", "February", "March", "April",
                "May", "June", "July", "August",
                "September", "October", "November", "December"};
        private final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        private int daysInMonth;
        /**
         * Read from the device clock at construction and compared with each day number in
         * populateDays.
         */
        private int todayDate;
        private int todayWeekday;

        private LayoutInflater inflater;

        DayAdapter(Context context, int month, int year) {
            this.context = context;
            cells = new ArrayList<>();

            this.month = month;
            this.year = year;

            Calendar mCal = Calendar.getInstance();
            todayDate = mCal.get(Calendar.DAY_OF_MONTH);
            todayWeekday = mCal.get(Calendar.DAY_OF_WEEK);

            populateDays(this.month, this.year);
        }

        // Each cell is stored as "day-COLOR-MonthName-year"
        private void populateDays(int month, int year) {
            // February is listed as 28 days; the leap-year checks below add the 29th.
            daysInMonth = daysPerMonth[month - 1];
            GregorianCalendar gCal = new GregorianCalendar(year, month - 1, 1);
            int prevMonthDate = 0;
            int prevMonthIndex = 0;
            int prevMonthYear = 0;

            int nextMonthIndex = 0;
            int nextMonthYear = 0;
            // December: the previous month is November of the same year (index 10, 30 days) and
            // the next is January of year + 1.
            if (month - 1 == 11) {
                prevMonthDate = daysPerMonth[month - 2];
                prevMonthIndex = month - 2;
                prevMonthYear = year;

                nextMonthIndex = 0;
                nextMonthYear = year + 1;
            } else if (month - 1 == 0) {
                prevMonthDate = daysPerMonth[11];
                prevMonthIndex = 11;
                prevMonthYear = year - 1;

                nextMonthIndex = 1;
                nextMonthYear = year;
            } else {
                // Other months: previous index month - 2 and next index month, both 0-based, both
                // in the same year.
                prevMonthDate = daysPerMonth[month - 2];
                prevMonthIndex = month - 2;
                prevMonthYear = year;

                nextMonthIndex = month;
                nextMonthYear = year;
            }
            // Number of leading cells. DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday
            // gets none and one starting on Wednesday gets 3, matching the Sunday-first header.
            int currentWeekDay = gCal.get(Calendar.DAY_OF_WEEK) - 1;

            if (gCal.isLeapYear(gCal.get(Calendar.YEAR)))
                if (month == 2)
                    ++daysInMonth;
            // March's leading cells count back from February's 29th in a leap year.
            if (gCal.isLeapYear(prevMonthYear) && prevMonthIndex == 1)
                ++prevMonthDate;

            // Leading cells count up to the previous month's last day: with 30 days and 3 leading
            // cells, i = 0, 1, 2 gives 28, 29, 30, each marked GREY with that month's English name
            // and year.
            for (int i = 0; i < currentWeekDay; i++) {
                cells.add(String.valueOf(prevMonthDate - currentWeekDay + i + 1) + "-" + "GREY" + "-" + monthNames[prevMonthIndex] + "-" + prevMonthYear);
            }

            // The current month's days are WHITE, except the one equal to today's day of month,
            // which is BLUE; getView acts only on GREY and WHITE.
            for (int i = 1; i <= daysInMonth; i++) {
                if (i == todayDate)
                    cells.add(String.valueOf(i) + "-" + "BLUE" + "-" + monthNames[month - 1] + "-" + year);
                else
                    cells.add(String.valueOf(i) + "-" + "WHITE" + "-" + monthNames[month - 1] + "-" + year);
            }

            for (int i = 0; i < cells.size() % 7; i++) {
                // Trailing GREY cells are numbered from 1 and carry the next month's name and year
                // chosen above.
                cells.add(String.valueOf(i + 1) + "-" + "GREY" + "-" + monthNames[nextMonthIndex] + "-" + nextMonthYear);
            }
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; cells change only when a whole new adapter replaces
            // this one.
            return position;
        }


        /**
         * Every call inflates a new cell view and holder rather than reusing the recycled view.
         * Besides filling the cell, it overwrites the fragment's selectedDate and can update
         * monthLabel.
         */
        @Override
        public View getView(final int position, View v, final ViewGroup parent) {

            inflater = LayoutInflater.from(context);

            v = inflater.inflate(R.layout.day_gridcell, parent, false);

            final DayViewHolder holder = new DayViewHolder();
            holder.cellButton = (LinearLayout) v.findViewById(R.id.gridbutton);
            holder.dateText = (TextView) v.findViewById(R.id.date);
            holder.tithiText = (TextView) v.findViewById(R.id.tithi);
            holder.infoText = (TextView) v.findViewById(R.id.info);
            holder.noteImage = (ImageView) v.findViewById(R.id.noteimg);
            holder.tithiIcon = (ImageView) v.findViewById(R.id.tithiicon);
            holder.festiveImage = (ImageView) v.findViewById(R.id.festiveimg);
            holder.infoText.setText("");


            holder.cellButton.setOnClickListener(this);

            // Splits "day-COLOR-MonthName-year" into four parts; the English names hold no hyphen,
            // so the indexes stay fixed.
            String[] day_color = cells.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            int monthNumber = 0;
            // Maps the English name back to its number, so "March" gives 3; contains is used, so
            // the last matching index wins.
            for (int i = 0; i < monthNames.length; i++) {
                if (monthNames[i].contains(themonth)) {
                    monthNumber = i + 1;
                }
            }

            // The key has no zero padding, for example "5-3-2024", the same form as todaysdte and
            // the dataMap keys.
            selectedDate = theday + "-" + monthNumber + "-" + theyear;
            Map<String, String> map = null;
            String todaysdte = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(new Date());

            // The note marker appears when any note_data row has ev_date equal to this key; the
            // cursor is closed right after its count is read.
            Cursor c = database.rawQuery("select * from note_data where ev_date='" + selectedDate + "'", null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                holder.noteImage.setVisibility(View.VISIBLE);
            }
            c.close();

            // Default background; the lunar-day checks below may replace it.
            holder.cellButton.setBackgroundResource(R.drawable.datebackselector);
            try {
                map = dataMap.get(selectedDate);
                try {
                    // With no entry for the day map is null and this line throws; the catch shows
                    // the plain day number and sets hasData false, which later stops taps on this
                    // cell.
                    holder.dateText.setText(map.get("Date").toString());
                    if (map != null) {
                        String tithi = map.get("Bengali Date").toString().replace("\t", "");
                        holder.tithiText.setText(tithi);

                        // An "Amas Or Poonam" value without "-" marks a new or full moon: a value
                        // containing "1" picks the full-moon icon and background, otherwise the
                        // new-moon ones. The tithi text is cleared so the icon takes its place.
                        if (!map.get("Amas Or Poonam").contains("-")) {

                            holder.tithiText.setText("");
                            holder.tithiIcon.setVisibility(View.VISIBLE);
                            if (!map.get("Amas Or Poonam").contains("1")) {
                                holder.tithiIcon.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ico_amavashya));
                                holder.cellButton.setBackgroundResource(R.drawable.amas);
                            } else {
                                holder.tithiIcon.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ico_purnima));
                                holder.cellButton.setBackgroundResource(R.drawable.purnima);
                            }
                        }
                        // The Ekadashi and Sankat Chaturthi checks run after the moon check and
                        // overwrite icon and background, so a day flagged both full moon and
                        // Ekadashi shows the Ekadashi icon.
                        if (map.get("Ekadashi").contains("1")) {
                            holder.tithiText.setText("");
                            holder.tithiIcon.setVisibility(View.VISIBLE);
                            holder.tithiIcon.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.ico_c_ekadashi));
                            holder.cellButton.setBackgroundResource(R.drawable.ekadashi);
                        }
                        if (map.get("Sankat Chaturthi").contains("1")) {
                            holder.tithiText.setText("");
                            holder.tithiIcon.setVisibility(View.VISIBLE);
                            holder.tithiIcon.setImageDrawable(getResources()
                                    .getDrawable(R.drawable.ico_c_chaturthi));
                            holder.cellButton.setBackgroundResource(R.drawable.chaturthi);
                        }

                        // The info line joins holidays and festivals with a comma, "-" meaning
                        // none: "A" and "B" give "A,B", while "-" and "B" give "B".
                        String infomessage;

                        if (map.get("Holidays").toString().replace("\t", "").equals("-")) {
                            infomessage = "";
                        } else {
                            infomessage = map.get("Holidays").toString().replace("\t", "");
                        }


                        if (!map.get("Festival Or Vrat").toString().replace("\t", "").equals("-")) {
                            if (infomessage.length() > 0) {
                                infomessage += "," + map.get("Festival Or Vrat").toString().replace("\t", "");
                            } else {
                                infomessage += map.get("Festival Or Vrat").toString().replace("\t", "");
                            }
                        }

                        holder.infoText.setText(infomessage);
                        holder.infoText.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.dateText.setText(theday);
                    holder.hasData = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.dateText.setText(theday);
                holder.hasData = false;

            }

            // Reads map again; with no entry the first line throws and the outer catch leaves the
            // cell plain.
            try {
                if (map.get("Day Eng").toString().replace("\t", "").equals("sun")) {
                    holder.dateText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));
                    holder.tithiText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));
                    holder.infoText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));
                }

                // A named holiday turns all text to the holiday colour and shows the drawable
                // named in "Festival Or Vrat Images"; getIdentifier returns 0 when no drawable has
                // that name.
                if (!map.get("Holidays").toString().replace("\t", "").equals("-") && !map.get("Holidays").toString().replace("\t", "").equals("")) {
                    holder.dateText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));
                    holder.infoText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));
                    holder.tithiText.setTextColor(getResources()
                            .getColor(R.color.holidayTextColor));

                    int imgId = 0;
                    try {
                        imgId = getResources().getIdentifier(map.get("Festival Or Vrat Images").toString()
                                        .replace("\t", ""), "drawable",
                                getContext().getPackageName());
                    } catch (Exception e) {
                        imgId = R.mipmap.ic_launcher;
                        e.printStackTrace();
                    }
                    holder.festiveImage.setVisibility(View.VISIBLE);
                    holder.festiveImage.setImageResource(imgId);
                }

                // When a holiday or a festival is present, builds matching name and image lists in
                // the same order as the info line and cycles through the images.
                if (!map.get("Holidays").toString().replace("\t", "").equals("-") || !map.get("Festival Or Vrat").toString().replace("\t", "").equals("-")) {
                    String holidayList = "";
                    String holidayImageList = "";
                    if (map.get("Holidays").toString().replace("\t", "").equals("-")) {
                        holidayList = map.get("Festival Or Vrat").toString().replace("\t", "");
                        holidayImageList = map.get("Festival Or Vrat Images").toString().replace("\t", "");
                    } else if (map.get("Festival Or Vrat").toString().replace("\t", "").equals("-")) {
                        holidayList = map.get("Holidays").toString().replace("\t", "");
                        holidayImageList = map.get("Holiday Images").toString().replace("\t", "");
                    } else {
                        holidayList = map.get("Holidays").toString().replace("\t", "") + "," + map.get("Festival Or Vrat").toString().replace("\t", "");

                        holidayImageList = map.get("Holiday Images").toString().replace("\t", "") + "," + map.get("Festival Or Vrat Images").toString().replace("\t", "");

                    }
                    // Names and image names are paired by index after splitting on commas; spaces
                    // are removed from image names before lookup.
                    String[] holidayArray = holidayList.split(",");
                    String[] holidayImageArray = holidayImageList.split(",");

                    final AnimationDrawable frameAnimation = new AnimationDrawable();
                    // Frames cross-fade over one second in and one second out.
                    frameAnimation.setEnterFadeDuration(1000);
                    frameAnimation.setExitFadeDuration(1000);
                    for (int j = 0; j < holidayArray.length; j++) {
                        int id = 0;
                        // An image that can't be found, either because the index runs past the
                        // image list or because getIdentifier gives 0 and getDrawable throws,
                        // falls back to the launcher icon, so each name still gets a 2-second
                        // frame.
                        try {
                            id = getResources().getIdentifier(holidayImageArray[j].replace(" ", ""), "drawable",
                                    getContext().getPackageName());
                            frameAnimation.addFrame(getResources().getDrawable(id), 2000);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            frameAnimation.addFrame(getResources().getDrawable(R.mipmap.ic_launcher), 2000);
                        }
                    }
                    frameAnimation.setOneShot(false);


                    try {

                        // Set the animation image
                        holder.festiveImage.setImageDrawable(frameAnimation);

                        holder.dateText.setDrawingCacheEnabled(true);
                        // This extra frame draws empty text, adding a 2-second blank after the
                        // images before the loop restarts; it is appended after the drawable was
                        // already set on the image view.
                        frameAnimation.addFrame(new Drawable() {
                            @Override
                            public void draw(Canvas canvas) {
                                Paint paint = new Paint();
                                paint.setStyle(Paint.Style.FILL);
                                paint.setTextAlign(Paint.Align.CENTER);

                                String text = "";

                                canvas.drawText(text, 1, 1, paint);
                            }

                            @Override
                            public void setAlpha(int i) {

                            }

                            @Override
                            public void setColorFilter(ColorFilter colorFilter) {

                            }

                            @Override
                            public int getOpacity() {
                                return PixelFormat.TRANSPARENT;
                            }
                        }, 2000);


                        holder.festiveImage.setVisibility(View.VISIBLE);

                        // Started both directly and through post, which runs it again on the UI
                        // thread after the pending work.
                        holder.festiveImage.post(new Runnable() {
                            @Override
                            public void run() {
                                frameAnimation.start();
                            }
                        });
                        frameAnimation.start();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Tag read by onClick: the date part, then "FFF", then hasData, for example
            // "5-March-2024FFFtrue".
            holder.cellButton.setTag(theday + "-" + themonth + "-" + theyear + "FFF" + holder.hasData);

            // Cells from the neighbouring months are drawn at 20 percent opacity.
            if (day_color[1].equals("GREY")) {
                v.setAlpha((float) .2);
            }
            // Each WHITE cell sets the header to the localised month name and that day's "Year"
            // column; month here is the adapter's field. If the lookup fails, for example with no
            // entry, the header falls back to the English name and the year number.
            if (day_color[1].equals("WHITE")) {
                try {
                    monthLabel.setText(CalendarFragment.this.monthNames[month - 1] +
                            " - " + map.get("Year"));
                } catch (Exception ex) {
                    monthLabel.setText(themonth + " - " + theyear);
                    ex.printStackTrace();
                }
            }
            // Today is found by comparing key strings, not by the BLUE marker; its cell gets white
            // text, the currentdate background and the zoom animations.
            if (selectedDate.equals(todaysdte)) {
                final Animation zoomInAnimation = AnimationUtils.loadAnimation(
                        context, R.anim.zoomin);
                final Animation zoomOutAnimation = AnimationUtils.loadAnimation(
                        context, R.anim.zoomout);

                holder.dateText.setTextColor(Color.WHITE);
                holder.infoText.setTextColor(Color.WHITE);
                holder.tithiText.setTextColor(Color.WHITE);
                holder.cellButton.setBackgroundResource(R.drawable.currentdate);
                holder.cellButton.setAnimation(zoomInAnimation);
                holder.cellButton.setAnimation(zoomOutAnimation);

                // Alternate between zoom-in and zoom-out
                zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        holder.cellButton.startAnimation(zoomInAnimation);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                });
                zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        holder.cellButton.startAnimation(zoomOutAnimation);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                });
            }
            // The holder is stored on the view, but getView doesn't read it back.
            v.setTag(holder);
            return v;
        }

        @Override
        public void onClick(View v) {
            // Only tags whose part after "FFF" contains "true" open the detail screen. A date part
            // such as "5-March-2024" is parsed and reformatted as "5-3-2024", which goes to
            // DateText under the key "date".
            String gettag = ((String) v.getTag()).split("FFF")[0];
            if (((String) v.getTag()).split("FFF")[1].contains("true")) {
                Date date = null;
                try {
                    date = dateFormat.parse(gettag.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If parsing failed, date is null, format throws here and the catch drops the tap.
                try {
                    String newDate = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(date);
                    Bundle bundle = new Bundle();
                    bundle.putString("date", newDate);
                    Fragment DateTextfragments = new DateText();
                    DateTextfragments.setArguments(bundle);
                    FragmentTransaction ft = ((FragmentActivity) CalendarFragment.this.getActivity())
                            .getSupportFragmentManager().beginTransaction();

                    // An interstitial is shown at most once per 40,000 ms: when that much time has
                    // passed, the current time is stored as the last ad time and AdsManager gets
                    // the fragment, back-stack name and open transaction. Otherwise the fragment
                    // replaces content_frame directly under the same back-stack name.
                    long lasttimeAd = AdTimer.getInstance(getContext()).getAdTime();
                    if (Calendar.getInstance().getTimeInMillis() - lasttimeAd >= 40 * 1000) {
                        try {
                            AdTimer.getInstance(getContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        AdsManager.showInterstitial(MyHomeActivity.getInstance(), DateTextfragments, "backStack", ft, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));

                    } else {
                        ft.replace(R.id.content_frame,
                                DateTextfragments);
                        ft.addToBackStack("backStack");
                        ft.commit();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }

    }

    /**
     * Holds one cell's view references and the hasData flag, which starts true, turns false when
     * the day has no data and is copied into the cell's tap tag.
     */
    static final class DayViewHolder {
        boolean hasData = true;
        LinearLayout cellButton;
        TextView dateText;
        TextView tithiText;

        TextView infoText;
        ImageView noteImage;
        ImageView tithiIcon;
        ImageView festiveImage;
    }
}
