/*
 * Builds a full-screen dialog with two avatars loaded from myUrl and herUrl, a close icon, an OK
 * button that opens a private chat with targetId, and a root view that dismisses the dialog on
 * tap. Unlike JiaoyouItemDialog it never calls show, so the caller must show it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

public class LikeMatchDialog extends Dialog {

    public LikeMatchDialog(final Context context, String myUrl, String herUrl, final String targetId, final String name) {
        super(context, R.style.normal_dialog);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.dialog_like_each_other_you, null);
        // Only an Activity context supplies the display here; with any other context the view
        // keeps its layout size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            view.setMinimumHeight(display.getHeight());
            view.setMinimumWidth(display.getWidth());
        }
        final RoundImageView myImage = (RoundImageView) view.findViewById(R.id.riv_dleoy_my);
        ImageLoader.getInstance().display(myUrl, myImage);
        final RoundImageView herImage = (RoundImageView) view.findViewById(R.id.riv_dleoy_her);
        ImageLoader.getInstance().display(herUrl, herImage);
        view.findViewById(R.id.iv_dleoy_close).setOnClickListener(new LikeMatchCloseClickListener(LikeMatchDialog.this));
        view.findViewById(R.id.bt_dleoy_ok).setOnClickListener(new LikeMatchChatClickListener(LikeMatchDialog.this,context,name,targetId));
        view.setOnClickListener(new LikeMatchDismissClickListener(LikeMatchDialog.this));
        setContentView(view);
        // Outside touches do not cancel the dialog, but a tap on the full-screen root view still
        // dismisses it.
        setCanceledOnTouchOutside(false);
    }
}
