package android.support.v4.app;

/** Stands in for the support library's FragmentTransaction, on the platform transaction. */
public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces whatever fragment the container holds. */
    public void replace(int containerId, Fragment fragment) {
        // Returns nothing, unlike the library's replace and addToBackStack, which return the
        // transaction for chaining.
        transaction.replace(containerId, fragment);
    }

    public void addToBackStack(String backStackName) {
        transaction.addToBackStack(backStackName);
    }

    public int commit() {
        return transaction.commit();
    }

    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
