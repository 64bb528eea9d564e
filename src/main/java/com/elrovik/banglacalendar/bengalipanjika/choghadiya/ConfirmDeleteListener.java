package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;

// Delete the note and remove LinearLayout from the view.
class ConfirmDeleteListener implements View.OnClickListener {

    final DeleteNoteClickListener deleteListener;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteNoteClickListener deleteListener,Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Deletes by title on the page's date, so notes with this title on other dates stay; the
        // note's row (the title view's parent, as view is the dialog's button) is then removed
        // from its list.
        deleteListener.dateText.database.execSQL("DELETE FROM note_data where ev_date=? and ev_name=?;",
                new Object[]{deleteListener.dateText.selectedDate, deleteListener.noteView.getText().toString()});
        ((LinearLayout) deleteListener.noteView.getParent().getParent()).removeView(
                (LinearLayout) deleteListener.noteView.getParent());
        // Recounts the notes left on the selected date after the row is gone.
        try {
            Cursor cursor = deleteListener.dateText.database.rawQuery(
                    "select * from note_data where ev_date=?",
                    new String[]{String.valueOf(deleteListener.dateText.selectedDate)});
            cursor.moveToFirst();

            if (cursor.getCount() <= 0) {
                deleteListener.dateText.emptyNoteLayout.setVisibility(View.GONE);
                deleteListener.dateText.emptyNoteText.setVisibility(View.GONE);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismissed last, even when the recount failed.
        dialog.dismiss();
    }
}
