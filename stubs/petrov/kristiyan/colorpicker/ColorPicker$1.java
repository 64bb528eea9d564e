package petrov.kristiyan.colorpicker;

import android.view.View;

/** Stands in for the colour picker's OK button listener: reports the selected swatch, closes the dialog. */
public class ColorPicker$1 implements View.OnClickListener {

    private final ColorPicker picker;

    public ColorPicker$1(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        int position = picker.colorViewAdapter.selected;
        if (picker.onChooseColorListener != null && position >= 0) {
            picker.onChooseColorListener.onChooseColor(position, picker.colors.get(position));
        }
        picker.dismiss();
    }
}
