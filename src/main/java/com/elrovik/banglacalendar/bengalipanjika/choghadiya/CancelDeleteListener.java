/*
 * Closes the delete-confirmation dialog without running any query, so the note's row and its
 * stored data stay as they were.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.view.View;

// Cancel deletion
class CancelDeleteListener implements View.OnClickListener {

    final DeleteNoteClickListener deleteListener;
    final Dialog dialog;

    CancelDeleteListener(DeleteNoteClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
