/*
 * Handles the reply to the area update sent by DistrictHeader.switchArea. On a successful response
 * it asks the host's feed controller, when one is set, to refresh the feed for the area id given
 * at construction.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

class AreaSwitchCallback extends com.okhttplib.a.e {
    final DistrictHeader host;
    final String areaId;

    AreaSwitchCallback(DistrictHeader host, final String areaId) {
        this.host = host;
        this.areaId = areaId;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            if (host.feedController != null) {
                host.feedController.refreshFeed(true, areaId); // 需要重刷Feed
            }
        }

    }

    @Override
    public Class parserResultBean() {
        return super.parserResultBean();
    }
}
