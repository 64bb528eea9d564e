package petrov.kristiyan.colorpicker;

import android.content.Context;

/** Stands in for the colour picker's unit helper. */
public class ColorUtils {

    /** dp to pixels. */
    public static int dip2px(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
