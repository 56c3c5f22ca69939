/*
 * Click handler for the search row at the top of the region list; it launches a region search with
 * the adapter's main page and current region app id, using the adapter's inflater, app and
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
	final RegionAdapter adapter;

	SearchClickListener(RegionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		new RegionSearchLauncher(adapter.inflater, adapter.app, adapter.activity)
				.launch(adapter.mainPage, adapter.currentRegionAppId);
		NBSActionInstrumentation.onClickEventExit();
	}
}
