/*
 * Opens a confirmation dialog when a note's delete control is tapped. The dialog's title and
 * message come from the DateText that owns the page. The OK button gets a ConfirmDeleteListener
 * and the cancel button a CancelDeleteListener. Both are handed this listener and the dialog, so
 * they reach the database, the selected date and the tapped note view through its fields.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.R;

class DeleteNoteClickListener implements View.OnClickListener {

    final DateText dateText;
    final TextView noteView;

    DeleteNoteClickListener(DateText dateText, TextView noteView) {
        this.dateText = dateText;
        this.noteView = noteView;
    }

    @Override
    public void onClick(View view) {
        // Dialog to confirm deletion of a note.
        final Dialog dialog = new Dialog(dateText.getContext());
        // A transparent window background leaves only what delete_layout itself draws visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_layout);
        // Back presses and outside taps are ignored, so one of the two buttons must close it.
        dialog.setCancelable(false);

        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        TextView msgView = (TextView) dialog.findViewById(R.id.msg);

        titleView.setText(dateText.deleteTitle);
        msgView.setText(dateText.deleteMessage);

        TextView okButton = (TextView) dialog.findViewById(R.id.btnSubmit);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);

        okButton.setOnClickListener(new ConfirmDeleteListener(this, dialog));
        cancelButton.setOnClickListener(new CancelDeleteListener(this, dialog));

        dialog.show();
    }
}
