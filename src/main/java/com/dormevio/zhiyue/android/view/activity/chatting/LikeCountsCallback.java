/*
 * Handles the like-count response: a successful, non-empty response is unwrapped into counts, the
 * total goes to the say-hello number text and the new count to its new-count button; anything else
 * leaves the row untouched.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.LikeCounts;
import com.dormevio.zhiyue.android.view.cue.CueNumberBinder;

import java.io.IOException;

/**
 * Shows how many liked the user and the new ones on the say-hello row.
 */
class LikeCountsCallback extends com.okhttplib.a.e<LikeCounts> {
    final ChattingTaskListController controller;

    LikeCountsCallback(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // Counts stay null unless the response succeeded and carries data, and a null inner value
        // is skipped as well.
        LikeCounts counts = response.isSuccessful() && response.getData() != null
                ? ((CommonResponseWrapper<LikeCounts>) response.getData()).getData() : null;
        if (counts != null) {
            ((TextView) controller.findViewById(R.id.clrl_tv_say_hello_num)).setText(String.valueOf(counts.getTotal()));
            CueNumberBinder.showNumber((Button) controller.findViewById(R.id.clrl_btn_say_hello_num_new), counts.getNewCount());
        }
    }

    @Override
    public Class parserResultBean() {
        // A concrete subclass fixes the generic type argument, which a class literal of the
        // generic wrapper cannot carry.
        return LikeCountsWrapper.class;
    }

    static class LikeCountsWrapper extends CommonResponseWrapper<LikeCounts> {
    }
}
