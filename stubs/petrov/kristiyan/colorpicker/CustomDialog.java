package petrov.kristiyan.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** Stands in for the colour picker's dialog: an untitled Dialog showing the picker's view. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
