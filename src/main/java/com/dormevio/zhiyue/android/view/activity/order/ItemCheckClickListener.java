/*
 * Toggles the checked state of one row in the product adapter's selectedMap and asks the adapter
 * to redraw the selection for the given rows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ItemCheckClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter adapter;
	/**
	 * The row index captured when the listener was built; it is the key used in selectedMap.
	 */
	final int position;
	final List rowItems;

	ItemCheckClickListener(ShopProductListActivity.ProductAdapter adapter, int position, List rowItems) {
		this.adapter = adapter;
		this.position = position;
		this.rowItems = rowItems;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The position must already have an entry, because a missing key returns null and unboxing
		// it throws NullPointerException.
		if (adapter.selectedMap.get(position)) {
			adapter.selectedMap.put(position, false);
			adapter.updateSelection(adapter.selectedMap, rowItems);
		} else {
			adapter.selectedMap.put(position, true);
			adapter.updateSelection(adapter.selectedMap, rowItems);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
