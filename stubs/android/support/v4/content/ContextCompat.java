package android.support.v4.content;

import android.content.Context;

/** Stands in for the support library's ContextCompat: the permission check goes to the platform. */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
