package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stands in for the support library's ActionBarDrawerToggle: the toolbar's navigation icon opens
 * and closes the drawer, and shows the drawer arrow.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Puts the icon on the toolbar. */
    public final Delegate activityImpl;
    public final DrawerLayout drawerLayout;
    public DrawerArrowDrawable slider;
    /** Whether the drawer indicator shows. */
    public boolean drawerIndicatorEnabled = true;
    /** Content descriptions of the icon while the drawer is closed and open; none given. */
    public int openDrawerContentDescRes;
    public int closeDrawerContentDescRes;
    /** Whether the icon was forced on though the navigation icon was hidden. */
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        activityImpl = new Delegate(toolbar);
        this.drawerLayout = drawerLayout;
        slider = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens or closes the start drawer even while drawerIndicatorEnabled is
                // false; the library's toggle then hands the click to the toolbar navigation
                // listener instead.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The offset goes on unclamped here; the library clamps it to 0 through 1 first.
        setPosition(slideOffset);
    }

    /** Sets the arrow's position, 0 closed to 1 open. */
    public void setPosition(float position) {
        slider.setProgress(position);
    }

    public static class Delegate {

        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show; a toolbar always shows it. */
        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarUpIndicator(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
