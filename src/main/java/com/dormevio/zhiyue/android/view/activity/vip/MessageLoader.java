/*
 * Async query task that fetches the current user's messages from the model it was built with and
 * stores them as the query result, which goes to the callback set on the task.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/** Loads the current user's messages. */
class MessageLoader extends AsyncQueryTask<List<Message>> {
    final ZhiyueModel zhiyueModel;

    MessageLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        queryResult.result = zhiyueModel.getMessages();
    }
}
