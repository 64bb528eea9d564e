/*
 * Opens ViewNoteActivity for the tapped note. It sends the page's selected date under note_head
 * and the note's shown title under note_title. These keys differ from EditNoteClickListener's,
 * where note_head carries the title.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.ViewNoteActivity;

// Launch activity to view note details.
class ViewNoteClickListener implements View.OnClickListener {

    final DateText dateText;
    final TextView noteView;

    ViewNoteClickListener(DateText dateText, TextView noteView) {
        this.dateText = dateText;
        this.noteView = noteView;
    }

    @Override
    public void onClick(View view) {
        Intent noteIntent = new Intent(dateText.getContext(), ViewNoteActivity.class);
        noteIntent.putExtra("note_head", dateText.selectedDate);
        noteIntent.putExtra("note_title", noteView.getText().toString());
        dateText.getContext().startActivity(noteIntent);
    }
}
