/*
 * Appends a text heading to the given root on init; refresh does nothing, and every further init
 * call appends another heading.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The recently browsed block of the chat page: its heading.
 */
class BrowseRecordsView {
    final Activity activity;
    final ViewGroup root;

    BrowseRecordsView(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    void init() {
        TextView title = new TextView(activity);
        title.setText(R.string.main_browse_records);
        // Padding values are pixels: 24 left and right, 16 top and bottom.
        title.setPadding(24, 16, 24, 16);
        root.addView(title);
    }

    void refresh() {
    }
}
