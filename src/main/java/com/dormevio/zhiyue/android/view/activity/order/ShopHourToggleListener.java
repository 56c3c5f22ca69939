/*
 * Applies the all-day checkbox on the order detail edit screen to the shop-hours fields. When
 * checked, both fields get the all-day begin and end strings and their rows become unclickable.
 * When unchecked, they get the default begin and end strings and the rows become clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopHourToggleListener implements View.OnClickListener {

    final OrderDetailEditActivity activity;

    ShopHourToggleListener(OrderDetailEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.allDayCheck.isChecked()) {
            activity.shopHourBegin.setText(activity.getString(R.string.shop_hours_all_day_begin));
            activity.shopHourEnd.setText(activity.getString(R.string.shop_hours_all_day_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(false);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(false);
        } else {
            // Unchecking replaces any hours chosen earlier with the defaults rather than restoring
            // the previous values.
            activity.shopHourBegin.setText(activity.getString(R.string.shop_hours_default_begin));
            activity.shopHourEnd.setText(activity.getString(R.string.shop_hours_default_end));
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_begin)).setClickable(true);
            ((RelativeLayout) activity.findViewById(R.id.lay_shop_hour_end)).setClickable(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
