package android.support.v4.app;

/** Stands in for the support library's FragmentTransaction, on the platform transaction. */
public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces whatever fragment the container holds. */
    public void a(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    public void a(String backStackName) {
        transaction.addToBackStack(backStackName);
    }

    public int b() {
        return transaction.commit();
    }

    public int c() {
        return transaction.commitAllowingStateLoss();
    }
}
