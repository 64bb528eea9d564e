/*
 * Shows the installed version name and a tappable email address under the saved color theme,
 * without a title bar and in fullscreen. Tapping the address opens a mail composer with the
 * subject already filled in. Back does not return to the previous screen but restarts
 * MyHomeActivity as a new task.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ContactUsActivity extends Activity {

    TextView emailText,versionText;



    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK clears the whole task before the home screen starts,
        // so no earlier screen remains to go back to.
        Intent intent = new Intent(ContactUsActivity.this, MyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        preferences = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // apply the saved color theme
        int action = preferences.getInt("MainColor",99);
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
        // requestWindowFeature has to run before setContentView, or Android rejects the call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_us);
        emailText = findViewById(R.id.textViewEmail);
        versionText = findViewById(R.id.textViewVersioName);
        // Starts empty, so the label reads "Version : " when the package lookup fails.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String text = "Version : "+version;
        versionText.setText(text);
        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The address comes
                // from the email_id resource, and the subject is the app name plus " Feedback".
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", ContactUsActivity.this.getString(R.string.email_id), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, ContactUsActivity.this.getString(R.string.app_name)+" Feedback");
                // With no email app installed there is nothing to open, and the screen stays.
                try {
                    ContactUsActivity.this.startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });




    }
}
