package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the SwipeMenuListView library's SwipeMenu: the items of one row's menu. */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
