/*
 * Shows a month-by-month list of festivals for one of a fixed set of years, with a tab for each
 * month and buttons to step the year. onCreate applies the saved colour theme, picks the festival
 * file and month names by the saved language, and sets up the year buttons and month tabs. It then
 * calls loadMonth for the current month. loadMonth filters the static festivalData by selectedYear
 * and the month's 1-based number, and hands the matching keys to a new FestivalAdapter, which
 * joins each festival with the per-date day data from DataLoader to fill the rows. selectedMonth
 * and selectedYear are the shared state that the tab and year handlers change before reloading.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.FestivalLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FestivalActivity extends Activity {

    String selectedMonth;
    String[] monthNames;
    TextView yearLabel;
    ImageButton prevYearButton, nextYearButton;
    /**
     * Festival records keyed by their index as a string ("0", "1", ...), each a map that holds
     * "Full Date", "Holidays" and "Images". It is static, so one copy is shared by every instance
     * and replaced on each onCreate.
     */
    static HashMap<String, HashMap<String, String>> festivalData = new HashMap<>();
    /**
     * Rebuilt by every loadMonth call with a single entry: the month name mapped to the
     * festivalData keys that fall in that month.
     */
    HashMap<String, List<String>> festivalsByMonth;
    Calendar calendar;
    ListView festivalList;
    SharedPreferences prefs;
    TabLayout tabLayout;
    /**
     * Starting year, kept when the device year is not in years; years is the ordered list the
     * prev/next buttons step through, and yearIndex points into it.
     */
    String selectedYear = "2019";
    String[] years = {"2018", "2019"};
    int yearIndex;

    /**
     * Finds the month's position in monthNames, or 0 if the name is not there. It then keeps each
     * festival whose "Full Date" contains selectedYear and whose second dash-separated field
     * equals that position plus one, with no leading zero. For example, with the month at index 7
     * and selectedYear "2019", "15-8-2019" matches but "15-08-2019" does not. It reads keys "0"
     * through size-1 in order, so festivalData must hold exactly those keys; a gap gives a null
     * record and a NullPointerException. festivalList and yearLabel must be assigned before the
     * first call.
     */
    private void loadMonth(String month) {
        festivalsByMonth = new HashMap<>();
        ArrayList<String> days = new ArrayList<>();
        int mnth = 0;
        for (int x = 0; x < monthNames.length; x++) {
            if (month.equals(monthNames[x])) mnth = x;
        }
        // Passes the label's current text through DateText.localize on every reload, so a year
        // just set from years is shown in localized form.
        yearLabel.setText(DateText.localize(yearLabel.getText().toString()));
        for (int x = 0; x < festivalData.size(); x++) {
            Map<String, String> dayDetails = festivalData.get(String.valueOf(x));
            calendar.get(Calendar.MONTH);
            if (dayDetails.get("Full Date").contains(selectedYear) && dayDetails.get("Full Date").split("-")[1].equals(String.valueOf(mnth + 1)))
                days.add(String.valueOf(x));
        }
        festivalsByMonth.put(month, days);
        // Installs a new adapter on each call rather than updating the old one, so the list
        // reflects the current month and year.
        festivalList.setAdapter(new FestivalAdapter(FestivalActivity.this, festivalsByMonth, month, festivalData));
    }


    @Override
    public void onBackPressed() {
        // Opens MyHomeActivity in a new, cleared task and finishes this screen, so Back lands on
        // the home screen and not on whatever was below in the stack.
        Intent intent = new Intent(FestivalActivity.this, MyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        // Theme numbers 0 to 8 pick a style, and the default 99 or any other value falls through
        // to the application theme. setTheme must come before setContentView for the style to
        // reach the inflated views.
        int themeno = prefs.getInt("MainColor", 99);
        if (themeno == 0) {
            setTheme(R.style.teal);
        } else if (themeno == 1) {
            setTheme(R.style.purple);
        } else if (themeno == 2) {
            setTheme(R.style.blue);
        } else if (themeno == 3) {
            setTheme(R.style.indigo);
        } else if (themeno == 4) {
            setTheme(R.style.pink);
        } else if (themeno == 5) {
            setTheme(R.style.yellow);
        } else if (themeno == 6) {
            setTheme(R.style.brown);
        } else if (themeno == 7) {
            setTheme(R.style.grayblue);
        } else if (themeno == 8) {
            setTheme(R.style.mix);
        } else {
            getApplicationContext().setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_festival);

        tabLayout = findViewById(R.id.monthtabs);

        nextYearButton = findViewById(R.id.nextYear);
        prevYearButton = findViewById(R.id.prevYear);
        yearLabel = findViewById(R.id.yearname);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The language setting chooses both the festival file and the month names; any value other
        // than "en" uses the Bengali ones.
        String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {
                toolbar.setTitle(getString(R.string.festivals));
                festivalData = FestivalLoader.load("fest_eng.json");
                monthNames = getResources().getStringArray(R.array.monthshindi);
            } else {
                toolbar.setTitle(CalendarStrings.ursabLabel);
                festivalData = FestivalLoader.load("fest.json");
                monthNames = CalendarStrings.bengaliMonthNames;
            }
        }

        // If the device's current year is in years, this selects it and hides the button that
        // would step past an end. Otherwise selectedYear, yearIndex and the label keep their
        // starting values.
        int t = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(String.valueOf(t))) {
                yearLabel.setText(years[i]);
                selectedYear = years[i];
                yearIndex = i;
                if (yearIndex == years.length - 1) {
                    nextYearButton.setVisibility(View.INVISIBLE);
                } else if (yearIndex == 0) {
                    prevYearButton.setVisibility(View.INVISIBLE);
                } else {
                    nextYearButton.setVisibility(View.VISIBLE);
                    prevYearButton.setVisibility(View.VISIBLE);
                }
            }
        }
        nextYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping past the last year throws ArrayIndexOutOfBoundsException before any
                // field changes, and the catch wraps to the first year. With two years at index 1,
                // the next step lands on index 0.
                try {
                    yearLabel.setText(years[yearIndex + 1]);
                    selectedYear = years[yearIndex + 1];
                    yearIndex++;
                } catch (Exception e) {
                    yearLabel.setText(years[0]);
                    selectedYear = years[0];
                    yearIndex = 0;
                }
                // Visibility changes only when an end is reached; with two years every step lands
                // on an end, so the two buttons swap each time.
                if (selectedYear.equals(years[years.length - 1])) {
                    nextYearButton.setVisibility(View.INVISIBLE);
                    prevYearButton.setVisibility(View.VISIBLE);
                }
                loadMonth(selectedMonth);
            }
        });
        prevYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0, years[-1] throws and the catch keeps the first year, so the index
                // never goes negative.
                try {
                    yearLabel.setText(years[yearIndex - 1]);
                    selectedYear = years[yearIndex - 1];
                    yearIndex--;
                } catch (Exception e) {
                    yearLabel.setText(years[0]);
                    selectedYear = years[0];
                    yearIndex = 0;
                }
                if (selectedYear.equals(years[0])) {
                    prevYearButton.setVisibility(View.INVISIBLE);
                    nextYearButton.setVisibility(View.VISIBLE);
                }
                loadMonth(selectedMonth);
            }
        });

        // Tabs are added before the selection listener is set, so adding them cannot call
        // loadMonth before festivalList is assigned.
        for (int i = 0; i < monthNames.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(monthNames[i].toString()));
        }

        calendar = Calendar.getInstance(TimeZone.getDefault());
        // Calendar.MONTH is 0-based, so monthNames must list at least twelve names in calendar
        // order. For example, August (7) picks monthNames[7], which loadMonth turns back into
        // month 8 for the date match.
        selectedMonth = monthNames[calendar.get(Calendar.MONTH)];
        Log.d("MonthNamehindi", selectedMonth);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the month name, which loadMonth looks up in monthNames to
                // recover its number.
                selectedMonth = tab.getText().toString();
                loadMonth(selectedMonth);
            }
        });


        // Must be assigned before the loadMonth call below, which sets its adapter.
        festivalList = (ListView) findViewById(R.id.festivals);

        loadMonth(selectedMonth);
        festivalList.setAdapter(new FestivalAdapter(FestivalActivity.this, festivalsByMonth, selectedMonth, festivalData));

        // Selects the tab for the current month; when that is not already the selected tab, the
        // listener reloads that month.
        tabLayout.getTabAt(calendar.get(Calendar.MONTH)).select();
        loadMonth(selectedMonth);

        // After 500 ms, selects again whichever tab is selected at that moment, by its position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).select();
            }
        }, 500);


        // Loads a banner ad and a native banner ad into their containers, using the IDs from
        // string resources.
        AdsManager.setTestDevice(getResources().getString(R.string.device_id));
        AdsManager.loadBanner(FestivalActivity.this, (RelativeLayout) findViewById(R.id.banner_container), getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        AdsManager.loadNativeBanner(FestivalActivity.this, (RelativeLayout) findViewById(R.id.native_banner_container), getResources().getString(R.string.fb_native_banner_id), "", "");

    }


    /**
     * Renders one month's festivals from festivalsByMonth. Each row joins a festival record with
     * the day record stored under the same "Full Date" string. The theme colour is resolved once
     * in the constructor and reused for every row.
     */
    public final class FestivalAdapter extends BaseAdapter {

        private HashMap<String, List<String>> monthDays;
        private Activity context;
        private SQLiteDatabase database;
        HashMap<String, HashMap<String, String>> dayData = new HashMap<>();
        /**
         * Day details keyed by full date string, loaded from the data file for the current
         * language; this shadows the activity's static field of the same name.
         */
        HashMap<String, HashMap<String, String>> festivalData = new HashMap<>();
        String month;
        int tintColor;
        SharedPreferences prefs;

        public FestivalAdapter(Activity context, HashMap<String, List<String>> monthDays, String month, HashMap<String, HashMap<String, String>> dayData) {
            super();
            this.context = context;
            this.dayData = dayData;
            this.monthDays = monthDays;
            this.month = month;

            database = MyHomeActivity.getDatabase();

            prefs = this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);

            String lng = prefs.getString("lang", "bn");
            if (lng != null) {
                if (lng.equals("en")) {
                    festivalData = DataLoader.load("data_eng.txt");
                } else {
                    festivalData = DataLoader.load("data.txt");
                }
            }

            // Uses the same theme numbering as the activity; numbers outside 0 to 8 use the red
            // colour.
            int themeno = prefs.getInt("MainColor", 99);
            if (themeno == 0) {
                tintColor = Color.parseColor(PreferenceActivity.colorTeal);
            } else if (themeno == 1) {
                tintColor = Color.parseColor(PreferenceActivity.colorPurple);
            } else if (themeno == 2) {
                tintColor = Color.parseColor(PreferenceActivity.colorBlue);
            } else if (themeno == 3) {
                tintColor = Color.parseColor(PreferenceActivity.colorIndigo);
            } else if (themeno == 4) {
                tintColor = Color.parseColor(PreferenceActivity.colorPink);
            } else if (themeno == 5) {
                tintColor = Color.parseColor(PreferenceActivity.colorYellow);
            } else if (themeno == 6) {
                tintColor = Color.parseColor(PreferenceActivity.colorBrown);
            } else if (themeno == 7) {
                tintColor = Color.parseColor(PreferenceActivity.colorGrayBlue);
            } else if (themeno == 8) {
                tintColor = Color.parseColor(PreferenceActivity.colorMix);
            } else {
                tintColor = Color.parseColor(PreferenceActivity.colorRed);
            }
        }

        @Override
        public int getCount() {
            // Throws NullPointerException if month is not a key of monthDays, so month must be the
            // same name that loadMonth stored.
            return monthDays.get(month).size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row each time and ignores convertView. It then fills the row from the
            // festival record at this position and the day record whose key equals that record's
            // "Full Date".
            ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.fest_list_item, null);

            Map<String, String> dayDetails = dayData.get(monthDays.get(month).get(position));
            Map<String, String> festivalData = this.festivalData.get(dayDetails.get("Full Date"));

            holder = new ViewHolder();

            holder.festName = (TextView) convertView.findViewById(R.id.festname);

            holder.background = (LinearLayout) convertView.findViewById(R.id.dateback);
            // setBackgroundTintList exists only from API 21, so older devices keep the layout's
            // own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.background.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }

            holder.dateNumber = (TextView) convertView.findViewById(R.id.date_number);
            holder.dayName = (TextView) convertView.findViewById(R.id.dayname);
            holder.description = (TextView) convertView.findViewById(R.id.festdescription);
            holder.image = (ImageView) convertView.findViewById(R.id.festimage);
            // The launcher icon is the fallback image when "Images" is "icon" or when filling the
            // row fails before the lookup.
            int index = R.mipmap.ic_launcher;
            // Any missing key or short split in the records is caught here, and the row then shows
            // whatever fields were set before the failure.
            try {
                holder.festName.setText(dayDetails.get("Holidays"));
                holder.festName.setSelected(true);
                // The first dash-separated field of "Full Date" is the day of the month, e.g. "15"
                // from "15-8-2019".
                holder.dateNumber.setText(DateText.localize(dayDetails.get("Full Date").split("-")[0]));
                holder.dayName.setText(DateText.localize(festivalData.get("Day")));
                holder.dayName.setSelected(true);
                // Joins date and month with a space and the year with a dash, taking only the
                // first space-separated word of "Bengali Year".
                holder.description.setText(festivalData.get("Bengali Date") + " " + festivalData.get("Bengali Month") + "-" + festivalData.get("Bengali Year").split(" ")[0]);
                holder.description.setSelected(true);
                // Any other image name is resolved as a drawable resource name in this app's
                // package; getIdentifier returns 0 when no such drawable exists.
                if (!dayDetails.get("Images").equals("icon"))
                    index = context.getResources().getIdentifier(dayDetails.get("Images"),
                            "drawable", context.getPackageName());

                Log.d("ERRRO", dayDetails.get("Full Date").split("-")[0] + " -- " + dayDetails.get("Images"));
            } catch (Exception e) {
                e.printStackTrace();

            }
            holder.image.setImageResource(index);
            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Holds the row's views while getView fills them.
         */
        public final class ViewHolder {
            LinearLayout background;
            TextView festName, dateNumber, dayName, description;
            ImageView image;
        }
    }
}
