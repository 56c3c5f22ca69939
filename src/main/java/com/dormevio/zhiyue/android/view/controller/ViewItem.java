package com.dormevio.zhiyue.android.view.controller;

/**
 * One view the app-wide view controller keeps: its name.
 */
public class ViewItem {
    public final String name;

    public ViewItem(String name) {
        this.name = name;
    }
}
