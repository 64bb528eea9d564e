package android.support.v7.widget;

import android.content.Context;

/** Stands in for the support library's GridLayoutManager: the span count is the grid's columns. */
public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
