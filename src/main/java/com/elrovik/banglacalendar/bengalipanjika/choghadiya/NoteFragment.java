/*
 * Shows the saved notes from the note_data table as a swipeable list ordered by the ev_date
 * column, with a swipe action and buttons that open, edit or delete a note. onCreate must run
 * first: it takes the shared database from MyHomeActivity and the "CalenderApp" preferences, which
 * onCreateView and the NoteAdapter constructor then read for the language and the theme colour.
 * onCreateView copies each cursor row into a map keyed by its position as a string ("0", "1",
 * ...), hands that map to NoteAdapter and wires the swipe menu. Both delete paths confirm in a
 * dialog and run a DELETE. They then reload every row into a fresh map on the adapter and call
 * notifyDataSetChanged, so the keys again run without gaps.
 */
package com.elrovik.banglacalendar.bengalipanjika.choghadiya;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.AdsManager;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.elrovik.banglacalendar.bengalipanjika.EditNoteActivity;
import com.elrovik.banglacalendar.bengalipanjika.MyHomeActivity;
import com.elrovik.banglacalendar.bengalipanjika.PreferenceActivity;
import com.elrovik.banglacalendar.bengalipanjika.R;
import com.elrovik.banglacalendar.bengalipanjika.ViewNoteActivity;
import com.elrovik.banglacalendar.bengalipanjika.helperClass.CalendarStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NoteFragment extends android.support.v4.app.Fragment {
    String logTag = "NoteFragment";
    SharedPreferences prefs;
    NoteAdapter noteAdapter;
    int mainColor;
    TextView emptyLabel;
    SwipeMenuListView noteListView;
    List<String> noteList;
    HashMap<String, List<String>> noteGroups;
    SQLiteDatabase database;
    /**
     * Rows read when the view is created, keyed "0" to "n-1" in ev_date order, each holding the
     * first four columns as strings; the adapter starts with this map but swaps in its own after a
     * delete.
     */
    HashMap<String, String[]> noteRows;
    /**
     * Texts picked in onCreateView by language. The swipe delete dialog uses all of them, and both
     * delete paths use noteRemovedText for the toast, so they stay null until the view has been
     * created.
     */
    String noteRemovedText, emptyText, deleteTitle, deleteMessage, yesLabel, noLabel;

    public NoteFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_note2, viewGroup, false);

        // Only the value "en" takes the string resources; any other value, including the default
        // "bn", takes the CalendarStrings texts.
        String lang = prefs.getString("lang", "bn");
        if (lang != null) {
            if (lang.equals("en")) {
                getActivity().setTitle(R.string.noteheader);
                emptyText = getString(R.string.HaventAnyNoteYet);
                noteRemovedText = getResources().getString(R.string.noteRemovedSucess);
                deleteTitle = getString(R.string.deletenote);
                deleteMessage = getString(R.string.youwanttodeletenote);
                yesLabel = getString(R.string.yes);
                noLabel = getString(R.string.no);
            } else {
                getActivity().setTitle(CalendarStrings.noteLabel);
                emptyText = CalendarStrings.noNotesMessage;
                noteRemovedText = CalendarStrings.deletedNoteToast;
                deleteTitle = CalendarStrings.removeNoteLabel;
                deleteMessage = CalendarStrings.malayalamQuestion;
                yesLabel = CalendarStrings.yesLabel;
                noLabel = CalendarStrings.noLabel;
            }
        }

        // A missing MainColor key yields 99, and any value outside 0 to 8 falls to the last
        // branch, so the colour is red; for example a stored 3 picks the indigo constant.
        int i = prefs.getInt("MainColor", 99);
        if (i == 0) {
            mainColor = Color.parseColor(PreferenceActivity.colorTeal);
        } else if (i == 1) {
            mainColor = Color.parseColor(PreferenceActivity.colorPurple);
        } else if (i == 2) {
            mainColor = Color.parseColor(PreferenceActivity.colorBlue);
        } else if (i == 3) {
            mainColor = Color.parseColor(PreferenceActivity.colorIndigo);
        } else if (i == 4) {
            mainColor = Color.parseColor(PreferenceActivity.colorPink);
        } else if (i == 5) {
            mainColor = Color.parseColor(PreferenceActivity.colorYellow);
        } else if (i == 6) {
            mainColor = Color.parseColor(PreferenceActivity.colorBrown);
        } else if (i == 7) {
            mainColor = Color.parseColor(PreferenceActivity.colorGrayBlue);
        } else if (i == 8) {
            mainColor = Color.parseColor(PreferenceActivity.colorMix);
        } else {
            mainColor = Color.parseColor(PreferenceActivity.colorRed);
        }

        noteListView = (SwipeMenuListView) inflate.findViewById(R.id.notelistview);
        emptyLabel = (TextView) inflate.findViewById(R.id.nonoteslbl);
        noteList = new ArrayList<>();
        noteGroups = new HashMap<>();
        // Try-with-resources closes the cursor both after the rows are copied and when reading
        // throws. The catch covers this whole block, so an empty table leaves the list with no
        // adapter, no swipe menu and no click listener.
        try (Cursor rawQuery = this.database.rawQuery("select * from note_data order by ev_date ASC", null)) {
            rawQuery.moveToFirst();
            noteRows = new HashMap<>();
            int i2 = 0;
            // an empty table makes getString throw, which shows the "no notes" label
            do {
                // The key is the row's position as a string, matching the position ListView passes
                // to getView; columns 0 to 3 are copied in order, and the code reads index 1 as
                // the date and index 2 as the name.
                noteRows.put(String.valueOf(i2), new String[]{rawQuery.getString(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3)});
                i2++;
            } while (rawQuery.moveToNext());
            // The adapter keeps this context to inflate rows, show toasts and start the note
            // activities.
            this.noteAdapter = new NoteAdapter(getContext(), noteRows);
            this.noteListView.setAdapter(this.noteAdapter);
            // Every row gets the same menu with one item, so the delete item is always at index 0.
            this.noteListView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public final void create(SwipeMenu menu) {
                    SwipeMenuItem item = new SwipeMenuItem(NoteFragment.this.getContext());
                    item.setBackground(new ColorDrawable(mainColor));
                    item.setWidth(170);
                    item.setIcon(R.drawable.ic_delete_black_24dp);
                    menu.addMenuItem(item);
                }
            });
            this.noteListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(final int position, SwipeMenu menu, int actionId) {
                    // actionId is the index of the tapped menu item, and index 0 is the only item
                    // that create adds.
                    if (actionId == 0) {
                        Log.e(NoteFragment.this.logTag, "onMenuItemClick: clicked item " + actionId);
                        // Looks up the swiped row by its position key in the adapter's current
                        // map, not in noteRows.
                        String[] row = NoteFragment.this.noteAdapter.rows.get(String.valueOf(position));
                        CharSequence title = row[2];
                        Log.e(NoteFragment.this.logTag, "strArr " + String.valueOf(row));
                        Log.e(NoteFragment.this.logTag, "charSequence " + title);
                        final Dialog dialog = new Dialog(NoteFragment.this.getContext());
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // requestWindowFeature has to come before setContentView, because Android
                        // rejects window features once content has been added.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.delete_layout);
                        // Not cancelable, so the back key and taps outside leave the dialog open
                        // and only the two buttons close it.
                        dialog.setCancelable(false);
                        TextView titleView = (TextView) dialog.findViewById(R.id.title);
                        TextView messageView = (TextView) dialog.findViewById(R.id.msg);
                        titleView.setText(NoteFragment.this.deleteTitle);
                        messageView.setText(NoteFragment.this.deleteMessage);
                        TextView yes = (TextView) dialog.findViewById(R.id.btnSubmit);
                        yes.setText(NoteFragment.this.yesLabel);
                        TextView no = (TextView) dialog.findViewById(R.id.cancel);
                        no.setText(NoteFragment.this.noLabel);
                        yes.setOnClickListener(new OnClickListener() {
                            public final void onClick(View view) {
                                NoteAdapter noteAdapter = NoteFragment.this.noteAdapter;
                                // Reads the adapter's rows, which every deletion rebuilds, so
                                // position refers to the list as currently shown. The fragment's
                                // noteRows snapshot from view creation is never refreshed.
                                String[] remove = noteAdapter.rows.get(String.valueOf(position));
                                Toast.makeText(noteAdapter.context, noteRemovedText, Toast.LENGTH_LONG).show();
                                // Deletes by the date and name columns (indexes 1 and 2), so a
                                // note with the same name on another date stays.
                                noteAdapter.database.execSQL("DELETE FROM note_data where ev_date=? and ev_name=?", new Object[]{remove[1], remove[2]});
                                // The reload below replaces this map, so this removal only lasts
                                // if the query throws before the new map is assigned.
                                noteAdapter.rows.remove(String.valueOf(position));
                                try (Cursor rawQuery = noteAdapter.database.rawQuery("select * from note_data order by ev_date ASC", null)) {
                                    rawQuery.moveToFirst();
                                    // The fresh map is assigned before any row is read. When the
                                    // last note was deleted, getString throws on the empty cursor,
                                    // leaving the adapter with an empty map and a count of zero.
                                    noteAdapter.rows = new HashMap<>();
                                    int i2 = 0;
                                    do {
                                        noteAdapter.rows.put(String.valueOf(i2), new String[]{rawQuery.getString(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3)});
                                        i2++;
                                    } while (rawQuery.moveToNext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Redraws the list from the reloaded map, so each visible position
                                // again finds its key.
                                noteAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        no.setOnClickListener(new OnClickListener() {
                            public final void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    return false;
                }
            });
        } catch (Exception unused) {
            this.emptyLabel.setText(emptyText);
        }
        // Both ad calls sit after the catch, so they run whether or not any notes loaded.
        AdsManager.showNativeBanner(getActivity(), (RelativeLayout) inflate.findViewById(R.id.native_banner_container), getResources().getString(R.string.fb_native_banner_id),
                "", "");
        AdsManager.showBanner(getActivity(), (RelativeLayout) inflate.findViewById(R.id.banner_container), getResources().getString(R.string.fb_banner_id),
                this.getResources().getString(R.string.admob_banner_id), "");
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before onCreateView and before any NoteAdapter is built, since both read
        // database and prefs.
        this.database = MyHomeActivity.getDatabase();
        this.prefs = getActivity().getSharedPreferences("CalenderApp", Context.MODE_PRIVATE);
    }

    @Override
    public final void onResume() {
        // The call after this casts the host to MyHomeActivity, so hosting this fragment in any
        // other activity throws ClassCastException here.
        super.onResume();
        ((MyHomeActivity) getActivity()).checkMenuItem(4);
    }

    /**
     * Binds the position-keyed rows to list items. Each delete replaces the map wholesale, so
     * after the first delete the fragment's noteRows and this map are no longer the same object.
     */
    public final class NoteAdapter extends BaseAdapter {
        /**
         * Its own handle from MyHomeActivity.getDatabase(), used by both delete paths for the
         * DELETE and the reload.
         */
        SQLiteDatabase database;

        Context context;
        String[] monthNames;
        Map<String, String[]> rows;

        public NoteAdapter(Context context, Map<String, String[]> map) {
            this.database = MyHomeActivity.getDatabase();
            this.context = context;
            this.rows = map;
            // Reads the outer fragment's prefs, so the adapter can only be built once onCreate has
            // set them; "en" takes the monthshindi array, any other value the CalendarStrings
            // month names.
            String lang = prefs.getString("lang", "bn");
            if (lang != null) {
                if (lang.equals("en")) {
                    this.monthNames = this.context.getResources().getStringArray(R.array.monthshindi);
                } else {
                    this.monthNames = CalendarStrings.bengaliMonthNames;
                }
            }
        }

        @Override
        public final int getCount() {
            // The count is the map size, so the keys must run from "0" to size-1 without gaps, or
            // getView finds no row for some position.
            return this.rows.size();
        }

        @Override
        public final Object getItem(int i) {
            // Returns the position itself; rows are read from the map by position instead.
            return i;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            View objectViewCheck;
            if (view == null) {
                // A recycled view is reused as is, so every text and listener below is set again
                // for the new row.
                objectViewCheck = LayoutInflater.from(this.context).inflate(R.layout.note_list_items, null);
            } else {
                objectViewCheck = view;
            }
            final String[] strArr = this.rows.get(String.valueOf(i));
            final CharSequence charSequence = strArr[2];
            TextView t = (TextView) objectViewCheck.findViewById(R.id.notename);
            TextView t2 = (TextView) objectViewCheck.findViewById(R.id.noteDate);
            objectViewCheck.findViewById(R.id.show_detail);
            TextView year = (TextView) objectViewCheck.findViewById(R.id.year);
            TextView month = (TextView) objectViewCheck.findViewById(R.id.monthname);
            TextView date = (TextView) objectViewCheck.findViewById(R.id.date);
            TextView itemname = (TextView) objectViewCheck.findViewById(R.id.itemname);
            LinearLayout linearLayout = (LinearLayout) objectViewCheck.findViewById(R.id.next);
            ImageButton e = (ImageButton) objectViewCheck.findViewById(R.id.editbtn);
            ImageButton e2 = (ImageButton) objectViewCheck.findViewById(R.id.closebtn);
            // the note date is stored as day-month-year
            final String str2 = strArr[1];
            // split("-") gives [day, month, year], so index 2 is the year and index 0 the day.
            year.setText(DateText.toBengaliDigits(str2.split("-")[2]));
            String str4 = null;
            // Scans the indexes for the one equal to the month field; with monthNames ordered from
            // the first month, the match is the stored month's name.
            for (int i2 = 0; i2 <= this.monthNames.length; i2++) {
                // Month numbers are 1-based, so month 3 selects monthNames[2].
                if (i2 == Integer.parseInt(str2.split("-")[1])) {
                    month.setText(this.monthNames[i2 - 1]);
                    str4 = this.monthNames[i2 - 1];
                }
            }
            date.setText(DateText.toBengaliDigits(str2.split("-")[0]));
            // Builds the subtitle as month name, space, day, comma and year, the day and year
            // passing through DateText.toBengaliDigits as above.
            String str5 = str4 + " " + DateText.toBengaliDigits(str2.split("-")[0]) + ", " + DateText.toBengaliDigits(str2.split("-")[2]);
            itemname.setText(charSequence);
            t.setText(charSequence);
            t2.setText(str5);
            e.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    // EditNoteActivity gets the date under "note_date" and the name under
                    // "note_head".
                    Intent intent = new Intent(NoteAdapter.this.context, EditNoteActivity.class);
                    intent.putExtra("note_date", str2);
                    intent.putExtra("note_head", charSequence);
                    NoteAdapter.this.context.startActivity(intent);
                }
            });
            linearLayout.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    // ViewNoteActivity gets the date under "note_head" and the name under
                    // "note_title", unlike the edit intent, where "note_head" holds the name.
                    NoteAdapter.this.context.startActivity(new Intent(NoteAdapter.this.context, ViewNoteActivity.class).putExtra("note_head", str2).putExtra("note_title", charSequence));
                }
            });
            // Tapping the name opens the same view screen as tapping the row.
            itemname.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    NoteAdapter.this.context.startActivity(new Intent(NoteAdapter.this.context, ViewNoteActivity.class).putExtra("note_head", str2).putExtra("note_title", charSequence));
                }
            });
            e2.setOnClickListener(new OnClickListener() {

                public final void onClick(View view) {
                    // Builds the same delete dialog as the swipe path, but sets its texts here
                    // from prefs, with OK and Cancel labels instead of yes and no.
                    final Dialog dialog = new Dialog(NoteFragment.this.getContext());
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.delete_layout);
                    dialog.setCancelable(false);
                    TextView t = (TextView) dialog.findViewById(R.id.title);
                    TextView t1 = (TextView) dialog.findViewById(R.id.msg);
                    TextView yes = (TextView) dialog.findViewById(R.id.btnSubmit);
                    TextView no = (TextView) dialog.findViewById(R.id.cancel);
                    String lang = prefs.getString("lang", "bn");
                    if (lang != null) {
                        if (lang.equals("en")) {
                            // The title and message come from the MyHomeActivity instance and the
                            // button labels from this fragment's resources; both use the same
                            // string resources.
                            t.setText(MyHomeActivity.getInstance().getString(R.string.deletenote));
                            t1.setText(MyHomeActivity.getInstance().getString(R.string.youwanttodeletenote));
                            //noinspection ConstantConditions
                            yes.setText(getResources().getString(R.string.ok));
                            //noinspection ConstantConditions
                            no.setText(getResources().getString(R.string.cancel));
                        } else {
                            t.setText(CalendarStrings.removeNoteLabel);
                            t1.setText(CalendarStrings.malayalamQuestion);
                            yes.setText(CalendarStrings.okLabel);
                            no.setText(CalendarStrings.cancelLabel);
                        }
                    }
                    yes.setOnClickListener(new OnClickListener() {
                        public final void onClick(View view) {
                            Toast.makeText(NoteAdapter.this.context, noteRemovedText, Toast.LENGTH_LONG).show();
                            // Rows are matched by date and name, not by position, so a note with
                            // this name on another date stays.
                            NoteAdapter.this.database.execSQL("DELETE FROM note_data where ev_date=? and ev_name=?", new Object[]{str2, String.valueOf(charSequence)});
                            // This i is the getView position captured by the listener; the i
                            // declared in the loop below is a separate local of this method.
                            NoteAdapter.this.rows.remove(String.valueOf(i));
                            try (Cursor rawQuery = NoteAdapter.this.database.rawQuery("select * from note_data order by ev_date ASC", null)) {
                                rawQuery.moveToFirst();
                                // Same reload as the swipe path, so after the last note is removed
                                // the map ends empty and getCount returns zero.
                                NoteAdapter.this.rows = new HashMap<>();
                                int i = 0;
                                do {
                                    NoteAdapter.this.rows.put(String.valueOf(i), new String[]{rawQuery.getString(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3)});
                                    i++;
                                } while (rawQuery.moveToNext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            NoteAdapter.this.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    no.setOnClickListener(new OnClickListener() {

                        public final void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
            return objectViewCheck;
        }
    }
}
