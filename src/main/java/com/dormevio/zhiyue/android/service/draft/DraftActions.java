/*
 * Declares the callback through which a draft action reports its ActionMessage result.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class DraftActions {
    public interface ActionResultCallback {
        void onActionResult(ActionMessage result);
    }
}
