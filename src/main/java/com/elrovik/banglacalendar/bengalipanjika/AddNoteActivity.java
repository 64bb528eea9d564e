/*
 * Lets the user write a note for one calendar date and store it as a row in the note_data table of
 * the database that MyHomeActivity hands out. onCreate applies the saved color theme and reads the
 * "date" extra. It then loads that date's fields from data_eng.txt or data.txt, chosen by the
 * "lang" preference, and labels the views in the same language. The save button, the toolbar save
 * item and a back press all run the same insert. A save with both fields filled shows a toast,
 * switches the home screen to the date and closes this screen.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.helper.AdHelper;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import java.util.HashMap;

public class AddNoteActivity extends Activity {
    /**
     * date comes from the "date" extra and serves as the lookup key into the loaded data and as
     * the ev_date value stored with the note. The two message strings are picked in onCreate by
     * language.
     */
    String eventName,description,date,noteSavedMessage,inputMissingMessage;
    SQLiteDatabase database;
    TextView dateText;
    HashMap<String,String> dateData;
    SharedPreferences preferences;
    EditText eventNameInput,descriptionInput;
    @Override
    public void onBackPressed() {
        // A back press saves the note when both fields have text. If either is empty, nothing is
        // stored, no toast appears and the screen closes normally.
        eventName=eventNameInput.getText().toString();
        description=descriptionInput.getText().toString();
        if(!eventName.isEmpty()&&!description.isEmpty()){
            try {
                // Values are bound as parameters, so quotes in user text need no escaping. An
                // insert failure is logged and the screen stays open with the text.
                database.execSQL("insert into note_data(ev_date,ev_name,ev_desc) values(?,?,?);",new Object[]{date,eventName,description});
            }catch (Exception ex){ex.printStackTrace(); return;}
            Cursor cr = database.rawQuery("select * from note_data",null);
            cr.moveToFirst();
            cr.close();
            Toast.makeText(getApplicationContext(),noteSavedMessage,Toast.LENGTH_LONG).show();
            // MyHomeActivity.getInstance() has to return a live home screen here, which is moved
            // to the saved date before this one finishes.
            MyHomeActivity.getInstance().showDateFragment(date);
            finish();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences themePreferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        themePreferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // apply the saved color theme
        int action = themePreferences.getInt("MainColor",99);
        // The theme has to be set before setContentView so the layout inflates with it. Stored
        // values 0 to 8 each pick a style, and the default 99 or any other value falls to the last
        // branch.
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




        setContentView(R.layout.activity_add_note);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        database = MyHomeActivity.getDatabase();
        // Callers must pass a "date" extra. Without extras, getExtras() returns null and this line
        // throws.
        date = getIntent().getExtras().getString("date");
        preferences = getSharedPreferences("CalenderApp",MODE_PRIVATE);
        // Only the exact value "en" selects the English resources. The default "bn" and any other
        // value take the CalendarStrings branch.
        String str = preferences.getString("lang","bn");
        dateText = findViewById(R.id.datetxt);
        eventNameInput = findViewById(R.id.event_name);
        descriptionInput = findViewById(R.id.event_discription);
        Button save = findViewById(R.id.save_note);
        if(str!=null){
            if(str.equals("en")){
                toolbar.setTitle(getResources().getString(R.string.noteheader));
                // The map loaded from the language's file is indexed by the date string. Its entry
                // supplies the Day, Date, Month and Year fields joined below.
                dateData = DataLoader.loadData("data_eng.txt").get(date);
                save.setText(getString(R.string.savenote));
                dateText.setHint(getString(R.string.notedescriptionplaceholder));
                eventNameInput.setHint(getString(R.string.noteheader));
                descriptionInput.setHint(getResources().getString(R.string.notedescriptionplaceholder));
                ((TextView)findViewById(R.id.noteheader)).setText(getResources().getString(R.string.noteheader));
                inputMissingMessage = getResources().getString(R.string.InputAllFiedls);
                noteSavedMessage = getResources().getString(R.string.NoteAddedSuccessfully);
            }else{
                toolbar.setTitle(CalendarStrings.noteLabel);
                dateData = DataLoader.loadData("data.txt").get(date);
                save.setText(CalendarStrings.saveNotePrompt);
                dateText.setHint(CalendarStrings.detailedDescriptionLabel);
                eventNameInput.setHint(CalendarStrings.malayalamNoteLabel);
                descriptionInput.setHint(CalendarStrings.detailedDescriptionLabel);
                ((TextView)findViewById(R.id.noteheader)).setText(CalendarStrings.noteLabel);
                inputMissingMessage = CalendarStrings.fillAllFieldsMessage;
                noteSavedMessage = CalendarStrings.noteAddedMessage;
            }
        }
        // Produces "Day,Date Month Year" with a comma but no space after the day. If date has no
        // entry in the loaded file, dateData is null and this line throws.
        String strdatetxt = dateData.get("Day")+","+dateData.get("Date")+" "+dateData.get("Month")+" "+dateData.get("Year");
        dateText.setText(strdatetxt);
        toolbar.e();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // An empty field shows the missing-input toast and consumes the click, as does a
                // failed insert, which keeps the screen; a save closes the screen and returns false.
                if (id == R.id.save_note) {
                    eventName=eventNameInput.getText().toString();
                    description=descriptionInput.getText().toString();
                    if(!eventName.isEmpty()&&!description.isEmpty()){
                        try {
                            // This is the same parameterized insert as the back-press path, so
                            // both store identical columns.
                            database.execSQL("insert into note_data(ev_date,ev_name,ev_desc) values(?,?,?);",new Object[]{date,eventName,description});
                        }catch (Exception ex){ex.printStackTrace(); return true;}
                        Cursor cr = database.rawQuery("select * from note_data",null);
                        cr.moveToFirst();
                        cr.close();
                        Toast.makeText(getApplicationContext(),noteSavedMessage,Toast.LENGTH_LONG).show();
                        MyHomeActivity.getInstance().showDateFragment(date);
                        finish();
                    }
                    else{
                        Toast.makeText(getApplicationContext(),inputMissingMessage,Toast.LENGTH_LONG).show();
                        return true;
                    }

                }
                // A successful save and any other menu id fall through to false.
                return false;
            }


        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches to the toolbar's save_note menu handler above, so the button and the
                // toolbar item share one validation and insert path.
                toolbar.getMenu().performIdentifierAction(R.id.save_note, 0);
            }
        });
        // Fills native_banner_container with a banner, using the two ad unit ids from string
        // resources.
        RelativeLayout adplace = findViewById(R.id.native_banner_container);
        AdHelper.showNativeBanner(this,adplace,getResources().getString(R.string.fb_native_banner_id),getResources().getString(R.string.admob_banner_id),"");
    }


}
