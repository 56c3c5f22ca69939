/*
 * Takes every checked product on the shop product list offline in one request. The click collects
 * the positions whose value is true in the static ShopProductListActivity.selectedMap and maps
 * each product id to its item id. It then hands that map to ProductApi.setProductsOffline with the
 * flag true and a BatchOfflineCallback, which reports back to the activity.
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
class BatchOfflineClickListener implements View.OnClickListener {

    final ShopProductListActivity activity;

    BatchOfflineClickListener(ShopProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        List<Integer> selectedIds = new ArrayList<Integer>();
        // Positions come out in the map's iteration order, and an entry with a null value throws
        // when it is unboxed. For {0: true, 2: false, 5: true} the list becomes 0 and 5.
        Iterator<Entry<Integer, Boolean>> iter = ShopProductListActivity.selectedMap.entrySet().iterator();
        while (iter.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = iter.next();
            boolean checked = (Boolean) entry.getValue();
            int i = (Integer) entry.getKey();
            if (checked)
                selectedIds.add(i);
        }
        if (selectedIds.size() > 0) {
            Map<String, String> productIds = new HashMap<String, String>();
            for (Integer i : selectedIds) {
                // Each checked position indexes activity.productList, so it must be within that
                // list's current size.
                String productId = activity.productList.get(i).getId();
                String itemId = activity.productList.get(i).getItemId();
                boolean itemEditable = activity.productList.get(i).isProductEditable();
                // One uneditable product stops the whole batch before any request is sent. The
                // exit call keeps the enter/exit instrumentation pair balanced on this early
                // return.
                if (!itemEditable) {
                    activity.showNotice(R.string.product_can_not_pin);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Keys are product ids, so two positions that share an id leave only the later
                // item id.
                productIds.put(productId, itemId);
            }
            ProductApi productApi = new ProductApi(((ZhiyueApplication) activity.getApplicationContext()).getModel());
            productApi.setProductsOffline(productIds, true, new BatchOfflineCallback(this));
        } else {
            // With nothing checked, only the notice is shown and no request is made.
            activity.showNotice(R.string.less_choose_one);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
