/*
 * App-wide ordered list of open views; getItems returns the live list itself, so changes made by
 * callers change the controller.
 */
package com.dormevio.zhiyue.android.view.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide list of views currently kept open.
 */
public class ViewController {
    final List<ViewItem> items = new ArrayList<ViewItem>();

    public void clear() {
        items.clear();
    }

    public void add(ViewItem item) {
        items.add(item);
    }

    public List<ViewItem> getItems() {
        return items;
    }
}
