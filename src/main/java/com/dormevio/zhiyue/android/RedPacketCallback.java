/*
 * A response callback whose body is parsed into RedPacketResponse. It shows the packet title as a
 * long toast only when the HTTP call succeeded, the wrapper code is 0 and data is present;
 * otherwise nothing is shown.
 */
package com.dormevio.zhiyue.android;

import android.widget.Toast;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.IOException;

/** Shows the waiting red packet's notice, if the backend has one. */
final class RedPacketCallback extends com.okhttplib.a.e {
    final ZhiyueApplication application;

    RedPacketCallback(ZhiyueApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        RedPacketResponse r = (RedPacketResponse) response.getData();
        if (response.isSuccessful() && r != null && r.getCode() == 0 && r.getData() != null) {
            RedPacketData packet = r.getData();
            Toast.makeText(application, packet.getTitle(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Class parserResultBean() {
        // This tells the base class which type to parse the body into, which is what makes the
        // cast in onResponse hold.
        return RedPacketResponse.class;
    }
}
