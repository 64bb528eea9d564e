package android.support.v4.app;

/** Stands in for the support library's transaction under its shrunk name p. */
public class p extends FragmentTransaction {

    p(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
