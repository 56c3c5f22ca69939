/*
 * Hosts the app's main screen and its fixed bottom navigation bar. It builds the footer
 * (FixNavFooter) and the page manager (FixNavManager) from the app's fixed clips. It picks the
 * first tab either from a push payload carried by the main router or from the first fixed clip,
 * and keeps footer selection and visible page in step whenever a tab is switched, reset or
 * restored. Each switch goes through switchNavItem, which turns a footer tag and clip into the
 * source object the page manager expects and records them so onSaveInstanceState can save them and
 * restoreNavData can read them back. Around these flows it shows notification, push and ticket
 * prompts whose counters live in UserSettings, hosts a shared comment input panel that hides the
 * footer while open, keeps an unlock service bound while alive, and reports lifecycle events to a
 * performance-monitoring agent.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ContribApi;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.event.ClipEvent;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.LekaiUnlockService;
import com.dormevio.zhiyue.android.service.NotificationTypes;
import com.dormevio.zhiyue.android.utils.AppEntryUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PageCode;
import com.dormevio.zhiyue.android.utils.ProcessUtils;
import com.dormevio.zhiyue.android.utils.StartupLog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.CommentJsonConverter;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoDraftHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicManager;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.launch.MainRouterFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainFeed;
import com.dormevio.zhiyue.android.view.activity.main.MainManager;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainNavigation;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCodeLoginRegestUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoRenameActivity;
import com.dormevio.zhiyue.android.view.commen.CommentHelper;
import com.dormevio.zhiyue.android.view.controller.ViewController;
import com.dormevio.zhiyue.android.view.controller.ViewItem;
import com.dormevio.zhiyue.android.view.controller.ViewItemUtils;
import com.dormevio.zhiyue.android.view.navigation.base.NavigationConstants;
import com.dormevio.zhiyue.android.view.widget.CommentPanel;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.PermissionRequester;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.tauth.Tencent;
import com.vivo.push.PushClient;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the emoticon and comment-panel callbacks so that emoticon grid clicks and panel
 * show/hide events come back here and are applied to inputPanel and the fixed footer.
 */
@PageCode(63)
@NBSInstrumented
public class FixNavActivity extends FrameActivityBase implements EmoticonGridFragment.Callback,
        EmotionInputFragment.Callback,EmoticonTextEdit.Callback, CommentPanel.Callback{

    private static final String TAG = "FixNavActivity";

    //-----------------------------------------------------------------------------------------------
    public static int requestCodeLogin = 2;
    /**
     * These request codes are public static and not final, so other code can read or reassign
     * them; onActivityResult compares against whatever value they hold when a result arrives.
     */
    public static int requestCodeRefresh = 3;
    public static int requestCodeChatting = 4;
    public static int requestCodeOpenPush = 5;
    public static int requestCodeMisc = 6;
    public static int requestCodeSubjectPost = 7;

    /**
     * Built by MainRouterFactory in initNavigation; it carries any push payload and is copied as
     * the source for home-type tabs and the VIP home variants.
     */
    MainMeta mainRouter;// 首页路由数据
    /**
     * Created in initActivity on the R.id.footer input view; the emoticon callbacks,
     * onPanelChanged, onBack and the 501/502 activity results all act on this one panel.
     */
    public CommentPanel inputPanel;

    /**
     * Created only when fixed clips exist, so it stays null if initNavigation fails or has not run
     * yet; several lifecycle methods check for null before using it.
     */
    FixNavManager navPages; // 管理固定导航主频道页
    FixNavFooter navState; // 固定导航状态
    FixNavFooter.NavSwitchCallback navListener; // 导航回调

    /**
     * Counts the first calls to updateFooterOffset; while it is below 2, the measured input height
     * is replaced by a fixed 96.
     */
    int footerHeightCount = 0;
    /**
     * Set by updateFooterOffset and compared against the soft panel height in onPanelChanged to
     * decide how far a topic list must scroll.
     */
    int footerOffset;//文章评论时点击评论后的基准点At框偏移量
    /**
     * A result with this code and resultCode 1 runs pending login actions and then opens either
     * the post flow for pendingContent or the post-after-login screen.
     */
    private int requestCodeTougao = 1;
    /**
     * Has the same value as requestCodeLogin, so results from the profile-completion and rename
     * screens are routed through the login branch of onActivityResult.
     */
    private int requestCodeVipInfo = 2;
    /**
     * Passed to FixNavManager as its limit when the pages are built.
     */
    private int fixClipLimit = 100;
    /**
     * Starts empty; while blank, a successful posting login result goes to the post-after-login
     * screen instead of opening a column.
     */
    String pendingContent = "";

    /**
     * Written on every switchNavItem call; saveNavData serializes it as JSON under "TAG_NAV_DATA".
     */
    FixNavFooter.NavItemTag navData; // 上次选中的导航，销毁时需要保存，恢复时需要恢复
    /**
     * Written with navData on every switch and saved under "TAG_CLIP_META"; it may be null, for
     * example for the More tab.
     */
    ClipMeta navClip; // 上次选中的导航clip，销毁时需要保存，恢复时需要恢复
    FixNavFooter.NavFooterHost navConfig; // 导航配置

    boolean guideShown;
    GuideDialog guideDialog;
    Dialog pendingDialog;

    /**
     * Seven days in milliseconds, 604,800,000; the product is computed in int arithmetic and stays
     * below Integer.MAX_VALUE.
     */
    private long sevenDaysMillis = 7*24*60*60*1000;

    /**
     * Created with the activity, used by bindService in startLekaiUnlock and passed to
     * unbindService in onDestroy.
     */
    private ServiceConnection unlockConnection = new FixNavServiceConnection(this);
    LekaiUnlockService unlockService;

    long start = SystemClock.uptimeMillis();

    String TIME_TAG = "ZhiyueApplication1";

    /**
     * Holds a copy of the page manager's current source, made the first time getMainRouter needs
     * it and refreshed by switchNavItem when the user leaves the current tab.
     */
    MainMeta cachedMainRouter = null;

    public FixNavManager getNavPages() {
        return navPages;
    }

    /**
     * With NEW_TASK and CLEAR_TOP set, the NAVI_TYPE extra is read by onNewIntent when the intent
     * reaches a running instance: 18 opens the type-18 tab and 2 runs the VIP-tab success path.
     */
    public static void startWithNaviType(Activity act, int type) {
        Intent intent = new Intent(act, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NAVI_TYPE", type);
        act.startActivity(intent);
    }

    public static void start(Activity act) {
        act.startActivity(new Intent(act, FixNavActivity.class));
    }

    public GuideDialog getGuideDialog() {
        return guideDialog;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.nav_fix);

        // 启用听云性能监控
        String tingyunAndroid = ZhiyueApplication.getInstance().getCurrentApp().getTingyunAndroid();
        if (StringUtils.isNotBlank(tingyunAndroid)) {
            // The agent is started on the application context so it is not tied to this activity;
            // the user id is attached afterwards so reports can be linked to the signed-in user.
            NBSAppAgent.setLicenseKey(tingyunAndroid)
                    .withLocationServiceEnabled(true)
                    .start(this.getApplicationContext());
            NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getModel().getUserId());//关联用户
        }

        inputPanel = new CommentPanel(this, (CuttInputView) findViewById(R.id.footer),this, false);
        inputPanel.setCallback(this);

        startLocation(true,new StartupLocationListener(this));

        // Resets the timestamp taken at construction to the moment setup reaches this point.
        start = SystemClock.uptimeMillis();

        // 申请权限
        PermissionRequester.request(getActivity(), new PermissionResultCallback(this, savedInstanceState));


        // App type 5 switches AppEntryUtils to its digital-host mode; every other type uses the
        // default.
        boolean useDigitalHost = ZhiyueApplication.getInstance().getModel().getConfigsAppType() == 5;
        AppEntryUtils.init(getActivity(), useDigitalHost);

        startLekaiUnlock();
    }

    @Override
    protected void backToHome() {
        String clsName = AppEntryUtils.getHomeActivityName();

        startActivity(new Intent().setComponent(new ComponentName(this, clsName)));
        finish();
    }


    /**
     * Shows the fatal-error message, then posts ApplicationInitRunnable on a new main-thread
     * Handler 2000 ms later, so the message stays visible before that runnable runs.
     */
    final void showFatalAndExit() {
        showMessage(R.string.fatal_fail);

        new Handler().postDelayed(new ApplicationInitRunnable(this), 2000);
    }

    // 以下导航相关
    final void initNavigation(Bundle savedInstanceState) {

        ZhiyueApplication application = (ZhiyueApplication) getApplication();

        // The accept request is sent only when the application's resume counter is exactly 1; any
        // later creation of this activity skips it.
        if(ZhiyueApplication.getInstance().resumeCount.get() == 1){
            // 首次进入时调用 newAccept
            application.getModel().newAccept(this, new MutualThankResponseCallback(this));
        }

        /* 检查通知是否已经打开 */
        checkNotificationSwitch();

        /* 检查VIVO推送tip */
        checkVivoPushTip();

        // The router must exist before the footer and pages are built, because FixNavManager
        // receives it and push handling reads its payload.
        mainRouter = MainRouterFactory.create(getActivity(), savedInstanceState, application);

        application.postActivityCheck(getActivity());

        application.reloadData();

        application.notifyActivity(getActivity());

        ClipMetaList clipList = application.getModel().getAppClips();
        if (clipList != null) {
            List<ClipMeta> fixClipList = clipList.getFixClip(); // 固定导航
            if (fixClipList != null && fixClipList.size() > 0) { // 需要首先判定是否有固定导航条目

                // 判断版本号，是否为vip版，据此确定首页的type
                if (application.getCacheSize() == 2) {// vip版
                    navConfig = new VipNavConfig();
                } else {
                    navConfig = new FixNavMenuConfig();
                }
                // The footer gets a switch callback and a host, both holding this activity and the
                // application, so taps on footer items come back into this activity's navigation
                // logic.
                navState = new FixNavFooter(getActivity(), navConfig, new FixNavSwitchCallback(this, application), new FixNavFooterHost(this, application));

                // navPages is assigned only after navState exists because the manager receives the
                // footer; every later selectType call must be paired with a navigate call to keep
                // the two in step.
                navPages = new FixNavManager(getActivity(), mainRouter, fixClipList, navState, fixClipLimit);

                PushVO pushVO = mainRouter.getPushVO();
                if (pushVO != null) {

                    StartupLog.log("8、FixNavi onCreate,type " + pushVO.getType() + " aid " + pushVO.getAid());

                    String pushType = mainRouter.getPushType();
                    if (StringUtils.isNotBlank(pushType)) {
                        // The push type string is mapped to a notice type; Integer.valueOf throws
                        // on non-numeric text, and nothing in this method catches it.
                        int noticeType = NotificationTypes.toNoticeType(Integer.valueOf(pushType));

                        // Notice type 16 skips the switch entirely, so such pushes leave no tab
                        // selected here.
                        if (noticeType != 16) {
                            switch (noticeType) {
                                case 0:
                                case 2:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                    // Article-like notices open the home tab: type 13 on the VIP
                                    // edition and type 0 otherwise, with the router passed so the
                                    // page manager can handle the push payload itself.
                                    Logger.d(TAG, "NoticeType.ARTICLE.toString()");
                                    // 切换到对应的type下 并将pushv0传入manager自行处理
                                    if (application.getCacheSize() == 2) {// vip版
                                        navState.selectType(13);
                                        navPages.navigate(13, mainRouter);
                                    } else {
                                        navState.selectType(0);
                                        navPages.navigate(0, mainRouter);
                                    }
                                    break;
                                case 3:
                                case 6:
                                case 10:
                                    Logger.d(TAG, "NoticeType.VIPCENTER.toString()");
                                    // VIP-center notices use the footer's type-2 tab when it
                                    // exists. Otherwise they select the More tab (4) if clip
                                    // "1013" is listed under More, or home, and then open the VIP
                                    // center through the navigator on top of that tab.
                                    boolean hasPersonal = navState.hasItemOfType(2);
                                    VipCenterActivity.Params vipParams = new VipCenterActivity.Params(noticeType);
                                    if (hasPersonal) {
                                        navState.selectType(2);
                                        navPages.navigate(2, vipParams);
                                    } else {
                                        if (clipList.inMore("1013")) { // vip中心在更多条目，手动打开
                                            navState.selectType(4);
                                            navPages.navigate(4, null);
                                        } else {
                                            navState.selectType(0);
                                            navPages.navigate(0, mainRouter);
                                        }
                                        navPages.getNavigator().gotoVipCenter(vipParams);
                                    }
                                    MainNavigation.showMainTab(getActivity(), mainRouter);
                                    break;
                                case 1:
                                    Logger.d(TAG, "NoticeType.CHATTING.toString()");
                                    if (navState.hasItemOfType(3)) {
                                        navState.selectType(3);

                                        // An article content of exactly "group" marks the push as
                                        // a group chat; any other value, including null, opens it
                                        // as a single chat.
                                        boolean isGroupChatting = false;
                                        if (StringUtils.equals(pushVO.getArticleContent(),"group")){
                                            isGroupChatting = true;
                                        }

                                        Logger.d(TAG, "navPages.show Taskid：" + pushVO.getTaskid() + "   isGroupChatting:" + isGroupChatting + "    Task: " + pushVO.getTask());
                                        // The chat list tab gets the push's task id and task so it
                                        // can open that conversation.
                                        navPages.navigate(3,
                                                new ChattingListRongCloudActivity.Params(pushVO.getTaskid(), "消息",isGroupChatting, pushVO.getTask()));
                                    } else {
                                        if (clipList.inMore("1005")) { // 聊天在更多条目，手动打开
                                            navState.selectType(4);
                                            navPages.navigate(4, null);
                                        } else {
                                            navState.selectType(0);
                                            navPages.navigate(0, mainRouter);
                                        }
                                        Logger.d(TAG, "navPages.getMenuAction().gotoChatting Taskid：" + pushVO.getTaskid() + "    Task: " + pushVO.getTask());
                                        // With no chat tab in the footer, the conversation is
                                        // opened through the navigator after More or home has been
                                        // selected.
                                        navPages.getNavigator().gotoChatting(pushVO.getTaskid(), pushVO.getTask());
                                    }
                                    MainNavigation.showMainTab(getActivity(), mainRouter);
                                    break;
                                case 4:
                                    Logger.d(TAG, "NoticeType.COMMUNITY.toString()");
                                    if (navState.hasItemOfType(1)) {
                                        navState.selectType(1);
                                        // Opens the discussion tab with the same fixed parameters
                                        // switchNavItem builds for type 1, except that the last
                                        // flag is always true here.
                                        navPages.navigate(1,
                                                new CommunityActivity.Params(
                                                        "讨论区",
                                                        true,
                                                        true,
                                                        false,
                                                        application.getModel().getUserId(),
                                                        ContribApi.ContribScope.ALL,
                                                        true));
                                    } else {

                                        if (clipList.inMore("1003")) { // 讨论区在更多条目，手动打开
                                            navState.selectType(4);
                                            navPages.navigate(4, null);
                                        } else {
                                            navState.selectType(0);
                                            navPages.navigate(0, mainRouter);
                                        }

                                        // Without a discussion tab, the "1003" clip is looked up
                                        // and opened through the navigator, with true passed as
                                        // gotoClip's second argument.
                                        ClipMeta clipMeta = clipList.getClip("1003");
                                        navPages.getNavigator().gotoClip(clipMeta, true);
                                    }
                                    MainNavigation.showMainTab(getActivity(), mainRouter);
                                    break;
                                case 13:
                                    // These notice types first return the footer to its first
                                    // fixed tab and then hand the payload to PushVO, which opens
                                    // the matching screen on top.
                                    resetToFixNav();
                                    PushVO.toJiaoYouLike(this, pushVO);
                                    break;
                                case 14:
                                    resetToFixNav();
                                    PushVO.toJiaoYouSuperLike(this, pushVO);
                                    break;
                                case 15:
                                    resetToFixNav();
                                    PushVO.toMsgLst(this, pushVO);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    StartupLog.log("9、FixNavi onCreate,pushV0 is null ");
                    // Without a push, the first fixed clip sets the initial tab; its column type
                    // is mapped to a footer tag through the config chosen above.
                    ClipMeta clipMeta = clipList.getFirstFixClip();
                    Logger.d(TAG, clipMeta.getName());
                    FixNavFooter.NavItemTag tag = navConfig.findTagByType(clipMeta.getColumnType());

                    navState.selectType(tag.type);
                    // 首页数据在此处触发加载
                    switchNavItem(27, tag, clipMeta, savedInstanceState);

                    // 恢复上次选中的导航
                    if (restoreNavData(savedInstanceState)) {
                        // restoreNavData may overwrite navData and navClip; when the restored tab
                        // differs from the default one, the default is deselected and the saved
                        // tab is opened. Example: default type 0 and saved type 3 give deselect 0,
                        // select 3 and switchNavItem(0, tag 3, saved clip).
                        if (navData.getType() != tag.getType()) {
                            navState.deselectType(tag.type);
                            navState.selectType(navData.type);
                            switchNavItem(tag.type, navData, navClip, savedInstanceState);
                        }
                    }
                }

            } else {
                // Clips exist but none is a fixed navigation entry; showFatal reports this and no
                // footer or pages are built.
                showFatal("无法获取固定导航栏目数据");
            }
        } else {
            showFatal("无法获取栏目数据");
        }
    }
    /**
     * 检查通知是否已打开，并且向后台同步pushToken
     */
    public synchronized void checkNotificationSwitch(){
        // Reports the current system notification setting to the backend, then, only while
        // notifications are off, shows a prompt limited by counters saved as
        // "time_dayCount_totalCount". Anything that is not three parts falls back to zeros. A
        // non-numeric part throws, and the catch below logs it instead of showing a prompt.
        try {
            UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
            if (userSettings == null){
                return;
            }
            boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

            syncPushToken(areNotificationsEnabled);
            if (!areNotificationsEnabled){
                String switchInfo = userSettings.getNotificationSwitchInfo();
                if (StringUtils.isNotBlank(switchInfo)){
                    String[] switchInfoArray = switchInfo.split("_");
                    if (switchInfoArray!=null && switchInfoArray.length == 3){
                        showOldNotificationTip(userSettings, Long.parseLong(switchInfoArray[0]), Integer.parseInt(switchInfoArray[1]), Integer.parseInt(switchInfoArray[2]));
                        return;
                    }
                }
                showOldNotificationTip(userSettings,0,0,0);
            }
        } catch (Exception e) {
            Logger.e(TAG, " notificationSwift error : " ,e);
        }
    }

    /**
     * Chooses between two prompt styles using the saved time, today's count and the total count.
     * The cap is 5 prompts when the server flag openPushTip is 1 and 3 otherwise. Example: saved
     * "t_1_3" with t today, flag on, permission not granted: 3 < 5 and 1 < 2, so the dialog shows
     * and "now_2_4" is saved.
     */
    private void showOldNotificationTip(UserSettings userSettings,long time, int dayShowNum, int showCount) {
        boolean openPushTip = ZhiyueApplication.getInstance().getModel().getOpenPushTip() == 1;
        //是否已经系统授权
        boolean isGranted = ZhiyueApplication.getInstance().getUserSettings().isPushGranted();


        int MaxShowCount = openPushTip ? 5 : 3;
        Logger.d(TAG, "compatibleOldNotifi isGranted ："+ isGranted + "  openPushTip:" + openPushTip + "   MaxShowCount : " + MaxShowCount + "  time : " + time + "  dayShowNum : " + dayShowNum + "  showCount : " + showCount);

        /* 开启openPushTip时tips>=5次不提示，否则tips>=3次不提示 */
        if(showCount>=MaxShowCount){
            return;
        }

        boolean isSameDay = DateUtils.isToday(time);
        // This path needs a previous prompt time, the server flag and no granted permission; it
        // allows at most two prompts per day. A time from an earlier day resets the daily count,
        // so "t_2_3" from yesterday becomes "now_1_4".
        if (time != 0 && openPushTip && !isGranted) {
            if (isSameDay && dayShowNum>=2){
                //同一天 提示>=2 跳过提示
            }else {
                /* 弹窗款 TIPS : 开启系统通知框展示 */
                ConfirmDialogs.showPushTip(this, new FixNavDialogCancelListener(this, userSettings), new FixNavDismissListener(this), 1);
                int showDayCount = isSameDay ? dayShowNum : 0;
                userSettings.setNotificationSwitchInfo(System.currentTimeMillis() + "_" + (showDayCount + 1) + "_" + (showCount+1));
            }
        }else{
            /* 未授权 tips : 开启系统通知框展示 */
            if (!isSameDay){
                String oppoAppKey = ZhiyueApplication.getInstance().getConfig().getOppoAppKey();
                String oppoAppSecret = ZhiyueApplication.getInstance().getConfig().getOppoAppSecret();

                // The platform permission request runs only on the first prompt (time 0), when the
                // check on this context passes and both configured key and secret are non-blank
                // and the key does not contain the text "null"; otherwise the app's own dialog
                // (style 0) is shown.
                if (time == 0 && com.heytap.mcssdk.a_2.cq(this) && StringUtils.isNotBlank(oppoAppKey) && StringUtils.isNotBlank(oppoAppSecret) && !oppoAppKey.contains("null")){
                    com.heytap.mcssdk.a_2.awV().axb();
                    Logger.d(TAG, "compatibleOldNotifi  oppo requestNotificationPermission ");
                }else {
                    ConfirmDialogs.showPushTip(this, new NotificationConfirmListener(this), new NotificationDismissListener(this), 0);
                    Logger.d(TAG, "compatibleOldNotifi  cutt createNotificationSwitchRedPacket ");
                }


                // The first prompt saves counts of 0_0, so it does not count toward the daily or
                // total cap; later prompts increase both counts the same way as the branch above.
                if (time == 0) {
                    userSettings.setNotificationSwitchInfo(System.currentTimeMillis() + "_" + 0 + "_" + 0);
                } else {
                    int showDayCount = isSameDay ? dayShowNum : 0;
                    userSettings.setNotificationSwitchInfo(System.currentTimeMillis() + "_" + (showDayCount + 1) + "_" + (showCount+1));
                }
            }
        }

    }

    /**
     * 检查是否需要弹出vivo推送授权tip
     */
    public synchronized void checkVivoPushTip() {
        // Leaves early when the push client reports the device unsupported, when the server flag
        // is off, or when the OS version parses below 9.0. A version that cannot be parsed is
        // logged and treated as passing. The dialog (style 2) then shows on every check until the
        // clicked flag in UserSettings is set.
        try {
            if (!PushClient.getInstance(this).isSupport()) {
                //非vivo机型
                Logger.d(TAG, "vivoOppenNotifi  not vivo ");
                return;
            }
            boolean openPushTip = ZhiyueApplication.getInstance().getModel().getOpenPushTip() == 1;
            if (!openPushTip) {
                //vivo机型，openPushTip = 0，不请求通知权限
                Logger.d(TAG, "vivoOppenNotifi  not openPushTip ");
                return;
            }
            //vivo机型 < 9.0 不请求通知权限
            try {
                String osVersion = ProcessUtils.getOsVersion();
                if (StringUtils.isNotBlank(osVersion)) {
                    Logger.d(TAG, "vivoOppenNotifi osVersion : " + osVersion);
                    if (Float.valueOf(osVersion) < 9.0f) {
                        Logger.d(TAG, "vivoOppenNotifi osVersion < 9 ");
                        return;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "getProp error ", e);
            }
            boolean isClicked = ZhiyueApplication.getInstance().getUserSettings().isVivoPushClicked();
            if (isClicked) {
                // vivo机型，已点击过，不需要再弹出来
                Logger.d(TAG, "vivoOppenNotifi  isClicked");
            } else {
                /* 弹出vivo开启推送服务弹框 */
                UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
                ConfirmDialogs.showPushTip(this, new FixNavDialogConfirmListener(this, userSettings), new VivoPushTipDismissListener(this), 2);
            }
        } catch (Exception e) {
            Logger.e(TAG, "vivoOppenNotifi error ", e);
        }
    }

    /**
     * 检查首页我的票券提示是否开启，并对当前用户弹窗提醒一次
     */
    private void checkHomeTicketTip() {
        // Shows the ticket dialog once per user id, only when the server switch equals 1 and a
        // user id is present. The flag is stored right after showing, so the dialog does not
        // return for that user even if it is dismissed without action.
        try {
            ZhiyueApplication application = (ZhiyueApplication) getApplication();
            int switchTip = application.getModel().getHomeMyTicketTip();
            Logger.d(TAG, "HomeMyTicketTipNotifi  homeMyTicketTip : " + switchTip);
            if (switchTip == 1) {
                String userId = application.getModel().getUserId();
                if (StringUtils.isBlank(userId)) {
                    Logger.d(TAG, "HomeMyTicketTipNotifi  userId is blank");
                    return;
                }
                boolean isOpened = application.getUserSettings().isTicketTipOpened(userId);
                Logger.d(TAG, "HomeMyTicketTipNotifi  isOpened : " + isOpened);
                if (!isOpened) {
                    ConfirmDialogs.showTicketTip(this, new TicketClickListener(this), new TicketTipDismissListener(this));
                    application.getUserSettings().setTicketTipOpened(userId);
                    //弹框只弹一次
                    return;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "HomeMyTicketTipNotifi error ", e);
        }
    }

    /**
     * Enabled notifications call tokenEnable with an empty string and disabled ones call
     * tokenDisable; both pass a new callback object, so the result is not handled here.
     */
    private void syncPushToken(boolean pushSwitch) {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        if (pushSwitch){
            // pushToken
            zhiyueModel.tokenEnable(this, "", new com.okhttplib.a.e<>());
        } else{
            // pushToken
            zhiyueModel.tokenDisable(this, new com.okhttplib.a.e<>());
        }

    }

    /**
     * 界面复位到第一个固定导航
     */
    public void resetToFixNav() {
        // Returns the footer and pages to the first fixed clip's tab. It relies on navState having
        // a selected tag and the clip list having a first fixed clip; the config is rebuilt for
        // the edition instead of using navConfig.
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        ClipMetaList clipList = application.getModel().getAppClips();
        if (clipList != null) {
            ClipMeta fixClipMeta = clipList.getFirstFixClip();
            boolean isVip = application.getCacheSize() == 2;
            FixNavFooter.NavItemTag navItemTag = (isVip ? new VipNavConfig() : new FixNavMenuConfig())
                    .findTagByType(fixClipMeta.getColumnType());

            // 取消当前tab选中态，再设置为fixNav根tag
            int currentType = navState.getSelectedTag().getType();
            navState.deselectType(currentType);
            navState.selectType(navItemTag.type);

            startNavItem(27, navItemTag, fixClipMeta);
        }
    }

    /**
     * True only when a footer exists and its selected tag has type 13; false before navigation is
     * built.
     */
    public boolean isJiaoYouSelected() {
        if (navState != null) {
            FixNavFooter.NavItemTag tag = navState.getSelectedTag();
            return tag != null && 13 == tag.getType();
        }
        return false;
    }

    /**
     * 缓存当前页面的路由
     *
     * @return
     */
    private MainMeta getMainRouter() {
        // Lazily copies the page manager's current source the first time it is needed;
        // switchNavItem replaces the copy when the user leaves the current tab, so home-type tabs
        // reopen with that router.
        if (cachedMainRouter == null) {
            cachedMainRouter = navPages.getCurrentSource().copy();
        }
        return cachedMainRouter;
    }

    public void startNavItem(int action, FixNavFooter.NavItemTag tag, ClipMeta clip) {
        switchNavItem(action, tag, clip, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intent extras are checked in a fixed order and the first match wins: a "url_msg" URL
        // resets to the first tab and opens it fullscreen for "pop" or in the browser otherwise;
        // "to_district" 1 only resets; NAVI_TYPE 18 or 2 opens those tabs; "key_home_action" 1
        // goes home.
        super.onNewIntent(intent);
        if (intent != null) {
            String url = intent.getStringExtra("url_msg");
            if (!TextUtils.isEmpty(url)) {
                resetToFixNav();
                String viewMode = intent.getStringExtra("view_msg");
                if ("pop".equals(viewMode))
                    FullscreenWebviewActivity.start(this, url);
                else
                    SimpleBorwser.start(this, "", url);
                return;
            }

            int openStatus = intent.getIntExtra("to_district", 0);
            if (1 == openStatus) {
                resetToFixNav();
                return;
            }

            // The default of -10 matches neither 18 nor 2, so an intent without NAVI_TYPE falls
            // through to the home-action check.
            int openNavType = intent.getIntExtra("NAVI_TYPE", -10);
            if (openNavType == 18) {
                openSaNav();
                return;
            }else if (openNavType == 2) {
                updateVipNav(true);
                return;
            }
            switch (intent.getIntExtra("key_home_action", 0)) {
                case 1:
                    backToHome();
                    break;

            }
        }
    }

    /**
     * Records tag and clip for state saving, then maps the tag's column type to the source object
     * the target page expects and shows it with navPages.navigateTo. navPages must already exist,
     * because the final call has no null check.
     */
    public void switchNavItem(int action, FixNavFooter.NavItemTag tag, ClipMeta clipMeta, Bundle savedInstanceState) {
        navData = tag;
        navClip = clipMeta;
        int columnType = tag.type;
        // When the caller's action equals the visible type and a different tab is requested, the
        // visible page's source is copied into the cache before leaving it.
        if (navPages != null && action == navPages.getCurrentType() && columnType != navPages.getCurrentType()) {
            cachedMainRouter = navPages.getCurrentSource().copy();
        }
        Object source = clipMeta;
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        ZhiyueModel zhiyueModel = application.getModel();
        switch (columnType) {
            case 0:
                // Home receives a copy of the cached router, so changes made by the page do not
                // alter the cache.
                source = getMainRouter().copy();
                break;

            case 13:
                // The district page loads the feed of its footer item's clip.
                source = buildClipRouter(navClip);
                break;

            case 1:
                // The last parameter is true only when stored counts exist for the user and their
                // contribution feedback has messages; missing counts give false.
                AppCounts counts = zhiyueModel.getAppCountsManager().getAppCounts(zhiyueModel.getUserId());
                MyFeedback contrib = null;
                if (counts != null) {
                    contrib = counts.getContrib();
                }
                String communityName = "讨论区";
                if (StringUtils.isNotBlank(tag.getTitle())) {
                    communityName = tag.getTitle();
                }
                source = new CommunityActivity.Params(
                        communityName,
                        true,
                        true,
                        false,
                        zhiyueModel.getUserId(),
                        ContribApi.ContribScope.ALL,
                        contrib != null && !contrib.noMessage());

                break;

            // VIP home variant: without a clip it copies the main router; with one it builds a
            // liked-feed router for that clip. Either way columnType becomes 0, so the home page
            // manager displays it.
            case 6:
                if (navClip == null) {
                    // vip版首页
                    source = mainRouter.copy();
                } else {
                    int showType = CardLink.getType(navClip.getShowType(), application.getAppType());
                    MainMeta mainMeta = mainRouter.copy().withClip(
                            navClip.getId(),
                            navClip.getFirstTag(),
                            navClip.getName(),
                            MainFeed.MainModel.MYLIKE_FEED,
                            showType,
                            false,
                            navClip.getTags(),
                            navClip.getSub(),
                            navClip.isLbs(),
                            navClip.getParams())
                            .setFromNav(true);
                    source = mainMeta;
                }
                columnType = 0;
                break;

            case 3:
                String title = "消息";
                if (StringUtils.isNotBlank(tag.getTitle()))
                    title = tag.getTitle();
                source = new ChattingListRongCloudActivity.Params(null, title,false);
                break;

            // Same as case 6, but with the clip feed model and true as the sixth argument of
            // withClip; it is also shown by the type-0 manager.
            case 7:
                if (navClip == null) {
                    // vip版首页
                    source = mainRouter.copy();
                } else {
                    int showType = CardLink.getType(navClip.getShowType(), application.getAppType());
                    MainMeta mainMeta = mainRouter.copy().withClip(
                            navClip.getId(),
                            navClip.getFirstTag(),
                            navClip.getName(),
                            MainFeed.MainModel.CLIP_FEED,
                            showType,
                            true,
                            navClip.getTags(),
                            navClip.getSub(),
                            navClip.isLbs(),
                            navClip.getParams())
                            .setFromNav(true);
                    source = mainMeta;
                }
                columnType = 0;
                break;

            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            // These types pass the clip itself as the source, unchanged from the initial
            // assignment.
            case 15:
                break;

            case 20:
            case 26:
                source = buildClipRouter(navClip);
                break;

            case 19:
                // Builds a three-item list of clip id, display text (htext, or the name when htext
                // is empty) and sort value; navClip must be non-null here.
                List<Object> params = new ArrayList<>(3);
                params.add(navClip.getId());
                String htext = navClip.getHtext();
                params.add(TextUtils.isEmpty(htext) ? navClip.getName() : htext);
                params.add(navClip.getSort());
                source = params;
                break;

            case 14:
                source = new SpCatsActivity.Params(tag.getTitle());
                break;

            case 16:
                // Sets the "st_choose" statistic and sends a null source to the type-16 page.
                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurruntSt("st_choose", null);
                clipMeta = null;
                source = null;
                break;

            case 21:
                break;

            case 22:
                break;

            case 25:
                break;

            // Unlisted types are shown with a null source.
            default:
                clipMeta = null;
                source = null;
                break;
        }

        // 点哪个页面，哪个菜单选中
        navPages.navigateTo(columnType, source, savedInstanceState);
    }

    /**
     * Converts a clip into a router through MainManager and hides the page title on it; a null
     * result is returned as is and becomes a null source.
     */
    private Object buildClipRouter(ClipMeta clipMeta) {
        MainMeta mainMeta = MainManager.fromClip(clipMeta);
        if (mainMeta != null)
            mainMeta.setShowTitle(false);
        return mainMeta;
    }

    public void refreshNavPages() {
        navPages.refreshVisibleManagers();
    }

    public ManagedView getNavPage(int column) {
        return navPages.getManager(column);
    }

    public void btnActionHeaderRight(View headerView) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These three request codes are forwarded to the Tencent SDK result handler with a null
        // listener before any other routing; the chain below still runs for them.
        if (requestCode == 11101 || requestCode == 10104 || requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        // The branches form one if/else chain, so each request code is handled by its first
        // matching branch; only results reaching the final else, apart from the comment and
        // input-panel codes, are also forwarded to navPages.
        if (requestCodeTougao == requestCode && resultCode == 1) {
            if (navPages != null) {
                navPages.runPendingLoginAction();
            }
            if (StringUtils.isNotBlank(pendingContent)) {
                openTougaoOrSubject(pendingContent);
            } else {
                // Uses navPages without a null check, unlike the call above.
                TougaoActivity.startAfterLogin(getActivity(), resultCode, navPages.getNavigator());
            }
        } else if (requestCode == requestCodeLogin) {
            if (resultCode == 1) {
                // A login result of 1 opens the VIP tab; any other result returns to the previous
                // tab.
                updateVipNav(true);
            } else {
                updateVipNav(false);
            }
        } else if (requestCode == requestCodeRefresh && resultCode == Activity.RESULT_OK) {
            if (navPages != null) {
                navPages.runPendingLoginAction();
            }
        } else if (requestCode == requestCodeChatting) {
            if (resultCode == 1) {
                // After a successful chat login the switch listener, when one is set, is told the
                // switch finished.
                updateChattingNav(true);
                if(navListener!=null){
                    navListener.onSwitchComplete();
                }
            } else {
                updateChattingNav(false);
            }
        } else {
            if (requestCode == requestCodeOpenPush) {
                if (resultCode == 1) {
                    updateVipNav(true);
                    if(navListener!=null){
                        navListener.onSwitchComplete();
                    }
                } else {
                    updateVipNav(false);
                }
            } else if ((requestCode == 208||requestCode == 207) && resultCode == Activity.RESULT_OK || requestCode == 209) {
                if (guideDialog != null && guideDialog.isVisible()){
                    guideDialog.onActivityResult(requestCode,resultCode,data);
                }
            } else if (requestCode == NavigationConstants.REQUEST_CODE_COMMENT){
                // Comment results go to CommentHelper and return early, so navPages never sees
                // them; 501 and 502 likewise go only to the input panel.
                CommentHelper.onResult(getActivity(), requestCode, resultCode);
                return;
            } else if (requestCode == 501||requestCode == 502){
                inputPanel.onActivityResult(requestCode, resultCode, data);
                return;
            } else if (requestCode == 103 && resultCode == Activity.RESULT_CANCELED) {
                Logger.d(TAG, "蓝牙未开启");
            }
            if (navPages != null)
                navPages.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clips of type 37 open the subject post screen with requestCodeSubjectPost; other clips open
     * a new draft stamped with the current time, and any exception from opening it is discarded.
     * In both cases the sticky ClipEvent is replaced, so subscribers see only this column's event.
     */
    final void openTougaoOrSubject(String columnId) {
        if (ZhiyueApplication.getInstance().getModel().getAppClips().getClip(columnId).getType() == 37) {
            SubjectPostActivity.start(getActivity(), columnId, "20000", requestCodeSubjectPost);
        } else {
            try {
                TougaoDraftHelper.open(getActivity(),
                        new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null),
                        columnId, "");
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().removeStickyEvent(ClipEvent.class);
        EventBus.getDefault().postSticky(new ClipEvent(4, 5, -1, columnId, ""));
    }

    /**
     * On success the current tab is deselected and the VIP tab (2) opens, or More/home followed by
     * the VIP center through the navigator. On failure the previous tab is selected again and the
     * VIP or More highlight is removed. It reads navState's selected tag, so the footer must
     * exist.
     */
    private void updateVipNav(boolean success) {
        ClipMetaList clipList = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clipList != null && clipList.size() > 0) {
            int currentType = navState.getSelectedTag().getType();
            if (success) {
                // 取消当前tab选中态
                navState.deselectType(currentType);
                if (navState.hasItemOfType(2)) {
                    navState.selectType(2);
                    navPages.navigate(2, null);
                } else {
                    if (clipList.inMore("1013")) { // vip中心在更多条目，手动打开
                        navState.selectType(4);
                        navPages.navigate(4, null);
                    } else {
                        navState.selectType(0);
                        navPages.navigate(0, mainRouter);
                    }
                    navPages.getNavigator().gotoVipCenter(null);
                }
            } else { // 退回原tab
                navState.selectType(currentType);
                if (navState.hasItemOfType(2)) {
                    navState.deselectType(2);
                    if (currentType == 0) {
                        navPages.navigate(currentType, mainRouter);
                    } else {
                        navPages.navigate(currentType, null);
                    }
                } else {
                    if (clipList.inMore("1013")) { // vip中心在更多条目
                        navState.deselectType(4);
                        navPages.navigate(0, null);
                    } else {
                        navState.selectType(0);
                        navPages.navigate(0, mainRouter);
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateVipNav for chat: success opens the type-3 tab with a "消息" chat list, titled
     * from the type-6 tag when that title is non-blank, or More/home followed by the chat list;
     * failure restores the previous tab.
     */
    private void updateChattingNav(boolean success) {
        ClipMetaList clipList = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clipList != null && clipList.size() > 0) {
            int currentType = navState.getSelectedTag().getType();
            if (success) {
                // 取消当前tab选中态
                navState.deselectType(currentType);
                if (navState.hasItemOfType(3)) {
                    FixNavFooter.NavItemTag tag = navConfig.findTagByType(6);
                    String title = "消息";
                    if (StringUtils.isNotBlank(tag.getTitle()))
                        title = tag.getTitle();
                    ChattingListRongCloudActivity.Params source = new ChattingListRongCloudActivity.Params(null, title,false);

                    navState.selectType(3);
                    navPages.navigate(3, source);
                } else {
                    if (clipList.inMore("1005")) { // 聊天在更多条目，手动打开
                        navState.selectType(4);
                        navPages.navigate(4, null);
                    } else {
                        navState.selectType(0);
                        navPages.navigate(0, mainRouter);
                    }
                    navPages.getNavigator().gotoChattingList(null);
                }
            } else { // 退回原tab
                navState.selectType(currentType);
                if (navState.hasItemOfType(3)) {
                    navState.deselectType(3);
                    if (currentType == 0) {
                        navPages.navigate(currentType, mainRouter);
                    } else {
                        navPages.navigate(currentType, null);
                    }
                } else {
                    if (clipList.inMore("1005")) { // 聊天在更多条目
                        navState.deselectType(4);
                        navPages.navigate(0, null);
                    } else {
                        navState.selectType(0);
                        navPages.navigate(0, mainRouter);
                    }
                }
            }
        }
    }

    /**
     * Deselects the current tab and opens type 18 only if the footer has it; without such an item
     * no tab is left selected.
     */
    private void openSaNav() {
        ClipMetaList clipList = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clipList != null && clipList.size() > 0) {
            // 取消当前tab选中态
            int currentType = navState.getSelectedTag().getType();
            navState.deselectType(currentType);
            if (navState.hasItemOfType(18)) {
                navState.selectType(18);
                navPages.navigate(18, null);
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The page manager saves its state before this activity writes the selected tag and clip,
        // both into the same bundle.
        super.onSaveInstanceState(outState);
        if (navPages != null)
            navPages.onSaveInstanceState(outState);
        // 记住选中的状态
        saveNavData(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The visible pages get the key first; the default handling runs only when they do not
        // consume it.
        if (navPages != null && navPages.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Called after super.onResume with true on a third-party SDK instance.
        com.microquation.linkedme.android.a_2.aAV().dT(true);

        // While the profile needs completion this returns early, so page resume and the ticket
        // prompt wait for a later resume; the monitoring end call is made on both paths.
        if(checkUserProfileRedirect()) {
            // 重定向
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        if (navPages != null){
            navPages.onResume();
        }

        checkHomeTicketTip();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Signed-in users with a blank name go to profile completion, and users with nick status 1 go
     * to a forced rename; both use requestCodeVipInfo. Anonymous users are never redirected.
     * getUser() must be non-null for signed-in users.
     */
    private boolean checkUserProfileRedirect() {
        // 检查个人信息状态，如首次注册时需要完善个人信息
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        boolean anonymous = model.isUserAnonymous();
        if (!anonymous) {
            if(StringUtils.isBlank(model.getUser().getName())) {
                // 名字为空，需要完善个人信息
                VipCodeLoginRegestUserInfoActivity.start(this, model.getUser(), requestCodeVipInfo);
                return true;
            } else if(model.getUser().getNickStatus() == 1) {
                // 强制修改名字
                VipInfoRenameActivity.start(getActivity(), model.getUser().getName(), 1, requestCodeVipInfo);
                return true;
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // All cleanup runs in one try, so the first exception is logged and the remaining steps in
        // the block are skipped, while super.onDestroy below still runs.
        try{
            if (navPages != null) {
                navPages.onDestroy();
            }

            if (guideDialog != null) {
                guideDialog.dismissAllowingStateLoss();
            }

            if (pendingDialog != null) {
                if (pendingDialog.isShowing()) {
                    pendingDialog.dismiss();
                }
            }

            // The field is set at construction, so this unbinds and then stops the service started
            // in startLekaiUnlock.
            if (unlockConnection != null) {
                unbindService(unlockConnection);
                stopService(new Intent(this, LekaiUnlockService.class));
            }

        }catch (Exception e){
            Logger.e(TAG,"onDestroy error ",e);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Lets the page manager finish its pages before the activity itself finishes; backToHome
        // reaches this too.
        if (navPages != null) {
            navPages.finish();
        }

        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (navPages != null) {
            navPages.onPause();
        }
        // Only when the activity is finishing, the application-wide view controller is cleared and
        // refilled with the default items, so the next screen starts from the defaults.
        if(isFinishing()){
            ViewController viewController = ZhiyueApplication.getInstance().getViewController();
            if (viewController != null){
                List<ViewItem> viewItems = ViewItemUtils.getDefaultItems();
                viewController.clear();
                if (viewItems!=null && viewItems.size()>0){
                    for(ViewItem viewItem:viewItems){
                        viewController.add(viewItem);
                    }
                }
            }
        }
    }

    private void saveNavData(Bundle outState) {
        // Serialization failures are swallowed, so a failed write leaves that key out and
        // restoreNavData then returns false or restores less.
        try {
            if (navData != null)
                outState.putString("TAG_NAV_DATA", CommentJsonConverter.toJson(navData));
            if (navClip != null)
                outState.putString("TAG_CLIP_META", CommentJsonConverter.toJson(navClip));
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when a tag was read and accepted. A missing clip is accepted only for the
     * More tab (4), with a null clip. For types 8–11 it returns true but keeps the current navData
     * and navClip, so the comparison in initNavigation sees the default tab and does not switch.
     */
    private boolean restoreNavData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        try {
            String strTag = savedInstanceState.getString("TAG_NAV_DATA");
            if (StringUtils.isBlank(strTag)) return false;
            FixNavFooter.NavItemTag tag = JsonMapper.fromJson(strTag, FixNavFooter.NavItemTag.class);
            if (tag == null) return false;
            String strClip = savedInstanceState.getString("TAG_CLIP_META");
            if (StringUtils.isBlank(strClip)) {
                if (tag.getType() == 4) {
                    navData = tag;
                    navClip = null;
                    return true;
                }
                return false;
            }
            ClipMeta clip = JsonMapper.fromJson(strClip, ClipMeta.class);
            switch (tag.type) {
                case 8:
                case 9:
                case 10:
                case 11:
                    break;
                default:
                    navClip = clip;
                    navData = tag;
                    break;
            }
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public FixNavFooter getNavState() {

        return navState;
    }

    @Override
    public void onEmoticonClicked(EmoticonItem emoticonItem) {
        inputPanel.insertEmoticon(emoticonItem);
    }

    @Override
    public void onEmoticonBackspaceClicked(View backspace) {
        inputPanel.deleteEmoticon();
    }

    public CommentPanel getInputPanel() {
        return inputPanel;
    }

    public void updateFooterOffset(int offset) {
        // Example: offset 300 gives 96 + 300 = 396 on the first two calls; from the third call,
        // with a measured input height of 120, it gives 420.
        int inputPanelOffset = getInputPanel().getInputView().getHeight();
        if(footerHeightCount < 2){
            inputPanelOffset = 96;
            footerHeightCount++;
        }
        footerOffset = inputPanelOffset + offset;
    }

    @Override
    public void onPanelChanged(boolean isShow, int offset, int panelHeight) {
        if(isShow){
            if(navPages.getCurrentManager() instanceof TopicManager){
                if(footerOffset > panelHeight){
                    int inputPanelOffset = getInputPanel().getInputView().getHeight();
                    int moveHeight = inputPanelOffset+ (footerOffset - panelHeight) + 100;
                    ((TopicManager)navPages.getCurrentManager()).getListHolder().getListView().smoothScrollBy(moveHeight,100);
                }
            }
            findViewById(R.id.lay_nav_fix_footer).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            inputPanel.getRootView().setLayoutParams(params);
        }else{
            findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
            inputPanel.restoreLayout();
        }
    }

    @Override
    public void onBack() {
        findViewById(R.id.lay_nav_fix_footer).setVisibility(View.VISIBLE);
        inputPanel.hideInput();
    }

    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true, 3)
                    .init();
        }
    }

    private void startLekaiUnlock() {
        // The service starts only on devices with a Bluetooth adapter and for users with non-null
        // as-info. It is both started and bound, so it runs independently of the binding until
        // onDestroy stops it; any failure is logged.
        try {
            Logger.d(TAG, "startLekaiUnlockService");

            if (BluetoothAdapter.getDefaultAdapter() == null) {
                Logger.e(TAG, "当前设备不支持蓝牙");
            } else if (ZhiyueApplication.getInstance().getModel().getUser().getAsInfo() == null) {
                Logger.e(TAG, "asinfo is ntll ");
            } else {
                Intent serviceIntent = new Intent(this, LekaiUnlockService.class);
                startService(serviceIntent);
                bindService(serviceIntent, unlockConnection, BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "startLekaiUnlockService error ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work is measured,
        // and the end call follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about start and stop before the super calls so that it tracks
        // when the app moves between foreground and background.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
