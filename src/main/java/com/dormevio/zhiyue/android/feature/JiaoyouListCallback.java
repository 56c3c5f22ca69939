/*
 * A callback from the dating page that fills its adapter with the users returned by the server. On
 * a successful response it parses the body as a JSON object and decodes its "data" array into
 * beans. An unsuccessful response leaves the list unchanged.
 */
package com.dormevio.zhiyue.android.feature;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Shows the dating users the backend answered with.
 */
class JiaoyouListCallback extends com.okhttplib.a.e {
    final JiaoyouManager page;

    JiaoyouListCallback(JiaoyouManager page) {
        this.page = page;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass runs its handling before this class touches the response.
        super.onResponse(response);
        if (response.isSuccessful()) {
            JsonObject env = JsonMapper.fromJson(response.aCR(), JsonObject.class);
            // The anonymous TypeToken keeps the generic List element type, so Gson builds
            // JiaoyouItemsBean objects rather than plain maps.
            List<JiaoyouItemsBean> users = JsonMapper.GSON.fromJson(env.get("data"), new TypeToken<List<JiaoyouItemsBean>>() {
            }.getType());
            page.adapter.setData(users);
        }
    }
}
