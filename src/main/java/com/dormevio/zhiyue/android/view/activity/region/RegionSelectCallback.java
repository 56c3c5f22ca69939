/*
 * Completes a region change once the model reports the chosen region. A null region shows a
 * failure toast. In an app of type 3, choosing another app's region saves that app id and switches
 * to it, ending the old sub-app; any other choice goes back to the caller as JSON and triggers a
 * clip reload. After either path, a FixNavActivity host stays open and updates its guide dialog,
 * while any other host is finished.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppInstance;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.exception.ApiException;
import com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.json.CommentJsonConverter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.task.ClipLoadTask;
import com.dormevio.zhiyue.android.view.task.RegionModel;

class RegionSelectCallback implements RegionModel.RegionCallback {

	final RegionAdapter.ViewHolder holder;

	RegionSelectCallback(RegionAdapter.ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onRegionSelected(PortalRegion region) {
		// Null means the change failed; the screen stays open.
		if (region == null) {
			ToastUtils.showToast(holder.adapter.activity,
					R.string.set_region_failed);
		} else {
			if (holder.adapter.app.getCurrentConfig().getAppType() == 3
					&& !StringUtils.equals(holder.adapter.app.getAppId(),
					region.getAppId())) {
				// portal 切换站点
				holder.adapter.app.getUserSettings().saveRegionAppId(region.getAppId());
				// Captured before switchApp, so the app terminated below is the old one, not the
				// one switched to.
				AppInstance app = holder.adapter.app.getCurrentApp();
				boolean isSubApp = holder.adapter.app.isSubAppSelected();
				ActivityNavigator.switchApp(holder.adapter.activity, region.getAppId());
				// the district header tells of the community chosen for the user ("appId_appName")
				holder.adapter.app.getCurrentUserSettings().setMatchAppResult(region.getAppId() + "_" + region.getName());
				holder.adapter.app.getCurrentUserSettings().setSelectAppId(region.getAppId());
				// Result code 10 marks an app switch, unlike the RESULT_OK used in the same-app
				// case.
				holder.adapter.activity.setResult(10);
				if (isSubApp) {
					app.onTerminate();
					app.finish();
				}
			} else {
				Intent intent = new Intent();
				// If conversion fails, the extra is still set, just empty.
				String regionData = "";
				try {
					regionData = CommentJsonConverter.toJson(region);
				} catch (ApiException e) {
					e.printStackTrace();
				}
				intent.putExtra("PORTAL_REGION", regionData);
				holder.adapter.activity.setResult(Activity.RESULT_OK, intent);
				holder.adapter.app.setTrackingEnabled(true);
				try {
					// Reloads clips remote-first; the callback discards the result, and any
					// exception from starting the task is dropped.
					new ClipLoadTask(holder.adapter.app.getModel(),
							LoadPolicy.REMOTE_FIRST, holder.adapter.app.isNetworkAvailable(),
							holder.adapter.app.isCacheValid(), true)
							.setCallback(new EmptyClipLoadCallback(this)).execute();
				} catch (Exception e) {
				}
			}
			// Applies to both paths: a FixNavActivity host closes the adapter's dialog if there is
			// one and updates its guide dialog only while that dialog is added.
			if (holder.adapter.activity instanceof FixNavActivity) {
				if (holder.adapter.dialog != null)
					holder.adapter.dialog.dismiss();
				GuideDialog guideDialog = ((FixNavActivity) holder.adapter.activity)
						.getGuideDialog();
				if (guideDialog != null && guideDialog.isAdded()) {
					guideDialog.updateRegion(region.getId());
				}
			} else {
				holder.adapter.activity.finish();
			}
		}
	}
}
