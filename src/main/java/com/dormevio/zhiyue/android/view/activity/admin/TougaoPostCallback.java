/*
 * Handles the backend's reply to a post sent by TougaoSendClickListener. It re-enables the send
 * button and parses the reply as JSON. On code 0 it clears the text box and shows the share dialog
 * with the data's exp and score. Any other code shows the reply's message, and a null aCR() shows
 * tougao_failed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.widget.ShareSuccessDialog;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * A sent post: the experience and score it earned and the share targets for it; a refused one
 * shows the backend's message.
 */
class TougaoPostCallback extends com.okhttplib.a.e {
    final TougaoActivity activity;
    final View sendButton;
    /**
     * The sent text, still passed to the share dialog after the box is cleared.
     */
    final String text;

    TougaoPostCallback(TougaoActivity activity, View sendButton, String text) {
        this.activity = activity;
        this.sendButton = sendButton;
        this.text = text;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Re-enabled on every reply, success or not, because the send listener disabled it before
        // posting.
        sendButton.setEnabled(true);
        JsonObject env = response.aCR() == null ? null : JsonMapper.fromJson(response.aCR(), JsonObject.class);
        if (env != null && env.get("code").getAsInt() == 0) {
            ((TextView) activity.findViewById(R.id.et_tougao_text)).setText("");
            JsonObject data = env.getAsJsonObject("data");
            ShareSuccessDialog.showShareSuccessDialog(activity, null, 0, text, 0,
                    data.get("exp").getAsString(), data.get("score").getAsString());
        } else {
            ToastUtils.show(activity, env == null ? activity.getString(R.string.tougao_failed) : env.get("message").getAsString());
        }
    }
}
