package android.support.v4.app;

/** Stands in for the support library's Fragment under its shrunk name f. */
public class f extends Fragment {
}
