/*
 * Handles the server reply to the dating request sent by JiaoyouItemDialog and sets up the
 * dialog's action area to match. Only a successful reply with code 0 and result 0 shows the
 * dislike, like and super-like buttons. Every other outcome hides that row and shows the close
 * icon instead. The button listeners reach the dialog, the activity and the user item through this
 * object's package-visible fields.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.io.IOException;

class DatingAboutUserCallback extends com.okhttplib.a.e {

    /**
     * Package-visible so the click listeners created below can dismiss the dialog and send like
     * requests for this item through its model.
     */
    final JiaoyouItemDialog dialog;
    final View view;
    final Activity activity;
    final JiaoyouItemsBean item;

    DatingAboutUserCallback(JiaoyouItemDialog dialog, View view, Activity activity, JiaoyouItemsBean item) {
        this.dialog = dialog;
        this.view = view;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if(response.isSuccessful()){
            ActionMessage am = (ActionMessage) response.getData();
            // A null message or a nonzero code gets its own close listener, but all three close
            // listeners used here only dismiss the dialog.
            if(am!=null && am.getCode() == 0){
                // Only result 0 hides the close icon, shows the action row and wires the three
                // rating buttons to this callback.
                if(am.getResult() == 0){
                    view.findViewById(R.id.iv_ijm_close).setVisibility(View.GONE);
                    view.findViewById(R.id.ll_ijm_action).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_ijm_dislike).setOnClickListener(new DislikeClickListener(DatingAboutUserCallback.this));
                    view.findViewById(R.id.iv_ijm_like).setOnClickListener(new LikeClickListener(DatingAboutUserCallback.this));
                    view.findViewById(R.id.iv_ijm_superlike).setOnClickListener(new SuperLikeClickListener(DatingAboutUserCallback.this));
                }
                else {
                    view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_ijm_close).setOnClickListener(new CloseTipClickListener(DatingAboutUserCallback.this));
                }
            }
            else {
                view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
                view.findViewById(R.id.iv_ijm_close).setOnClickListener(new ErrorCloseClickListener(DatingAboutUserCallback.this));
            }
        } else {
            view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
            view.findViewById(R.id.iv_ijm_close).setOnClickListener(new FailureCloseClickListener(DatingAboutUserCallback.this));
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
