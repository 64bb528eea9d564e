/*
 * Application start-up: keeps the application context and the "CalenderApp" preferences in static
 * fields, sets the calendar text language, registers the RestartService receiver for
 * NOTIFY_ACTION, creates the high-importance "channel-01" channel on API 26 and later, records the
 * launch time in AdTimer and initializes OneSignal; onTerminate unregisters the receiver.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.onesignal.OneSignal;

import java.util.Calendar;

public class UniversolClass extends Application {



    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static Context appContext;

    /**
     * Action shared with RestartService, which addresses its own alarm intent with it.
     */
    public static String NOTIFY_ACTION = "com.elrovik.banglacalendar.bengalipanjika.Notify";
    public static SharedPreferences sharedPrefs;


    public static Context getAppContext() {

        return UniversolClass.appContext;
    }
    public static boolean adsShownFlag = false;


    RestartService restartReceiver = new RestartService();

    @Override
    public void onCreate() {
        super.onCreate();
        UniversolClass.appContext = getApplicationContext();
        sharedPrefs = getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        // Language code from the "lang" preference, "bn" when none is saved.
        com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText.language = sharedPrefs.getString("lang", "bn");
        // Registered at runtime against the same action RestartService uses for its alarm.
        registerReceiver(restartReceiver, new IntentFilter(NOTIFY_ACTION));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {



            builder = new NotificationCompat.Builder(UniversolClass.getAppContext(), "channel-01");

            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Bangla Calendar Notification", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);

        }
        try {
            AdTimer prefs = AdTimer.getInstance(getApplicationContext());
            Calendar calendar = Calendar.getInstance();

            // Stores the current time as the last ad time on every app start, so AdTimer reads
            // back the launch time until something else sets it.
            long lastAdTime = calendar.getTimeInMillis();
            prefs.setAdTime(lastAdTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // OneSignal Initialization
        OneSignal.Builder initBuilder = OneSignal.startInit(this);
        // In-focus OneSignal messages appear as system notifications, and the user is unsubscribed
        // when notifications are disabled.
        OneSignal.getCurrentOrNewInitBuilder().displayOptionCarryOver = false;
        initBuilder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        initBuilder.unsubscribeWhenNotificationsAreDisabled = true;

        OneSignal.init(initBuilder);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(restartReceiver);
    }
}
