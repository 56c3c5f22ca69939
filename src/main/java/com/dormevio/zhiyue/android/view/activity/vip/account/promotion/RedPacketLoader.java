/*
 * Fetches one red packet through the app model, using the id the loader was built with. The value
 * stored in queryResult reaches the callback that RedPacketReceiveDetailActivity sets.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/** Loads one red packet by id. */
class RedPacketLoader extends AsyncQueryTask<RedPacketData> {
    final ZhiyueModel zhiyueModel;
    final String redPacketId;

    RedPacketLoader(ZhiyueModel zhiyueModel, String redPacketId) {
        this.zhiyueModel = zhiyueModel;
        this.redPacketId = redPacketId;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        // Any exception from the model leaves query through its throws clause instead of being
        // caught here.
        queryResult.result = zhiyueModel.getRedPacket(redPacketId);
    }
}
