package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import com.elrovik.banglacalendar.bengalipanjika.R;

/**
 * Stands in for the FabSpeedDial library: a floating button that, when tapped, shows the items of
 * the menu named by its layout attribute app:menu; choosing one hands it to the menu listener.
 */
public class FabSpeedDial extends ImageButton {

    /** The menu listener the app implements. */
    public interface MenuListener {
        /**
         * Only this callback is declared here, while the library's MenuListener also has
         * onPrepareMenu and onMenuClosed.
         */
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final int menuRes;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        menuRes = array.getResourceId(0, 0);
        array.recycle();
        setImageResource(android.R.drawable.ic_input_add);
        // A tap opens a plain PopupMenu anchored to this button, unlike the library, which expands
        // a column of small labelled action buttons.
        setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), this);
            popup.inflate(menuRes);
            popup.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
            popup.show();
        });
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }
}
