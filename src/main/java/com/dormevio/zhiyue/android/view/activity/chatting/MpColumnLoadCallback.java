/*
 * Applies MpColumnLoader's result to the chat list controller: handle casts the result and passes
 * it to onMpColumnLoaded.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MpColumnLoadCallback implements AsyncQueryTask.LoadCallback {
    final ChattingTaskListController controller;

    MpColumnLoadCallback(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        onMpColumnLoaded(e, (CommonResponseWrapper<MpColumnBvo>) result, flag);
    }

    public void onMpColumnLoaded(Exception e, CommonResponseWrapper<MpColumnBvo> result, int flag) {
        // On success the strip is shown and the data is stored, then the navigation is set before
        // the headline. An exception or a null response instead hides the strip and logs the
        // error.
        if (e == null && result != null) {
            controller.pagerContainer.setVisibility(View.VISIBLE);
            controller.mpColumn = result.getData();
            controller.setNavigation(result.getData().getNavigation());
            controller.showHeadLine(result.getData().getHeadLine());
        } else {
            Logger.e("ChattingTaskListActivityController", "loadMpColumn error : ", e);
            controller.pagerContainer.setVisibility(View.GONE);
        }
    }
}
