package a.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elrovik.banglacalendar.bengalipanjika.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the colour picker library's dialog settings (a.a.a.b) as PreferenceActivity
 * drives it: the caller reads these fields to build the dialog (G the view, A the swatch grid,
 * I/J the positive and negative buttons) and the swatch adapter d. Sizes are in dp.
 * No anonymous classes here: b$1 and b$2 are the picker's own button listeners.
 */
public class b {

    /** Called with the chosen swatch's position in the list and its colour. */
    public interface a_2 {
        void a(int position, int color);
    }

    public WeakReference<Activity> f_2;
    public ArrayList<Integer> c_3;
    public View G;
    public RecyclerView A;
    public Button I;
    public Button J;
    public WeakReference<e> z;
    public d d_3;
    /** Listener called by the OK button. */
    public a_2 a_5;
    /** With e_2, a tap on a swatch calls this listener and closes the dialog at once. */
    public a_2 b;
    public boolean e_2;
    public String h;
    public String v;
    public String u;
    /** Columns of the grid. */
    public int g = 5;
    /** Preselected colour, 0 for none. */
    public int B;
    /** Title padding left, right, bottom, top. */
    public int C, D, E, F;
    /** Swatch padding in pixels (left, top, right, bottom) and tick colour, copied to d as given. */
    public int i, j, k, l, m;
    /** Swatch margins left, top, right, bottom and swatch width, height. */
    public int n, o, p, q, r, s;
    /** Swatch background drawable. */
    public int t;
    public boolean w;
    public boolean y;
    public boolean H;

    public b(Activity activity) {
        f_2 = new WeakReference<>(activity);
        G = LayoutInflater.from(activity).inflate(R.layout.picker_dialog, null);
        A = (RecyclerView) G.findViewById(R.id.picker_grid);
        I = (Button) G.findViewById(R.id.picker_positive);
        J = (Button) G.findViewById(R.id.picker_negative);
        v = activity.getString(android.R.string.ok);
        u = activity.getString(android.R.string.cancel);
    }

    public void a(ArrayList<String> colors) {
        c_3 = new ArrayList<>();
        for (String color : colors) {
            c_3.add(Color.parseColor(color));
        }
    }

    public void b() {
        a(new ArrayList<>(Arrays.asList("#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
                "#009688", "#4CAF50", "#FFC107", "#FF5722", "#795548")));
    }

    void dismiss() {
        e dialog = z != null ? z.get() : null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
