/*
 * Shows a grid of zodiac signs. When one is tapped while a network is connected, it fetches that
 * sign's daily reading and opens RashiDetailFragment with it. The language preference picks the
 * names, letters and messages, while the images always come from the English name list. A tap
 * stores a fresh list and the position in fields, and FetchRashiFeedTask copies both when
 * constructed. The task fills the list in the background, then on the main thread either shows the
 * no-internet message or puts the detail screen into content_frame.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

import org.json.JSONObject;

public final class RashiListFragment extends android.support.v4.app.Fragment {

    /**
     * English sign names; their lowercase forms name the drawables and form the sign segment of
     * the feed URL.
     */
    String rashiNamesEn[];
    String date;
   /**
    * Holds at most one map per fetch, with keys rss_sign, rss_desc and rss_date; a new list for
    * each new fetch.
    */
   ArrayList feedItems = new ArrayList();
    /**
     * Position of the most recent tap, read by each new task when it is constructed.
     */
    int selectedIndex;

    SharedPreferences prefs;
    String rashiNames[];
    GridView rashiGrid;
    String[] rashiLetters;
    String noInternetMessage;
    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        rashiNamesEn = getResources().getStringArray(R.array.rashilisteng);
        View view = layoutinflater.inflate(R.layout.fragment_rashi_fal_list, viewgroup, false);
        // Passed on unchanged to the detail screen as its date line.
        date = getArguments().getString("date");
        rashiGrid = ((GridView)view.findViewById(R.id.rashilist));
        prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
        // Any value but en, including the default bn, uses the Bengali texts and also retitles the
        // two headings.
        String lang = prefs.getString("lang", "bn");
        if (lang != null)
        {
            if (lang.equals("en"))
            {
                rashiNames = getResources().getStringArray(R.array.rashilisteng);
                rashiLetters = getResources().getStringArray(R.array.rashiletter);
                noInternetMessage = getResources().getString(R.string.noInternet);
                getActivity().setTitle(getActivity().getString(R.string.rashifalheader));
            } else
            {
                ((TextView)view.findViewById(R.id.rashihead)).setText(CalendarStrings.jatakLabel);
                ((TextView)view.findViewById(R.id.rashihead1)).setText(CalendarStrings.chooseRashiPrompt);
                getActivity().setTitle(CalendarStrings.todayHoroscopeLabel);
                rashiNames = CalendarStrings.zodiacBengaliNames;
                rashiLetters = CalendarStrings.rashiSyllables;
                noInternetMessage = CalendarStrings.internetSyncMessage;
            }
        }
        // Must come after the language branch, because the adapter's count and texts read
        // rashiNames and rashiLetters.
        rashiGrid.setAdapter(new RashiAdapter());
        RelativeLayout relativelayout1 = (RelativeLayout)view.findViewById(R.id.native_banner_container);
        AdsManager.loadNativeBanner(getActivity(), relativelayout1, getResources().getString(R.string.fb_native_banner_id), "", "");
        RelativeLayout relativelayout = (RelativeLayout)view.findViewById(R.id.banner_container);
        AdsManager.loadBanner(getActivity(), relativelayout, getResources().getString(R.string.fb_banner_id), getResources().getString(R.string.admob_banner_id), "");
        return view;
    }


    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }





    @Override
    public final void onResume()
    {
        super.onResume();
        ((MyHomeActivity)getActivity()).checkMenuItem(1);
    }


    /**
     * The grid works only through getView and getCount; getItem and getItemId return placeholders.
     */
    final class RashiAdapter extends BaseAdapter
    {

        @Override
        public final View getView(final int position, View view, ViewGroup viewgroup)
        {
            // Recycled cells are reused, and the click listener below is replaced on each bind, so
            // a tap always uses the cell's current position.
            if (view == null)
            {
                view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_rashi_item, null);
            }
            ImageView imageViewFestival = (ImageView)view.findViewById(R.id.rashiimg);
            TextView textViewFestival = (TextView)view.findViewById(R.id.rashiletter);
            ((TextView)view.findViewById(R.id.rashitxt)).setText(rashiNames[position]);
            textViewFestival.setText(rashiLetters[position]);
            // The image follows the English name in either language; position 0 uses the lowercase
            // of the first rashilisteng entry.
            imageViewFestival.setImageResource(getResources().getIdentifier(rashiNamesEn[position].toLowerCase(), "drawable", getContext().getPackageName()));
            view.setOnClickListener(new android.view.View.OnClickListener()
            {

                public final void onClick(View view)
                {
                    // Null means no connected network of that type was seen. For example, Wi-Fi
                    // off with mobile data connected sets only mobileAvailable, and the fetch
                    // still starts.
                    Boolean wifiAvailable = null;
                    Boolean mobileAvailable = null;

                    for (NetworkInfo info : ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {

                        if (info.getTypeName().equalsIgnoreCase("WIFI"))
                            if (info.isConnected())
                                wifiAvailable = true;

                        if (info.getTypeName().equalsIgnoreCase("MOBILE"))
                            if (info.isConnected())
                                mobileAvailable = true;
                    }
                    if (wifiAvailable != null || mobileAvailable != null)
                    {
                        // A new list before starting so the detail screen gets only this sign's
                        // result.
                        feedItems = new ArrayList();
                        // Both fields must be set before the task is constructed, because the task
                        // copies them in its field initializers.
                        selectedIndex = position;
                        (new FetchRashiFeedTask()).execute(new String[] {
                            (new StringBuilder()).append("http://appfeedlight.bhaskar.com/webfeed/api-numerology/3322/").append(getResources().getStringArray(R.array.rashilisteng)[selectedIndex].toLowerCase()).append("/daily").toString()

                        });
                    } else
                    {
                        Toast.makeText(getContext(), noInternetMessage, Toast.LENGTH_LONG).show();
                    }
                }
            });
            return view;

        }

        @Override
        public final int getCount()
        {
            // rashiLetters and rashiNamesEn are indexed by the same positions, so they must be at
            // least this long.
            return rashiNames.length;
        }

        @Override
        public final Object getItem(int i)
        {
            return null;
        }

        @Override
        public final long getItemId(int i)
        {
            return 0L;
        }

    }

    /**
     * Inner class, so it reads and captures the enclosing fragment's fields and calls its
     * getActivity and getContext.
     */
    public final class FetchRashiFeedTask extends AsyncTask
    {
        /** The list and sign of the tap that started this task; a later tap replaces the fields. */
        final ArrayList items = feedItems;
        final int index = selectedIndex;

        @Override
        protected final Object doInBackground(Object aobj[])
        {
            // Runs off the main thread; results reach onPostExecute only through items.
            return loadFeed((String[])aobj);
        }

        @Override
        protected final void onPostExecute(Object obj)
        {
            // Runs on the main thread even when loadFeed failed; items is then empty and the user
            // is told instead of the detail screen opening. Nothing opens once the user has left.
            Void void1 = (Void)obj;
            if (getActivity() == null) return;
            if (items.isEmpty())
            {
                Toast.makeText(getContext(), noInternetMessage, Toast.LENGTH_LONG).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("date", date);
            // Uses the captured index rather than selectedIndex, so the name and letter match the
            // fetched sign.
            bundle.putString("rashi", rashiNames[index].toString());
            bundle.putString("rashi_letter",rashiLetters[index]);
            bundle.putParcelableArrayList("arrData", items);
            RashiDetailFragment rashiDetailFragment = new RashiDetailFragment();
            rashiDetailFragment.setArguments(bundle);
            // Replacing content_frame and adding the transaction to the back stack lets Back
            // return to the grid.
            FragmentTransaction transaction = ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, rashiDetailFragment);
            transaction.addToBackStack("backStack");
            // Goes through even when the activity has saved its state in the background.
            transaction.commitAllowingStateLoss();
            super.onPostExecute(void1);
        }

        /**
         * Uses only the first object of the fetched array. The three values are stored as whatever
         * JSON type get returns, and the detail screen calls toString on rss_desc.
         */
        private Void loadFeed(String ass[])
        {
           String s = ass[0];
            try
            {
                FeedFetcher feedFetcher = new FeedFetcher();
                JSONObject jsonobject = feedFetcher.fetchJsonArray(s).getJSONObject(0);
                HashMap<String, Object> hashmap = new HashMap<>();
                hashmap.put("rss_sign", jsonobject.get("rss_sign"));
                hashmap.put("rss_desc", jsonobject.get("rss_desc"));
                hashmap.put("rss_date", jsonobject.get("rss_date"));
                items.add(hashmap);
            }
            catch (Exception exception)
            {
                // Any failure, such as an empty array or a missing field, adds nothing, so
                // items stays empty.
                exception.printStackTrace();
            }
            // Always null; onPostExecute decides the outcome only from whether items is empty.
            return null;
        }
    }

}
