package com.baoyz.swipemenulistview;

/** Stands in for the SwipeMenuListView library's SwipeMenuCreator: fills a row's menu. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
