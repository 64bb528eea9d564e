/*
 * Checks the daily notifications posted by the RestartService receiver and the RectangleWidget
 * home-screen widget under Robolectric. Alarms are found among AlarmManager's scheduled alarms by
 * the receiver named in their saved intent, and fire() sends that PendingIntent as the system
 * would at the set time. Expected texts come from today's row of data.txt or data_eng.txt, keyed
 * "d-M-yyyy" like the data files. Notification and widget views are read back through the
 * Robolectric shadows after idle().
 */
package com.elrovik.banglacalendar.bengalipanjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.RestartService;
import com.elrovik.banglacalendar.bengalipanjika.widgets.RectangleWidget;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The daily notifications from today's data row, and the home-screen widget. */
public class NotifyWidgetTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Today's key for the data maps, without leading zeros.
     */
    private final String today = new SimpleDateFormat("d-M-yyyy").format(new Date());

    @Test
    public void dailyAlarmPostsTodaysNotificationsGatedBySwitches() throws Exception {
        for (String lang : new String[]{"bn", "en"}) {
            setLanguage(lang);
            // All switches on, a note for today, no earlier notifications; then the daily alarm
            // fires.
            prefs().edit().putBoolean("RashiEnable", true).putBoolean("AmavasyaEnable", true).putBoolean("PoonamEnable", true)
                    .putBoolean("EkadashiEnable", true).putBoolean("ChothEnable", true).commit();
            MyHomeActivity home = openHome();
            MyHomeActivity.database.execSQL("insert into note_data (ev_date, ev_name, ev_desc) values (?, ?, ?)",
                    new Object[]{today, "Call the priest " + lang, "-"});
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            fire(RestartService.class);

            Map<String, String> row = DataLoader.loadData("en".equals(lang) ? "data_eng.txt" : "data.txt").get(today);
            // Every posted notification must carry this date line as its text.
            String dateLabel = row.get("Day") + ", " + row.get("Month") + " " + row.get("Date") + ", " + row.get("Year");
            List<String> names = new ArrayList<>();
            for (String field : new String[]{"Holidays", "Festival Or Vrat"}) {
                // Names from both columns, with "-" treated as none and commas splitting several
                // names.
                for (String name : row.get(field).replace("-", "").split(",")) {
                    if (!name.isEmpty()) names.add(name);
                }
            }
            // Which ids must be posted: 615 and 289 always, 888 only when there are names, and the
            // rest only when their column holds the matching value.
            Map<Integer, Boolean> due = Map.of(615, true, 289, true, 888, !names.isEmpty(),
                    236, row.get("Amas Or Poonam").equals("0"), 238, row.get("Amas Or Poonam").equals("1"),
                    239, row.get("Ekadashi").equals("1"), 237, row.get("Sankat Chaturthi").equals("1"));
            for (Map.Entry<Integer, Boolean> id : due.entrySet()) {
                Notification n = shadowOf(nm).getNotification(id.getKey());
                assertEquals(lang + " " + id.getKey(), id.getValue(), n != null);
                if (n != null) {
                    assertEquals(dateLabel, n.extras.getString(Notification.EXTRA_TEXT));
                }
            }
            assertEquals(home.getString(R.string.note_notification), title(nm, 615));
            assertEquals(home.getString(R.string.rashiheader), title(nm, 289));
            // When several names exist, id 888's title is the last of them.
            if (!names.isEmpty()) assertEquals(names.get(names.size() - 1), title(nm, 888));

            // Firing the alarm must also schedule the next run.
            assertNextRunAt0702();
            shadowOf(nm).getNotification(289).contentIntent.send();
            assertEquals(RashiFalActivity.class.getName(), nextStarted().getComponent().getClassName());
            // The note notification opens home with today's date as "dateactivity", and launching
            // that intent shows the date page.
            shadowOf(nm).getNotification(615).contentIntent.send();
            Intent date = nextStarted();
            assertEquals(today, date.getStringExtra("dateactivity"));
            MyHomeActivity opened = launch(MyHomeActivity.class, date);
            assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DateText);

            // With every switch off only 615 stays among the checked ids, since it isn't gated by
            // these switches.
            prefs().edit().putBoolean("RashiEnable", false).putBoolean("AmavasyaEnable", false).putBoolean("PoonamEnable", false)
                    .putBoolean("EkadashiEnable", false).putBoolean("ChothEnable", false).commit();
            nm.cancelAll();
            fire(RestartService.class);
            for (int id : new int[]{289, 236, 238, 239, 237}) {
                assertNull(lang + " " + id, shadowOf(nm).getNotification(id));
            }
            assertNotNull(shadowOf(nm).getNotification(615));
        }
    }

    @Test
    public void widgetShowsTodayRefreshesByAlarmAndOpensHome() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Creating the widget renders it once at once, before any alarm fires.
        int id = shadowOf(manager).createWidget(RectangleWidget.class, R.layout.widget_date_time_with_shadow);
        View widget = shadowOf(manager).getViewFor(id);
        Map<String, String> row = DataLoader.loadData("data.txt").get(today);
        // Time in English h:mm a and date in dd MMM yyyy; the Bengali line joins date, month and
        // year with spaces.
        String time = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(new Date());
        assertEquals(time, text(widget, R.id.widget_time));
        assertEquals(row.get("Bengali Date") + " " + row.get("Bengali Month") + " " + row.get("Bengali Year"), text(widget, R.id.beng_date));
        assertEquals(row.get("Day"), text(widget, R.id.bang_day));
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), text(widget, R.id.widget_date));

        ((TextView) widget.findViewById(R.id.widget_time)).setText("");
        fire(RectangleWidget.class);
        widget = shadowOf(manager).getViewFor(id);
        assertTrue(text(widget, R.id.widget_time).matches("\\d{1,2}:\\d\\d (AM|PM)"));
        ScheduledAlarm next = alarm(RectangleWidget.class);
        // The next refresh falls on a whole minute: trigger % 60000 / 1000 gives the seconds, e.g.
        // 12:34:00.500 gives 0.
        assertEquals(0, next.getTriggerAtMs() % 60000 / 1000);

        // Tapping the widget opens home.
        widget.findViewById(R.id.widget_date_time_holder).performClick();
        Intent tap = nextStarted();
        assertEquals(MyHomeActivity.class.getName(), tap.getComponent().getClassName());

        // A fresh process with English stored: the application's start sets the texts' language.
        prefs().edit().putString("lang", "en").putString("SrcFileName", "data_eng.txt").commit();
        // DateText.language is set to the other language first, so only onCreate can have set it
        // to English.
        DateText.language = "bn";
        app.onCreate();
        MyHomeActivity home = launch(MyHomeActivity.class, tap);
        tapDrawer(home, R.id.today_panchang);
        row = DataLoader.loadData("data_eng.txt").get(today);
        // The date page then shows the English month and year.
        assertEquals(row.get("Month") + " " + row.get("Year"), text(home.findViewById(R.id.content_frame), R.id.monthyear));
    }

    private void assertNextRunAt0702() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm(RestartService.class).getTriggerAtMs());
        // The next run must be 07:02 within the coming 24 hours.
        long ahead = at.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(at.get(Calendar.HOUR_OF_DAY) == 7 && at.get(Calendar.MINUTE) == 2 && ahead > 0 && ahead <= 86400000L);
    }

    /** The latest alarm whose broadcast goes to that receiver. */
    private ScheduledAlarm alarm(Class<?> receiver) {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm found = null;
        // Keeps the last matching alarm in the list, and fails if none sends to that receiver.
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent sent = shadowOf(a.operation).getSavedIntent();
            if (sent.getComponent() != null && sent.getComponent().getClassName().equals(receiver.getName())) found = a;
        }
        assertNotNull(receiver.getSimpleName() + " alarm", found);
        return found;
    }

    /** Fires that receiver's alarm as the system does when its time comes. */
    private void fire(Class<?> receiver) throws PendingIntent.CanceledException {
        // Sends the PendingIntent, then idles so the receiver's work completes.
        alarm(receiver).operation.send();
        idle();
    }

    private static String title(NotificationManager nm, int id) {
        return shadowOf(nm).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
