/*
 * Closes the festival popup when its close control is tapped. That popup is built non-cancelable,
 * so this button is what dismisses it.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.view.View;

// Close the popup dialog
class DismissDialogListener implements View.OnClickListener {

    final FestivalInfoClickListener listener;
    final Dialog dialog;

    DismissDialogListener(FestivalInfoClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
