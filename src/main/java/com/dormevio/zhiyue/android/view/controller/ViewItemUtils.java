package com.dormevio.zhiyue.android.view.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * The views kept when the app starts over: the main screen's.
 */
public class ViewItemUtils {

    public static List<ViewItem> getDefaultItems() {
        List<ViewItem> items = new ArrayList<ViewItem>();
        items.add(new ViewItem("main"));
        return items;
    }
}
