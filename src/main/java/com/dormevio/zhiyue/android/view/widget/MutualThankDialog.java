/*
 * Joins the thank items into one message, one line per item as user name, full-width colon, then
 * content, and shows it in an alert whose only button closes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.util.List;

/**
 * Shows the thanks received since the last visit.
 */
public class MutualThankDialog {

    public static Dialog show(Activity activity, List<MutualNewThankItem> items) {
        StringBuilder text = new StringBuilder();
        for (MutualNewThankItem item : items) {
            // A newline goes only between entries, so two items give "A：x\nB：y" with no trailing
            // break; an empty list gives an empty message.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(item.getUserName()).append("：").append(item.getContent());
        }
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.main_mutual_thank)
                .setMessage(text).setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        return dialog;
    }
}
