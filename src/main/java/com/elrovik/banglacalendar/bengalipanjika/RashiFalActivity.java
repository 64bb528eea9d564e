/*
 * Shows a grid of zodiac signs in the language stored in shared preferences. When a sign is tapped
 * while Wi‑Fi or mobile data is connected, it opens RashifalSingleItem for that sign. onCreate
 * applies the stored color theme first, then picks the localized names, letters and messages, and
 * only then sets the grid adapter, whose cells read those arrays by position. The English name
 * list is always loaded as well, because drawable resource names are built from it. Both back and
 * the toolbar arrow return to MyHomeActivity as a fresh task.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

public class RashiFalActivity extends Activity {
    /**
     * Localized display names, which set the grid size. rashiLetters and rashiNamesEnglish are
     * read at the same positions, so they must be at least as long as this array.
     */
    String[] rashiNames;

    /**
     * Always the English list, whatever the language, because its lowercased entries name the sign
     * drawables.
     */
    String[] rashiNamesEnglish;
    String[] rashiLetters;

    GridView rashiGrid;
    SharedPreferences prefs;

    /**
     * Localized texts chosen in onCreate. noInternetMessage is the toast shown when a tapped sign
     * cannot open.
     */
    String loadingMessage;
    String pleaseWaitMessage;
    String noInternetMessage;

    @Override
    public void onBackPressed() {
        // Clears the whole task and starts the home screen in a new one, so no older screen is
        // left beneath it; finish then closes this one.
        Intent intent = new Intent(this, MyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // Stored theme index. 99 is the fallback when nothing is stored, and it falls through to
        // the last branch below.
        int mainColor = prefs.getInt("MainColor", 99);

        // Indexes 0 to 8 each map to one style, and the theme must be set before setContentView so
        // the layout inflates with it. Any other value sets AppTheme on the application context
        // instead of on this activity.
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

        setContentView(R.layout.activity_rashi_fal);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only "en" selects the resource strings. Any other stored value, including the default
        // "bn", uses the Bengali CalendarStrings, which also relabel the two header texts.
        final String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {
                toolbar.setTitle(getString(R.string.rashifalheader));
                loadingMessage = getString(R.string.LoadingRashimsg);
                pleaseWaitMessage = getString(R.string.PleaseWait);
                rashiNames = getResources().getStringArray(R.array.rashilisteng);
                rashiLetters = getResources().getStringArray(R.array.rashiletter);
                noInternetMessage = getResources().getString(R.string.noInternet);
            } else {
                toolbar.setTitle(CalendarStrings.jatakLabel);
                ((TextView) findViewById(R.id.rashihead)).setText(CalendarStrings.jatakLabel);
                ((TextView) findViewById(R.id.rashihead1)).setText(CalendarStrings.chooseRashiPrompt);
                loadingMessage = CalendarStrings.loadingZodiacDataMessage;
                pleaseWaitMessage = CalendarStrings.pleaseWaitMessage;
                rashiNames = CalendarStrings.zodiacBengaliNames;
                rashiLetters = CalendarStrings.rashiSyllables;
                noInternetMessage = CalendarStrings.internetSyncMessage;
            }
        }

        // Loaded after the language branch and used only for drawable lookup, never for display.
        rashiNamesEnglish = getResources().getStringArray(R.array.rashilisteng);

        // Lifts every StrictMode thread-policy check for the calling main thread.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        rashiGrid = (GridView) findViewById(R.id.rashilist);
        rashiGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rashiNames.length;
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Inflates a cell only when the grid has no view to recycle. A recycled view is
                // rebound below, including a new click listener, so it opens the sign at its
                // current position.
                if (convertView==null){

                    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.single_rashi_item, null);
                }
                ImageView imageView=(ImageView)convertView.findViewById(R.id.rashiimg);

                TextView rashiTextView= (TextView)convertView.findViewById(R.id.rashiletter);

                TextView textView=(TextView)convertView.findViewById(R.id.rashitxt);
                textView.setText(rashiNames[position]);
                rashiTextView.setText(rashiLetters[position]);
                // Turns the English name into a drawable name, so an entry "Leo" loads drawable
                // "leo". A name with no matching drawable gives id 0.
                int imageId = getResources().getIdentifier(rashiNamesEnglish[position].toLowerCase(), "drawable", getPackageName());
                imageView.setImageResource(imageId);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the rashi only when wifi or mobile data is connected
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Any network of type WIFI or MOBILE that reports connected sets its flag;
                        // other types are ignored.
                        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                        Integer wifi = null;
                        Integer mobileDate = null;
                        for (NetworkInfo info : networkInfos) {
                            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                                if (info.isConnected()) {
                                    wifi = 1;
                                }
                            }
                            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                                if (info.isConnected()) {
                                    mobileDate = 1;
                                }
                            }
                        }
                        // One connected network of either kind is enough to open the sign.
                        if (wifi != null || mobileDate != null) {
                            // RashifalSingleItem reads these three extras by the same keys. There,
                            // rashi_position indexes the English list to build the feed path.
                            Intent intent = new Intent(RashiFalActivity.this, RashifalSingleItem.class);
                            intent.putExtra("Rashiname", rashiNames[position]);
                            intent.putExtra("rashi_position", position);
                            intent.putExtra("rashi_letter", rashiLetters[position]);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), noInternetMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                return convertView;
            }
        });
        // The ad calls run last, after the grid is set up.
        AdsManager.setDeviceId(getResources().getString(R.string.device_id));
        AdsManager.showBanner(this, (RelativeLayout) findViewById(R.id.banner_container), getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        AdsManager.showNativeBanner(this, (RelativeLayout) findViewById(R.id.native_banner_container), getResources().getString(R.string.fb_native_banner_id), "", "");
    }
}
