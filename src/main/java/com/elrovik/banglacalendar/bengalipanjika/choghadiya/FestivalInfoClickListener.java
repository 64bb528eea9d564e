/*
 * Shows a popup with a festival's title, picture and description when a festival view is tapped.
 * The tapped view's id is the index into three parallel arrays, so each view's id must equal its
 * festival's position in them. The picture is looked up by drawable name at run time. A
 * DismissDialogListener on the close control closes the popup.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovik.banglacalendar.bengalipanjika.R;

// Festival detail popup.
class FestivalInfoClickListener implements View.OnClickListener {

    final DateText dateText;
    final String[] festTitles;
    final String[] festImageNames;
    final String[] festDescriptions;

    FestivalInfoClickListener(DateText dateText, String[] festTitles,
                              String[] festImageNames, String[] festDescriptions) {
        this.dateText = dateText;
        this.festTitles = festTitles;
        this.festImageNames = festImageNames;
        this.festDescriptions = festDescriptions;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(dateText.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps are ignored, so the close control wired below is the way
        // out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fest_dialog);

        TextView festivalDescription = (TextView) dialog.findViewById(R.id.description);
        ImageView festivalImage = (ImageView) dialog.findViewById(R.id.festi_pic);
        TextView festivalTitle = (TextView) dialog.findViewById(R.id.titletext);

        // This lookup is outside the try blocks, so the id must be a valid index into festTitles.
        festivalTitle.setText(festTitles[view.getId()]);

        try {
            // The drawable id is found from its name in this app's package. If the lookup throws,
            // for example on an index past the end of festImageNames, the launcher icon is shown
            // instead.
            festivalImage.setImageResource(
                    dateText.getResources().getIdentifier(festImageNames[view.getId()], "drawable",
                            dateText.getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
            festivalImage.setImageResource(R.mipmap.ic_launcher);
        }

        try {
            // If the description lookup throws, the text is set to empty and the popup still
            // opens.
            festivalDescription.setText(festDescriptions[view.getId()]);
        } catch (Exception e) {
            e.printStackTrace();
            festivalDescription.setText("");
        }

        dialog.findViewById(R.id.closedialog).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }
}
