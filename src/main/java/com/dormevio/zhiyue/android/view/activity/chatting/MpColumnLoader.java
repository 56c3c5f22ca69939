/*
 * Fetches the model's column data in AsyncQueryTask's query step and stores the response in
 * task.result; loadMpColumn chains MpColumnLoadCallback, which casts that result back to this
 * response type.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MpColumnLoader extends AsyncQueryTask<CommonResponseWrapper<MpColumnBvo>> {


    final ChattingTaskListController controller;

    MpColumnLoader(ChattingTaskListController controller) {
        this.controller = controller;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpColumnBvo>>.QueryResult task) throws Exception {
        task.result = controller.zhiyueModel.getMpColumn();
    }
}
