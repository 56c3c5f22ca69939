package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

/** The answer of notifySendRedPacket: the waiting red packet, or no data. */
class RedPacketResponse extends CommonResponseWrapper<RedPacketData> {
}
