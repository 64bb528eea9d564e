package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the SwipeMenuListView library's SwipeMenuItem: {@code a} the context, {@code c}
 * the icon, {@code d} the background, {@code g} the width in pixels.
 */
public class SwipeMenuItem {

    public final Context a;
    public Drawable c;
    public Drawable d;
    public int g;

    public SwipeMenuItem(Context context) {
        a = context;
    }
}
