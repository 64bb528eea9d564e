package a.a.a;

import android.content.Context;

/** Stands in for the colour picker's unit helper. */
public class c {

    /** dp to pixels. */
    public static int a(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
