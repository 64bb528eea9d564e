/*
 * Shows a full-screen thank-you screen in the stored theme and language, with a native ad under
 * the two texts. onCreate sets the theme, removes the title bar and status bar, and inflates the
 * layout. It then fills the texts from resources when the stored language is "en", or from the
 * Bengali CalendarStrings otherwise.
 */
package com.elrovik.banglacalendar.bengalipanjika;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

public class ThankYouActivity extends Activity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("CalenderApp", MODE_PRIVATE);
        SharedPreferences prefs = getSharedPreferences("CalenderApp", MODE_PRIVATE);
        // Same theme mapping as the other screens: 0 to 8 pick styles, and anything else,
        // including the default 99, sets AppTheme on the application context.
        int mainColor = prefs.getInt("MainColor", 99);

        if (mainColor == 0)
            setTheme(R.style.teal);
        else if (mainColor == 1)
            setTheme(R.style.purple);
        else if (mainColor == 2)
            setTheme(R.style.blue);
        else if (mainColor == 3)
            setTheme(R.style.indigo);
        else if (mainColor == 4)
            setTheme(R.style.pink);
        else if (mainColor == 5)
            setTheme(R.style.yellow);
        else if (mainColor == 6)
            setTheme(R.style.brown);
        else if (mainColor == 7)
            setTheme(R.style.grayblue);
        else if (mainColor == 8)
            setTheme(R.style.mix);
        else
            getApplicationContext().setTheme(R.style.AppTheme);

        // Window features must be requested before setContentView, which is why the title and
        // fullscreen calls sit between the theme and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_thank_you);

        // Only "en" uses the resource strings; the default "bn" and any other value use
        // CalendarStrings.
        String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {
                ((TextView) findViewById(R.id.thnk_you)).setText(getResources().getString(R.string.thank_you));
                ((TextView) findViewById(R.id.come_back)).setText(getResources().getString(R.string.come_back_again));
            } else {
                ((TextView) findViewById(R.id.thnk_you)).setText(CalendarStrings.thanksLabel);
                ((TextView) findViewById(R.id.come_back)).setText(CalendarStrings.returnLabel);
            }
        }
        // The native ad loads into native_container after the texts are set.
        AdsManager.showNative(this, (RelativeLayout) findViewById(R.id.native_container), getResources().getString(R.string.fb_native_id), getResources().getString(R.string.admob_banner_id), getResources().getString(R.string.app_next_id));
    }

}
