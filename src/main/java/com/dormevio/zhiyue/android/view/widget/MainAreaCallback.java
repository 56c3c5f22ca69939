/*
 * Parses the reply to the main-area check started by DistrictHeader.checkMainArea and records in
 * the model whether the location lies in the main area.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class MainAreaCallback extends com.okhttplib.a.e {
    final DistrictHeader host;

    MainAreaCallback(DistrictHeader host) {
        this.host = host;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.aCR());
                // Only a result of 0 counts. Then mainArea 1 sets true, and any other value sets
                // false, including a missing field, which optInt reads as 0.
                if(jsonObject != null && jsonObject.optInt("result") == 0) {
                    // getJSONObject throws when data is absent; the catch below prints the error
                    // and leaves the model flag unchanged.
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj != null) {
                        if (1 == dataObj.optInt("mainArea")) {
                            host.model.setIsMainArea(true);
                        } else {
                            host.model.setIsMainArea(false);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
