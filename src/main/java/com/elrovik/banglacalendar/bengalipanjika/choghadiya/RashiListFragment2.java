/*
 * Shows a grid of the twelve-sign list and, when a cell is tapped while a network is connected,
 * fetches that sign's daily reading and opens RashiDetailFragment2 with it. The display names,
 * letters and messages follow the "lang" preference. Icon names and the feed URL always come from
 * the English name array, so all arrays must share one order. The tap handler stores a fresh
 * results list and the tapped position in fields. RssFetchTask copies both when it is built,
 * fetches in the background, then either shows the no-internet message or swaps in the detail
 * screen.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.FeedFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RashiListFragment2
  extends Fragment
{
  /**
   * Display names in the chosen language. The tapped one is passed as "rashi", where the detail
   * screen matches it against its own name list.
   */
  String[] rashiNames;
  String[] rashiLetters;
  String[] rashiIconNames;
  /**
   * Replaced on each tap before a task is built, so a task's items are never shared with an
   * earlier task's items.
   */
  ArrayList results = new ArrayList();
  String date;
  GridView gridView;
  /**
   * Position of the last tapped cell, read by the RssFetchTask constructor.
   */
  int selectedIndex;
  SharedPreferences prefs;
  String noInternetMsg;
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
  {
     // Always the English names, used for icon drawables regardless of the display language.
     rashiIconNames = getResources().getStringArray(R.array.rashilisteng);
    View localView = paramLayoutInflater.inflate(R.layout.fragment_today_rashi_fal_list, paramViewGroup, false);
     date = getArguments().getString("date");
     gridView = ((GridView)localView.findViewById(R.id.rashilist));

    /**
     * Checking the language preference in Shared preference
     */
     prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
    String str = prefs.getString("lang", "bn");
    // Any value other than "en", including the default "bn", sets the Bengali headers, title and
    // arrays from CalendarStrings.
    if (str != null)
    {
      if (str.equals("en"))
      {
         rashiNames = getResources().getStringArray(R.array.rashilisteng);
         rashiLetters = getResources().getStringArray(R.array.rashiletter);
         getActivity().setTitle(getActivity().getString(R.string.rashifalheader));
         noInternetMsg = getResources().getString(R.string.noInternet);
      }
      else
      {
        ((TextView)localView.findViewById(R.id.rashihead)).setText(CalendarStrings.jatakLabel);
        ((TextView)localView.findViewById(R.id.rashihead1)).setText(CalendarStrings.chooseRashiPrompt);
        getActivity().setTitle(CalendarStrings.todayHoroscopeLabel);
         rashiNames = CalendarStrings.zodiacBengaliNames;
         rashiLetters = CalendarStrings.rashiSyllables;
         noInternetMsg = CalendarStrings.internetSyncMessage;
      }
    }
     // Set after the arrays are filled, because getCount and getView read rashiNames and
     // rashiLetters.
     gridView.setAdapter(new RashiGridAdapter());


    /**
     * Facebook native banner
     */
    RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.native_banner_container);
    AdsManager.loadNativeBanner(getActivity(), localRelativeLayout, getResources().getString(R.string.fb_native_banner_id), "", "");


    /**
     * Facebook banner
     */
    RelativeLayout localRelativeLayout2 = (RelativeLayout)localView.findViewById(R.id.banner_container);
    AdsManager.loadBanner(getActivity(), localRelativeLayout2, getResources().getString(R.string.fb_banner_id),getResources().getString(R.string.admob_banner_id), "");
    return localView;
  }

  /**
   * Takes one URL and stores the first element of the returned JSON array in its own list. It opens
   * the detail screen afterwards if the fetch succeeded, and tells the user if it failed.
   */
  public final class RssFetchTask extends AsyncTask {
    /** The list and sign of the tap that started this task; a later tap replaces the fields. */
    final ArrayList items = results;
    final int index = selectedIndex;

    /**
     * Only the first object of the fetched array is used, and only its sign, description and date
     * keys are copied into the map.
     */
    private Void loadRss(String... paramVarArgs) {
      try{
        FeedFetcher localFeedFetcher = new FeedFetcher();
        JSONArray jsonArray = localFeedFetcher.fetchJsonArray(paramVarArgs[0]);
        // An empty array throws here, and that is treated like a fetch failure.
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        HashMap localHashMap = new HashMap();
        localHashMap.put("rss_sign", jsonObject.get("rss_sign"));
        localHashMap.put("rss_desc", jsonObject.get("rss_desc"));
        localHashMap.put("rss_date", jsonObject.get("rss_date"));
         items.add(localHashMap);
      }
      catch (Exception localException)
      {
        // Any failure is logged, and items stays empty for onPostExecute.
        localException.printStackTrace();
      }
      return null;
    }

    /**
     * Receives the String array given to execute; only its first element, the URL, is read.
     */
    protected final Object doInBackground(Object[] paramVarArgs)
    {
      return loadRss((String[])paramVarArgs);
    }

    protected final void onPostExecute(Object paramObject)
    {
      Void result = (Void)paramObject;
      // The user has left this screen while the fetch ran.
      if (getActivity() == null) return;
      if (items.isEmpty()) {
        Toast.makeText(getContext(),  noInternetMsg, Toast.LENGTH_LONG).show();
        return;
      }
      Bundle bundle = new Bundle();
      bundle.putString("date",  date);
      // index was taken from the tap before execute, so name and letter match the tapped cell.
      bundle.putString("rashi",  rashiNames[ index].toString());
      bundle.putString("rashi_letter",  rashiLetters[ index]);
      bundle.putParcelableArrayList("arrData",  items);
      Fragment localFragment = new RashiDetailFragment2();
      localFragment.setArguments(bundle);
      // Replaces the content frame and adds this to the back stack, so Back returns to the grid.
      // The commit also goes through when the activity has saved its state in the background.
      FragmentTransaction transaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.content_frame, localFragment);
      transaction.addToBackStack("backStack");
      transaction.commitAllowingStateLoss();
      super.onPostExecute(result);
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // Tells the home activity that this screen is page 1 so it can check the matching menu item;
    // the detail screen sets the index to 0.
    MyHomeActivity.selectedPage = 1;
    ((MyHomeActivity)getActivity()).checkMenuItem(MyHomeActivity.selectedPage);
  }

  final class RashiGridAdapter extends BaseAdapter
  {
    /**
     * One cell per display name, so rashiLetters and rashiIconNames must be at least as long.
     */
    public final int getCount()
    {
       return rashiNames.length;
    }

    /**
     * The grid never reads items or IDs; getView and the click listener use the position directly.
     */
    public final Object getItem(int paramInt)
    {
      return null;
    }

    public final long getItemId(int paramInt)
    {
      return 0L;
    }

    public final View getView(final int position, View paramView, ViewGroup paramViewGroup)
    {
      // A recycled view is reused as is, so its texts, icon and click listener are all rebound
      // below for the new position.
      if (paramView == null)
      {
        LayoutInflater localLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        paramView = localLayoutInflater.inflate(R.layout.single_rashi_item, null);
      }
      ImageView localImageView = (ImageView)paramView.findViewById(R.id.rashiimg);
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.rashiletter);
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.rashitxt);
      localTextView1.setText( rashiNames[position]);
      localTextView2.setText( rashiLetters[position]);
       String iconName =  rashiIconNames[position].toString();
      localImageView.setImageResource( getResources().getIdentifier(iconName.toLowerCase(), "drawable",  getContext().getPackageName()));
      paramView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramView)
        {
          ConnectivityManager localConnectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
          // Each network whose type name is WIFI or MOBILE and is connected sets its flag; other
          // types are ignored.
          NetworkInfo[] arrayOfNetworkInfo = localConnectivityManager.getAllNetworkInfo();
          Integer wifi = null;
          Integer mbl = null;
          NetworkInfo[] networks = arrayOfNetworkInfo;
          int count = arrayOfNetworkInfo.length;
          for (int n = 0; n < count; n++)
          {
            Object networkInfo = networks[n];
            if ((((NetworkInfo)networkInfo).getTypeName().equalsIgnoreCase("WIFI")) && (((NetworkInfo)networkInfo).isConnected())) {
              wifi = 1;
            }
            if ((((NetworkInfo)networkInfo).getTypeName().equalsIgnoreCase("MOBILE")) && (((NetworkInfo)networkInfo).isConnected())) {
              mbl = 1;
            }
          }
          // One connected network of either kind is enough to start the fetch.
          if ((wifi != null) || (mbl != null))
          {
             // A new list for each fetch, so the detail screen gets only this tap's entry.
             results = new ArrayList();
             // Stored just before the task is built, since the task's constructor copies this
             // field and results.
             selectedIndex = position;
            RssFetchTask task = new RssFetchTask();
            // The feed path uses the lowercased English name of the tapped cell; an entry such as
            // "Leo" would give ".../3322/leo/daily".
            task.execute(new String[] { "http://appfeedlight.bhaskar.com/webfeed/api-numerology/3322/" + getResources().getStringArray(R.array.rashilisteng)[position].toLowerCase() + "/daily" });
            return;
          }
          // No connected Wi-Fi or mobile network was found, so no task is started.
          Toast.makeText(getContext(),  noInternetMsg, Toast.LENGTH_LONG).show();
        }
      });
      return paramView;
    }
  }
}
