/*
 * Handles the daily reminder broadcast: it reads today's entry from the calendar data and the
 * notes database, posts notifications for a note, each holiday and festival, lunar days and the
 * rashifal, then sets an alarm to deliver the same broadcast at the next 07:02. onReceive fills
 * shared fields (context, dateString, dateLabel, imageResId and the enable flags) and calls
 * showNotification once per message, so those fields must be set before each call.
 * showNotification picks title, images, target screen and id from words in the message, posts,
 * then drops its builder so each message starts fresh.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.RashiFalActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class RestartService extends BroadcastReceiver {


    Context context;
    NotificationCompat.Builder builder;
    /**
     * Drawable for the big picture of the next holiday or festival notification; onReceive sets it
     * per item and showNotification overwrites it for lunar messages, so a value can carry over
     * into a later call.
     */
    int imageResId;
    /**
     * Title used for "Today is" messages, taken from a string resource in showNotification's lunar
     * branch.
     */
    public String notificationText = "";
    /**
     * Today as d-M-yyyy without leading zeros (day 5 of month 3 gives "5-3-" plus the year); it is
     * both the note lookup key and the "dateactivity" extra.
     */
    String dateString;
    NotificationManager notificationManager;
    /**
     * Read once per broadcast in onReceive; showNotification posts a lunar or rashi notification
     * only if the matching flag is true, on top of the same preference being checked again in
     * onReceive.
     */
    boolean rashiEnabled;
    boolean amavasyaEnabled;
    boolean ekadashiEnabled;
    boolean poonamEnabled;
    boolean chothEnabled;
    SharedPreferences prefs;

    SQLiteDatabase database;
    /**
     * Text under each title, built as "<Day>, <Month> <Date>, <Year>" from today's row; it stays
     * empty when that row cannot be read.
     */
    String dateLabel = "";


    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer try also covers the rescheduling, so an exception before the inner try, such
        // as from opening the database, means no next alarm is set in this run.
        try {
            this.context = context;
            SharedPreferences prefs = this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
            database = this.context.openOrCreateDatabase("Cal_app", Context.MODE_PRIVATE, null);
            this.prefs = this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);

            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

            amavasyaEnabled = prefs.getBoolean("AmavasyaEnable", true);
            ekadashiEnabled = prefs.getBoolean("EkadashiEnable", true);
            poonamEnabled = prefs.getBoolean("PoonamEnable", true);
            chothEnabled = prefs.getBoolean("ChothEnable", true);
            rashiEnabled = prefs.getBoolean("RashiEnable", true);
            // Channels exist only from API 26; creating one with an existing id does not add a
            // second channel, so repeating this each day leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(AdsInitializer.CHANNEL_ID, AdsInitializer.CHANNEL_NAME, importance);
                channel.setDescription(AdsInitializer.CHANNEL_DESCRIPTION);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // This builder serves only the first showNotification call; that method sets builder
            // to null after posting and rebuilds it on the next call.
            builder = new NotificationCompat.Builder(this.context, AdsInitializer.CHANNEL_ID);

            long timeInMilli = System.currentTimeMillis();

            Date date = new Date(timeInMilli);
            SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy");

            dateString = sdf.format(date);

            try {

                // The source file name comes from the "SrcFileName" preference, defaulting to
                // "data.txt"; the result is looked up below by a d-M-yyyy key.
                HashMap<String, HashMap<String, String>> notifyAllTime = DataLoader.loadData(this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getString("SrcFileName", "data.txt"));

                SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");

                HashMap<String, String> dataToProcess;
                String key = dateFormat.format(new Date());
                // If today has no entry this is null, the next line throws, and the inner catch
                // skips every notification, though the database is still closed and the alarm
                // still set.
                dataToProcess = (HashMap<String, String>) notifyAllTime.get(key);
                // Tabs and hyphens are stripped from each list column before splitting; a missing
                // column also throws into the same catch.
                String hollday = dataToProcess.get("Holidays");
                hollday = hollday.replace("\t", "");
                hollday = hollday.replace("-", "");
                String holiimages = dataToProcess.get("Holiday Images");
                holiimages = holiimages.replace("\t", "");
                holiimages = holiimages.replace("-", "");
                String festivals = dataToProcess.get("Festival Or Vrat Images");
                festivals = festivals.replace("\t", "");
                festivals = festivals.replace("-", "");
                String fest = dataToProcess.get("Festival Or Vrat");
                fest = fest.replace("\t", "");
                fest = fest.replace("-", "");
                dateLabel = dataToProcess.get("Day");
                dateLabel = dateLabel.replace("\t", "");
                dateLabel = dateLabel + ", ";
                dateLabel = dateLabel + dataToProcess.get("Month").replace("\t", "");
                dateLabel = dateLabel.replace("\t", "");
                dateLabel = dateLabel + " ";
                dateLabel = dateLabel + dataToProcess.get("Date").replace("\t", "");
                dateLabel = dateLabel.replace("\t", "");
                dateLabel = dateLabel + ", ";
                dateLabel = dateLabel + dataToProcess.get("Year").replace("\t", "");
                dateLabel = dateLabel.replace("\t", "");

                try {
                    // Looks for a saved note on today's date; only the first matching row is
                    // announced, using its third column (index 2) as the note text.
                    Cursor crs = database.rawQuery("select * from note_data where ev_date='" + dateString + "'", null);
                    crs.moveToFirst();
                    if (crs.getCount() > 0) {
                        try {
                            // "You Have Note" contains "You Have Not", which is the test
                            // showNotification uses to give this message the note title and id
                            // 615.
                            String msg = "You Have Note Today : " + crs.getString(2);
                            showNotification(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    while (crs.moveToNext()) ;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Names and image names pair by index: holidays "A,B" with images "a,b" post A
                // with drawable a, then B with drawable b.
                String[] holidayarray = hollday.split(",");
                String[] holiimgsarray = holiimages.split(",");
                String[] festarray = fest.split(",");
                String[] fesimgsarray = festivals.split(",");
                // An empty column splits into one empty string, so this check posts nothing on
                // days without holidays.
                if (holidayarray.length > 0 && !holidayarray[0].contains("-") && !holidayarray[0].equals(""))
                    for (int k = 0; k < holidayarray.length; k++) {
                        Log.d("Holliday", String.valueOf(holidayarray.length) + " k");
                        try {

                            // getIdentifier returns 0 for an unknown name rather than throwing;
                            // the fallback icon is used only when the image list is shorter than
                            // the name list.
                            int resId = context.getResources().getIdentifier(holiimgsarray[k], "drawable", context.getPackageName());
                            imageResId = resId;
                        } catch (Exception e) {
                            imageResId = R.drawable.ic_content_copy_black_24dp;
                        }
                        // Holiday and festival posts all use id 888, so each replaces the one
                        // before and only the last stays shown.
                        showNotification(holidayarray[k]);
                    }


                if (festarray.length > 0 && !festarray[0].contains("-") && !festarray[0].equals(""))
                    for (int k = 0; k < festarray.length; k++) {
                        Log.d("Fests", festarray[k]);

                        try {

                            int resId = context.getResources().getIdentifier(fesimgsarray[k], "drawable", context.getPackageName());
                            imageResId = resId;

                        } catch (Exception e) {

                            imageResId = R.drawable.ic_content_copy_black_24dp;
                        }
                        showNotification(festarray[k]);
                    }

                // Reads the same preference already held in amavasyaEnabled; both must be true for
                // the post.
                if (this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getBoolean("AmavasyaEnable", true)) {
                    Log.d("Notification Call", "Amavasya");
                    // "Amas Or Poonam" is "0" for Amavasya and "1" for Poonam; any other value
                    // posts neither.
                    if (dataToProcess.get("Amas Or Poonam").equals("0")) {
                        showNotification("Today is Amavasya");
                    }
                }

                if (this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getBoolean("EkadashiEnable", true)) {
                    Log.d("Notification Call", "EkadashiEnable");
                    if (dataToProcess.get("Ekadashi").equals("1")) {
                        showNotification("Today is Ekadashi");
                    }
                }

                if (this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getBoolean("PoonamEnable", true)) {
                    Log.d("Notification Call", "Poonam");
                    if (dataToProcess.get("Amas Or Poonam").equals("1")) {
                        showNotification("Today is Poonam");
                    }
                }

                if (this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getBoolean("ChothEnable", true)) {
                    Log.d("Notification Call", "ChothEnable");
                    if (dataToProcess.get("Sankat Chaturthi").equals("1")) {
                        showNotification("Today is Choth");
                    }
                }

                if (this.context.getSharedPreferences("CalenderApp", Context.MODE_PRIVATE).getBoolean("RashiEnable", true)) {
                    Log.d("Notification Call", "RashiEnable");

                    // The rashifal reminder needs no data column and is sent every day it is
                    // enabled.
                    showNotification("Check Your Today's Rashifal");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed after the inner try whatever its outcome; the note query is the only use of
            // the database here.
            database.close();


            // Uses the same action that UniversolClass registers this receiver for.
            Intent in1 = new Intent(UniversolClass.NOTIFY_ACTION);
            in1.setClass(context, RestartService.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with FLAG_ONE_SHOT: each run creates a PendingIntent for one
            // delivery, and that delivery schedules the following one.
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, in1, PendingIntent.FLAG_ONE_SHOT);

            // Next run at 7:02, today or tomorrow; time is the delay from now
            Calendar calendar = Calendar.getInstance();
            Calendar calendarNow = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 2);
            // Example: at 06:50 the delay is 12 minutes; at 08:00 07:02 has passed, so the target
            // moves to tomorrow and the delay is about 23 hours 2 minutes.
            long time = calendar.getTimeInMillis() - System.currentTimeMillis();
            if (calendarNow.getTimeInMillis() > calendar.getTimeInMillis()) {
                calendar.add(Calendar.DATE, 1);
                time = calendar.getTimeInMillis() - System.currentTimeMillis();
            }
            // From API 23 the alarm also fires while the device is idle in Doze; older versions
            // use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, sender);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, sender);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts one notification in three passes over msg: the first sets lunar title text
     * and images, the second sets title, text and big picture for everything except the rashi
     * reminder, and the third sets rashi or note details and picks the id. Matching uses contains,
     * so the order of the tests decides a message holding two keywords.
     */
    private void showNotification(String msg) {

        try {

            // Needed because the end of this method sets both to null; without it every call after
            // the first would throw and be swallowed by the catch.
            if (builder == null || notificationManager == null) {
                builder = new NotificationCompat.Builder(context, AdsInitializer.CHANNEL_ID);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }


            // Tapping opens MyHomeActivity on today's date; the rashi reminder later replaces this
            // target.
            Intent notificationIntent = new Intent(context, MyHomeActivity.class);
            notificationIntent.putExtra("dateactivity", dateString);
            builder.setAutoCancel(true);

            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Each lunar branch stores a string-resource title in notificationText and sets
            // imageResId so the big picture below shows that day's image.
            if (msg.contains("Choth")) {
                notificationText = context.getString(R.string.chaturthi_notificaiton);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.ic_launcher));
                imageResId = R.mipmap.ic_launcher;
            } else if (msg.contains("Poonam")) {
                notificationText = context.getString(R.string.purnima_notifiation);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.purnima));
                imageResId = R.drawable.purnima;
            } else if (msg.contains("Ekadashi")) {
                notificationText = context.getString(R.string.ekadashi_notification);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.ekadashi));
                imageResId = R.drawable.ekadashi;
            } else if (msg.contains("Amavasya")) {
                notificationText = context.getString(R.string.amavasya_notification);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.amavasya));
                imageResId = R.drawable.amavasya;
            } else {


                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.ic_launcher));
            }


            // Note messages get the note string as title and no big picture.
            if (msg.contains("You Have Not")) {
                builder.setContentTitle(context.getString(R.string.note_notification));
                builder.setContentText(dateLabel);

            } else if (msg.contains("Check Your Today")) {


            } else {
                // Holidays, festivals and lunar messages take this path; lunar titles are replaced
                // by notificationText in the third pass.
                builder.setContentTitle(msg);

                builder.setContentText(dateLabel);

                builder.setSubText(context.getPackageName());
                // imageResId is the lunar branch's image above, or else whatever onReceive last
                // stored.
                Bitmap photo = BitmapFactory.decodeResource(context.getResources(), imageResId);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(photo);
                builder.setStyle(style);


                // Only this path attaches the home intent here; the note path attaches it in the
                // third pass.
                builder.setContentIntent(intent);


                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setLargeIcon(photo);

                builder.setAutoCancel(true);

            }

            // Ids: 289 rashi, 236 Amavasya, 237 Choth, 238 Poonam, 239 Ekadashi, 615 note, 888
            // everything else; reusing an id replaces the notification already shown under it.
            if (msg.contains("Check Your Today")) {

                builder.setContentTitle(context.getString(R.string.rashiheader));
                builder.setSmallIcon(R.drawable.rashi_noti);
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.rashi_noti));

                // The rashi reminder opens RashiFalActivity instead of the home screen.
                Intent rashiIntent = new Intent(context, RashiFalActivity.class);

                rashiIntent.putExtra("rashi_from", "today_rashi");

                builder.setContentIntent(PendingIntent.getActivity(context, 0, rashiIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

                builder.setContentText(dateLabel);
                if (rashiEnabled)
                    notificationManager.notify(289, builder.build());

            } else if (msg.contains("Today is")) {
                // If building or posting throws, the catch sets the launcher small icon and tries
                // the same id once more.
                try {

                    builder.setContentTitle(notificationText);

                    builder.setContentText(dateLabel);


                    if (msg.contains("Ekadashi")) {
                        int notificationId = 239;

                        if (ekadashiEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Amavasya")) {
                        int notificationId = 236;

                        if (amavasyaEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Poonam")) {
                        int notificationId = 238;

                        if (poonamEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Choth")) {
                        int notificationId = 237;

                        if (chothEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    }

                } catch (Exception e) {
                    builder.setSmallIcon(R.mipmap.ic_launcher);

                    if (msg.contains("Ekadashi")) {
                        int notificationId = 239;

                        if (ekadashiEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Amavasya")) {
                        int notificationId = 236;

                        if (amavasyaEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Poonam")) {
                        int notificationId = 238;

                        if (poonamEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    } else if (msg.contains("Choth")) {
                        int notificationId = 237;

                        if (chothEnabled)
                            notificationManager.notify(notificationId, builder.build());

                    }

                }


            } else if (msg.contains("You Have Not")) {

                // The note notification keeps the home-screen intent and uses id 615.
                builder = builder.setContentTitle(context.getString(R.string.note_notification));
                builder = builder.setContentText(dateLabel);
                builder = builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(context.getString(R.string.note_notification));

                builder.setAutoCancel(true);
                builder.setContentIntent(intent);
                try {
                    notificationManager.notify(615, builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Holidays and festivals end here with the shared id 888.
                notificationManager.notify(888, builder.build());
            }

            // Runs after every message, including ones whose switch was off and posted nothing.
            new AdsInitializer(context).initialize(AdsInitializer.DEFAULT_MODE, AdsInitializer.DEFAULT_ID);

            // Clearing both makes the next call start from a new builder, so no style, intent or
            // title set for this message leaks into the next.
            builder = null;
            notificationManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
