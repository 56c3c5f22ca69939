package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The app's small confirm dialogs. A button click reaches its ClickListener with the button view,
 * then the dialog closes; every close reaches the DismissListener.
 */
public class ConfirmDialogs {

    public interface ClickListener {
        void onClick(View v);
    }

    public interface DismissListener {
        void onDismiss();
    }

    /** kind 0: notifications are off; 1: the repeated tip; 2: the vivo push service tip. */
    public static Dialog showPushTip(Activity activity, ClickListener click, DismissListener dismiss, int kind) {
        int message = kind == 1 ? R.string.main_push_tip_1 : kind == 2 ? R.string.main_push_tip_2 : R.string.main_push_tip_0;
        return showTip(activity, activity.getString(R.string.main_push_tip_title), activity.getString(message),
                activity.getString(R.string.main_push_tip_go), click, dismiss);
    }

    public static Dialog showTicketTip(Activity activity, ClickListener click, DismissListener dismiss) {
        return showTip(activity, null, activity.getString(R.string.main_ticket_tip),
                activity.getString(R.string.main_ticket_go), click, dismiss);
    }

    public static Dialog showConfirmDialog(Activity activity, String title, String message, String button, ClickListener click) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, click));
        return dialog;
    }

    public static Dialog show(Activity activity, CharSequence message, ClickListener ok, ClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.core_ok, null).setNegativeButton(R.string.main_cancel, null).create();
        dialog.show();
        // a link in the message (a ClickableSpan) answers taps
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, ok));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TipButtonListener(dialog, cancel));
        return dialog;
    }

    /** Message, title (may be blank) and an OK text; with no cancel listener, cancel just closes. */
    public static Dialog show(Activity activity, LayoutInflater inflater, String message, String title, String okText,
                              ClickListener ok, ClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, null).setNegativeButton(R.string.main_cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, ok));
        if (cancel != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TipButtonListener(dialog, cancel));
        }
        return dialog;
    }

    /** Title first, as the order and scan screens pass it; with no cancel listener, cancel just closes. */
    public static Dialog showConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                           String button, ClickListener ok, ClickListener cancel) {
        return show(activity, inflater, message, title, button, ok, cancel);
    }

    /** A confirm dialog whose action button runs the click; cancelable lets a tap outside close it. */
    public static Dialog showActionDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                          String action, boolean cancelable, ClickListener click) {
        Dialog dialog = show(activity, inflater, message, title, action, click, null);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /** A message with an OK button, and a cancel button too unless single. */
    public static Dialog show(Activity activity, LayoutInflater inflater, String message, String title, String okText,
                              boolean cancelable, boolean single, ClickListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, null).setCancelable(cancelable);
        if (!single) builder.setNegativeButton(R.string.main_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, ok));
        return dialog;
    }

    /** What a share offers, with its picture; sharing hands the text and link to the system's share. */
    public static Dialog showShareDialog(Application app, Activity activity, LayoutInflater inflater, String title,
                                         String shareText, String shareDesc, String shareName, String shareCode,
                                         String shareUrl, Bitmap bitmap) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
                .setIcon(new BitmapDrawable(activity.getResources(), bitmap))
                .setMessage(shareName + "\n" + shareText + "\n" + shareDesc)
                .setPositiveButton(R.string.share_send, null).setNegativeButton(R.string.main_cancel, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog,
                new ShareSendListener(activity, shareText + " " + shareCode + " " + shareUrl)));
        return dialog;
    }

    /** Title first, with a cancel button; cancelable lets a tap outside close it (region list). */
    public static Dialog showConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                           String button, boolean cancelable, ClickListener ok) {
        return showActionDialog(activity, inflater, title, message, button, cancelable, ok);
    }

    /** The same, under the name the article screen calls. */
    public static Dialog show(Activity activity, LayoutInflater inflater, String title, String message,
                              String button, boolean cancelable, ClickListener ok) {
        return showActionDialog(activity, inflater, title, message, button, cancelable, ok);
    }

    /** A question with a yes and a no button, each closing it. */
    public static Dialog showChoiceDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                          String yes, String no, boolean cancelable, ClickListener onYes, ClickListener onNo) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(yes, null).setNegativeButton(no, null).setCancelable(cancelable).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, onYes));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TipButtonListener(dialog, onNo));
        return dialog;
    }

    /** A tip with only its text, not shown yet. */
    public static Dialog createTipDialog(Context context, LayoutInflater inflater, int textRes) {
        return new AlertDialog.Builder(context).setMessage(textRes).create();
    }

    /** A shown tip with a progress bar and its text; it stays until dismissed. */
    public static Dialog showLoadingDialog(Context context, LayoutInflater inflater, int textRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(textRes));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    static Dialog showTip(Activity activity, String title, String message, String button,
                          ClickListener click, DismissListener dismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).setNegativeButton(R.string.main_cancel, null).create();
        dialog.setOnDismissListener(new TipDismissListener(dismiss));
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TipButtonListener(dialog, click));
        return dialog;
    }
}
