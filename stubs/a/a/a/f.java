package a.a.a;

import com.elrovik.banglacalendar.bengalipanjika.R;

/** Stands in for the colour picker library's resource ids (merged into the app's R). */
public final class f {

    public static final class b {
        public static final int round_button = R.drawable.round_button;
    }

    public static final class c {
        public static final int title = R.id.title;
    }
}
