package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the colour picker library's ColorPicker settings as PreferenceActivity drives it:
 * the caller reads these fields to build the dialog (its view, the swatch grid, the positive and
 * negative buttons) and the swatch adapter. Sizes are in dp.
 * No anonymous classes here: ColorPicker$1 and ColorPicker$2 are the picker's own button listeners.
 */
public class ColorPicker {

    /** Called with the chosen swatch's position in the list and its colour. */
    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);
    }

    public WeakReference<Activity> activity;
    public ArrayList<Integer> colors;
    public View dialogView;
    public RecyclerView recyclerView;
    public Button positiveButton;
    public Button negativeButton;
    public WeakReference<CustomDialog> dialog;
    public ColorViewAdapter colorViewAdapter;
    /** Listener called by the OK button. */
    public OnChooseColorListener onChooseColorListener;
    /** With fastChooser, a tap on a swatch calls this listener and closes the dialog at once. */
    public OnChooseColorListener onFastChooseColorListener;
    public boolean fastChooser;
    public String title;
    public String positiveText;
    public String negativeText;
    public int columns = 5;
    /** Preselected colour, 0 for none. */
    public int defaultColor;
    public int titlePaddingLeft, titlePaddingRight, titlePaddingBottom, titlePaddingTop;
    /** Swatch padding in pixels and tick colour, copied to the adapter as given. */
    public int buttonPaddingLeft, buttonPaddingTop, buttonPaddingRight, buttonPaddingBottom, tickColor;
    public int buttonMarginLeft, buttonMarginTop, buttonMarginRight, buttonMarginBottom, buttonWidth, buttonHeight;
    /** Swatch background drawable. */
    public int buttonDrawable;
    public boolean roundColorButton;
    public boolean fullHeight;
    public boolean disableDefaultButtons;

    /**
     * This stub has no show() and keeps its settings in public fields, so the caller must build
     * and show the dialog itself. The library's ColorPicker keeps these settings private behind
     * setters and builds and shows the dialog in show().
     */
    public ColorPicker(Activity activity) {
        this.activity = new WeakReference<>(activity);
        dialogView = LayoutInflater.from(activity).inflate(R.layout.picker_dialog, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.picker_grid);
        positiveButton = (Button) dialogView.findViewById(R.id.picker_positive);
        negativeButton = (Button) dialogView.findViewById(R.id.picker_negative);
        positiveText = activity.getString(android.R.string.ok);
        negativeText = activity.getString(android.R.string.cancel);
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = new ArrayList<>();
        for (String color : colors) {
            this.colors.add(Color.parseColor(color));
        }
    }

    /** The default palette. */
    public void setColors() {
        setColors(new ArrayList<>(Arrays.asList("#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
                "#009688", "#4CAF50", "#FFC107", "#FF5722", "#795548")));
    }

    void dismiss() {
        CustomDialog shown = dialog != null ? dialog.get() : null;
        if (shown != null) {
            shown.dismiss();
        }
    }
}
