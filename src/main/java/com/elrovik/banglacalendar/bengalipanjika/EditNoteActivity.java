/*
 * Edits an existing note identified by the "note_date" and "note_head" extras, the pair serving as
 * the row key for both the read and the update. onCreate applies the theme, sets
 * language-dependent labels and fills the name field, the description field and the formatted
 * date. Saving from the toolbar rewrites the name and description of the matching rows, shows a
 * toast on success and reopens MyHomeActivity with a "notefrag" extra while this screen finishes.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.helper.AdHelper;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import java.util.HashMap;

public class EditNoteActivity extends Activity {
    /**
     * noteHeader keeps the name the note had when opened, even after the user edits the field, so
     * the update's where clause still matches the stored row.
     */
    String noteDate, noteHeader, savedMessage;
    SQLiteDatabase database;
    TextView dateText;
    EditText eventNameInput, descriptionInput;
    HashMap<String, String> dateData;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences themePreferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        themePreferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // apply the saved color theme
        int action = themePreferences.getInt("MainColor",99);
        if(action==0){setTheme(R.style.teal);}
        else if(action==1){setTheme(R.style.purple);}
        else if(action==2){setTheme(R.style.blue);}
        else if(action==3){setTheme(R.style.indigo);}
        else if(action==4){setTheme(R.style.pink);}
        else if(action==5){setTheme(R.style.yellow);}
        else if(action==6){setTheme(R.style.brown);}
        else if(action==7){setTheme(R.style.grayblue);}
        else if(action==8){setTheme(R.style.mix);}
        else{getApplicationContext().setTheme(R.style.AppTheme);}

        setContentView(R.layout.activity_edit_note);
        // getStringExtra returns null for a missing extra, and such a query then matches no row.
        noteDate = getIntent().getStringExtra("note_date");
        noteHeader = getIntent().getStringExtra("note_head");
        database = MyHomeActivity.getDatabase();
        dateText = findViewById(R.id.datetxt);
        eventNameInput = findViewById(R.id.event_name);
        descriptionInput = findViewById(R.id.event_discription);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Any failure in setup, such as a date missing from the data file or a note that no longer
        // exists, is printed. onCreate then carries on to the menu setup with the fields left
        // empty.
        try {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            preferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
            String str = preferences.getString("lang", "bn");
            if (str != null) {
                if (str.equals("en")) {
                    toolbar.setTitle(getResources().getString(R.string.editnote));
                    dateData = DataLoader.loadData("data_eng.txt").get(noteDate);
                    descriptionInput.setHint(getString(R.string.notedescriptionplaceholder));
                    eventNameInput.setHint(getString(R.string.noteheader));
                    savedMessage = getResources().getString(R.string.noteSavedSuccess);
                } else {
                    toolbar.setTitle(CalendarStrings.editNoteLabel);
                    dateData = DataLoader.loadData("data.txt").get(noteDate);
                    descriptionInput.setHint(CalendarStrings.detailedDescriptionLabel);
                    eventNameInput.setHint(CalendarStrings.malayalamNoteLabel);
                    savedMessage = CalendarStrings.noteSavedMessage;

                }
            }
            // Matches every row with this date and name, but only the first row's description is
            // shown. An empty result makes getString(3) throw, which the outer catch absorbs.
            Cursor cr = database.rawQuery("select * from note_data where ev_date=? and ev_name=?", new String[]{noteDate, noteHeader});
            cr.moveToFirst();
            eventNameInput.setText(noteHeader);
            // Index 3 is the fourth column of select *, so this depends on the table's column
            // order. The cursor is closed even when the read throws.
            try { descriptionInput.setText(cr.getString(3)); } finally { cr.close(); }
            String str2 = dateData.get("Day") + "," + dateData.get("Date") + " " + dateData.get("Month") + " " + dateData.get("Year");
            dateText.setText(str2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        toolbar.e();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.save_note) {
                    try {
                        // Updates every row matching the original date and name. The toast appears
                        // only when the update succeeds, but the screen navigates home either way.
                        database.execSQL("update note_data set ev_name=?," +
                                "ev_desc=? where ev_date=? and ev_name=?", new Object[]{eventNameInput.getText().toString(), descriptionInput.getText().toString(), noteDate, noteHeader});
                        Toast.makeText(getApplicationContext(), savedMessage, Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The string "true" in notefrag is passed to the new home screen, which is
                    // started right after this one is marked to finish.
                    Intent intent = new Intent(EditNoteActivity.this, MyHomeActivity.class);
                    intent.putExtra("notefrag", "true");
                    finish();
                    startActivity(intent);
                }
                // Returns false both after a save and for any other item.
                return false;
            }


        });
        // Fills native_banner_container with a banner, using the two ad unit ids from string
        // resources.
        RelativeLayout adplace = findViewById(R.id.native_banner_container);
        AdHelper.showNativeBanner(this, adplace, getResources().getString(R.string.fb_native_banner_id), getResources().getString(R.string.admob_banner_id), "");
    }


}
