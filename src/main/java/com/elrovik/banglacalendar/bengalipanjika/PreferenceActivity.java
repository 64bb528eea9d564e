/*
 * A settings screen that applies the saved color theme, lets the user pick a new one, and turns
 * five notification types on or off, all stored in the "CalenderApp" preferences. onCreate must
 * set the theme before inflating the layout. It then fills labels for the saved language, restores
 * the switch states and attaches the listeners. Choosing a color saves its palette position under
 * "MainColor" and leaves through onBackPressed, which restarts the home screen in a fresh task.
 * Turning a switch on saves its flag and calls scheduleDailyAlarm, which keeps one pending 07:02
 * broadcast alarm aimed at RestartService.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.RestartService;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.UniversolClass;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import petrov.kristiyan.colorpicker.ColorPicker;
import petrov.kristiyan.colorpicker.ColorPicker$1;
import petrov.kristiyan.colorpicker.ColorPicker$2;
import petrov.kristiyan.colorpicker.ColorUtils;
import petrov.kristiyan.colorpicker.ColorViewAdapter;
import petrov.kristiyan.colorpicker.CustomDialog;

public class PreferenceActivity extends Activity {

    /**
     * Static, so it outlives this instance and holds whatever onCreate last assigned. onCreate
     * sets it from the saved position, and the picker uses it as its preselected color. Its
     * starting value is the same string as colorRed.
     */
    public static String selectedColorHex = "#E62A07";

    /**
     * The ten palette strings in the order they are added to the picker list, so their positions 0
     * to 9 are the values saved under "MainColor". Color.parseColor reads the eight-digit strings
     * as ARGB and the six-digit colorRed as RGB with full alpha. Positions 0 to 8 have their own
     * styles, and position 9 falls through to the default branches.
     */
    public static String colorTeal = "#ff029282";
    public static String colorPurple = "#ff9B28CE";
    public static String colorBlue = "#ff3367d6";
    public static String colorIndigo = "#ff303f9f";
    public static String colorPink = "#ffc2185b";
    public static String colorYellow = "#ffEF6C00";
    public static String colorBrown = "#ffC95548";
    public static String colorGrayBlue = "#ffb0bec5";
    public static String colorMix = "#ff58AEB7";
    public static String colorRed = "#E62A07";
    /**
     * Each switch is paired with a flag of the same name, which is read only once in onCreate to
     * restore the checked state.
     */
    Switch ekadashiSwitch, poonamSwitch, chothSwitch, amavasyaSwitch, rashiSwitch;
    boolean ekadashiEnabled, poonamEnabled, chothEnabled, amavasyaEnabled, rashiEnabled;
    /**
     * prefsEditor is the single editor shared by every listener. Each listener commits straight
     * after its put, so each change is written at once.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    LinearLayout mainColorLayout;
    /**
     * Holds whatever "MainColor" returns. That is a palette position once the picker has saved
     * one, and otherwise the colorPrimary resource color passed as the default. Either value is
     * compared against positions 0 to 8.
     */
    int mainColor;
    /**
     * Set from the color the picker reports and used only to paint mainColorLayout before the
     * screen closes.
     */
    int chosenColor;
    int descriptionColor;


    // Schedules a one-shot exact alarm for the next 07:02 that broadcasts to RestartService
    public final void scheduleDailyAlarm() {

        // Construct an intent that will reach RestartService
        Intent intentService = new Intent(UniversolClass.NOTIFY_ACTION);
        // Create a PendingIntent to be triggered when the alarm goes off
        intentService.setClass(this, RestartService.class);
        // The PendingIntent uses request code 0 and FLAG_CANCEL_CURRENT, so each call cancels the
        // one made by the previous call. Only the newest alarm is left to fire, and repeated calls
        // do not pile up alarms.
        AlarmManager alarmManager = (AlarmManager) getSystemService(
                Context.ALARM_SERVICE);
        PendingIntent servicePendingIntent = PendingIntent
                .getBroadcast(this, 0, intentService,
                              PendingIntent.FLAG_CANCEL_CURRENT);


        // Next 07:02, today or tomorrow if already passed
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are changed, so calendar keeps the seconds and milliseconds of
        // the moment it was read. At 06:59:40.5 the target becomes 07:02:40.5.
        Calendar currentTime = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 2);
        long totalTime = 0;
        // At 09:15 today's 07:02 has already passed, so a day is added and the delay comes to
        // about 21 h 47 min. At 06:00 the delay is about 1 h 2 min.
        if (currentTime.getTimeInMillis() > calendar.getTimeInMillis()) {

            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // totalTime is an offset from now, and it is added back to currentTimeMillis below.
            // The trigger time therefore equals calendar's time, apart from the few milliseconds
            // between the two reads.
            totalTime = calendar.getTimeInMillis() - System.currentTimeMillis();

        } else {

            totalTime = calendar.getTimeInMillis() - System.currentTimeMillis();
        }
        Log.d("Hey Preference ", " Total time " + (calendar.getTimeInMillis() - System.currentTimeMillis()));

        // setExactAndAllowWhileIdle, from API 23, can fire while the device is idle. Older
        // versions use setExact, which exists from API 19, and that is why every caller checks for
        // KITKAT first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + totalTime, servicePendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + totalTime, servicePendingIntent);
        }


    }

    @Override
    public void onBackPressed() {

        // NEW_TASK together with CLEAR_TASK removes the existing task before MyHomeActivity
        // starts, so the home screen is created fresh instead of resumed. finish then removes this
        // screen as well.
        Intent intent = new Intent(PreferenceActivity.this, MyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();


    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before setContentView inflates the layout. The default of 99
        // matches no position, so a first run takes the final else branch.
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("CalenderApp", Activity.MODE_PRIVATE);
        int colorSelectedPosition = prefs.getInt("MainColor", 99);
        Log.d("ColorApp", String.valueOf(colorSelectedPosition));
        if (colorSelectedPosition == 0) {
            setTheme(R.style.teal);
        } else if (colorSelectedPosition == 1) {

            setTheme(R.style.purple);

        } else if (colorSelectedPosition == 2) {
            setTheme(R.style.blue);
        } else if (colorSelectedPosition == 3) {

            setTheme(R.style.indigo);

        } else if (colorSelectedPosition == 4) {

            setTheme(R.style.pink);

        } else if (colorSelectedPosition == 5) {

            setTheme(R.style.yellow);

        } else if (colorSelectedPosition == 6) {


            setTheme(R.style.brown);

        } else if (colorSelectedPosition == 7) {

            setTheme(R.style.grayblue);

        } else if (colorSelectedPosition == 8) {

            setTheme(R.style.mix);

        } else {
            // Position 9, the missing-key default and any other value reach this branch. It sets
            // AppTheme on the application context only, and leaves this activity with its declared
            // theme.
            getApplicationContext().setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_preference);

        ekadashiSwitch = ((Switch) findViewById(R.id.ekadshi));
        poonamSwitch = ((Switch) findViewById(R.id.poonam));
        chothSwitch = ((Switch) findViewById(R.id.choth));
        amavasyaSwitch = ((Switch) findViewById(R.id.amaas));
        rashiSwitch = ((Switch) findViewById(R.id.rashi));
        mainColorLayout = (LinearLayout) findViewById(R.id.maincolor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Reads the same preference file as above, then creates the editor that all the listeners
        // below share.
        prefs = getSharedPreferences("CalenderApp", Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        ekadashiEnabled = prefs.getBoolean("EkadashiEnable", true);
        poonamEnabled = prefs.getBoolean("PoonamEnable", true);
        amavasyaEnabled = prefs.getBoolean("AmavasyaEnable", true);
        chothEnabled = prefs.getBoolean("ChothEnable", true);
        rashiEnabled = prefs.getBoolean("RashiEnable", true);
        // With no saved key, the default is a resource color int, not a position. The chain below
        // then matches none of 0 to 8 and paints colorRed.
        mainColor = prefs.getInt("MainColor", getResources().getColor(R.color.colorPrimary));
        Log.d("ColorApp", String.valueOf(mainColor));

        //Language setting action

        String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            // "en" takes its labels from string resources. Any other stored value, including the
            // default "bn", takes them from the CalendarStrings constants.
            if (lang.equals("en")) {
                toolbar.setTitle(getString(R.string.notificationsettingtitle));
                TextView notifyTextView = (TextView) findViewById(R.id.themesetingtitle);
                notifyTextView.setText(getResources().getString(R.string.themepaneltitle));

                TextView notifyTextView2 = (TextView) findViewById(R.id.themesettingtitle2);
                notifyTextView2.setText(getResources().getString(R.string.themepaneltitle));

                TextView notifyTextView3 = (TextView) findViewById(R.id.notificationtitle);
                notifyTextView3.setText(getResources().getString(R.string.notificationsettingtitle));

                ekadashiSwitch.setText(getResources().getString(R.string.ekdashi));
                poonamSwitch.setText(getResources().getString(R.string.poonam));
                chothSwitch.setText(getResources().getString(R.string.choth));
                amavasyaSwitch.setText(getResources().getString(R.string.amavas));
                rashiSwitch.setText(getResources().getString(R.string.rashi));

            } else {

                toolbar.setTitle(CalendarStrings.notificationSettingsLabel);

                TextView notifyTextView = (TextView) findViewById(R.id.themesetingtitle);
                notifyTextView.setText(CalendarStrings.themeSettingsLabel);

                TextView notifyTextView2 = (TextView) findViewById(R.id.themesettingtitle2);
                notifyTextView2.setText(CalendarStrings.themeSettingsLabel);

                TextView notifyTextView3 = (TextView) findViewById(R.id.notificationtitle);
                notifyTextView3.setText(CalendarStrings.notificationSettingsLabel);

                ekadashiSwitch.setText(CalendarStrings.ekadashiLabel);
                poonamSwitch.setText(CalendarStrings.punamLabel);
                chothSwitch.setText(CalendarStrings.chaturthaLabel);
                amavasyaSwitch.setText(CalendarStrings.newMoonLabel);
                rashiSwitch.setText(CalendarStrings.parimanLabel);

            }

        }
        // Maps the saved position to its palette string. It paints the color row and sets
        // selectedColorHex, so the picker opens with the current color preselected.
        if (mainColor == 0) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorTeal));
            selectedColorHex = colorTeal;
        } else if (mainColor == 1) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorPurple));
            selectedColorHex = colorPurple;
        } else if (mainColor == 2) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorBlue));
            selectedColorHex = colorBlue;
        } else if (mainColor == 3) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorIndigo));
            selectedColorHex = colorIndigo;
        } else if (mainColor == 4) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorPink));
            selectedColorHex = colorPink;
        }
        else if (mainColor == 5) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorYellow));
            selectedColorHex = colorYellow;
        } else if (mainColor == 6) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorBrown));
            selectedColorHex = colorBrown;
        } else if (mainColor == 7) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorGrayBlue));
            selectedColorHex = colorGrayBlue;
        } else if (mainColor == 8) {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorMix));
            selectedColorHex = colorMix;
        } else {
            mainColorLayout.setBackgroundColor(Color.parseColor(colorRed));
            selectedColorHex = colorRed;
        }


        descriptionColor = prefs.getInt("DescColor", getResources().getColor(R.color.descriptiontextcolor));
        // The checked states are restored before any change listener is attached. These calls
        // therefore neither rewrite preferences nor schedule alarms.
        ekadashiSwitch.setChecked(ekadashiEnabled);
        poonamSwitch.setChecked(poonamEnabled);
        chothSwitch.setChecked(chothEnabled);
        amavasyaSwitch.setChecked(amavasyaEnabled);
        rashiSwitch.setChecked(rashiEnabled);

        mainColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("layout clicked::", "choose color");
                final Activity activity = PreferenceActivity.this;
                // The rest of this handler sets the picker's fields directly and then builds and
                // shows its dialog step by step, reading those same fields back.
                ColorPicker colorPicker = new ColorPicker(activity);
                // Because roundColorButton is set, the build step below assigns round_button to buttonDrawable.
                colorPicker.roundColorButton = true;
                // final so the choose callback can read it. The order here defines which position
                // each color reports.
                final ArrayList<String> list = new ArrayList<>();
                list.add(colorTeal);
                list.add(colorPurple);
                list.add(colorBlue);
                list.add(colorIndigo);
                list.add(colorPink);
                list.add(colorYellow);
                list.add(colorBrown);
                list.add(colorGrayBlue);
                list.add(colorMix);
                list.add(colorRed);

                colorPicker.setColors(list);
                // Saves the position and commits, paints the row, then reads "MainColor" back,
                // which now returns the position. It chooses a style by matching the palette
                // string and leaves through onBackPressed, so the home screen is rebuilt.
                colorPicker.onChooseColorListener = new ColorPicker.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int position, int selectedColor) {


                        chosenColor = selectedColor;
                        prefsEditor.putInt("MainColor", position);
                        Log.d("ColorCOmbination", String.valueOf(position));
                        prefsEditor.commit();
                        mainColorLayout.setBackgroundColor(chosenColor);
                        mainColor = prefs.getInt("MainColor", getResources().getColor(R.color.colorPrimary));


                        // list.get(position) is one of the palette strings, and the checks run in
                        // palette order. Position 2 gives colorBlue, so teal and purple fail and
                        // blue matches. Position 9 gives colorRed, which no earlier string
                        // contains, so it reaches AppTheme.
                        if (colorTeal.contains(list.get(position))) {
                            setTheme(R.style.teal);

                        }
                        else if (colorPurple.contains(list.get(position))) {
                            setTheme(R.style.purple);

                        } else if (colorBlue.contains(list.get(position))) {
                            setTheme(R.style.blue);

                        } else if (colorIndigo.contains(list.get(position))) {
                            setTheme(R.style.indigo);

                        } else if (colorPink.contains(list.get(position))) {
                            setTheme(R.style.pink);

                        } else if (colorYellow.contains(list.get(position))) {
                            setTheme(R.style.yellow);

                        } else if (colorBrown.contains(list.get(position))) {
                            setTheme(R.style.brown);

                        } else if (colorGrayBlue.contains(list.get(position))) {
                            setTheme(R.style.grayblue);

                        } else if (colorMix.contains(list.get(position))) {
                            setTheme(R.style.mix);
                        }else{
                            setTheme(R.style.AppTheme);
                        }
                        onBackPressed();
                    }
                };
                // Left false, so the positive and negative buttons stay visible at the check
                // further down.
                colorPicker.disableDefaultButtons = false;
                // All palette strings give opaque colors, so defaultColor is nonzero and the preselect
                // step below runs.
                colorPicker.defaultColor = Color.parseColor(selectedColorHex);
                // Ten colors in a five-span grid fill two rows of five.
                colorPicker.columns = 5;

                // Build and show the color picker dialog
                if (colorPicker.activity != null) {
                    // The picker keeps its activity weakly. The dialog is built only while that
                    // activity is still reachable.
                    Activity pickerActivity = colorPicker.activity.get();
                    if (pickerActivity != null) {
                        // Fallback to the library's no-argument setColors when no list has been
                        // stored.
                        if (colorPicker.colors == null || colorPicker.colors.isEmpty()) {
                            colorPicker.setColors();
                        }
                        TextView titleView = (TextView) colorPicker.dialogView.findViewById(petrov.kristiyan.colorpicker.R.id.title);
                        if (colorPicker.title != null) {
                            titleView.setText(colorPicker.title);
                            // The title paddings are stored in dp and converted to pixels for this
                            // activity before use.
                            titleView.setPadding(ColorUtils.dip2px(colorPicker.titlePaddingLeft, pickerActivity), ColorUtils.dip2px(colorPicker.titlePaddingTop, pickerActivity),
                                    ColorUtils.dip2px(colorPicker.titlePaddingRight, pickerActivity), ColorUtils.dip2px(colorPicker.titlePaddingBottom, pickerActivity));
                        }
                        // The dialog is held weakly as well. The get() further down must therefore
                        // recheck it before showing.
                        colorPicker.dialog = new WeakReference<>(new CustomDialog(pickerActivity, colorPicker.dialogView));
                        GridLayoutManager layoutManager = new GridLayoutManager(pickerActivity, colorPicker.columns);
                        colorPicker.recyclerView.setLayoutManager(layoutManager);
                        // With fastChooser the adapter receives the fast listener and the dialog.
                        // Otherwise it receives the colors alone.
                        colorPicker.colorViewAdapter = colorPicker.fastChooser ? new ColorViewAdapter(colorPicker.colors, colorPicker.onFastChooseColorListener, colorPicker.dialog) : new ColorViewAdapter(colorPicker.colors);
                        // With fullHeight the grid sits below the title, fills the parent's height
                        // and is centered horizontally.
                        if (colorPicker.fullHeight) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            colorPicker.recyclerView.setLayoutParams(layoutParams);
                        }
                        colorPicker.recyclerView.setAdapter(colorPicker.colorViewAdapter);
                        // Each group of settings is copied only when at least one of its values is
                        // nonzero. Otherwise the adapter keeps its own values.
                        if (colorPicker.buttonPaddingBottom != 0 || colorPicker.buttonPaddingLeft != 0 || colorPicker.buttonPaddingTop != 0 || colorPicker.buttonPaddingRight != 0) {
                            ColorViewAdapter adapter = colorPicker.colorViewAdapter;
                            adapter.buttonPaddingBottom = colorPicker.buttonPaddingBottom;
                            adapter.buttonPaddingLeft = colorPicker.buttonPaddingLeft;
                            adapter.buttonPaddingTop = colorPicker.buttonPaddingTop;
                            adapter.buttonPaddingRight = colorPicker.buttonPaddingRight;
                        }
                        // A tickColor of 0 means unset, so the adapter's own tick color is kept.
                        if (colorPicker.tickColor != 0) {
                            colorPicker.colorViewAdapter.tickColor = colorPicker.tickColor;
                        }
                        if (colorPicker.buttonMarginBottom != 0 || colorPicker.buttonMarginLeft != 0 || colorPicker.buttonMarginTop != 0 || colorPicker.buttonMarginRight != 0) {
                            ColorViewAdapter adapter = colorPicker.colorViewAdapter;
                            // These values pass through ColorUtils.dip2px with the activity before
                            // reaching the adapter, unlike the values copied above.
                            adapter.buttonMarginLeft = ColorUtils.dip2px(colorPicker.buttonMarginLeft, pickerActivity);
                            adapter.buttonMarginTop = ColorUtils.dip2px(colorPicker.buttonMarginTop, pickerActivity);
                            adapter.buttonMarginRight = ColorUtils.dip2px(colorPicker.buttonMarginRight, pickerActivity);
                            adapter.buttonMarginBottom = ColorUtils.dip2px(colorPicker.buttonMarginBottom, pickerActivity);
                        }
                        // Width and height are copied together, converted from dp, when either one
                        // is nonzero.
                        if (colorPicker.buttonHeight != 0 || colorPicker.buttonWidth != 0) {
                            ColorViewAdapter adapter = colorPicker.colorViewAdapter;
                            adapter.buttonWidth = ColorUtils.dip2px(colorPicker.buttonWidth, pickerActivity);
                            adapter.buttonHeight = ColorUtils.dip2px(colorPicker.buttonHeight, pickerActivity);
                        }
                        if (colorPicker.roundColorButton) {
                            colorPicker.buttonDrawable = petrov.kristiyan.colorpicker.R.drawable.round_button;
                        }
                        // Stays 0, and the adapter keeps its own default, unless roundColorButton
                        // or an earlier assignment set it.
                        if (colorPicker.buttonDrawable != 0) {
                            colorPicker.colorViewAdapter.buttonDrawable = colorPicker.buttonDrawable;
                        }
                        if (colorPicker.defaultColor != 0) {
                            colorPicker.colorViewAdapter.setDefaultColor(colorPicker.defaultColor);
                        }
                        if (colorPicker.disableDefaultButtons) {
                            colorPicker.positiveButton.setVisibility(View.GONE);
                            colorPicker.negativeButton.setVisibility(View.GONE);
                        }
                        // The library's own listeners, built around colorPicker, handle the two
                        // buttons.
                        colorPicker.positiveButton.setText(colorPicker.positiveText);
                        colorPicker.negativeButton.setText(colorPicker.negativeText);
                        colorPicker.positiveButton.setOnClickListener(new ColorPicker$1(colorPicker));
                        colorPicker.negativeButton.setOnClickListener(new ColorPicker$2(colorPicker));
                        if (colorPicker.dialog != null) {
                            Dialog dialog = colorPicker.dialog.get();
                            // The dialog is shown only while it is still referenced and the
                            // activity is not finishing. Showing a dialog for a finishing activity
                            // can fail for lack of a valid window.
                            if (dialog != null && !pickerActivity.isFinishing()) {
                                dialog.show();
                                // The window's current attributes are copied so that the other
                                // settings survive. Only the width and height are changed, to
                                // WRAP_CONTENT, so the dialog sizes to its grid.
                                WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                                windowParams.copyFrom(dialog.getWindow().getAttributes());
                                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog.getWindow().setAttributes(windowParams);
                            }
                        }
                    }
                }


            }
        });

        // Checking the switch writes true and, on KITKAT or later, reschedules the 07:02 alarm.
        // Unchecking writes false. Either way the change is committed at once.
        amavasyaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    prefsEditor.putBoolean("AmavasyaEnable", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        scheduleDailyAlarm();
                    }

                } else {
                    prefsEditor.putBoolean("AmavasyaEnable", false);
                }
                prefsEditor.commit();
            }
        });
        // Same pattern as the switch above, using the key "ChothEnable".
        chothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putBoolean("ChothEnable", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        scheduleDailyAlarm();
                    }

                } else {
                    prefsEditor.putBoolean("ChothEnable", false);
                }
                prefsEditor.commit();
            }
        });
        // Same pattern, using the key "PoonamEnable".
        poonamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    prefsEditor.putBoolean("PoonamEnable", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        scheduleDailyAlarm();
                    }
                } else {
                    prefsEditor.putBoolean("PoonamEnable", false);
                }
                prefsEditor.commit();
            }
        });

        // Same pattern, using the key "EkadashiEnable".
        ekadashiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    prefsEditor.putBoolean("EkadashiEnable", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        scheduleDailyAlarm();
                    }
                } else {
                    prefsEditor.putBoolean("EkadashiEnable", false);
                }
                prefsEditor.commit();
            }
        });
        // Same pattern, using the key "RashiEnable".
        rashiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putBoolean("RashiEnable", true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        scheduleDailyAlarm();
                    }
                } else {
                    prefsEditor.putBoolean("RashiEnable", false);
                }
                prefsEditor.commit();
            }
        });

        // Load banner and native banner ads
        AdsManager.setDeviceId(getResources().getString(R.string.device_id));

        // The device ID is set just before this, ahead of both loads. The banner and the native
        // banner each fill their own RelativeLayout container, with their IDs taken from string
        // resources.
        AdsManager.loadBanner(this, (RelativeLayout) findViewById(R.id.banner_container),
                      getResources().getString(R.string.fb_banner_id),
                      getResources().getString(R.string.admob_banner_id), "");

        AdsManager.loadNativeBanner(this, (RelativeLayout) findViewById(R.id.native_banner_container),
                      getResources().getString(R.string.fb_native_banner_id), "", "");


    }


}
