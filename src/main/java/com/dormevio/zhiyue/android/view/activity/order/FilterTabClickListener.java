/*
 * Handles a tap on the create tab of the product list filter bar. It highlights that tab's label,
 * shows only the create arrow, and asks ProductApi to reload the shop products with a sixth
 * argument that alternates on each tap. The choice is recorded in the activity fields
 * filterToggle, filterState and lastFilter. The click also clears sellFlag and stockFlag on the
 * same activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ProductApi;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterTabClickListener implements View.OnClickListener {

    final ShopProductListActivity activity;
    final ImageView createArrow;
    final ImageView sellArrow;
    final ImageView stockArrow;

    FilterTabClickListener(ShopProductListActivity activity, ImageView createArrow, ImageView sellArrow,
                           ImageView stockArrow) {
        this.activity = activity;
        this.createArrow = createArrow;
        this.sellArrow = sellArrow;
        this.stockArrow = stockArrow;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((TextView) activity.findViewById(R.id.text_tag_create)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_c0));
        ((TextView) activity.findViewById(R.id.text_tag_sell)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        ((TextView) activity.findViewById(R.id.text_tag_stock)).setTextColor(activity.getActivity().getResources().getColor(R.color.iOS7_a));
        // The create label gets iOS7_c0 and the other two labels get iOS7_a; only the create arrow
        // stays visible.
        createArrow.setVisibility(View.VISIBLE);
        sellArrow.setVisibility(View.GONE);
        stockArrow.setVisibility(View.GONE);
        // filterToggle picks the value sent as the sixth argument and stored in filterState, and
        // is then flipped. When true, it sends "1" and ends false; when false, it sends "0" and
        // ends true.
        if (activity.filterToggle) {
            new ProductApi(((ZhiyueApplication) activity.getApplication()).getModel()).loadShopProducts(activity.itemId, true, true, true, "1", "1", "-1", "-1", activity.new ProductListCallback());
            activity.filterState = "1";
            // If create was already the last tab, updateSortArrow receives the toggle value from
            // before the flip; coming from another tab, the arrow is reset to the down icon.
            // Trace: from another tab with filterToggle true, the request carries "1" and the down
            // icon shows. A second tap finds lastFilter "1", sends "0" and calls updateSortArrow
            // with false.
            if (StringUtils.equals(activity.lastFilter, "1")) {
                activity.updateSortArrow(createArrow, activity.filterToggle);
            } else {
                createArrow.setImageResource(R.drawable.ico_down_product);
            }
            activity.filterToggle = false;
        } else {
            new ProductApi(((ZhiyueApplication) activity.getApplication()).getModel()).loadShopProducts(activity.itemId, true, true, true, "1", "0", "-1", "-1", activity.new ProductListCallback());
            activity.filterState = "0";
            if (StringUtils.equals(activity.lastFilter, "1")) {
                activity.updateSortArrow(createArrow, activity.filterToggle);
            } else {
                createArrow.setImageResource(R.drawable.ico_down_product);
            }
            activity.filterToggle = true;
        }
        // This is set after the branch so the next tap can tell whether create was already the
        // active tab.
        activity.lastFilter = "1";
        activity.sellFlag = false;
        activity.stockFlag = false;
        NBSActionInstrumentation.onClickEventExit();
    }

}
