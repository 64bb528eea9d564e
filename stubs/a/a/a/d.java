package a.a.a;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Stands in for the colour picker's swatch adapter: one swatch per colour, the selected one ticked;
 * a tap selects a swatch. Fields left 0 keep the swatch layout's own values: g..j padding,
 * k tick colour, l..o margins, p/q width and height (pixels), r background drawable (tinted).
 */
public class d extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int g, h, i, j, k, l, m, n, o, p, q, r;
    final ArrayList<Integer> colors;
    private final b.a_2 listener;
    private final WeakReference<e> dialog;
    int selected = -1;

    public d(ArrayList<Integer> colors) {
        this(colors, null, null);
    }

    public d(ArrayList<Integer> colors, b.a_2 listener, WeakReference<e> dialog) {
        this.colors = colors;
        this.listener = listener;
        this.dialog = dialog;
    }

    /** Preselects the swatch of this colour. */
    public void d(int color) {
        selected = colors.indexOf(color);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup frame = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_swatch, parent, false);
        TextView swatch = (TextView) frame.getChildAt(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swatch.getLayoutParams();
        if (p != 0 || q != 0) {
            params.width = p;
            params.height = q;
        }
        if (l != 0 || m != 0 || n != 0 || o != 0) {
            params.setMargins(l, m, n, o);
        }
        if (g != 0 || h != 0 || i != 0 || j != 0) {
            swatch.setPadding(g, h, i, j);
        }
        if (k != 0) {
            swatch.setTextColor(k);
        }
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView swatch = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        final int color = colors.get(position);
        Drawable background = r != 0 ? swatch.getContext().getDrawable(r).mutate() : new ColorDrawable(color);
        background.setTint(color);
        swatch.setBackground(background);
        swatch.setText(position == selected ? "\u2714" : "");
        swatch.setOnClickListener(view -> {
            selected = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.a(position, color);
                if (dialog != null && dialog.get() != null) {
                    dialog.get().dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
