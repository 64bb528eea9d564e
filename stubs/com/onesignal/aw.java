package com.onesignal;

import android.content.Context;

/**
 * Stands in for the OneSignal push SDK entry class (com.onesignal.aw) as UniversolClass sets it
 * up: a builder of init settings, the display option enum and the shared settings. It keeps the
 * settings it is given; there is no push service.
 */
public class aw {

    /** How a notification that arrives while the app is open is shown. */
    public enum l { a, b, c }

    /** The init builder: {@code j} the display option, {@code g} a flag passed through as given. */
    public static class a_2 {
        public final Context a;
        public l j;
        public boolean g;

        a_2(Context context) {
            a = context;
        }
    }

    /** Shared settings; {@code i} as the app sets it. */
    public static class e {
        public boolean i = true;
    }

    private static final e settings = new e();
    public static a_2 initialized;

    public static a_2 b(Context context) {
        return new a_2(context);
    }

    public static e c() {
        return settings;
    }

    public static void a(a_2 builder) {
        initialized = builder;
    }
}
