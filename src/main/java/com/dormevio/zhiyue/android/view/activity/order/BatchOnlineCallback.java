/*
 * Handles the reply to the batch put-online request from BatchOnlineClickListener. onBegin shows
 * the header progress and disables the edit control. handleOnlineResult restores both, then either
 * reports failure with the available messages or clears the selection and reloads the product
 * list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class BatchOnlineCallback implements AsyncQueryTask.LoadCallback {

	final BatchOnlineClickListener parent;

	BatchOnlineCallback(BatchOnlineClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void handle(Exception ex, Object obj, int id) {
		// Casts the result to ActionMessage; a reply of another type throws ClassCastException.
		handleOnlineResult(ex, (ActionMessage) obj, id);
	}

	@Override
	public void onBegin() {
		parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		parent.activity.findViewById(R.id.text_item_edit).setEnabled(false);
	}

	public void handleOnlineResult(Exception ex, ActionMessage result, int id) {
		parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		parent.activity.findViewById(R.id.text_item_edit).setEnabled(true);
		// An exception, a null reply or a nonzero code all count as failure; a missing exception
		// or reply adds an empty string to the notice.
		if (ex != null || result == null || result.getCode() != 0) {
			parent.activity.showNoticeText(parent.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
			return;
		}
		parent.activity.showNotice(R.string.online_success);
		ShopProductListActivity.selectedMap = new HashMap<Integer, Boolean>();
		// The adapter's checkedMap is pointed at the same new empty map, so after success the
		// adapter and the static field share one instance.
		parent.activity.productAdapter.checkedMap = ShopProductListActivity.selectedMap;
		parent.activity.refreshEditBar();
		parent.activity.reloadProductList();
	}
}
