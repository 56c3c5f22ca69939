/*
 * Background query that runs one message's action on the server. The action is found by the
 * message's id. The ActionMessage answer goes into the query result, and MessageActionCallback
 * casts it back to that type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Runs a message's action on the server. */
class MessageActionTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueModel zhiyueModel;
    final Message message;

    MessageActionTask(ZhiyueModel zhiyueModel, Message message) {
        this.zhiyueModel = zhiyueModel;
        this.message = message;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        // Only the message id is sent; other message fields do not affect the request.
        queryResult.result = zhiyueModel.runMessageAction(message.getMsgId());
    }
}
