/*
 * Handles the reply to a like sent by LikeClickListener. It makes the tapped view clickable again
 * and parses the string from response.aCR() as JSON. When data holds a non-empty id and code is
 * the string "0", it opens a private chat with that id from the dating activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class LikeChatCallback extends com.okhttplib.a.e {
    private final LikeClickListener parent;
    private final View v;

    LikeChatCallback(LikeClickListener parent,View v) {
        this.parent = parent;
        this.v = v;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Clickable is restored before parsing, so it is restored even when the JSON is malformed.
        v.setClickable(true);
        String str = response.aCR();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
            String rongyunId = jsonObject.optString("data");
            if(!TextUtils.isEmpty(rongyunId)){
                String code = jsonObject.optString("code");
                if("0".equals(code))
                    ChattingLauncher.startPrivateChatting(parent.parent.activity, "",rongyunId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
