/*
 * Confirm-button handler for the dialog shown when a sub-app is selected and the tapped region
 * belongs to a different app; confirming asks a RegionModel, built on the parent app's model when
 * there is one, to change to that region.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppChangeConfirmListener implements ConfirmDialogs.ClickListener {
	final RegionItemClickListener parent;
	final RegionModel model;

	AppChangeConfirmListener(RegionItemClickListener parent, RegionModel model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Both the region id and the result callback come from the item listener that opened the
		// dialog.
		model.changeRegion(parent.region.getId(), parent.callback);
		NBSActionInstrumentation.onClickEventExit();
	}
}
