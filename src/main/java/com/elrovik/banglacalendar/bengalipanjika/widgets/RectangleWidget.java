/*
 * Runs a home-screen widget that shows the current 12-hour time, the Gregorian date, and a Bengali
 * date and weekday looked up in a bundled data file, and opens the home activity when tapped.
 * Updates come from an exact RTC alarm set for the start of the next minute. That alarm and the
 * date, time, timezone, locale and screen-on broadcasts each send an update broadcast and re-arm
 * the alarm. A redraw builds fresh RemoteViews for every placed widget id, fills text, colours and
 * click intent, then pushes them through AppWidgetManager.
 */
package com.elrovik.banglacalendar.bengalipanjika.widgets;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.RemoteViews;

import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RectangleWidget extends AppWidgetProvider {
	/**
	 * Tags the alarm's intent in scheduleAlarm and is matched again in onReceive, so both uses
	 * must stay identical.
	 */
	public static String alarmAction = "com.elrovik.banglacalendar.bengalipanjika.alarm";

	// Milliseconds until the start of the next minute.
	private static long millisToNextMinute() {
		Calendar cal = Calendar.getInstance();
		// Example: at 10:15:42.300 this gives 60000 - 300 - 42000 = 17700 ms, so the alarm lands
		// at 10:16:00.000; the result is always between 1 and 60000.
		long ms = 60000 - cal.get(Calendar.MILLISECOND) - 1000 * cal.get(Calendar.SECOND);
		Log.e("ms::", "" + ms);
		return 60000 - cal.get(Calendar.MILLISECOND) - 1000 * cal.get(Calendar.SECOND);

	}

	private ComponentName getComponentName(Context context) {
		// Built from the runtime class, so the ids looked up are those registered for this
		// provider.
		return new ComponentName(context, getClass());
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		// Redraws every instance, not only the one whose size or options changed.
		updateAllWidgets(context);
	}

	@Override
	public void onDisabled(Context context) {
	}

	@Override
	public void onEnabled(Context context) {
		// A widget has been added, so schedule the update alarm.
		scheduleAlarm(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The super call lets AppWidgetProvider route the standard update and enable broadcasts to
		// onUpdate and onEnabled before the custom actions are checked.
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_LOCALE_CHANGED.equals(action) || alarmAction.equals(action)) {
			AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
			ComponentName widgetComponent = new ComponentName(context.getApplicationContext(), RectangleWidget.class);
			// With no widget placed, nothing is redrawn and the alarm is not re-armed.
			if (widgetManager.getAppWidgetIds(widgetComponent).length != 0) {

				int[] allWidgetIds = new int[]{R.xml.rectangle_widget_info};
				Intent updateIntent = new Intent(context.getApplicationContext(), RectangleWidget.class);
				// The update broadcast returns to this provider, where super.onReceive hands it to
				// onUpdate, which redraws all placed widgets.
				updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
				context.sendBroadcast(updateIntent);
				// The alarm is re-armed on every matching broadcast while a widget is placed, which
				// keeps the once-a-minute chain going; once the last one is removed, the chain ends.
				scheduleAlarm(context);
			}
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// update all widgets
		updateAllWidgets(context);
		// Each call replaces the pending alarm rather than adding another, because scheduleAlarm
		// always builds the same PendingIntent.
		scheduleAlarm(context);
	}

	private static void updateWidgetText(Context context, RemoteViews views) {

		// get the time
		Calendar cal = Calendar.getInstance();

		TimeZone tz=TimeZone.getDefault();
		boolean inDaylightTime = tz.inDaylightTime(new Date());
		int offset=cal.getTimeZone().getRawOffset();
		if( inDaylightTime){
			// Adding DST savings to the raw offset yields local wall-clock time. Example: with
			// offset 19800000 ms, at 00:00 UTC unixTime ends in 19800 s, giving hours 5 and
			// minutes 30.
			offset=offset + tz.getDSTSavings();
		}
		int unixTime = (int) ((cal.getTimeInMillis() + offset) / 1000L);
		int hours = unixTime / 3600 % 24;

		int minutes = unixTime / 60 % 60;
		String timePeriod=context.getString(hours >= 12 ? R.string.p_m : R.string.a_m);
		// Maps 0 to 12 AM, 12 to 12 PM and 13 to 1 PM; the AM/PM label is picked before this wrap.
		hours = (hours == 0 || hours == 12) ? 12 : hours % 12;

		// No zero padding, so nine o'clock shows as "9" while minutes are always two digits.
		String hourString = String.format("%01d", hours );
		String minuteString = String.format(":%02d", minutes);

		String finaltime=hourString+minuteString+" "+timePeriod;
		SpannableString spannableString = new SpannableString(finaltime);

		spannableString.setSpan(new RelativeSizeSpan(1.0f), spannableString.length() - 5, spannableString.length(), 0);
		views.setTextViewText(R.id.widget_time, spannableString.toString());

		//set date

		final Calendar c = Calendar.getInstance();
		final HashMap<String,HashMap<String,String>> loadedMap = DataLoader.loadDataFile("data.txt");
		SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
		String dateInString = dateFormat.format(new Date());
		Log.e("day*+++*::",String.valueOf(dateInString));
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
		String dateInString2 = dateFormat2.format(new Date());
		// The lookup key is day and month without leading zeros plus a four-digit year;
		// Calendar.MONTH is zero-based, hence the +1.
		final Map obj = loadedMap.get(dateInString+"-"+(c.get(Calendar.MONTH) + 1)+"-"+dateInString2);
		SimpleDateFormat monthformat = new SimpleDateFormat("MMM", Locale.ENGLISH);
		String monthInString = monthformat.format(new Date());
		// Each inner map supplies the Bengali date, month, year and weekday strings shown in the
		// widget.
		views.setTextViewText(R.id.beng_date,obj.get("Bengali Date").toString()+" "+obj.get("Bengali Month").toString()+" "+obj.get("Bengali Year").toString());
		views.setTextViewText(R.id.bang_day,obj.get("Day").toString());
		// Shows a two-digit day, abbreviated month and four-digit year.
		views.setTextViewText(R.id.widget_date, DateFormat.format("dd MMM yyyy", c));

	}

	private void updateAllWidgets(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		for (int appWidgetId : appWidgetManager.getAppWidgetIds(getComponentName(context))) {
			// A new RemoteViews per widget keeps earlier pushed actions from piling up across
			// minute updates.
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_date_time_with_shadow);
			updateWidgetText(context, views);
			applyTextColor(context, views);
			setClickIntent(context, views);
			// All text, colour and click setters must run before this call, because only the
			// actions recorded so far are sent to the host.
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	private static void applyTextColor(Context context, RemoteViews views) {


		// All four text views use the same white colour resource.
		views.setTextColor(R.id.widget_time, context.getResources().getColor(R.color.white));
		views.setTextColor(R.id.widget_date, context.getResources().getColor(R.color.white));
		views.setTextColor(R.id.beng_date, context.getResources().getColor(R.color.white));
		views.setTextColor(R.id.bang_day, context.getResources().getColor(R.color.white));
	}

	@SuppressLint("NewApi")
	private static void scheduleAlarm(Context context) {

		Intent intent = new Intent(context, RectangleWidget.class);
		intent.setAction(alarmAction);
		// Request code 0 with the same action and component resolves to the same PendingIntent
		// each time, so any earlier alarm is overwritten.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		//use time next minute
		am.setExact(AlarmManager.RTC, System.currentTimeMillis() + millisToNextMinute(), pending);

	}


	private static void setClickIntent(Context context, RemoteViews views) {
		// Request code 9998 keeps this intent apart from the alarm's; a tap anywhere on the holder
		// view opens MyHomeActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 9998, new Intent(context, MyHomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widget_date_time_holder, pendingIntent);
	}
}
