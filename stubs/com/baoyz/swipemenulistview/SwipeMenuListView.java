package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stands in for the SwipeMenuListView library: a ListView whose row, swiped to the left or
 * long-pressed, shows the creator's menu items at its right end; tapping one calls the listener
 * with the row's position and the item's index, and the menu closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean gestureTaken;
    private final Runnable longPress = () -> openMenu(downPosition);

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            gestureTaken = false;
            // A long press opens the menu too; in the library only a swipe opens it, and a long
            // press stays with the list's own long-click handling.
            postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = downX - event.getX();
            float dy = Math.abs(event.getY() - downY);
            if (Math.abs(dx) > touchSlop || dy > touchSlop) {
                removeCallbacks(longPress);
            }
            if (dx > touchSlop && dx > dy) {
                openMenu(downPosition);
            }
        } else {
            removeCallbacks(longPress);
        }
        return gestureTaken || super.dispatchTouchEvent(event);
    }

    private void openMenu(final int position) {
        removeCallbacks(longPress);
        View row = getChildAt(position - getFirstVisiblePosition());
        if (gestureTaken || row == null || menuCreator == null) {
            return;
        }
        // The gesture now belongs to the menu: the row and the list see it cancelled.
        gestureTaken = true;
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();

        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow popup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int width = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(item.icon);
            button.setBackground(item.background);
            button.setScaleType(ImageView.ScaleType.CENTER);
            bar.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            width += item.width;
            final int index = i;
            button.setOnClickListener(v -> {
                if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) {
                    popup.dismiss();
                }
            });
        }
        // The menu shows as a popup over the row's right end, where the library slides the row
        // aside to reveal menu views built into it.
        popup.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }
}
