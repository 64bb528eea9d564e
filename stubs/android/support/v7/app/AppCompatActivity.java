package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stands in for the support library's AppCompatActivity: the action bar calls go to the platform
 * action bar, and up (android.R.id.home) calls onSupportNavigateUp().
 */
public class AppCompatActivity extends FragmentActivity {

    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** Up was tapped. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
