/*
 * Handles the reply to an unpin request from SingleUntopClickListener. onBegin shows the header
 * progress and disables the edit control. handleSingleUntopResult restores them, then either
 * reports failure or relabels the tapped view's text_product_top to the pin text, shows the
 * success notice, clears the adapter's selection and redraws the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;

class SingleUntopCallback implements AsyncQueryTask.LoadCallback {

	final SingleUntopClickListener parent;
	/**
	 * The view tapped in the listener; only its text_product_top child is changed, and only on
	 * success.
	 */
	final View view;

	SingleUntopCallback(SingleUntopClickListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void handle(Exception ex, Object obj, int id) {
		handleSingleUntopResult(ex, (ActionMessage) obj, id);
	}

	@Override
	public void onBegin() {
		parent.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		parent.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(false);
	}

	public void handleSingleUntopResult(Exception ex, ActionMessage result, int id) {
		parent.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		parent.adapter.activity.findViewById(R.id.text_item_edit).setEnabled(true);
		if (ex != null || result == null || result.getCode() != 0) {
			// An exception, a null reply or a nonzero code means failure; the notice appends
			// whichever messages exist to the fail text.
			parent.adapter.activity.showNoticeText(parent.adapter.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : "") + (result != null ? result.getMessage() : ""));
			return;
		}
		((TextView) view.findViewById(R.id.text_product_top)).setText(R.string.btn_top_product_shop);
		// The label was switched just above, so the view shows the pin text again by the time this
		// success notice appears.
		parent.adapter.activity.showNotice(R.string.untop_success);
		// Only the adapter's selectedMap is replaced; notifyDataSetChanged redraws rows from data
		// already loaded.
		parent.adapter.selectedMap = new HashMap<Integer, Boolean>();
		parent.adapter.activity.refreshEditBar();
		parent.adapter.activity.productAdapter.notifyDataSetChanged();
	}

}
