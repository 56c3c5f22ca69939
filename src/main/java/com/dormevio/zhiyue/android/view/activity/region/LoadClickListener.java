/*
 * Click handler that starts a region load on the list screen by calling the activity's load method
 * with true.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadClickListener implements View.OnClickListener {

	final PortalRegionListActivity activity;

	LoadClickListener(PortalRegionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The flag is always true here, whereas PortalRegionLoader reads it from the user's
		// location setting.
		activity.load(true);
		NBSActionInstrumentation.onClickEventExit();
	}

}
