/*
 * Shows one zodiac sign's daily reading, as fetched by RashiListFragment, and lets the user copy
 * or share it. onCreateView loads language-dependent data and strings and reads the date, sign
 * name, sign letter and feed list from the arguments. It also wires the speed-dial menu and the ad
 * containers. onViewCreated then fills the header and adds one row per feed item. The share text
 * is rebuilt on every menu tap from the name view, the date and each item's rss_desc.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.ArrayList;
import java.util.HashMap;

 public final class RashiDetailFragment extends android.support.v4.app.Fragment {

     /**
      * Static, so every instance shares it and it points at the pane of the most recently created
      * view.
      */
     protected static LinearLayout mainContentPane;
     /**
      * Static like mainContentPane; it holds the sign-name view of the latest created view.
      */
     public static TextView rashiText;
     String whatsappText;
     HashMap<String,HashMap<String,String>> dataMap = new HashMap<String, HashMap<String, String>>();
     SharedPreferences prefs;
     String dataKey;
     LinearLayout subTypeContainer;
     String shareViaText;
     String copiedMessage;
     String whatsappMissingMessage;
     String rashiText2;
     /**
      * Replaced by the argument list in onCreateView; each element is a map whose rss_desc is
      * shown and shared.
      */
     ArrayList feedItems = new ArrayList();
     String rashiLetterText;
     TextView dateView;
     TextView rashiLetterView;
     TextView rashiNameView;
     ImageView rashiImage;
     String dateText;
     String shareText = "";
     FabSpeedDial fabMenu;

     @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        View view = layoutinflater.inflate(R.layout.fragment_rashi_new, viewgroup, false);
        // Same preferences file and lang key that RashiListFragment reads, so both screens pick
        // the same language.
        prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        subTypeContainer = (LinearLayout) view.findViewById(R.id.linearlayout_subtype_main);
        rashiNameView = (TextView) view.findViewById(R.id.rashi);
        rashiImage = (ImageView) view.findViewById(R.id.rashiimg);
        rashiText = (TextView) view.findViewById(R.id.rashitext);
        rashiLetterView = (TextView) view.findViewById(R.id.rashiLetter);
        dateView = (TextView) view.findViewById(R.id.date);
        fabMenu = (FabSpeedDial) view.findViewById(R.id.fabbutton);
         // Any value other than en, including the default bn, selects the Bengali data file and
         // the CalendarStrings texts.
         String lang = prefs.getString("lang", "bn");
         if (lang != null)
         {
             if (lang.equals("en"))
             {
                 dataMap = DataLoader.loadData("data_eng.txt");
                 dataKey = "rashi_data_eng";
                 shareViaText = getResources().getString(R.string.share_via);
                 copiedMessage = getResources().getString(R.string.rashiCopied);
                 whatsappMissingMessage = getResources().getString(R.string.whatsappNotInstalled);
             }
             else
             {
                 dataMap = DataLoader.loadData("data.txt");
                 dataKey = "rashi_data";
                 shareViaText = CalendarStrings.shareViaLabel;
                 copiedMessage = CalendarStrings.zodiacCopiedMessage;
                 whatsappMissingMessage = CalendarStrings.whatsappInstalledMessage;
             }
         }



        // These keys must match the ones RashiListFragment.FetchRashiFeedTask puts into the
        // bundle.
        dateText = getArguments().getString("date");
        rashiText2 = getArguments().getString("rashi");
        rashiLetterText= getArguments().getString("rashi_letter");
        // Clearing the initial empty list does nothing to the argument list, which replaces this
        // one on the next line.
        feedItems.clear(); //cleaning before use
        feedItems = getArguments().getParcelableArrayList("arrData");
        mainContentPane = (LinearLayout) view.findViewById(R.id.maincontentpane);
        fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Builds the header as "✦ sign name-view-text date ✦", then adds two newlines,
                // then one indented paragraph per item. The WhatsApp copy wraps the header in
                // asterisks, which WhatsApp shows as bold.
                shareText= "✦ "+ rashiText2 + " " +rashiNameView.getText() + " "  + dateText +" ✦\n\n";
                whatsappText= "*✦ "+ rashiText2 + " " +rashiNameView.getText() + " "  + dateText +" ✦*\n\n";
                for (int index = 0; index < feedItems.size(); index++) {
                    new HashMap<String, Object>();
                    HashMap hashmapsub = (HashMap) feedItems.get(index);
                    shareText += "  " + hashmapsub.get("rss_desc") + "\n\n";
                    whatsappText += "  " + hashmapsub.get("rss_desc") + "\n\n";
                }
                // Both texts end with the share-via label, the quoted app name and the app's short
                // link.
                shareText += shareViaText + " \"" + RashiDetailFragment.this.getString(R.string.app_name) + "\" \n" + RashiDetailFragment.this.getString(R.string.app_short_url);
                whatsappText += shareViaText + " \"" + RashiDetailFragment.this.getString(R.string.app_name) + "\" \n" + RashiDetailFragment.this.getString(R.string.app_short_url);
                // Each branch tests a different menu id, so at most one of the three actions runs
                // per tap.
                if (id == R.id.action_copy) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", shareText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(),copiedMessage, Toast.LENGTH_LONG).show();
                }
                if (id == R.id.action_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Calendar");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    RashiDetailFragment.this.startActivity(Intent.createChooser(shareIntent, shareViaText));
                }
                if (id == R.id.action_whatsapp) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    // Limiting the intent to the WhatsApp package makes startActivity throw
                    // ActivityNotFoundException when that app is absent. That case is caught below
                    // and turned into a message.
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsappText);
                    try {
                        getContext().startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(),whatsappMissingMessage, Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });

        //*****Native Banner Ad********
        RelativeLayout relativelayout1 = (RelativeLayout) view.findViewById(R.id.native_banner_container);
        // Ads are loaded into their own containers and don't affect the reading content.
        AdsManager.loadNativeBanner(getActivity(), relativelayout1, getResources().getString(R.string.fb_native_banner_id), "", "");
        //*****End Of Native Banner Ad********

        //*****Banner Ad********
        RelativeLayout relativelayout = (RelativeLayout) view.findViewById(R.id.banner_container);
        AdsManager.loadBanner(getActivity(), relativelayout, getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        //*****End Of Banner Ad********


        return view;
    }
     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         String[] rashiNames;
         int selectedindex = 0;
         // Both arrays come from the English list; drawable names are built from English names
         // whatever the display language.
         rashiNames = getResources().getStringArray(R.array.rashilisteng);
         String[] rashiNamesEn = getResources().getStringArray(R.array.rashilisteng);

         // The sign text is matched by substring, and the loop keeps overwriting. If names at
         // positions 2 and 5 are both contained, position 5 wins; if none is contained, index 0
         // stays.
         for (int i = 0; i < rashiNamesEn.length; i++) {
             if (rashiText2.contains(rashiNamesEn[i])){selectedindex = i;}
         }
         try {

         String currentRashi = rashiText2;
        rashiText.setText(currentRashi);
        rashiLetterView.setText(rashiLetterText);
        dateView.setText(dateText);
        // Loads the drawable named by the matched English name in lowercase, the same naming the
        // list grid uses.
        rashiImage.setImageResource(getResources().getIdentifier(rashiNames[selectedindex].toLowerCase(), "drawable", getContext().getPackageName()));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ArrayList feedItems2 = feedItems;
        // Rows are inflated without a parent, so the row root's layout attributes are dropped and
        // addView applies the container's default parameters.
        for (int index = 0; index < feedItems2.size(); index++) {
        View subTypeRowView = inflater.inflate(R.layout.rashi_sub_type, null);
        TextView subTypeDescriptionView = (TextView) subTypeRowView.findViewById(R.id.rashidescription);
        subTypeDescriptionView.setText(((HashMap<String,Object>)feedItems2.get(index)).get("rss_desc").toString());
        subTypeContainer.addView(subTypeRowView);
        }
         // The pane is shown only after all rows are added. Any exception earlier in the block
         // skips this and is only printed.
         mainContentPane.setVisibility(View.VISIBLE);

         } catch (Exception ex){
         ex.printStackTrace();
         }


        }
   }
