package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the design library's TabLayout: a scrolling strip of text tabs (white text, for a
 * coloured background), the first one added selected; selecting another tells the listener.
 */
public class TabLayout extends HorizontalScrollView {

    /** Told the newly selected tab. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public final class Tab {

        private CharSequence text;
        final TextView view;

        Tab() {
            view = new TextView(getContext());
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public void select() {
            TabLayout.this.select(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int selected = -1;
    private OnTabSelectedListener listener;

    /**
     * Ignores the XML attributes, such as tabMode or tabTextColors, that the library reads; tab
     * text is always white.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
        setHorizontalScrollBarEnabled(false);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        // Takes any Tab, where the library throws IllegalArgumentException for one made by another
        // TabLayout.
        tabs.add(tab);
        strip.addView(tab.view);
        if (selected < 0) {
            select(tab);
        } else {
            show(tab, false);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(final Tab tab) {
        int index = tabs.indexOf(tab);
        // Reselecting returns silently, where the library calls onTabReselected; nor is
        // onTabUnselected ever called.
        if (index == selected) {
            return;
        }
        if (selected >= 0) {
            show(tabs.get(selected), false);
        }
        selected = index;
        show(tab, true);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
            }
        });
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    private static void show(Tab tab, boolean selected) {
        tab.view.setSelected(selected);
        tab.view.setAlpha(selected ? 1f : 0.7f);
        tab.view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
