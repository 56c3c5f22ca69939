/*
 * Starts a fresh user search when the keyboard's search action is pressed with text in the box. It
 * hides the soft keyboard through the dialog's context, which the cast requires to be an Activity,
 * then calls loadUsers with refresh set, which resets the paging cursor.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AtUserSearchDialog atUserSearchDialog;

    SearchEditorActionListener(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty box starts no search, and returning false leaves the default handling in
        // place.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) && (this.atUserSearchDialog.searchEditText.getText().length() != 0)) {
            KeyboardUtils.hideSoftInput((Activity) this.atUserSearchDialog.context);
            this.atUserSearchDialog.loadUsers(true);
        }
        return false;
    }
}
