package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's FragmentActivity: hands out the platform fragment manager,
 * and Back pops its back stack.
 */
public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    /**
     * The library keeps a manager apart from getFragmentManager(); here both reach the same
     * fragments.
     */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    /** Pops the fragment back stack first, as the support library's activity does. */
    @Override
    public void onBackPressed() {
        android.app.FragmentManager manager = getFragmentManager();
        if (!manager.isStateSaved() && manager.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
