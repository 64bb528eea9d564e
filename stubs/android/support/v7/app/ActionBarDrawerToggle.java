package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Stands in for the support library's ActionBarDrawerToggle: the toolbar's navigation icon opens
 * and closes the drawer, and shows the drawer arrow.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Puts the icon on the toolbar. */
    public final Delegate a;
    public final DrawerLayout b;
    public DrawerArrowDrawable c_3;
    /** Whether the drawer indicator shows. */
    public boolean d = true;
    /** Content descriptions of the icon while the drawer is closed (e) and open (f); none given. */
    public int e;
    public int f;
    /** Whether the icon was forced on though the navigation icon was hidden. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new Delegate(toolbar);
        b = drawerLayout;
        c_3 = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (b.b()) {
                    b.a();
                } else {
                    b.openDrawer();
                }
            }
        });
    }

    /** Sets the arrow's position, 0 closed to 1 open. */
    @Override
    public void b(float slideOffset) {
        c_3.setProgress(slideOffset);
    }

    public static class Delegate {

        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show; a toolbar always shows it. */
        public boolean c() {
            return true;
        }

        public void a(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
