package com.onesignal;

import android.content.Context;

/**
 * Stands in for the OneSignal push SDK entry class as UniversolClass sets it up: a builder of init
 * settings, the in-focus display option enum and the shared init builder. It keeps the settings it
 * is given; there is no push service.
 */
public class OneSignal {

    /** How a notification that arrives while the app is open is shown. */
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    /** The init settings. */
    public static class Builder {
        public final Context context;
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        /** Whether a display option set before init carries over; the app turns it off. */
        public boolean displayOptionCarryOver = true;

        Builder(Context context) {
            this.context = context;
        }
    }

    private static final Builder currentInitBuilder = new Builder(null);
    public static Builder initialized;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static Builder getCurrentOrNewInitBuilder() {
        return currentInitBuilder;
    }

    public static void init(Builder builder) {
        // Keeps the builder only; OneSignal also carries the current builder's display option over
        // and makes this builder current.
        initialized = builder;
    }
}
