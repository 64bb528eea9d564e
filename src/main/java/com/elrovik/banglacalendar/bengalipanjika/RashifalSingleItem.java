/*
 * Shows one zodiac sign's reading in four tabs (daily, weekly, monthly and yearly) and lets the
 * user copy or share it. onCreate reads the sign's name, position and letter from the intent
 * extras, applies the stored theme and language, builds the tabs and loads the daily feed; each
 * tab change then calls loadFeed with that tab's period. loadFeed replaces feedItems and starts a
 * RashiFeedTask, which fetches the JSON off the UI thread. If it is still the newest load when
 * done, the task fills the current tab through addRashiItems and rewrites the share texts through
 * buildShareText. The floating speed-dial menu copies or sends whichever share text the last
 * finished load left.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.FeedFetcher;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RashifalSingleItem extends AppCompatActivity {
    /**
     * Localized names, searched in onCreate to find the sign's image. rashiNamesEnglish gives the
     * drawable name at the same index.
     */
    String[] rashiNames;
    String[] rashiNamesEnglish;

    TextView rashiNameView;
    TextView rashiLetterView;
    ImageView rashiImage;

    /**
     * Only todayView feeds the first share text; the four layouts below receive the fetched
     * descriptions.
     */
    TextView todayView;
    TextView weeklyView;
    TextView monthlyView;
    TextView yearlyView;

    LinearLayout todayLayout;
    LinearLayout weeklyLayout;
    LinearLayout monthlyLayout;
    LinearLayout yearlyLayout;

    ProgressBar progressBar;
    TabHost tabHost;

    /**
     * Holds HashMap<String, Object> entries with keys rss_sign, rss_desc and rss_date. Each load
     * starts a new list, which only its own background task fills and the UI thread reads.
     */
    ArrayList feedItems = new ArrayList();

    /**
     * Set from the intent extras. rashiPosition indexes the English name list when the feed path
     * is built.
     */
    String rashiName = "";
    String rashiLetter;
    int rashiPosition;

    /**
     * Used as tab titles and as the label inside the share title line.
     */
    String todayLabel;
    String weeklyLabel;
    String monthlyLabel;
    String yearlyLabel;

    /**
     * shareHeader closes the first share texts and is emptied by buildShareText. shareLabel closes
     * the later texts and titles the share chooser.
     */
    String shareHeader;
    String shareLabel;
    String headerTitle;
    String copiedMessage;
    String whatsappMissingMessage;

    /**
     * Two forms of the same share text. The WhatsApp one wraps the title in asterisks, which that
     * app shows as bold.
     */
    String whatsappShareText;
    String plainShareText;

    FabSpeedDial fabMenu;

    SharedPreferences prefs;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same theme mapping as RashiFalActivity: 0 to 8 pick styles, and any other value,
        // including the default 99, sets AppTheme on the application context.
        prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        int mainColor = prefs.getInt("MainColor", 99);

        if (mainColor == 0)
            setTheme(R.style.teal);
        else if (mainColor == 1)
            setTheme(R.style.purple);
        else if (mainColor == 2)
            setTheme(R.style.blue);
        else if (mainColor == 3)
            setTheme(R.style.indigo);
        else if (mainColor == 4)
            setTheme(R.style.pink);
        else if (mainColor == 5)
            setTheme(R.style.yellow);
        else if (mainColor == 6)
            setTheme(R.style.brown);
        else if (mainColor == 7)
            setTheme(R.style.grayblue);
        else if (mainColor == 8)
            setTheme(R.style.mix);
        else
            getApplicationContext().setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_rashifal_single_item);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fabMenu = (FabSpeedDial) findViewById(R.id.fabbutton);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        todayLayout = (LinearLayout) findViewById(R.id.today_rashi_layout);
        weeklyLayout = (LinearLayout) findViewById(R.id.weekly_rashi_layout);
        monthlyLayout = (LinearLayout) findViewById(R.id.monthly_rashi_layout);
        yearlyLayout = (LinearLayout) findViewById(R.id.yearly_rashi_layout);

        rashiNamesEnglish = getResources().getStringArray(R.array.rashilisteng);
        feedItems.clear();
        // The starting intent must carry these extras, as RashiFalActivity's click handler puts
        // them.
        rashiName = getIntent().getExtras().getString("Rashiname");
        rashiPosition = getIntent().getExtras().getInt("rashi_position");
        rashiLetter = getIntent().getExtras().getString("rashi_letter");
        Log.d("RAshiname", rashiName);
        rashiImage = (ImageView) findViewById(R.id.rashiimg);
        rashiNameView = (TextView) findViewById(R.id.rashitext);
        rashiLetterView = (TextView) findViewById(R.id.rashiLetter);
        rashiNameView.setText(rashiName);
        rashiLetterView.setText(rashiLetter);

        todayView = (TextView) findViewById(R.id.today_rashi);
        weeklyView = (TextView) findViewById(R.id.weekly_rashi);
        monthlyView = (TextView) findViewById(R.id.monthly_rashi);
        yearlyView = (TextView) findViewById(R.id.yearly_rashi);

        final String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {
                rashiNames = getResources().getStringArray(R.array.rashilisteng);

                todayLabel = getResources().getString(R.string.today);
                weeklyLabel = getResources().getString(R.string.weekly);
                monthlyLabel = getResources().getString(R.string.monthly);
                yearlyLabel = getResources().getString(R.string.yearly);
                headerTitle = getResources().getString(R.string.rashifalheader);
                shareLabel = getResources().getString(R.string.share_via);
                shareHeader = shareLabel;
                this.setTitle(getResources().getString(R.string.rashifalheader));
                copiedMessage = getResources().getString(R.string.rashiCopied);
                whatsappMissingMessage = getResources().getString(R.string.whatsappNotInstalled);
            } else {
                this.setTitle(CalendarStrings.jatakLabel);
                todayLabel = CalendarStrings.dailyLabel;
                weeklyLabel = CalendarStrings.weeklyLabel;
                monthlyLabel = CalendarStrings.monthlyLabel;
                yearlyLabel = CalendarStrings.yearlyLabel;
                shareHeader = CalendarStrings.shareViaLabel;
                rashiNames = CalendarStrings.zodiacBengaliNames;
                headerTitle = CalendarStrings.jatakLabel;
                shareLabel = CalendarStrings.shareViaLabel;
                copiedMessage = CalendarStrings.zodiacCopiedMessage;
                whatsappMissingMessage = CalendarStrings.whatsappInstalledMessage;
            }
        }

        tabHost = (TabHost) findViewById(R.id.tabhost1);
        tabHost.setup();

        // Matches by contains, so every name that appears inside rashiName sets the image and the
        // last match wins. If none matches, the layout's own image stays.
        for (int i = 0; i < rashiNames.length; i++) {
            if (rashiName.contains(rashiNames[i])) {
                int imageId = getResources().getIdentifier(rashiNamesEnglish[i].toLowerCase(), "drawable", getPackageName());
                rashiImage.setImageResource(imageId);
            }
        }

        // Tabs are added in the order daily, weekly, monthly, yearly. onPostExecute relies on
        // indexes 0 to 3 following this order, and the tab listener relies on the tags Tab1 to
        // Tab4.
        TabHost.TabSpec tab1 = tabHost.newTabSpec("Tab1");
        tab1.setContent(R.id.tab1);
        tab1.setIndicator(todayLabel);
        tabHost.addTab(tab1);

        TabHost.TabSpec tab2 = tabHost.newTabSpec("Tab2");
        tab2.setContent(R.id.tab2);
        tab2.setIndicator(weeklyLabel);
        tabHost.addTab(tab2);

        TabHost.TabSpec tab3 = tabHost.newTabSpec("Tab3");
        tab3.setContent(R.id.tab3);
        tab3.setIndicator(monthlyLabel);
        tabHost.addTab(tab3);

        TabHost.TabSpec tab4 = tabHost.newTabSpec("Tab4");
        tab4.setContent(R.id.tab4);
        tab4.setIndicator(yearlyLabel);
        tabHost.addTab(tab4);

        // Keeps each tab title on a single line.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setSingleLine(true);
        }

        // This first share text is built from the views as the layout sets them, before any feed
        // arrives. buildShareText replaces it when a load finishes.
        plainShareText = rashiNameView.getText().toString() + "\n";
        plainShareText += todayView.getText().toString() + "\n";
        plainShareText += shareHeader + " \"" + getString(R.string.app_name) + "\" \n";
        plainShareText += getString(R.string.app_short_url);

        whatsappShareText = "*" + rashiNameView.getText().toString() + "*" + "\n";
        whatsappShareText += todayView.getText().toString() + "\n";
        whatsappShareText += shareHeader + " \"" + getString(R.string.app_name) + "\" \n";
        whatsappShareText += getString(R.string.app_short_url);

        // The first tab is already current after addTab, so the daily feed is loaded directly. The
        // listener is attached afterwards, so adding the tabs does not start a second load.
        loadFeed("daily");

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if (s.equals("Tab1")) {
                    loadFeed("daily");
                } else if (s.equals("Tab2")) {
                    loadFeed("weekly");
                } else if (s.equals("Tab3")) {
                    loadFeed("monthly");
                } else if (s.equals("Tab4")) {
                    loadFeed("yearly");
                }
            }
        });

        fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_copy:
                        ((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", plainShareText));
                        Toast.makeText(RashifalSingleItem.this, copiedMessage, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.action_share:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Calendar");
                        share.putExtra(Intent.EXTRA_TEXT, plainShareText);
                        // The chooser lists every app that accepts plain text, titled with
                        // shareLabel.
                        startActivity(Intent.createChooser(share, shareLabel));
                        break;
                    case R.id.action_whatsapp:
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setType("text/plain");
                        // Limits the intent to the WhatsApp package. If that app is not installed,
                        // startActivity throws ActivityNotFoundException and a toast is shown
                        // instead.
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsappShareText);
                        try {
                            startActivity(whatsappIntent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(RashifalSingleItem.this, whatsappMissingMessage, Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                return false;
            }
        });
        AdsManager.setDeviceId(getResources().getString(R.string.device_id));
        AdsManager.showBanner(this, (RelativeLayout) findViewById(R.id.banner_container), getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        AdsManager.showNativeBanner(this, (RelativeLayout) findViewById(R.id.native_banner_container), getResources().getString(R.string.fb_native_banner_id), "", "");
    }

    /**
     * Each call starts a new feedItems list and a new task. The path ends in the lowercased English
     * name and the period, for example ".../leo/weekly".
     */
    public void loadFeed(String period) {
        // Must run before the task is constructed, because the task captures feedItems in its
        // field initializer. With these two steps reversed, the new task would hold the old list
        // and fail its newest-load check.
        feedItems = new ArrayList();
        new RashiFeedTask().execute("http://appfeedlight.bhaskar.com/webfeed/api-numerology/3322/" + getResources().getStringArray(R.array.rashilisteng)[rashiPosition].toLowerCase() + "/" + period);
    }

    /**
     * Rebuilds both share texts from a loaded feed: a title line framed by ✦, then every rss_desc
     * indented by two spaces with a blank line after it, then a footer with the app name and short
     * link. For a feed of one entry and label weeklyLabel, the plain text is the framed "<name>
     * <weeklyLabel> <headerTitle>" line, one indented description and the footer. An empty feed
     * leaves only the title and footer. shareHeader is emptied here, and the footer uses
     * shareLabel instead.
     */
    public void buildShareText(ArrayList feed, String label) {
        shareHeader = "";
        whatsappShareText = "";
        HashMap<String, Object> hashMap;
        plainShareText = "✦ " + rashiNameView.getText().toString() + " " + label + " " + headerTitle + " ✦" + " " + "\n\n";
        whatsappShareText = "*" + "✦ " + rashiNameView.getText().toString() + " " + label + " " + headerTitle + " ✦*" + " " + "\n\n";

        for (int j = 0; j < feed.size(); j++) {
            hashMap = new HashMap<>();
            hashMap = (HashMap<String, Object>) feed.get(j);
            plainShareText += "  " + hashMap.get("rss_desc") + "\n\n";
            whatsappShareText += "  " + hashMap.get("rss_desc") + "\n\n";
        }

        plainShareText += shareLabel + " \"" + getString(R.string.app_name) + "\" \n";
        plainShareText += getString(R.string.app_short_url);
        whatsappShareText += shareLabel + " \"" + getString(R.string.app_name) + "\" \n";
        whatsappShareText += getString(R.string.app_short_url);
    }

    /**
     * Fetches one feed URL in the background and draws the result into whichever tab is current
     * when it finishes.
     */
    public class RashiFeedTask extends AsyncTask<String, Void, Void> {
        /** The list of the load that started this task; a later load replaces feedItems. */
        final ArrayList items = feedItems;

        @Override
        protected Void doInBackground(String... params) {
            JSONArray data;
            JSONObject jo;
            try {
                new FeedFetcher();
                // Runs off the UI thread and uses only the first object of the returned array. A
                // JSONException is printed and leaves items empty, so the tab is cleared and shows
                // nothing.
                data = FeedFetcher.getJsonFromUrl(params[0]);
                jo = data.getJSONObject(0);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("rss_sign", jo.get("rss_sign"));
                hashMap.put("rss_desc", jo.get("rss_desc"));
                hashMap.put("rss_date", jo.get("rss_date"));
                items.add(hashMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the bar shows for the whole
            // fetch.
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A later load has replaced this one, and its own task draws the tab.
            if (items != feedItems) return;
            // The tab is chosen by its current index, not by the requested period. The check above
            // means this is the newest load, which the latest tab change started.
            if (tabHost.getCurrentTab() == 0) {
                buildShareText(feedItems, todayLabel);
                // Old views are removed first so repeated loads of a tab do not stack entries.
                todayLayout.removeAllViews();
                addRashiItems(todayLayout, feedItems);
            } else if (tabHost.getCurrentTab() == 1) {
                buildShareText(feedItems, weeklyLabel);
                weeklyLayout.removeAllViews();
                addRashiItems(weeklyLayout, feedItems);
            } else if (tabHost.getCurrentTab() == 2) {
                buildShareText(feedItems, monthlyLabel);
                monthlyLayout.removeAllViews();
                addRashiItems(monthlyLayout, feedItems);
            } else if (tabHost.getCurrentTab() == 3) {
                buildShareText(feedItems, yearlyLabel);
                yearlyLayout.removeAllViews();
                addRashiItems(yearlyLayout, feedItems);
            }
            // Only the newest task hides the progress bar; superseded tasks return before this
            // line and leave that to the later one.
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Appends one rashi_sub_type view per feed entry, showing its rss_desc text. It does not clear
     * lin, so callers remove the old views first.
     */
    public void addRashiItems(LinearLayout lin, ArrayList feed) {
        for (int j = 0; j < feed.size(); j++) {

            View child = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rashi_sub_type, null);
            TextView description = (TextView) child.findViewById(R.id.rashidescription);

            HashMap<String, Object> map = (HashMap<String, Object>) feed.get(j);
            description.setText(map.get("rss_desc").toString());

            lin.addView(child);
        }
    }
}
