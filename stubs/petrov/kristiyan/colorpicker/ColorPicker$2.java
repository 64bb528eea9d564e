package petrov.kristiyan.colorpicker;

import android.view.View;

/** Stands in for the colour picker's Cancel button listener: closes the dialog. */
public class ColorPicker$2 implements View.OnClickListener {

    private final ColorPicker picker;

    public ColorPicker$2(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dismiss();
    }
}
