/*
 * Puts every checked product back online in one request. It gathers the positions marked true in
 * the static selectedMap and builds a product id to item id map from activity.productList. It then
 * calls setProductsOffline with the flag false and a BatchOnlineCallback. Unlike the offline
 * batch, it makes no editability check before sending.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@NBSInstrumented
class BatchOnlineClickListener implements View.OnClickListener {

	final ShopProductListActivity activity;

	BatchOnlineClickListener(ShopProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		List<Integer> selectedIds = new ArrayList<Integer>();
		Iterator<Entry<Integer, Boolean>> iter = ShopProductListActivity.selectedMap.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry entry = iter.next();
			// A null value in any entry throws on unboxing. Only true entries are kept, so {1:
			// true, 4: true, 6: false} yields 1 and 4.
			boolean checked = (Boolean) entry.getValue();
			int i = (Integer) entry.getKey();
			if (checked)
				selectedIds.add(i);
		}
		if (selectedIds.size() > 0) {
			Map<String, String> productIds = new HashMap<String, String>();
			for (Integer i : selectedIds) {
				// Duplicate product ids collapse to one key, which keeps the last item id put.
				productIds.put(activity.productList.get(i).getId(), activity.productList.get(i).getItemId());
			}
			ProductApi productApi = new ProductApi(((ZhiyueApplication) activity.getApplicationContext()).getModel());
			productApi.setProductsOffline(productIds, false, new BatchOnlineCallback(this));
		} else {
			// An empty selection sends nothing and shows the choose-at-least-one notice.
			activity.showNotice(R.string.less_choose_one);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
