/*
 * Shows a list of portal regions loaded from the server, which can take the device location into
 * account. Callers open it through the start methods, which put the main metadata as JSON and the
 * current region id into the intent; the static getters read them back, and getPortalRegion reads
 * a chosen region from a result intent. On creation it picks the model and app id, then either
 * asks whether location may be used or starts loading at once. Loading fetches the location first
 * or reuses the saved one, and a failure panel lets the user retry. The location helper is
 * released on both finish and destroy.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppEnvironment;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.CommentJsonConverter;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class PortalRegionListActivity extends ZhiyueActivity {

    /**
     * The model and app id are set in onCreate and used by every later region load.
     */
    ZhiyueModel zhiyueModel;
    String appId;
    RegionAdapter regionAdapter;
    /**
     * A location string passed to the loader; it is kept across recreation under VIP_REGION_LBS
     * and may be null.
     */
    String lbs;
    /**
     * Each loadRegionList call replaces this with a new loader.
     */
    PortalRegionLoader regionList;

    /**
     * Created on the first location request and reused after that.
     */
    LocationHelper locationHelper;

    private static final String KEY_MAIN_META = "MAIN_META";
    private static final String KEY_CURR_REGION_ID = "CURR_REGION_ID";
    private static final String KEY_PORTAL_REGION = "PORTAL_REGION";

    /**
     * Returns null when parsing throws, since every exception is swallowed here.
     */
    public static MainMeta getMainMeta(Intent intent) {
        MainMeta result = null;
        String json = intent.getStringExtra(KEY_MAIN_META);
        try {
            result = JsonMapper.fromJson(json, MainMeta.class);
        } catch (Exception ex) {
        }
        return result;
    }

    public static String getCurrRegionId(Intent intent) {
        return intent.getStringExtra(KEY_CURR_REGION_ID);
    }

    /**
     * Reads a chosen region from a result intent, and returns null if parsing throws.
     */
    public static PortalRegion getPortalRegion(Intent data) {
        PortalRegion portalRegion = null;
        String json = data.getStringExtra(KEY_PORTAL_REGION);
        try {
            portalRegion = JsonMapper.fromJson(json, PortalRegion.class);
        } catch (Exception e) {}
        return portalRegion;
    }

    public static void start(Context context, MainMeta mainMeta) {
        // Passes an empty string as the current region id.
        context.startActivity(buildIntent(context, mainMeta, ""));
    }

    public static void startWithRegion(Context context, MainMeta mainMeta, String regionId) {
        context.startActivity(buildIntent(context, mainMeta, regionId));
    }

    private static Intent buildIntent(Context context, MainMeta mainMeta, String regionId) {
        Intent intent = new Intent(context, PortalRegionListActivity.class);
        // Metadata is written only when it is non-null, and it is stored as an empty string if
        // serialization throws. The region id extra is always written, even when it is null.
        if (mainMeta != null) {
            String json = "";
            try {
                json = CommentJsonConverter.toJson(mainMeta);
            } catch (ApiException e) {
                e.printStackTrace();
            }
            intent.putExtra(KEY_MAIN_META, json);
        }
        intent.putExtra(KEY_CURR_REGION_ID, regionId);
        return intent;
    }

    public static void startForResult(Activity activity, int requestCode, MainMeta mainMeta, String regionId) {
        // Builds the same intent but launches it for a result, so the caller gets its request code
        // back.
        activity.startActivityForResult(buildIntent(activity, mainMeta, regionId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.region_item_list);

        ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.region_list_title));

        // The adapter starts with an empty list and is given the metadata and current region id
        // decoded from the launching intent.
        regionAdapter = new RegionAdapter(new ArrayList<PortalRegion>(), getLayoutInflater(), (ZhiyueApplication) getApplication(), getActivity(), getMainMeta(getIntent()), true, getCurrRegionId(getIntent()));
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.region_item_list);
        listView.setAdapter(regionAdapter);

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        UserSettings userSettings = ((ZhiyueApplication) getApplication()).getUserSettings();

        zhiyueModel = application.getModel();
        appId = application.getAppId();
        // Portal type 3 with a selected sub-app: use the current app's model and the default app id
        if (application.getCurrentConfig().getAppType() == 3 && application.isSubAppSelected()) {
            AppEnvironment env = application.getCurrentApp().getEnvironment();
            // Without an environment on the current app, it falls back to the application's own
            // model.
            if (env == null) {
                zhiyueModel = application.getModel();
            } else {
                zhiyueModel = env.getModel();
            }

            appId = application.getDefaultAppId();
        }

        // On first creation lbs stays null; after recreation it holds the saved location.
        if (savedInstanceState != null) {
            lbs = savedInstanceState.getString("VIP_REGION_LBS");
        }

        // When the settings say to ask, the allow and deny listeners decide how loading proceeds.
        // Otherwise a fresh location fetch starts at once.
        if (userSettings.shouldAskLocationPermission(((ZhiyueApplication) getApplication()).getAppDeviceId())) {
            ConfirmDialogs.showChoiceDialog(this, getLayoutInflater(), "", "是否允许应用获取您当前的地理位置？", "是", "否", false, new AllowLocationListener(this, userSettings), new DenyLocationListener(this, userSettings));
        } else {
            load(true);
        }

        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // With requestLbs the current location is fetched first; otherwise the saved location is used
    final void load(boolean requestLbs) {
        if (requestLbs) {
            // The handler is bound to this thread's looper and passed to the location callback
            // together with the loading dialog.
            Handler handler = new Handler();
            if (locationHelper == null) {
                locationHelper = new LocationHelper(PortalRegionListActivity.this);
            }
            locationHelper.startLocation();
            Dialog dialog = ConfirmDialogs.showLoadingDialog(PortalRegionListActivity.this, getLayoutInflater(), R.string.region_loading);
            locationHelper.setLocationCallback(new RegionLocationCallback(this, handler, dialog));
        } else {
            // This path loads with the saved location string, which may be null, and hides any
            // earlier failure panel.
            loadRegionList(lbs);
            findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        }
    }

    public void loadRegionList(String lbs) {
        // The loader is given the list view, the chosen model and app id, and a callback that
        // reports back to this activity.
        regionList = new PortalRegionLoader(zhiyueModel, (ZhiyueApplication) getApplication(), (LoadMoreListView) findViewById(R.id.region_item_list), null, null, appId, lbs, new PortalRegionsCallback(this));
    }

    final void showLoadFailed() {
        findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
        // A tap on the failure panel retries through its click listener.
        findViewById(R.id.lay_region_failed).setOnClickListener(new LoadClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads when it restores the location.
        outState.putString("VIP_REGION_LBS", lbs);
    }

    @Override
    protected void onDestroy() {
        // Also released here for a destroy without finish(), e.g. when the system reclaims it.
        if (locationHelper != null)
            locationHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The helper is released as soon as the activity finishes, before the system destroys it.
        if (locationHelper != null)
            locationHelper.destroy();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only report to the instrumentation agent around
        // their super calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
