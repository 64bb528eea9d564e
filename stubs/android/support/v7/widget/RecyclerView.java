package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stands in for the support library's RecyclerView: lays every item of its adapter out in rows of
 * the grid manager's span count (one column without a manager).
 */
public class RecyclerView extends LinearLayout {

    private GridLayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.host = this;
        fill();
    }

    /**
     * Builds a new holder for every item at once and recycles none, and as a LinearLayout this
     * does not scroll, unlike the library's RecyclerView.
     */
    void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int columns = layoutManager == null ? 1 : layoutManager.spanCount;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            row.addView(adapter.bind(row, i));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView host;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Builds and binds every item again. */
        public final void notifyDataSetChanged() {
            if (host != null) {
                host.fill();
            }
        }

        View bind(ViewGroup parent, int position) {
            // View type is always 0 here; the library asks getItemViewType.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
