package a.a.a;

import android.view.View;

/** Stands in for the colour picker's OK button listener: reports the selected swatch, closes the dialog. */
public class b$1 implements View.OnClickListener {

    private final b picker;

    public b$1(b picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        int position = picker.d_3.selected;
        if (picker.a_5 != null && position >= 0) {
            picker.a_5.a(position, picker.c_3.get(position));
        }
        picker.dismiss();
    }
}
