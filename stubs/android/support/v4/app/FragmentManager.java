package android.support.v4.app;

/** Stands in for the support library's FragmentManager, on the platform fragment manager. */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        // A platform fragment of another class makes this cast throw ClassCastException.
        return (Fragment) manager.findFragmentById(id);
    }
}
