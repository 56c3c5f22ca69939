/*
 * Watches the at-user search dialog's box and, after each edit, shows the dialog's clear button
 * while text remains, hiding it with GONE once the box is empty; the other two callbacks do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final AtUserSearchDialog atUserSearchDialog;

    SearchTextWatcher(AtUserSearchDialog atUserSearchDialog) {
        this.atUserSearchDialog = atUserSearchDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        atUserSearchDialog.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
