/*
 * Runs the startup splash screen: it gets privacy consent and runtime permissions, initialises
 * analytics and push, optionally shows a splash ad, and then hands off to MainLauncher. onCreate
 * starts SplashInitThread and then goes to checkPermissions directly, or first through the policy
 * dialog when consent is missing; onPermissionGranted leads to initAndEnter, either directly or
 * through a push-token callback. initAndEnter takes a fast path for draft or push launches backed
 * by local data, and otherwise starts the ad timers and the appBoot request. Entry is gated by the
 * finishCount bitmask, the adTimedOut and adDelayPassed flags, and waitingResult, all shared
 * between the Handler runnables, callbacks and onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppState;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.provider.DataLoader;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppBuildConfig;
import com.dormevio.zhiyue.android.utils.ChannelUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PushTokenDispatcher;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.StartupLog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapSizes;
import com.dormevio.zhiyue.android.utils.json.CommentJsonConverter;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;
import com.dormevio.zhiyue.android.view.activity.launch.MainLauncher;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.tasks.ArticleActionRequest;
import com.dormevio.zhiyue.android.view.task.VipLoginTask;
import com.dormevio.zhiyue.android.view.utils.splash.SplashAdHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.umeng.commonsdk.UMConfigure;

import io.rong.push.platform.hms.HMSAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.droidsonroids.gif.c;

/**
 * Subclasses supply the enter callbacks and key handling, and may override the empty init,
 * onPostInit, onPreCreate and shouldSkipEnter hooks.
 */
public abstract class SplashActivityBase extends Activity {


    public ZhiyueApplication app;
    protected SplashInitDataManager splashInitDataManager;
    private long startTime;

    protected abstract void onEnterReady();

    protected abstract void onEnterFailed();

    public abstract boolean handleKeyDown(int keyCode, KeyEvent msg);

    protected long time;
    protected Bitmap splashBitmap = null;
    protected c gifDrawable = null;
    protected boolean gifLoaded = false;
    /**
     * The ad delay (2500 ms) and ad timeout (4000 ms) are posted together in loadAd. The delay
     * fires first, so an ad that is ready by 2.5 s shows then; otherwise the timeout at 4 s forces
     * a decision.
     */
    private int adDelayMillis = 2500;
    private int adTimeoutMillis = 4000;

    /**
     * adTimedOut lets non-forced finishCount and showSplashAd calls proceed, and adDelayPassed
     * lets forced showSplashAd calls proceed; only the two runnables set them.
     */
    private boolean adTimedOut;
    private boolean adDelayPassed;

    private AdTimeoutRunnable adTimeoutTask;
    private AdDelayRunnable adDelayTask;
    /**
     * Counts connectHms calls; calls after the third return without connecting.
     */
    int hmsConnectCount = 0;

    /**
     * Logs the elapsed uptime since the time field, which initAndEnter resets.
     */
    protected void logTime(String s) {
        Logger.e("ZhiyueApplication1", s + (SystemClock.uptimeMillis() - time));
    }

    /**
     * finishTarget is 3, the bitwise OR of requestAd (1) and requestLogin (2), so both flags must
     * arrive before entry when a splash URL exists; requestRetry and requestRegion share bit 1
     * with requestAd.
     */
    protected int finishTarget = 3;
    public int requestAd = 1;
    protected int requestRegion = 1;

    protected int requestRetry = 1;
    protected int requestLogin = 2;

    /**
     * Bitmask of completed startup steps, built by OR in finishCount(int, boolean), so a repeated
     * flag adds nothing.
     */
    int finishCount = 0;

    Handler handler = new SplashHandler(this);

    /**
     * runned starts true, so the block in enterMainImpl runs only after a subclass clears it;
     * waitingResult, while true, makes enterMainImpl do nothing.
     */
    protected boolean runned = true;
    protected boolean waitingResult = false;


    protected boolean shouldSkipEnter(){
        return false;
    }


    /**
     * Reached from every entry path (finishCount, finishOut, the activity results). Huawei push
     * init and the launch happen only when no activity result is pending.
     */
    protected void enterMainImpl() {

        logTime("ZhiyueApplication1 enterMainImpl ");
        if (!runned) {
            runned = true;
            shouldSkipEnter();
        }

        if (!waitingResult) {

            initHuaweiPush();
            // If ActivityStack no longer reports this splash as active, it finishes without
            // launching anything.
            if (ActivityStack.getInstance().isActive(this)) {
                logTime(" enter splash time is ");
                launchNext();

            } else {
                finish();
            }
        }
    }

    /**
     * Forwards the push, tag, draft and deep-link data from the launching intent to MainLauncher.
     * The fade transition is set after finish() so it applies to this close.
     */
    private void launchNext() {
        PushVO pushVO = getPushVO();
        String draft = getDraft();
        String pushTag = getPushTag();
        MainLauncher.start(getActivity(), app, pushVO, pushTag, draft,getIntent().getData());
        finish();

        getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }


    /**
     * Read only by showSplashAd: when true, a non-forced call may show the ad.
     */
    boolean adReady;

    public void finishCount(int flag) {
        finishCount(flag, false);
    }

    /**
     * Becomes true on the first ad launch and blocks every later showSplashAd call, so at most one
     * SplashAdActivity starts.
     */
    boolean adShown = false;

    /**
     * ORs flag into the mask, then enters when forced or after the ad timeout. With a splash URL
     * it waits for the mask to reach finishTarget; without one it enters at once. Example:
     * requestAd (1) then requestLogin (2) gives 1|2 = 3 >= 3, so it enters. Before the timeout and
     * without force, the flag is recorded but only "out" is logged.
     */
    public void finishCount(int flag, boolean force) {
        finishCount |= flag;

        String url = app.getCurrentApp().getUserSettings().getSplashUrl();
        if(force) {
            if (StringUtils.isNotBlank(url)) {
                if (finishCount >= finishTarget) {
                    logTime("finish count is  enter  direct" + flag + "=====");

                    enterMainImpl();
                }
            }else {
                logTime("finish count is  enter " + flag + "=====");

                enterMainImpl();
            }

        } else if (adTimedOut) {
            if (StringUtils.isNotBlank(url)) {
                if (finishCount >= finishTarget) {
                    logTime("finish count is  enter  direct" + flag + "=====");

                    enterMainImpl();
                }
            }else {
                logTime("finish count is  enter " + flag + "=====");

                enterMainImpl();
            }

        } else {
            Logger.e("SplashActivityBase", "out ");
        }
    }

    /**
     * Same URL and mask test as finishCount, but without adding a flag or checking the timeout; it
     * is used by the timeout runnable and the Toutiao path.
     */
    final void finishOut() {
        Logger.d("SplashActivityBase", "finishOut");

        String url = app.getCurrentApp().getUserSettings().getSplashUrl();

        if (StringUtils.isNotBlank(url)) {

            if (finishCount >= finishTarget) {
                logTime("finish count is  enter  direct" + finishCount + "=====");

                enterMainImpl();
            }
        }else {
            logTime("finish count is  enter " + finishCount + "=====");

            enterMainImpl();
        }
    }

    /**
     * Runs SplashInitThread, which is started in onCreate before the permission flow.
     */
    protected void startInitThread() {
        new SplashInitThread(this).start();
    }


    /**
     * Does nothing for a null resource. A blank splash URL clears the stored splash image and link
     * instead of loading.
     */
    protected void loadSplashImage(final AppResource appResource) {

        if (appResource != null) {

            String url = appResource.getSplash();
            if (StringUtils.isBlank(url)) {
                app.getCurrentApp().getUserSettings().setSplashImage("", 640, 1136, 4);
                app.getCurrentApp().getUserSettings().setSplashLink("");
                return;

            }
            // Sizes the image from its declared dimensions and the screen width, and puts that
            // size into the image URL; the listener receives the result.
            BitmapSizes.Size si = BitmapSizes.calculate(appResource.getSplashWidth(), appResource.getSplashHeight(),
                    app.getDisplayMetrics().widthPixels);
            url = ExchangeUrls.getImageUrl(url, si.width, si.height);
            ImageLoader.getInstance().load(app, url, appResource.getSplashWidth(), appResource.getSplashHeight(),
                    new SplashImageListener(this, appResource));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a retry (adds bit 1) or a ready signal; 2 returns from the splash
        // ad; 3 returns from the region picker; 1000 returns from Huawei error resolution.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        finishCount(requestRetry);
                        return;

                    case 2:
                        onEnterReady();
                        return;

                    default:
                        return;
                }

            // Entry after the ad bypasses the finishCount mask and goes straight to enterMainImpl.
            case 2:
                logTime("finish count from ad=====");
                enterMainImpl();
                break;

            // waitingResult is cleared even when no region comes back, but entry happens only when
            // a region is returned. The region is stored on the user only when a user exists.
            case 3:
                waitingResult = false;
                if (data != null) {
                    PortalRegion region = PortalRegionListActivity.getPortalRegion(data);
                    if (region != null) {

                        if (app.getModel().getUser() != null) {
                            app.getModel().getUser().setRegion(region);
                            app.getModel().saveUser(app.getModel().getUser());
                            app.getCurrentUserSettings().setCityAppId(region.getAppId());
                        }
                        enterMainImpl();
                    }
                }
                break;

            // result of the Huawei HMS error resolution
            case 1000:
                // Only result 0 retries: it re-sends the same message 3 that initHuaweiPush posts,
                // while the other codes are just logged.
                if (resultCode == RESULT_OK) {
                    int result = data.getIntExtra("huawei intent.extra.RESULT", -1);
                    if (result == 0) {
                        Logger.i("SplashActivityBase", "huawei Error resolved successfully!");
                        handler.sendEmptyMessage(3);
                    } else if (result == 13) {
                        Logger.i("SplashActivityBase", "huawei Resolve error process canceled by user!");
                    } else if (result == 8) {
                        Logger.i("SplashActivityBase", "huawei Internal error occurred, recommended retry.");
                    } else {
                        Logger.i("SplashActivityBase", "huawei Other error codes.");
                    }
                } else {
                    Logger.i("SplashActivityBase", "huawei An error occurred invoking the solution!");
                }
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        return handleKeyDown(keyCode, msg);
    }

    /**
     * Saves runned and waitingResult under the keys shown.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("RUNNED_INSET", runned);
        outState.putBoolean("WARTING_RESULT", waitingResult);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app state is set before super.onCreate so it is already changed while the base
        // activity initialises.
        AppState.getInstance().setState(2);
        super.onCreate(savedInstanceState);
        onPreCreate();
        app = (ZhiyueApplication) getApplication();
        // Registers this activity in ActivityStack before reset; enterMainImpl later asks the
        // stack whether it is still active.
        ActivityStack.getInstance().add(this);
        ActivityStack.getInstance().reset();

        setContentView(R.layout.splash);

        loginButton = findViewById(R.id.btn_login);

        // The init thread starts before consent or permissions are settled.
        startInitThread();

        // Without recorded privacy consent the policy dialog runs first, and PolicyAgreeListener
        // decides what follows.
        if (ZhiyueApplication.getInstance().isPrivacyConsented()) {

            checkPermissions();

        } else {
            showPermissionPolicy(this, new PolicyAgreeListener(this));

        }


    }

    protected View loginButton;

    Dialog permissionPolicyDialog, storagePermissionDialog;

    /**
     * Builds a full-screen, dimmed, non-dismissable-by-back policy dialog whose body text carries
     * three clickable link spans; PolicyDialogKeyListener handles key presses.
     */
    public void showPermissionPolicy(Context context, final ConfirmDialogs.ClickListener clickListener) {

        permissionPolicyDialog = new Dialog(context, R.style.transparent_dialog);
        Window window = permissionPolicyDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        final View layout = View.inflate(context, R.layout.dialog_cutt_permission_policy, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        TextView title = (TextView) layout.findViewById(R.id.tv_title);
        ScrollView sv = (ScrollView) layout.findViewById(R.id.sv_content);
        Button isee = (Button) layout.findViewById(R.id.bt_isee);
        isee.setOnClickListener(new PolicyConfirmListener(this, clickListener));

        // The preview layout's minimum size is set to the display size only when the context is an
        // Activity.
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            WindowManager wm = a.getWindowManager();
            Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高用
            layout.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            layout.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }
        title.setText("个人信息保护指引");
        // The span offsets 146–152, 153–159 and 160–172 are fixed positions in
        // tips_startup_permission, so editing that string moves the links. A string shorter than
        // 172 characters makes setSpan throw IndexOutOfBoundsException.
        SpannableStringBuilder style = new SpannableStringBuilder(context.getString(R.string.tips_startup_permission));
        //超链接文字颜色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1283ff")), 146, 152, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //超链接点击事件
        style.setSpan(new UserPrivacySpan(this, context), 146, 152, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1283ff")), 153, 159, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //超链接点击事件
        style.setSpan(new PlatformPrivacySpan(this, context), 153, 159, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#1283ff")), 160, 172, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //超链接点击事件
        style.setSpan(new ThirdPartyPrivacySpan(this, context), 160, 172, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(style);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        permissionPolicyDialog.setContentView(layout);
        // 设置是否可以通过点击返回键（Back）取消该Dialog
        permissionPolicyDialog.setCancelable(false);
        //设置是否可以通过触碰事件取消Dialog
        permissionPolicyDialog.setCanceledOnTouchOutside(true);
        permissionPolicyDialog.setOnKeyListener(new PolicyDialogKeyListener(this));
        // The size is set after show(), filling the screen width and the height below the status
        // bar; the cast requires the context to be an Activity.
        permissionPolicyDialog.show();

        // fill the screen below the status bar
        permissionPolicyDialog.getWindow().setLayout(DensityUtils.width, DensityUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));

    }

    /**
     * Kept so onDestroy can unregister it from PushTokenDispatcher.
     */
    PushTokenDispatcher.Callback pushCallback;

    /**
     * Commits the token through CommitTokenTask, with the result going to CommitTokenCallback.
     */
    final void commitToken(final String token) {
        new CommitTokenTask(this, token).setCallback(new CommitTokenCallback(this)).execute();
    }

    /**
     * Apps targeting below API 23 have no runtime permissions, so they continue at once. Otherwise
     * XXPermissions asks for storage, phone state and location permissions, and
     * PermissionRequestCallback handles the outcome.
     */
    public void checkPermissions() {
        if (getApplicationInfo().targetSdkVersion < 23) {
            onPermissionGranted();
        } else {
            XXPermissions.with(this)

                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new PermissionRequestCallback(this));
        }
    }

    /**
     * Counts a grant in resumeCount. While atomicCount is below 1, entry waits on a
     * PushTokenCallback registered with the dispatcher; otherwise initAndEnter runs now.
     */
    public void onPermissionGranted() {
        ZhiyueApplication.getInstance().resumeCount.incrementAndGet();
        if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
            pushCallback = new PushTokenCallback(this);
            PushTokenDispatcher.getInstance().addCallback(pushCallback);

        } else {
            initAndEnter();
        }
    }

    public void showStoragePermissionDialog() {
        // Offsets 9–13 highlight the four characters inside 「」 and make them clickable through
        // StoragePermissionSpan.
        SpannableStringBuilder style = new SpannableStringBuilder("APP运行需获取「数据存储」权限，请务必授权同意，否则程序将无法正常启动");
        //超链接文字颜色
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.iOS7_h0__district)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //超链接点击事件
        style.setSpan(new StoragePermissionSpan(this), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        storagePermissionDialog = ConfirmDialogs.show(this, style, new StoragePermissionConfirmListener(this),
                new StoragePermissionCancelListener(this));
    }

    public Activity getActivity() {

        return this;
    }

    /**
     * While the storage dialog is up, returning here rechecks READ_EXTERNAL_STORAGE (or skips the
     * check below API 23). On success it dismisses the dialog and continues startup. Nulling the
     * field keeps this from running twice.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (storagePermissionDialog != null) {
            if (getActivity().getApplicationInfo().targetSdkVersion >= 23) {
                if (XXPermissions.isHasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    storagePermissionDialog.dismiss();
                    storagePermissionDialog = null;
                    onPermissionGranted();
                }
            } else {
                storagePermissionDialog.dismiss();
                storagePermissionDialog = null;
                onPermissionGranted();
            }
        }
    }


    /**
     * For intents marked click_push it reports the click to StatsTracker and records the article
     * id as the current push in DataStatistic. A missing aid or type reads as 0.
     */
    public void uploadPushClick() {

        Intent intent = getIntent();
        if (intent != null) {
            boolean isClick = intent.getBooleanExtra("click_push", false);
            Logger.d("SplashActivityBase", "upload notification isClick  " + isClick);

            if (isClick) {
                long aid = intent.getLongExtra("click_push_aid", 0L);
                int type = intent.getIntExtra("click_push_type", 0);
                String cut_service_type = intent.getStringExtra("click_push_service_type");
                StatsTracker.trackPushClick(type + "", "2", aid + "", cut_service_type);
                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurrentPush("push_", aid + "");

                Logger.d("SplashActivityBase", "upload notification type " + cut_service_type);
            }
        }
    }

    /**
     * type 1 is the normal startup and type 0 the push/draft fast path; only type 1 arms the
     * timers. Non-Toutiao ads always call appBoot, with the type passed on to AppBootCallback.
     */
    private void loadAd(final int type) {
        Logger.d("SplashActivityBase", "getADMethod  from : " + type);

        if (!SplashAdHelper.isToutiaoAd()) {
            Logger.d("SplashActivityBase", "getADMethod  splash Ad is not Toutiao");
            if (type == 1) {
                this.startTime = System.currentTimeMillis();
                this.adTimeoutTask = new AdTimeoutRunnable();
                this.adDelayTask = new AdDelayRunnable();

                handler.postDelayed(adTimeoutTask, adTimeoutMillis);
                handler.postDelayed(adDelayTask, adDelayMillis);
            }

            ZhiyueApplication.getInstance().getModel().appBoot(this, new AppBootCallback(this, type));
        } else {
            Logger.d("SplashActivityBase", "getADMethod  splash Ad is Toutiao");
            // For Toutiao ads the normal path runs finishOut after 1 s, and the fast path
            // schedules nothing.
            if (type == 1) {
                handler.postDelayed(new FinishOutRunnable(this), 1000L);
            }
        }
    }


    /**
     * Resets the splash count, then tries the fast path. Any failure or missing data there falls
     * through to the full init sequence.
     */
    final void initAndEnter() {
        if (ZhiyueApplication.getInstance().getModel() != null) {
            splashInitDataManager = ZhiyueApplication.getInstance().getModel().getSplashInitDataManager();
            splashInitDataManager.setSplashCount(0);
        }

        // Restarts the reference time that logTime measures from.
        time = SystemClock.uptimeMillis();
        PushVO pushVO = getPushVO();

        // opened from a draft or a push: enter directly when local data is available
        if (StringUtils.isNotBlank(getDraft()) || pushVO != null) {
            // Exceptions on the fast path are swallowed so the normal path still runs.
            try {

                ZhiyueModel model = app.getModel();
                model.queryUser(DataLoader.LoadPolicy.LOCAL, app.isNetworkAvailable(), app.isCacheValid());
                if (model.getUser() != null && model.getUserId() != null) {
                    // App clips are loaded from local storage only when not yet held; without them
                    // the fast path is abandoned.
                    if (model.getAppClips() == null)
                        model.queryAppClips(DataLoader.LoadPolicy.LOCAL, app.isNetworkAvailable(), app.isCacheValid());
                    loadAd(0);
                    if (model.getAppClips() != null) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        String type = getPushType();
                        int id = getPushNoticeId();
                        // For push types "7", "8" or "9" with a nonzero notice id, only that
                        // notification is cancelled. Every other case cancels all notifications
                        // and clears the push history.
                        if ((StringUtils.equals(type, String.valueOf(7)) || StringUtils.equals(type, String.valueOf(8)) || StringUtils.equals(type, String.valueOf(9))) && id != 0) {
                            notificationManager.cancel(id);
                        } else {
                            notificationManager.cancelAll();
                            app.getPushService().clearHistory();
                        }

                        uploadPushClick();
                        onPostInit();

                        if (pushVO != null) {
                            StartupLog.log("4、splashBase ,type " + pushVO.getType() + " aid " + pushVO.getAid());
                            String pushVOToJson = CommentJsonConverter.toJson(pushVO);
                            ArticleActionRequest articleActionRequest = new ArticleActionRequest(app);
                            articleActionRequest.send("noticeClick", pushVOToJson, ArticleActionRequest.ActionType.NOTIFICATION_CLICKED);
                        }

                        // Passing finishTarget with force fills the mask at once, so entry happens
                        // immediately whatever the splash URL is.
                        finishCount(finishTarget,true);
                        return;
                    }
                    StartupLog.log("5、splashBase ,type  appClips is null");
                }
            } catch (Exception e) {
            }

        }

        initUmeng();

        // Cached tokens are committed before the push SDK starts.
        commitCachedTokens();

        ZhiyueApplication.getInstance().initPushSdk();
        ZhiyueApplication.getInstance().initEdenApi();

        // the stored user (a returning one) is loaded before the login check, as on the push path
        app.getModel().queryUser(DataLoader.LoadPolicy.LOCAL, app.isNetworkAvailable(), app.isCacheValid());
        // initShanYan runs only when there is no stored user or the user is anonymous.
        final User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
        if (user == null || user.isAnonymous()) {
            ZhiyueApplication.getInstance().initShanYan();
        }

        // Starts the ad timers and appBoot, then runs the subclass hooks; init runs last.
        loadAd(1);
        onPostInit();

        init();
    }

    /**
     * Starts one CachedTokenCommitTask per cached key/value pair. Entries are removed through the
     * iterator, which avoids ConcurrentModificationException, and then the model's cache is set to
     * null. An exception skips the reset and is only logged.
     */
    private void commitCachedTokens() {
        try {
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            HashMap<String, String> commitTokenCache = model.getCommitTokenCache();
            if (commitTokenCache != null) {
                Iterator<Map.Entry<String, String>> it = commitTokenCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    Logger.d("SplashActivityBase", "commitTokenCache :Key: " + (String) entry.getKey() + " Value: " + (String) entry.getValue());
                    new CachedTokenCommitTask(this, model, entry).execute();
                    it.remove();
                }
            } else {
                Logger.d("SplashActivityBase", "commitTokenCache is null");
            }
            model.setCommitTokenCache(null);
        } catch (Exception e) {
            Logger.e("SplashActivityBase", "commitTokenCache error ", e);
        }
    }

    /**
     * Enables SDK logging only in debug builds, then initialises Umeng with the channel and app
     * key from ChannelUtils. A failure is logged and startup continues.
     */
    private void initUmeng() {
        try {
            Logger.e("SplashActivityBase", "initUmengAnalytics start ");

            String channel = ChannelUtils.getChannel(this);
            if (AppBuildConfig.DEBUG) {
                UMConfigure.setLogEnabled(true);
            } else {
                UMConfigure.setLogEnabled(false);
            }
            String appKey = ChannelUtils.getUmengAppKey(this);
            Logger.i("SplashActivityBase", "启动页获取到的渠道号为：" + channel);
            UMConfigure.init(getApplicationContext(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));
        } catch (Exception e) {
            Logger.e("SplashActivityBase", "initUmengAnalytics error ", e);
        }
    }

    //华为推送初始化
    protected void initHuaweiPush() {
        // Acts only on Huawei devices with a non-blank HMS app id, posting message 3 to the
        // handler.
        if (DeviceUtils.isHuawei()) {
            String appId = ZhiyueApplication.getInstance().getConfig().getHwPushAppId();
            Logger.i("SplashActivityBase", "init huawei push");
            if (!StringUtils.isNotBlank(appId)) {
                Logger.i("SplashActivityBase", "huawei push appid is null");
                return;
            }
            handler.sendEmptyMessage(3);
        }
    }

    //连接华为push服务
    final void connectHms() {
        // The counter is incremented before the check, so calls 1 to 3 connect and the fourth and
        // later return early; HmsConnectHandler receives the outcome.
        Logger.i("SplashActivityBase", "huawei hmsConnect");

        hmsConnectCount++;
        if (hmsConnectCount > 3) {
            return;
        }
        HMSAgent.connect(this, new HmsConnectHandler(this));

    }

    /**
     * Shows the watermark view only when ads are enabled.
     */
    public void updateWatermark() {
        if (app.isAdEnabled())
            findViewById(R.id.watermark).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.watermark).setVisibility(View.GONE);
    }

    /**
     * Synchronized because the timer runnables and callbacks all call it. It does nothing if the
     * activity is finishing or destroyed, the URL is blank, or an ad has already been shown.
     */
    protected synchronized void showSplashAd(String splashUrl, boolean force) {
        if (!getActivity().isFinishing() && !getActivity().isDestroyed() && StringUtils.isNotBlank(splashUrl) && !adShown) {
            // A forced call shows the ad only once the 2.5 s delay has passed, and returns either
            // way.
            if (force) {
                if (adDelayPassed) {
                    // adShown is always false here, so the toggle sets it to true. The 2 matches
                    // the onActivityResult branch that enters the main screen.
                    adShown = !adShown;
                    SplashAdActivity.start(getActivity(), splashUrl, getPushVO(), getPushTag(), getDraft(), 2,getIntent().getData());
                }

                return;
            }
            // After the timeout, a non-forced call shows the ad even if adReady is still false.
            if (adTimedOut) {
                adShown = !adShown;
                SplashAdActivity.start(getActivity(), splashUrl, getPushVO(), getPushTag(), getDraft(), 2,getIntent().getData());
                return;
            }
            if (adReady) {
                adShown = !adShown;
                SplashAdActivity.start(getActivity(), splashUrl, getPushVO(), getPushTag(), getDraft(), 2,getIntent().getData());
            }
        }

    }

    /**
     * A guest app with a stored user, or any non-guest app, is ready at once. A guest app without
     * a user first runs VipLoginTask, which reports to VipCheckCallback.
     */
    protected void checkVip() {
        if (app.isGuest()) {
            Logger.d("SplashActivityBase", "vip system");
            if (app.getModel().getUser() != null) {
                Logger.d("SplashActivityBase", "vip system is logged in");
                onEnterReady();
            } else {
                VipLoginTask task = new VipLoginTask(this);
                task.setCallback(new VipCheckCallback(this));
                task.execute();
            }
        } else {
            onEnterReady();
            Logger.d("SplashActivityBase", "not a vip system");
        }
    }

    protected void init() {
    }

    protected void onPostInit() {
    }

    public void onPreCreate() {
    }

    protected PushVO getPushVO() {
            return IntentParams.getPushVO(getIntent());
    }

    /**
     * Returns the same value as getPushType.
     */
    protected String getPushTag() {
            return IntentParams.getPushType(getIntent());
    }

    protected String getPushType() {
        return IntentParams.getPushType(getIntent());
    }

    protected int getPushNoticeId() {
        return IntentParams.getNoticeId(getIntent());
    }

    protected String getDraft() {

            return IntentParams.getDraft(getIntent());

    }

    /**
     * Recycles the splash bitmap once, nulling it, and unregisters the push callback so the
     * dispatcher does not call into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
        Logger.e("ZhiyueApplication1", " splash destory");

        if (imersionBar != null) {
            imersionBar.destroy();
        }
        PushTokenDispatcher.getInstance().removeCallback(pushCallback);
    }

    /**
     * Only delegates to Activity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public ImmersionBar imersionBar;

    /**
     * Fires at 2.5 s. The call here is non-forced, and adTimedOut is still false, so the ad shows
     * now only if adReady is set. Setting adDelayPassed afterwards lets later forced calls show
     * it.
     */
    private class AdDelayRunnable implements Runnable {
        @Override
        public void run() {
            String url = ZhiyueApplication.getInstance().getUserSettings().getSplashUrl();
            if (StringUtils.isNotBlank(url)) {

                showSplashAd(url, false);

            }
            adDelayPassed = true;
        }
    }

    /**
     * Fires at 4 s. With a splash URL it shows the ad if none has been shown yet. Without one it
     * calls finishOut, which enters at once because the URL is blank, except for app type 5 with a
     * blank app id, where it only logs.
     */
    private class AdTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            adTimedOut = true;
            String splash = ZhiyueApplication.getInstance().getUserSettings().getSplashUrl();
            String splashResource = app.getCurrentUserSettings().getAppId();
            Logger.d("SplashActivityBase", "ADRunnable run  splash : " + splash + "   appId : " + splashResource + "   AppType : " + app.getAppType());

            if (StringUtils.isNotBlank(splash)) {
                showSplashAd(splash, false);
            } else {

                if (StringUtils.isBlank(splashResource) && app.getAppType() == 5) {
                    Logger.d("SplashActivityBase", "ADRunnable run  blank ");
                } else {
                    Logger.d("SplashActivityBase", "ADRunnable run finishOut");

                    finishOut();
                }

            }
        }
    }
}
