/*
 * Handles a tap on a region row by showing a confirm dialog whose confirm button changes the
 * region. The dialog listener and the model used for the change are picked from the app's state,
 * in this order: app type 5; no sub-app selected, or type 4 with regions enabled; the region's app
 * matching the current app; any other app. The first two cases use the app's own model, and the
 * last two use the parent app's model when there is one. All four confirm listeners call
 * changeRegion with this listener's region id and callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.AppInstance;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.RegionModel;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionItemClickListener implements View.OnClickListener {
	final RegionAdapter.ViewHolder holder;
	final PortalRegion region;
	final RegionModel.RegionCallback callback;

	RegionItemClickListener(RegionAdapter.ViewHolder holder, PortalRegion region, RegionModel.RegionCallback callback) {
		this.holder = holder;
		this.region = region;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// Regions without an app id are ignored; the exit call comes before the early return so
		// that the instrumentation enter and exit stay paired.
		if (StringUtils.isBlank(region.getAppId())) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		// Checked first, so app type 5 always gets the plain confirm, whatever the sub-app state.
		if (holder.adapter.app.getCurrentConfig().getAppType() == 5) {
			RegionModel model = new RegionModel(holder.adapter.app.getModel(), holder.adapter.app);
			ConfirmDialogs.showConfirmDialog(holder.adapter.activity, holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new ConfirmOnlyListener(this, model));
		} else if (!holder.adapter.app.isSubAppSelected() || holder.adapter.app.getCurrentConfig().getAppType() == 4
				&& holder.adapter.app.getConfig().isRegionEnabled()) {
			// && binds tighter than ||, so this branch runs when no sub-app is selected, or when
			// the app type is 4 and regions are enabled.
			RegionModel model = new RegionModel(holder.adapter.app.getModel(), holder.adapter.app);
			ConfirmDialogs.showConfirmDialog(holder.adapter.activity, holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new DefaultConfirmListener(this, model));
		} else if (StringUtils.equals(holder.adapter.app.getAppId(), region.getAppId())) {
			// Same-app case: the dialog still names the region, but a sub-app with a parent
			// changes the region through the parent's model.
			AppInstance parentApp = holder.adapter.app.getCurrentApp().getParent();
			ZhiyueModel zhiyueModel = parentApp == null ? holder.adapter.app.getModel() : parentApp.getModel();
			RegionModel model = new RegionModel(zhiyueModel, holder.adapter.app);
			ConfirmDialogs.showConfirmDialog(holder.adapter.activity, holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					String.format(holder.adapter.activity.getString(R.string.region_confirm), region.getName()),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new SameAppConfirmListener(this, model));
		} else {
			// Other-app case: the dialog shows the app-change message instead of the region name.
			AppInstance parentApp = holder.adapter.app.getCurrentApp().getParent();
			ZhiyueModel zhiyueModel = parentApp == null ? holder.adapter.app.getModel() : parentApp.getModel();
			RegionModel model = new RegionModel(zhiyueModel, holder.adapter.app);
			ConfirmDialogs.showConfirmDialog(holder.adapter.activity, holder.adapter.inflater,
					holder.adapter.activity.getString(R.string.region_confirm_title),
					holder.adapter.activity.getString(R.string.region_app_change_confirm),
					holder.adapter.activity.getString(R.string.region_confirm_btn), true, new AppChangeConfirmListener(this, model));
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
