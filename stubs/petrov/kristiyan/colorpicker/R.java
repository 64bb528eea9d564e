package petrov.kristiyan.colorpicker;

/** Stands in for the colour picker library's resource ids (merged into the app's R). */
public final class R {

    public static final class drawable {
        public static final int round_button = com.elrovik.banglacalendar.bengalipanjika.R.drawable.round_button;
    }

    public static final class id {
        public static final int title = com.elrovik.banglacalendar.bengalipanjika.R.id.title;
        public static final int picker_grid = com.elrovik.banglacalendar.bengalipanjika.R.id.picker_grid;
        public static final int picker_positive = com.elrovik.banglacalendar.bengalipanjika.R.id.picker_positive;
        public static final int picker_negative = com.elrovik.banglacalendar.bengalipanjika.R.id.picker_negative;
    }

    public static final class layout {
        public static final int picker_dialog = com.elrovik.banglacalendar.bengalipanjika.R.layout.picker_dialog;
        public static final int picker_swatch = com.elrovik.banglacalendar.bengalipanjika.R.layout.picker_swatch;
    }
}
