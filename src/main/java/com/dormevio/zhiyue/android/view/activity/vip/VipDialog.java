package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** A plain VIP notice dialog with a close button. */
public class VipDialog extends Dialog {

    public VipDialog(Context context, CharSequence text) {
        this(context, R.layout.vip_dialog, text);
    }

    /** A VIP dialog with a layout of its own, which holds the text and the close view too. */
    VipDialog(Context context, int layout, CharSequence text) {
        super(context);
        setContentView(layout);
        ((TextView) findViewById(R.id.dialog_text)).setText(text);
        findViewById(R.id.dialog_close).setOnClickListener(new DialogDismissClickListener(this));
    }
}
