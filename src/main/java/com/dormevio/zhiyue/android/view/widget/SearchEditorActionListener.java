package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;

/**
 * Runs a fresh search when the keyboard's search action is pressed.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AtUserSearchDialog atUserSearchDialog;

    SearchEditorActionListener(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. An empty box starts no search, and returning false
        // leaves the default handling in place.
        if ((actionId == 3) && (this.atUserSearchDialog.searchEditText.getText().length() != 0)) {
            KeyboardUtils.hideSoftInput((Activity) this.atUserSearchDialog.context);
            this.atUserSearchDialog.loadUsers(true);
        }
        return false;
    }
}
