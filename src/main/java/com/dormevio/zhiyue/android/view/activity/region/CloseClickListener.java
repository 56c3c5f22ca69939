/*
 * Click handler that closes the region list screen by finishing the activity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

	final PortalRegionListActivity activity;

	CloseClickListener(PortalRegionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The instrumentation enter and exit calls wrap the click, so the exit still runs after
		// finish is requested.
		activity.finish();
		NBSActionInstrumentation.onClickEventExit();
	}

}
