/*
 * Response callback for one feed request. It parses the body as a CommonResponseWrapper of
 * MixFeedBvo and passes the page, or null, to MixFeedLoader.onLoaded together with the refresh
 * flag of the request.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.google.gson.reflect.TypeToken;

/**
 * Hands a feed page to its loader; a failed or refused load hands null, which ends load-more.
 */
class MixFeedCallback extends com.okhttplib.a.e {
    final MixFeedLoader loader;
    final boolean refresh;

    MixFeedCallback(MixFeedLoader loader, boolean refresh) {
        this.loader = loader;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) {
        MixFeedBvo page = null;
        try {
            if (response.isSuccessful()) {
                CommonResponseWrapper<MixFeedBvo> wrapper = JsonMapper.fromJson(response.aCR(),
                        TypeToken.getParameterized(CommonResponseWrapper.class, MixFeedBvo.class).getType());
                // Only code 0 yields data; any other code gives null, the same as a failed
                // request.
                page = wrapper.getCode() == 0 ? wrapper.getData() : null;
            }
        } catch (Exception e) {
            // Parse errors are logged and swallowed, so the loader is still called and the list
            // leaves its loading state.
            Logger.e("MixFeedCallback", "feed page", e);
        }
        // Runs on every path through onResponse, so each response reaches the loader once.
        loader.onLoaded(page, refresh);
    }
}
