package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stands in for the support library's AppCompatActivity: the action bar calls go to the platform
 * action bar, and up (android.R.id.home) calls e().
 */
public class AppCompatActivity extends FragmentActivity {

    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    public AppCompatDelegate f() {
        return getDelegate();
    }

    /** Up was tapped. */
    public boolean e() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return e();
    }
}
