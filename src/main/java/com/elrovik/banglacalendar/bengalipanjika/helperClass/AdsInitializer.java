/*
 * Holds the ad keys and the notification channel texts as constants, and passes two keys to
 * AdsManager through an instance bound to one Context.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import android.content.Context;

import com.ads.manager.AdsManager;

/**
 * Hands the app's ad keys to the ads helper, and names the channel the daily notifications use.
 */
public class AdsInitializer {
    public static final String primaryKey = "bangla-calendar-primary";
    public static final String secondaryKey = "bangla-calendar-secondary";
    public static final String DEFAULT_MODE = "default";
    public static final String DEFAULT_ID = "bangla-calendar-default";

    public static final String CHANNEL_ID = "daily-notify";
    public static final String CHANNEL_NAME = "Daily Notifications";
    public static final String CHANNEL_DESCRIPTION = "Today's note, holidays, festivals, tithis and rashifal";

    private final Context context;

    public AdsInitializer(Context context) {
        this.context = context;
    }

    /**
     * The keys are passed exactly as given; this method does not fall back to primaryKey or
     * secondaryKey on its own.
     */
    public void initialize(String firstKey, String secondKey) {
        AdsManager.initialize(context, firstKey, secondKey);
    }
}
