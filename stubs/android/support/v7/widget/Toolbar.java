package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.elrovik.banglacalendar.bengalipanjika.R;

/**
 * Stands in for the support library's Toolbar: the platform Toolbar, plus e(), which shows the
 * menu named by app:menu in the layout.
 */
public class Toolbar extends android.widget.Toolbar {

    private final int menuRes;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        menuRes = a.getResourceId(0, 0);
        a.recycle();
    }

    public void e() {
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }
}
