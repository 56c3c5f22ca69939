/*
 * Base for the vendor token tasks. doInBackground commits type and token through the current model
 * and counts result code 0 as success. onPostExecute then runs on the main thread and passes any
 * non-blank token to PushTokenDispatcher, whether or not the commit worked.
 */
package com.dormevio.zhiyue.android;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PushTokenDispatcher;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Stores one vendor push token with the backend, then hands it to whoever waits for a token.
 */
class PushTokenTask extends AsyncTask<Void, Void, Boolean> {
    final String type;
    final String token;

    PushTokenTask(String type, String token) {
        this.type = type;
        this.token = token;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // A blank token is reported as failed without any backend call.
            if (StringUtils.isBlank(token)) return false;
            return ZhiyueApplication.getInstance().getCurrentModel().commitPushToken(type, token).getCode() == 0;
        } catch (Exception e) {
            Logger.e(getClass().getSimpleName(), "commit " + type + " token failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean committed) {
        Logger.d(getClass().getSimpleName(), type + " token committed " + committed);
        if (StringUtils.isNotBlank(token)) {
            PushTokenDispatcher.getInstance().dispatch(token);
        }
    }
}
