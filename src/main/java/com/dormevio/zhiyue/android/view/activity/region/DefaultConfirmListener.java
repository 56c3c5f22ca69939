/*
 * Confirm-button handler for the region dialog shown when no sub-app is selected, or when the app
 * type is 4 with regions enabled; confirming changes the region through the app's own model.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DefaultConfirmListener implements ConfirmDialogs.ClickListener {
	final RegionItemClickListener parent;
	final RegionModel model;

	DefaultConfirmListener(RegionItemClickListener parent, RegionModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The region id and result callback come from the item listener that showed the dialog.
		model.changeRegion(parent.region.getId(), parent.callback);
		NBSActionInstrumentation.onClickEventExit();
	}
}
