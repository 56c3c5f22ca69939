/*
 * Handles the reply to a batch untop request, reaching the screen through
 * ProductListController.activity. onBegin shows the header progress and disables the edit control.
 * handleUntopResult restores them, then either shows a failure notice built from the available
 * messages, or resets the shared selection, refreshes the edit bar and reloads the product list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class BatchUntopCallback implements AsyncQueryTask.LoadCallback {

    final ProductListController controller;

    BatchUntopCallback(ProductListController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(Exception ex, Object obj, int id) {
        // The reply must be an ActionMessage; other types throw ClassCastException on this cast.
        handleUntopResult(ex, (ActionMessage) obj, id);
    }

    @Override
    public void onBegin() {
        controller.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        controller.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleUntopResult(Exception ex, ActionMessage result, int id) {
        controller.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        controller.activity.findViewById(R.id.text_item_edit).setEnabled(true);
        // A nonzero code counts as failure even when there is no exception.
        if (ex != null || result == null || result.getCode() != 0) {
            controller.activity.showNoticeText(controller.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
            return;
        }
        controller.activity.showNotice(R.string.untop_success);
        // The reset comes before refreshEditBar and reloadProductList, so any read of selectedMap
        // they make sees no checked rows.
        ShopProductListActivity.selectedMap = new HashMap<Integer, Boolean>();
        controller.activity.refreshEditBar();
        controller.activity.reloadProductList();
    }

}
