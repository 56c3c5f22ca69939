/*
 * Timer task that the search dialog schedules 500 ms after setup; it asks the input method service
 * to show the soft keyboard for the search box, which was given focus earlier.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final AtUserSearchDialog atUserSearchDialog;

    ShowKeyboardTask(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread.
        InputMethodManager imm = (InputMethodManager) this.atUserSearchDialog.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.atUserSearchDialog.searchEditText, 0);
    }
}
