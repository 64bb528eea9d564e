package a.a.a;

import android.view.View;

/** Stands in for the colour picker's Cancel button listener: closes the dialog. */
public class b$2 implements View.OnClickListener {

    private final b picker;

    public b$2(b picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.dismiss();
    }
}
