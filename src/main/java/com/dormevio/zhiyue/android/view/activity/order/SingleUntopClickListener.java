/*
 * Unpins the product held in activity.product by calling setProductTop with the activity's itemId,
 * the product id and the flag false. The tapped view goes to SingleUntopCallback so its label can
 * switch back once the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SingleUntopClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductAdapter adapter;

    SingleUntopClickListener(ShopProductListActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ProductApi productApi = new ProductApi(((ZhiyueApplication) adapter.activity.getApplicationContext()).getModel());
        // The flag false is the only argument that differs from the pin listener's call.
        productApi.setProductTop(adapter.activity.itemId, adapter.activity.product.getId(), false, new SingleUntopCallback(this, v));
        NBSActionInstrumentation.onClickEventExit();
    }

}
