/*
 * Opens EditNoteActivity for the tapped note. It passes the page's selected date as note_date and
 * the note's shown title as note_head, the same date-and-title pair the delete query matches on.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.EditNoteActivity;

class EditNoteClickListener implements View.OnClickListener {

    final DateText dateText;
    final TextView noteView;

    EditNoteClickListener(DateText dateText, TextView noteView) {
        this.dateText = dateText;
        this.noteView = noteView;
    }

    @Override
    public void onClick(View view) {
        Intent noteIntent = new Intent(dateText.getContext(), EditNoteActivity.class);
        noteIntent.putExtra("note_date", dateText.selectedDate);
        noteIntent.putExtra("note_head", noteView.getText().toString());
        dateText.getContext().startActivity(noteIntent);
    }
}
