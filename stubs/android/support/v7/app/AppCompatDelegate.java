package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/** Stands in for the support library's AppCompatDelegate, on the platform action bar calls. */
public class AppCompatDelegate {

    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** The action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = activity.getActionBar();
        // A new wrapper each call; the library keeps one.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
