/*
 * Confirm-button handler for the dialog shown when the tapped region belongs to the current app;
 * it changes the region through a RegionModel built on the parent app's model, or on the app's own
 * model when there is no parent.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SameAppConfirmListener implements ConfirmDialogs.ClickListener {
	final RegionItemClickListener parent;
	final RegionModel model;

	SameAppConfirmListener(RegionItemClickListener parent, RegionModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The id and callback come from the item listener that opened the dialog.
		model.changeRegion(parent.region.getId(), parent.callback);
		NBSActionInstrumentation.onClickEventExit();
	}
}
