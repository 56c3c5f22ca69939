/*
 * Receives the reply to a batch take-offline request started by BatchOfflineClickListener and
 * updates the shop product list screen reached through that listener. onBegin shows the header
 * progress and disables the edit control while the request runs. handleOfflineResult undoes both,
 * then either shows a failure notice or clears the shared selection and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class BatchOfflineCallback implements AsyncQueryTask.LoadCallback {

    final BatchOfflineClickListener parent;

    BatchOfflineCallback(BatchOfflineClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception ex, Object obj, int id) {
        // The result object is cast to ActionMessage; any other type throws ClassCastException
        // here.
        handleOfflineResult(ex, (ActionMessage) obj, id);
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        parent.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleOfflineResult(Exception ex, ActionMessage result, int id) {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        parent.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // An exception, a missing reply or a nonzero code all count as failure. The notice joins
        // the action_fail text with whichever messages exist: with no exception and code 3 with
        // message "x", it is the fail text followed by "x".
        if (ex != null || result == null || result.getCode() != 0) {
            parent.activity.showNoticeText(parent.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        parent.activity.showNotice(R.string.offline_success);
        // A fresh empty map replaces the static selection, so the edit bar refresh and the reload
        // below start with nothing checked.
        ShopProductListActivity.selectedMap = new HashMap<Integer, Boolean>();
        parent.activity.refreshEditBar();
        parent.activity.reloadProductList();
    }

}
