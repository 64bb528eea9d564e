/*
 * Shows one saved note and lets the user delete or edit it. The note's date and name arrive as
 * intent extras and serve as the key for every database step that follows. onCreate applies the
 * stored colour theme, picks English resource strings or CalendarStrings labels, and loads the
 * note's description from the note_data table. It then shows the formatted date, name and
 * description and attaches the delete and edit handlers. Banner and native-banner ads are
 * requested last, whether or not the note loaded.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.AdTimer;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewNoteActivity extends Activity {


    /**
     * Shared handle obtained from MyHomeActivity rather than opened here, so this activity never
     * closes it.
     */
    SQLiteDatabase database;
    TextView noteDescView, editButton,dateView,noteNameView,descTitleView,nameTitleView;
    LinearLayout deleteButton;
    /**
     * noteDate and noteTitle together identify the note row; noteDesc is filled from the query and
     * forwarded to the editor.
     */
    String noteDate,noteTitle,noteDesc;
    SharedPreferences prefs;
    /**
     * Set once in onCreate according to the language preference and read later by the delete
     * dialog and its toast.
     */
    String deleteTitle,deleteMessage,confirmText,cancelText,deletedMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme is called before setContentView so the chosen style applies to the inflated
        // layout.
        SharedPreferences themePrefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        int maintheme = themePrefs.getInt("MainColor", 99);
        if (maintheme == 0) {
            setTheme(R.style.teal);
        } else if (maintheme == 1) {
            setTheme(R.style.purple);
        } else if (maintheme == 2) {
            setTheme(R.style.blue);
        } else if (maintheme == 3) {
            setTheme(R.style.indigo);
        } else if (maintheme == 4) {
            setTheme(R.style.pink);
        } else if (maintheme == 5) {
            setTheme(R.style.yellow);
        } else if (maintheme == 6) {
            setTheme(R.style.brown);
        } else if (maintheme == 7) {
            setTheme(R.style.grayblue);
        } else if (maintheme == 8) {
            setTheme(R.style.mix);
        } else {
            Context contextThemeWrapper = getApplicationContext();
            contextThemeWrapper.setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_view_note);
        database = MyHomeActivity.getDatabase();
        Bundle extras = getIntent().getExtras();
         // The date arrives under the key note_head, while the edit intent below sends the title
         // under note_head, so the two screens use that key differently.
         noteDate = extras.getString("note_head");
         noteTitle = extras.getString("note_title");
         editButton=(TextView)findViewById(R.id.editnote);
         deleteButton=(LinearLayout) findViewById(R.id.deletenote);
         dateView=(TextView)findViewById(R.id.date);
         noteNameView=(TextView)findViewById(R.id.notename);
         noteDescView=(TextView)findViewById(R.id.notedescText);
         nameTitleView=(TextView)findViewById(R.id.notenameTitle);
         descTitleView =(TextView)findViewById(R.id.notedescTextTitle);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        prefs = getSharedPreferences("CalenderApp",MODE_PRIVATE);
        // The default is bn, so only an explicit en switches to the resource strings; any other
        // value uses the CalendarStrings labels.
        String lang = prefs.getString("lang","bn");
        if(lang != null){
            if (lang.equals("en")) {
                // In this branch the edit button keeps the text from the layout, since only the
                // other branch overrides it.
                toolbar.setTitle(getResources().getString(R.string.noteheader));
                nameTitleView.setText(getResources().getString(R.string.notenameplaceholder));
                descTitleView.setText(getResources().getString(R.string.notedescriptionplaceholder));

                deleteTitle = getString(R.string.deletenote);
                deleteMessage = getString(R.string.youwanttodeletenote);
                deletedMessage = getResources().getString(R.string.noteDeleted);
                confirmText = getString(R.string.yes);
                cancelText = getString(R.string.no);
            }
            else {
                toolbar.setTitle(CalendarStrings.noteLabel);
                nameTitleView.setText(CalendarStrings.noteNameLabel);
                descTitleView.setText(CalendarStrings.detailedDescriptionLabel);

                deleteTitle = CalendarStrings.removeNoteLabel;
                deleteMessage = CalendarStrings.malayalamQuestion;
                deletedMessage = CalendarStrings.noteDeletedConfirmMessage;
                editButton.setText(CalendarStrings.editNoteLabel);

                confirmText = CalendarStrings.yesLabel;
                cancelText = CalendarStrings.noLabel;
            }
        }
        try {
            // Both values are bound as parameters; if several rows share the same date and name,
            // only the first one the cursor returns is read.
            Cursor myCursor = database.rawQuery("select * from note_data where ev_date=? and ev_name=?", new String[]{noteDate, noteTitle});
            myCursor.moveToNext();
            // Column 3 is read as the description, and the cursor is closed either way. If no row
            // matches, this throws and the outer catch skips the rest of the block. The delete and
            // edit listeners are then never attached.
            try { noteDesc = myCursor.getString(3); } finally { myCursor.close(); }
            // The stored date must match d-M-yyyy, with day and month of one or two digits and a
            // four-digit year. A parse failure throws into the outer catch, so the views stay
            // unfilled and no listeners are attached.
            DateFormat inputFormat = new SimpleDateFormat("d-M-yyyy");
            Date date = inputFormat.parse(noteDate);
            Log.d("Date", noteDate);
            // Reformats with a three-letter English month and a two-digit day before DateText
            // converts it for display. Locale.ENGLISH keeps the month name independent of the
            // device locale.
            String outputDateStr = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);
            dateView.setText(DateText.toDisplayText(outputDateStr));
            noteNameView.setText(noteTitle);
            noteDescView.setText(noteDesc);


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(ViewNoteActivity.this);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.delete_layout);
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose one of the two buttons.
                    dialog.setCancelable(false);
                    TextView text = (TextView) dialog.findViewById(R.id.title);
                    TextView msg = (TextView) dialog.findViewById(R.id.msg);
                    text.setText(deleteTitle);
                    msg.setText(deleteMessage);
                    TextView yes = (TextView) dialog.findViewById(R.id.btnSubmit);
                    yes.setText(confirmText);
                    TextView no = (TextView) dialog.findViewById(R.id.cancel);
                    no.setText(cancelText);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes every row matching the date and name, so duplicates of this
                            // note are removed together even though only one was shown.
                            database.execSQL("DELETE FROM note_data where ev_date=? and ev_name=?", new Object[]{noteDate, noteTitle});
                            Toast.makeText(getApplicationContext(), deletedMessage, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(ViewNoteActivity.this, MyHomeActivity.class);
                            // The home screen is reopened with a notefrag extra set to true, and
                            // this screen is finished so back does not return to the deleted note.
                            intent.putExtra("notefrag", "true");
                            finish();
                            startActivity(intent);
                            dialog.dismiss();
                        }

                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ViewNoteActivity.this, EditNoteActivity.class);
                    intent.putExtra("note_date", noteDate);
                    intent.putExtra("note_head", noteTitle);
                    intent.putExtra("note_desk", noteDesc);
                    // Worked case: if the last interstitial was recorded at T and the tap happens
                    // at T plus 39000 ms, the difference is below 40000. The else branch then
                    // opens the editor directly; at T plus 40000 ms or later the ad path is taken.
                    long millis = Calendar.getInstance().getTimeInMillis();
                    long oldtime = AdTimer.getInstance(getApplicationContext()).getAdTime();
                    // an interstitial is shown at most once every 40 seconds
                    if ((millis - oldtime) >= 40000) {
                        try {
                            // The new timestamp is stored before the ad call, so a second tap
                            // right away takes the direct branch.
                            AdTimer.getInstance(getApplicationContext()).setAdTime(Calendar.getInstance().getTimeInMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The editor intent is passed to AdsManager rather than started here, and
                        // this activity is not finished in this branch.
                        AdsManager.showInterstitial(ViewNoteActivity.this, intent, getResources().getString(R.string.fb_intertitial_id_2), getResources().getString(R.string.admob_intertitial_id_2), getResources().getString(R.string.app_next_id));
                    }
                    else{
                        // Finishing first removes this screen from the back stack; after editing,
                        // the user returns to whatever was beneath it.
                        finish();
                        startActivity(intent);
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // These ad calls sit outside the try block, so they run even when the note lookup or date
        // parse failed.
        AdsManager.setDeviceId(getResources().getString(R.string.device_id));
        AdsManager.showBanner(this,(RelativeLayout)findViewById(R.id.banner_container),getResources().getString(R.string.fb_banner_id),getResources().getString(R.string.admob_banner_id),"");
        AdsManager.showNativeBanner(this,(RelativeLayout)findViewById(R.id.native_banner_container),getResources().getString(R.string.fb_native_banner_id),"","");
    }


}
