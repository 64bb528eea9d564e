/*
 * Keeps one millisecond timestamp for ad timing in the private "ad_prefs" preferences; getInstance
 * creates the single holder from the first context it receives, and later calls return that same
 * holder whatever context they pass.
 */
package com.elrovik.banglacalendar.bengalipanjika.helperClass;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdTimer {
    private static AdTimer instance;

    private SharedPreferences prefs;

    private AdTimer(Context context) {
        this.prefs = context.getSharedPreferences(
                "ad_prefs", Context.MODE_PRIVATE);
    }

    public static AdTimer getInstance(Context context) {
        if (AdTimer.instance == null) {
            AdTimer.instance = new AdTimer(context);
        }
        return AdTimer.instance;
    }

    public final long getAdTime() {
        // Returns 0 until a value has been stored.
        return this.prefs.getLong("pref_app_ad_time_MS", 0);
    }

    public final void setAdTime(long adTime) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("pref_app_ad_time_MS", adTime);
        editor.commit();
    }
}
