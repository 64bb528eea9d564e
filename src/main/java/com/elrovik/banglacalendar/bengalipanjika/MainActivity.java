/*
 * Splash screen that applies the saved colour theme and shows full-screen without a title bar. It
 * records the language for the rest of the app by setting DateText.language and writing the
 * matching data file name and language back to the "CalenderApp" preferences. After two seconds it
 * opens MyHomeActivity and finishes itself.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.elrovik.banglacalendar.bengalipanjika.choghadiya.DateText;

public class MainActivity extends Activity {
    SharedPreferences prefs;
    String extraKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // Uses the same theme numbering as the other screens, where 0 to 8 choose a style and
        // anything else the application theme; setTheme must run before setContentView.
        int themeno = prefs.getInt("MainColor", 99);
        if (themeno == 0) {
            setTheme(R.style.teal);
        } else if (themeno == 1) {
            setTheme(R.style.purple);
        } else if (themeno == 2) {
            setTheme(R.style.blue);
        } else if (themeno == 3) {
            setTheme(R.style.indigo);
        } else if (themeno == 4) {
            setTheme(R.style.pink);
        } else if (themeno == 5) {
            setTheme(R.style.yellow);
        } else if (themeno == 6) {
            setTheme(R.style.brown);
        } else if (themeno == 7) {
            setTheme(R.style.grayblue);
        } else if (themeno == 8) {
            setTheme(R.style.mix);
        } else {
            getApplicationContext().setTheme(R.style.AppTheme);
        }
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // "en" selects the English data file, and every other value is stored back as "bn" with
        // the Bengali file. commit writes synchronously, so these values are saved before the home
        // screen is started.
        String lang = prefs.getString("lang","bn");
        if(lang!=null){
            if(lang.equals("en")){
                DateText.language = "en";
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("SrcFileName","data_eng.txt");           // Adding data file name to sharedPref
                editor.putString("lang", "en");
                editor.commit();

            }else {
                DateText.language = "bn";
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("SrcFileName","data.txt");
                editor.putString("lang", "bn");
                editor.commit();

            }
        }else {
            DateText.language = "bn";
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lang", "bn");
            editor.commit();
        }


        //For the 2 sec after which the homepage will appear
        int SPLASH_DISPLAY_LENGTH = 2000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(MainActivity.this, MyHomeActivity.class);
                // Passes the language as an extra under the key held in extraKey.
                mainIntent.putExtra(extraKey, lang);
                startActivity(mainIntent);
                // Finishing removes the splash screen from the back stack.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }
}
