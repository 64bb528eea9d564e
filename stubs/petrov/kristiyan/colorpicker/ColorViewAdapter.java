package petrov.kristiyan.colorpicker;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Stands in for the colour picker's swatch adapter: one swatch per colour, the selected one ticked;
 * a tap selects a swatch. Fields left 0 keep the swatch layout's own values; sizes are in pixels,
 * and the background drawable is tinted.
 */
public class ColorViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom, tickColor;
    public int buttonMarginLeft, buttonMarginTop, buttonMarginRight, buttonMarginBottom, buttonWidth, buttonHeight, buttonDrawable;
    final ArrayList<Integer> colors;
    private final ColorPicker.OnChooseColorListener listener;
    private final WeakReference<CustomDialog> dialog;
    int selected = -1;

    public ColorViewAdapter(ArrayList<Integer> colors) {
        this(colors, null, null);
    }

    public ColorViewAdapter(ArrayList<Integer> colors, ColorPicker.OnChooseColorListener listener, WeakReference<CustomDialog> dialog) {
        this.colors = colors;
        this.listener = listener;
        this.dialog = dialog;
    }

    /** Preselects the swatch of this colour. */
    public void setDefaultColor(int color) {
        selected = colors.indexOf(color);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup frame = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_swatch, parent, false);
        TextView swatch = (TextView) frame.getChildAt(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) swatch.getLayoutParams();
        if (buttonWidth != 0 || buttonHeight != 0) {
            params.width = buttonWidth;
            params.height = buttonHeight;
        }
        if (buttonMarginLeft != 0 || buttonMarginTop != 0 || buttonMarginRight != 0 || buttonMarginBottom != 0) {
            params.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, buttonMarginBottom);
        }
        if (buttonPaddingLeft != 0 || buttonPaddingTop != 0 || buttonPaddingRight != 0 || buttonPaddingBottom != 0) {
            swatch.setPadding(buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom);
        }
        if (tickColor != 0) {
            swatch.setTextColor(tickColor);
        }
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView swatch = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        final int color = colors.get(position);
        Drawable background = buttonDrawable != 0 ? swatch.getContext().getDrawable(buttonDrawable).mutate() : new ColorDrawable(color);
        background.setTint(color);
        swatch.setBackground(background);
        swatch.setText(position == selected ? "\u2714" : "");
        swatch.setOnClickListener(view -> {
            selected = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChooseColor(position, color);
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
