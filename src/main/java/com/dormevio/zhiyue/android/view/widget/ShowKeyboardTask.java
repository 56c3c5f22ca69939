package com.dormevio.zhiyue.android.view.widget;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the soft keyboard for the search box after the dialog's delay.
 */
class ShowKeyboardTask extends TimerTask {
    final AtUserSearchDialog atUserSearchDialog;

    ShowKeyboardTask(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread. "input_method" is Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) this.atUserSearchDialog.searchEditText.getContext().getSystemService("input_method");
        imm.showSoftInput(this.atUserSearchDialog.searchEditText, 0);
    }
}
