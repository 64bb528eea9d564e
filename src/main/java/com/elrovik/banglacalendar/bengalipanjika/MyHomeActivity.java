/*
 * Runs the app's main screen: a navigation drawer that swaps fragments into content_frame or
 * starts other activities, with most pages gated by an interstitial ad that is offered at most
 * once per 40 seconds, tracked through AdTimer. onCreate applies the stored colour theme, opens
 * the SQLite database and creates its tables, localises the drawer titles, and shows the calendar,
 * or a date page when launched with a "dateactivity" extra. It then schedules a daily broadcast
 * alarm. Static fields expose the running instance, its database and a selectedPage flag that
 * onBackPressed reads to choose between returning to the calendar, closing the drawer, or showing
 * a rating prompt before leaving. Switching language rewrites the preferences and recreates the
 * activity.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.NoteFragment;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.RashiListFragment2;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdsInitializer;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.RestartService;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.UniversolClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyHomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Opened in onCreate and shared through getDatabase; it stays null until the first onCreate
     * has run.
     */
    public static SQLiteDatabase database = null;
    /**
     * 1 while a secondary page (rashi list, choghadiya or note) is showing and 0 for the calendar;
     * onBackPressed reads it to send back presses to the calendar. Today's panchang leaves it
     * unchanged, and back reaches the calendar from there by checking the fragment type instead.
     */
    public static int selectedPage = 0;
    Fragment currentFragment;
    SharedPreferences prefs;
    NavigationView navigationView;
    /**
     * Request code passed with the storage permission request in onCreate.
     */
    private int permissionRequestCode = 23;
    /**
     * Replaced by the stored "lang" preference in onCreate; onOptionsItemSelected switches the
     * language based on this value.
     */
    String language = "bn";
    /**
     * Assigned in onCreate only after the theme, layout, ads and permission request are set up, so
     * getInstance returns null before then and getAppContext would throw NullPointerException.
     */
    private static MyHomeActivity instance = null;
    /**
     * Unlike instance, this is assigned at the very start of onCreate.
     */
    public static Activity currentActivity = null;

    public static MyHomeActivity getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static SQLiteDatabase getDatabase() {
        return MyHomeActivity.database;
    }

    /**
     * Puts a new calendar fragment into content_frame at startup and whenever back leaves a
     * secondary or date page. It uses plain commit, which throws IllegalStateException if called
     * after the activity state has been saved.
     */
    private void showCalendarFragment() {
        currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment();
        FragmentTransaction ftc = getSupportFragmentManager().beginTransaction();
        ftc.replace(R.id.content_frame, currentFragment);
        ftc.commit();
    }

    /**
     * Shows the day view for the given date string, passed to the fragment under the "date" key.
     * commitAllowingStateLoss lets this run even after onSaveInstanceState, with the risk that the
     * change is lost if the activity is later restored.
     */
    public final void showDateFragment(String date) {
        currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText();
        Bundle args = new Bundle();
        args.putString("date", date);
        currentFragment.setArguments(args);
        if (currentFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, currentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Each id is tested in its own if; menu ids are distinct, so at most one branch runs per
        // selection.
        int id = item.getItemId();
        if (id == R.id.today_panchang) {
            currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText();
            Bundle args = new Bundle();
            // The d-M-yyyy pattern does not pad single digits, so the fifth of March becomes
            // "5-3-" followed by the four-digit year.
            args.putString("date", new SimpleDateFormat("d-M-yyyy").format(new Date()));
            currentFragment.setArguments(args);
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // An interstitial is shown at most once every 40 seconds; otherwise navigate directly
                long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
                // Worked case: with a stored time of 100000 ms and a current time of 125000 ms,
                // 25000 is under 40000, so the page opens at once. At 145000 ms the gap is 45000,
                // so the ad path runs and the stored time moves to 145000.
                long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
                if (timePassed < 40 * 1000) {
                    transaction.replace(R.id.content_frame, currentFragment);
                    transaction.commitAllowingStateLoss();
                } else {
                    try {
                        // The new timestamp is stored before the ad call, so the next gate
                        // measures from this moment. If storing fails, the error is only logged
                        // and the ad is still attempted.
                        AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The fragment and the uncommitted transaction are handed to AdsManager
                    // together with the three ad unit ids; this branch does not commit the
                    // transaction itself.
                    AdsManager.showInterstitialWithFragment(instance, currentFragment, null, transaction, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
                }
            }
        }
        if (id == R.id.today_rashi) {
            // Marks a secondary page so back returns to the calendar.
            selectedPage = 1;
            currentFragment = new RashiListFragment2();
            Bundle args = new Bundle();
            args.putString("date", new SimpleDateFormat("d-M-yyyy").format(new Date()));

            currentFragment.setArguments(args);
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
                long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
                if (timePassed < 40 * 1000) {
                    transaction.replace(R.id.content_frame, currentFragment);
                    // Plain commit here, unlike the commitAllowingStateLoss used for today's
                    // panchang.
                    transaction.commit();
                } else {
                    try {
                        AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdsManager.showInterstitialWithFragment(instance, currentFragment, null, transaction, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
                }

            }
        }

        // The calendar opens with no ad gate and clears the secondary-page flag.
        if (id == R.id.today_calender) {
            selectedPage = 0;

            currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, currentFragment);
            ft.commit();

        }
        if (id == R.id.choghadiya) {
            selectedPage = 1;

            currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.ChoghadiyaFragment();
            Bundle args = new Bundle();
            args.putString("date", new SimpleDateFormat("d-M-yyyy").format(new Date()));

            currentFragment.setArguments(args);
            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
                long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
                if (timePassed < 40 * 1000) {
                    transaction.replace(R.id.content_frame, currentFragment);
                    transaction.commit();
                } else {
                    try {
                        AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdsManager.showInterstitialWithFragment(instance, currentFragment, null, transaction, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
                }

            }
        }
        if (id == R.id.note) {
            selectedPage = 1;

            NoteFragment noteFragment = new NoteFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
            long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
            // This is the same 40-second gate with the test reversed: the ad path runs once at
            // least 40000 ms have passed.
            if (timePassed >= 40 * 1000) {
                try {
                    AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdsManager.showInterstitialWithFragment(instance, noteFragment, null, transaction, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
            } else {
                transaction.replace(R.id.content_frame, noteFragment);
                transaction.commit();

            }
        }
        // The contact page opens directly, with no ad gate.
        if (id == R.id.contactus) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);
        }
        if (id == R.id.rashifal) {
            Intent intent = new Intent(this, RashiFalActivity.class);

            long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
            long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
            if (timePassed >= 40 * 1000) {
                try {
                    AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Activity version of the gate: the intent is handed to AdsManager instead of
                // being started here, while the other branch starts it directly.
                AdsManager.showInterstitialWithIntent(this, intent, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
            } else {
                startActivity(intent);

            }
        }
        if (id == R.id.tyohar) {
            Intent intent = new Intent(this, FestivalActivity.class);

            long timeStored = AdTimer.getInstance(instance.getApplicationContext()).getAdTime();
            long timePassed = Calendar.getInstance().getTimeInMillis() - timeStored;
            if (timePassed >= 40 * 1000) {
                try {
                    AdTimer.getInstance(instance.getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AdsManager.showInterstitialWithIntent(this, intent, getResources().getString(R.string.fb_intertitial_id), getResources().getString(R.string.admob_intertitial_id), getResources().getString(R.string.app_next_id));
            } else {
                startActivity(intent);

            }

        }
        // This runs for every item, including those that start another activity. Returning true
        // tells the NavigationView to mark the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * position is an index in the drawer menu's order, not a resource id.
     */
    public final void checkMenuItem(int position) {

        MenuItem item = navigationView.getMenu().getItem(position);
        item.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // An open drawer takes the back press first; only when it is closed does page navigation
        // happen.
        if (drawer.isDrawerOpen(Gravity.START)) {

            drawer.closeDrawer(Gravity.START);
        } else {

            // Any secondary page returns to the calendar rather than leaving the activity.
            if (selectedPage == 1) {
                selectedPage = 0;
                showCalendarFragment();
            } else {
                // Checks the fragment type here because today's panchang and date pages do not set
                // selectedPage to 1.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                if (fragment instanceof com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText) {
                    selectedPage = 0;
                    showCalendarFragment();
                } else if (fragment instanceof com.elrovik.banglacalendar.bengalipanjika.choghadiya.CalendarFragment) {
                    // The rating and exit prompt appears only when back is pressed on the calendar
                    // itself.
                    final Dialog dialog = new Dialog(this);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.ratings_layout);
                    // Because the dialog is not cancelable, back presses and outside taps do not
                    // close it; only a rating or one of its two buttons does.
                    dialog.setCancelable(false);
                    final RatingBar mRatingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                    final TextView mRatingScale = (TextView) dialog.findViewById(R.id.tvRatingScale);
                    TextView btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);
                    TextView one = (TextView) dialog.findViewById(R.id.textView2);
                    TextView two = (TextView) dialog.findViewById(R.id.textView3);
                    TextView mExit = (TextView) dialog.findViewById(R.id.cancel);
                    String feedbackMessage = "";
                    // In English, the two prompt text views keep the text from the layout; only
                    // the buttons and the thank-you message come from string resources.
                    String lang = prefs.getString("lang", "bn");
                    if (lang.equals("bn")) {
                        one.setText(CalendarStrings.ratingPromptQuestion);
                        two.setText(CalendarStrings.playStoreRatingMessage);
                        btnSubmit.setText(CalendarStrings.cancelLabel);
                        mExit.setText(CalendarStrings.exitLabel);
                        feedbackMessage = CalendarStrings.feedbackThankYou;
                    } else {
                        btnSubmit.setText(getResources().getString(R.string.cancel));
                        mExit.setText(getResources().getString(R.string.exit));
                        feedbackMessage = getResources().getString(R.string.thank_you_for_sharing_feedback);

                    }
                    // Final copy so the anonymous listener can capture the chosen message.
                    final String FB = feedbackMessage;
                    mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            mRatingScale.setText(String.valueOf(rating));

                            // The rating is truncated to an int, so 3.5 stars counts as 3 and
                            // shows the thank-you toast, while 4.5 counts as 4 and opens the store
                            // page. A rating of 0 falls to the default, which only clears the
                            // score label.
                            switch ((int) ratingBar.getRating()) {
                                case 1:
                                    Toast.makeText(MyHomeActivity.this, FB, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                    break;
                                case 2:
                                    Toast.makeText(MyHomeActivity.this, FB, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    break;
                                case 3:
                                    Toast.makeText(MyHomeActivity.this, FB, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    break;
                                case 4:

                                    // Ratings 4 and 5 both open the app's Play Store page through
                                    // ACTION_VIEW and then close the dialog.
                                    Intent myIntent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.elrovik.banglacalendar.bengalipanjika"));
                                    startActivity(myIntent);
                                    dialog.dismiss();
                                    break;
                                case 5:

                                    myIntent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.elrovik.banglacalendar.bengalipanjika"));
                                    startActivity(myIntent);
                                    dialog.dismiss();
                                    break;

                                default:
                                    mRatingScale.setText("");

                            }

                        }

                    });
                    // This button is labelled cancel; it only closes the dialog, and the user
                    // stays on the calendar.
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Exit closes the dialog before finishing, so its window is not left attached
                    // to a finishing activity, then shows ThankYouActivity.
                    mExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                            Intent welcome = new Intent(
                                    MyHomeActivity.this,
                                    ThankYouActivity.class);
                            startActivity(welcome);
                            finish();
                        }
                    });
                    dialog.show();
                } else {

                    // Any other fragment gets the default back handling.
                    super.onBackPressed();

                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        currentActivity = this;
        // Mode 0 is MODE_PRIVATE; the "CalenderApp" file holds the colour, language and data-file
        // settings.
        prefs = getSharedPreferences(

                "CalenderApp", 0);
        // The theme must be chosen before setContentView so inflated views use it. Codes 0 to 8
        // map to the styles in order, and the default of 99 falls to the last branch.
        int ColorCode = prefs.getInt("MainColor", 99);
        if (ColorCode == 0) {

            setTheme(R.style.teal);
        } else if (ColorCode == 1) {
            setTheme(R.style.purple);
        } else if (ColorCode == 2) {
            setTheme(R.style.blue);
        } else if (ColorCode == 3) {
            setTheme(R.style.indigo);
        } else if (ColorCode == 4) {
            setTheme(R.style.pink);
        } else if (ColorCode == 5) {
            setTheme(R.style.yellow);
        } else if (ColorCode == 6) {

            setTheme(R.style.brown);
        } else if (ColorCode == 7) {
            setTheme(R.style.grayblue);
        } else if (ColorCode == 8) {
            setTheme(R.style.mix);
        } else {
            // This branch applies AppTheme to the application context rather than calling this
            // activity's setTheme.
            getApplicationContext().setTheme(R.style.AppTheme);

        }
        prefs = getSharedPreferences(

                "CalenderApp", 0);

        setContentView(R.layout.activity_my_home);

        AdsManager.setDeviceId(getResources().getString(R.string.device_id));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        getDelegate().setSupportActionBar(toolbar);
        AdsInitializer
                bar = new AdsInitializer(this);

        bar.initialize(AdsInitializer.primaryKey, AdsInitializer.secondaryKey);
        // Only read access is checked, but read and write are requested together. The rationale
        // results are not used, so no explanation is shown, and the request repeats on every
        // create while read access is missing.
        boolean result = ContextCompat.checkSelfPermission(MyHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        if (!result) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
        instance = this;
        language = prefs.getString("lang", "bn");
        // getString already returns "bn" when the key is absent; this also covers a stored null.
        if (language == null) {

            this.language = "bn";
        }
        // The private "Cal_app" database is created if it does not exist. CREATE TABLE IF NOT
        // EXISTS makes repeated creates harmless, and rashi_data_eng has the same columns as
        // rashi_data, for English entries.
        MyHomeActivity.database = this.openOrCreateDatabase("Cal_app", MODE_PRIVATE, null);
        MyHomeActivity.database.execSQL("CREATE TABLE IF NOT EXISTS note_data (_id integer primary key, ev_date varchar,ev_name varchar,ev_desc varchar);");
        MyHomeActivity.database.execSQL("CREATE TABLE IF NOT EXISTS rashi_data (_id integer primary key, rashi_date varchar,rashi_name varchar,rashi_title varchar,rashi_desc varchar);");
        MyHomeActivity.database.execSQL("CREATE TABLE IF NOT EXISTS rashi_data_eng (_id integer primary key, rashi_date varchar,rashi_name varchar,rashi_title varchar,rashi_desc varchar);");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // This constructor passes no open or close description strings.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar
        );
        drawer.addDrawerListener(toggle);

        // The block does the work of syncState by hand. The arrow is set to position 1 when the
        // drawer is open and 0 when closed, and the description for the next action is chosen. If
        // the navigation icon is not visible, a warning is logged once before the indicator is set
        // anyway.
        toggle.setPosition(toggle.drawerLayout.isDrawerOpen(Gravity.START) ? 1.0F
                : 0.0F);
        if (toggle.drawerIndicatorEnabled) {
            DrawerArrowDrawable drawable = toggle.slider;
            int contentDescRes = toggle.drawerLayout.isDrawerOpen(Gravity.START) ? toggle.closeDrawerContentDescRes
                    : toggle.openDrawerContentDescRes;
            if (toggle.warnedForDisplayHomeAsUp || toggle.activityImpl.isNavigationVisible()) {
                toggle.activityImpl.setActionBarUpIndicator(drawable, contentDescRes);
            } else {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call " +
                        "actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
                toggle.activityImpl.setActionBarUpIndicator(drawable, contentDescRes);
            }
        }
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu m = navigationView.getMenu();
        String lang = prefs.getString("lang", "bn");
        // Only Bengali replaces the titles; for any other language the drawer keeps the titles
        // from the menu resource.
        if (lang.equals("bn")) {
            m.findItem(R.id.today_panchang).setTitle(CalendarStrings.dailyNewspaperLabel);
            m.findItem(R.id.today_calender).setTitle(CalendarStrings.panjikaLabel);
            m.findItem(R.id.note).setTitle(CalendarStrings.malayalamNoteLabel);
            m.findItem(R.id.choghadiya).setTitle(CalendarStrings.choghoriaName);
            m.findItem(R.id.today_rashi).setTitle(CalendarStrings.todayHoroscopeLabel);
            m.findItem(R.id.rashifal).setTitle(CalendarStrings.jatakLabel);
            m.findItem(R.id.tyohar).setTitle(CalendarStrings.ursabLabel);
            m.findItem(R.id.contactus).setTitle(CalendarStrings.contactUsLabel);
        }
        // The calendar goes in first, so a date page from the extra below replaces it.
        showCalendarFragment();
        try {
            // Without the extra, getStringExtra returns null, equals throws, and the catch below
            // logs it. A plain launch therefore stays on the calendar.
            if (!getIntent().getStringExtra("dateactivity").equals("")) {
                currentFragment = new com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText();
                Bundle args = new Bundle();
                args.putString("date", getIntent().getStringExtra("dateactivity"));

                currentFragment.setArguments(args);
                if (currentFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, currentFragment);
                    ft.commitAllowingStateLoss();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


        // Builds a broadcast for RestartService carrying UniversolClass.NOTIFY_ACTION, to be fired
        // once a day at the time set below.
        String action = UniversolClass.NOTIFY_ACTION;
        Intent mintent = new Intent(action);
        mintent.setClass(this, RestartService.class);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent and makes a
        // new one, so repeated creates leave one pending broadcast rather than stacking them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                mintent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        Calendar calendarCompare = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Seconds and milliseconds are kept from the current time, so the target is 07:02 plus
        // whatever seconds the clock shows now.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 2);

        long timeToSet = calendar.getTimeInMillis() - System.currentTimeMillis();
        // Worked case: at 09:00, 07:02 today has already passed, so a day is added and the alarm
        // is about 22 hours away. At 06:00 it stays today, about 1 hour 2 minutes away.
        if (calendarCompare.getTimeInMillis() > calendar.getTimeInMillis()) {

            calendar.add(Calendar.DAY_OF_MONTH, 1);
            timeToSet = calendar.getTimeInMillis() - System.currentTimeMillis();
        }
        // From Marshmallow on, the alarm can fire during Doze; KitKat and later get an exact
        // alarm; on older versions no alarm is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeToSet, pendingIntent);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeToSet, pendingIntent);
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Fills the toolbar menu that holds the settings and language items handled below.
        getMenuInflater().inflate(R.menu.my_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.setting) {
            Intent intent = new Intent(this, PreferenceActivity.class);
            startActivity(intent);

        } else if (id == R.id.changelanguage) {
            // The value is read from preferences in onCreate. Only "en" switches to Bengali; any
            // other value switches to English.
            if (this.language != null) {
                SharedPreferences.Editor editor;
                if (this.language.equals("en")) {

                    // Static, so DateText sees the new language as soon as it is set.
                    com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText.language = "bn";

                    editor = prefs.edit();
                    editor.putString("lang", "bn");
                    // SrcFileName chooses the data file that matches the language.
                    editor.putString("SrcFileName", "data.txt");

                } else {
                    com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText.language = "en";

                    editor = prefs.edit();

                    editor.putString("lang", "en");
                    editor.putString("SrcFileName", "data_eng.txt");

                }
                // commit writes synchronously, so the restarted activity reads the new language
                // and file name.
                editor.commit();

                // Restarting and finishing makes onCreate run again, which re-reads "lang" and
                // relabels the drawer.
                Intent welcome = new Intent(
                        this,
                        MyHomeActivity.class);
                startActivity(welcome);
                finish();
            }
        }
        // Settings and the language item fall through to the superclass, which returns false for
        // items it does not handle.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        Log.w("MYHOME Activity:", "OnResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.w("MYHOME Activity:", "OnPause");
        super.onPause();
    }

    /**
     * This callback is empty: granting or denying storage access triggers nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

    }


}
