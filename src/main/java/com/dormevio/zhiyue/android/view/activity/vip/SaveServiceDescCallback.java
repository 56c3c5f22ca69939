/*
 * Handles the server reply to saving an edited service description. On failure it only shows a
 * fixed notice and the editor stays open; on success it hands the saved description back to the
 * caller through the activity result and closes the editor.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SaveServiceDescCallback implements AsyncQueryTask.Callback {
    final VipServiceDescEditActivity activity;
    final ProviderDescriptionPatchMeta meta;

    SaveServiceDescCallback(VipServiceDescEditActivity activity, ProviderDescriptionPatchMeta providerDescriptionPatchMeta) {
        this.activity = activity;
        this.meta = providerDescriptionPatchMeta;
    }

    public void onBegin() {
    }

    public void handle(Exception e, Object o, int seq) {
        handleSaveResult(e, (ActionMessage) o, seq);
    }

    public void handleSaveResult(Exception e, ActionMessage result, int seq) {
        // A thrown exception, a missing result and a refusal all count as a failed save.
        if (e != null || result == null || result.getCode() != 0) {
            this.activity.notice("\u4fdd\u5b58\u5931\u8d25");
        } else if (result.getCode() == 0) {
            // The activity's own launching intent is reused as the result, with the description
            // put under service_desc taken from the meta that was sent, not from the reply.
            Intent intent = this.activity.getIntent();
            intent.putExtra("service_desc", this.meta.getDescription());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
