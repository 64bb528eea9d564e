package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for the support library's DrawerLayout: a frame whose drawer (the child with a
 * layout_gravity, such as the NavigationView) is hidden while closed and shown over the content
 * while open.
 */
public class DrawerLayout extends FrameLayout {

    /** Told the drawer's position: 1 when open, 0 when closed. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private View drawer;
    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                drawer = child;
            }
        }
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener drawerListener) {
        // Replaces any earlier listener, where the library keeps a list and calls all of them.
        listener = drawerListener;
    }

    /** Closes the drawer; this layout has one, whatever the gravity. */
    public void closeDrawer(int gravity) {
        show(false);
    }

    /** Whether the drawer is open; this layout has one, whatever the gravity. */
    public boolean isDrawerOpen(int gravity) {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        // Opens at once, whatever the gravity; the library animates and reports offsets between 0
        // and 1.
        show(true);
    }

    private void show(boolean open) {
        if (drawer == null) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            drawer.bringToFront();
        }
        if (listener != null) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
        }
    }
}
