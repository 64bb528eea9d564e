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
        void b(float slideOffset);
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

    public void a(DrawerListener drawerListener) {
        listener = drawerListener;
    }

    /** Closes the drawer. */
    public void a() {
        show(false);
    }

    /** Whether the drawer is open. */
    public boolean b() {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer() {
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
            listener.b(open ? 1f : 0f);
        }
    }
}
