/*
 * Shows one zodiac sign's daily reading, handed over by the list screen, and lets the user copy or
 * share it. onCreateView reads the "lang" preference to choose the data file, share label and
 * messages, then takes the date, sign name, letter and reading list from the fragment arguments.
 * It also wires the speed-dial menu and loads the ads. onViewCreated then fills the header, picks
 * the icon and adds one row per reading. Each reading map's "rss_desc" appears as a row on screen
 * and as a paragraph in the copied or shared text.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.DataLoader;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.util.ArrayList;
import java.util.HashMap;

public final class RashiDetailFragment2
		extends Fragment
{
	/**
	 * Static, so it holds the pane of the most recently created instance; onViewCreated shows it
	 * only after every row has been added.
	 */
	protected static LinearLayout contentPane;
	public static TextView rashiText;
	HashMap<String, HashMap<String, String>> rssData = new HashMap<>();
	/**
	 * Replaced in onCreateView by the "arrData" argument list, whose entries are String-to-String
	 * maps read by their "rss_desc" key.
	 */
	ArrayList subTypes = new ArrayList();
	String dataKey;
	ImageView rashiImage;
	FabSpeedDial fabButton;
	TextView rashiNameView;
	TextView letterView;
	TextView dateView;
	LinearLayout subTypeContainer;
	/**
	 * Rebuilt from scratch on every menu tap, so it always reflects the current header text and
	 * reading list.
	 */
	String copyTextValue = "";
	/**
	 * Same content as copyTextValue, but the header line is wrapped in asterisks.
	 */
	String whatsappText;
	String date;
	String rashiName;
	String rashiLetter;
	String shareVia;
	String copiedMsg;
	SharedPreferences prefs;
	String whatsappNotInstalledMsg;

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
	{
		View localView = paramLayoutInflater.inflate(R.layout.fragment_today_rashi_new, paramViewGroup, false);

		 // Kept in a field because onViewCreated reads "lang" from it again to choose which name
		 // list to match against.
		 prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
		 subTypeContainer = (LinearLayout)localView.findViewById(R.id.linearlayout_subtype_main);
		 rashiNameView = (TextView)localView.findViewById(R.id.rashi);
		// Sets the shared page index to 0; the list screen sets it back to 1 in its onResume.
		MyHomeActivity.selectedPage = 0;
		rashiImage = (ImageView)localView.findViewById(R.id.rashiimg);
		rashiText = (TextView)localView.findViewById(R.id.rashitext);
		letterView = (TextView)localView.findViewById(R.id.rashiletter);
		dateView = (TextView)localView.findViewById(R.id.date);
		fabButton = (FabSpeedDial)localView.findViewById(R.id.fabbutton);

		/**
		 * Checking the language preference in Shared preference
		 */
		String str = prefs.getString("lang", "bn");
		// The default is "bn", so any stored value other than "en" takes the second branch, with
		// data.txt and the CalendarStrings texts.
		if (str != null)
		{
			if (str.equals("en"))
			{
				 rssData = DataLoader.loadData("data_eng.txt");
				 dataKey = "rashi_data_eng";
				 shareVia = getResources().getString(R.string.share_via);
				 copiedMsg = getResources().getString(R.string.rashiCopied);
				 whatsappNotInstalledMsg = getResources().getString(R.string.whatsappNotInstalled);
			}
			else
			{
				 rssData = DataLoader.loadData("data.txt");
				 dataKey = "rashi_data";
				 shareVia = CalendarStrings.shareViaLabel;
				 copiedMsg = CalendarStrings.zodiacCopiedMessage;
				 whatsappNotInstalledMsg = CalendarStrings.whatsappInstalledMessage;
			}
		}

		date = getArguments().getString("date");
		rashiName = getArguments().getString("rashi");
		rashiLetter = getArguments().getString("rashi_letter");
		 subTypes.clear();
		 // If "arrData" is absent, this is null, and the later size() calls in the menu listener
		 // and onViewCreated throw.
		 subTypes = getArguments().getParcelableArrayList("arrData");
		 contentPane = (LinearLayout)localView.findViewById(R.id.maincontentpane);

		fabButton.setMenuListener(new FabSpeedDial.MenuListener() {
			@Override
			public final boolean onMenuItemSelected(MenuItem paramMenuItem) {
				int id = paramMenuItem.getItemId();
				int k = 0;
				 // For a name N, header H, date D and two readings A and B, the copied text
				 // becomes "✦ N H D ✦", a blank line, "  A", a blank line, "  B", a blank line,
				 // then the share label, the app name in quotes and the short URL on the next
				 // line.
				 copyTextValue = ("✦ " + rashiName + " " + rashiNameView.getText() + " " + date + " ✦\n\n");
				 whatsappText = ("*✦ " + rashiName + " " + rashiNameView.getText() + " " + date + " ✦*\n\n");
				while (k < subTypes.size())
				{
					new HashMap<>();
					HashMap<String, String> localHashMap = (HashMap<String, String>)subTypes.get(k);
					 copyTextValue = ( copyTextValue + "  " + localHashMap.get("rss_desc") + "\n\n");
					 whatsappText = ( whatsappText + "  " + localHashMap.get("rss_desc") + "\n\n");
					k++;
				}
				 copyTextValue = ( copyTextValue + shareVia + " \"" + RashiDetailFragment2.this.getString(R.string.app_name) + "\" \n" + RashiDetailFragment2.this.getString(R.string.app_short_url));
				 whatsappText = ( whatsappText + shareVia + " \"" + RashiDetailFragment2.this.getString(R.string.app_name) + "\" \n" + RashiDetailFragment2.this.getString(R.string.app_short_url));
				Intent localIntent = null;
				if (id == R.id.action_copy)
				{
					// Below API 11 the text is set directly; from 11 on it is wrapped in a
					// ClipData and set as the primary clip. Either way the toast follows.
					if (Build.VERSION.SDK_INT < 11)
					{
						ClipboardManager localClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						localClipboardManager.setText( copyTextValue);
					}
					else
					{
						ClipboardManager localClipboardManager2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clipData = ClipData.newPlainText("Copied Text",  copyTextValue);
						localClipboardManager2.setPrimaryClip(clipData);
					}
					Toast.makeText(getContext(),  copiedMsg, Toast.LENGTH_LONG).show();
				}
				else if (id == R.id.action_share) {
					// Opens a chooser titled with the share label, with the app name as subject
					// and the plain copied text as body.
					localIntent = new Intent(Intent.ACTION_SEND);
					localIntent.setType("text/plain");
					localIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
					localIntent.putExtra(Intent.EXTRA_TEXT,  copyTextValue );
					RashiDetailFragment2.this.startActivity(Intent.createChooser(localIntent, shareVia));
				}
				else if (id == R.id.action_whatsapp){
					localIntent = new Intent(Intent.ACTION_SEND);
					localIntent.setType("text/plain");
					// Restricts the intent to this one package. If that app is missing,
					// startActivity throws ActivityNotFoundException, which the catch turns into a
					// toast.
					localIntent.setPackage("com.whatsapp");
					localIntent.putExtra(Intent.EXTRA_TEXT,  whatsappText);
				try
				{
					getContext().startActivity(localIntent);
				}
				catch (ActivityNotFoundException localActivityNotFoundException)
				{
					Toast.makeText(getContext(),  whatsappNotInstalledMsg, Toast.LENGTH_LONG).show();
				}
			}
				return false;
			}
		});


		RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.native_banner_container);
		AdsManager.loadNativeBanner(getActivity(), localRelativeLayout, getResources().getString(R.string.fb_native_banner_id), "", "");

		RelativeLayout localRelativeLayout2 = (RelativeLayout)localView.findViewById(R.id.banner_container);
		AdsManager.loadBanner(getActivity(), localRelativeLayout2, getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");

		return localView;
	}

	@Override
	public final void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
	}

	@Override
	public final void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
		int index = 0;
		// The English list always supplies the icon names, while enRashiNames is the list in the
		// display language, used only for matching.
		String[] arrayOfStr = getResources().getStringArray(R.array.rashilisteng);
		String[] enRashiNames = "en".equals(prefs.getString("lang", "bn")) ? arrayOfStr : CalendarStrings.zodiacBengaliNames;
		// index ends as the last name of the shown language contained in rashiName. With no match
		// it stays 0, so the first icon is shown.
		for (int n = 0; n < enRashiNames.length; n++)
		{
			if (rashiName.contains(enRashiNames[n]))
				index = n;
		}
		try{
			rashiText.setText(rashiName);
			letterView.setText(rashiLetter);
			dateView.setText(date);
			// The drawable name is the lowercased English name at the matched index. getIdentifier
			// returns 0 when no such drawable exists.
			String iconName = arrayOfStr[index].toLowerCase();
			rashiImage.setImageResource(getResources().getIdentifier(iconName, "drawable", getContext().getPackageName()));
			LinearLayout subTypeContainer = this.subTypeContainer;
			ArrayList subTypes = this.subTypes;
			// Each map gets its own inflated rashi_sub_type row, whose description view shows the
			// map's "rss_desc".
			for (int i = 0; i < subTypes.size(); i++){
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View itemView = inflater.inflate(R.layout.rashi_sub_type, null);
				View templateTitle = itemView.findViewById(R.id.rashidescription);
				TextView textView = (TextView)templateTitle;
				HashMap<String,String> map = (HashMap)subTypes.get(i);
				Object description = map.get("rss_desc");
				// A map without "rss_desc" makes toString throw here, which the catch below logs,
				// leaving the pane unshown.
				String dayTxt = description.toString();
				textView.setText(dayTxt);
				subTypeContainer.addView((View)itemView);
			}
			contentPane.setVisibility(View.VISIBLE);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
