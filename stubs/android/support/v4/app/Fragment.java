package android.support.v4.app;

/**
 * Stands in for the support library's Fragment: the platform fragment, whose lifecycle and helper
 * methods carry the names the app calls and overrides.
 */
public class Fragment extends android.app.Fragment {
}
