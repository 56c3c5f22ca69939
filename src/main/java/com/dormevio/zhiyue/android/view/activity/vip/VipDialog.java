package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** A plain VIP notice dialog with a close button. */
public class VipDialog extends Dialog {

    public VipDialog(Context context, CharSequence text) {
        super(context);
        setContentView(R.layout.vip_dialog);
        ((TextView) findViewById(R.id.dialog_text)).setText(text);
        findViewById(R.id.dialog_close).setOnClickListener(new DialogDismissClickListener(this));
    }
}
