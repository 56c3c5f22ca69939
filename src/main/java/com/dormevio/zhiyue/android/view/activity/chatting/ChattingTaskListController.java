/*
 * Drives the chat list screen. initData finds the header, avatar, message and greeting views,
 * wires their click listeners and prepares the navigation strip, and onResumeRefresh brings them
 * up to date on each return. The strip and headline come from MpColumnLoader, whose
 * MpColumnLoadCallback calls setNavigation and then showHeadLine. For a missing or anonymous user
 * that load is deferred through pendingMpColumnLoad until a resume finds a signed-in user.
 * bindConversationList points the embedded conversation fragment at the current user and records
 * lastUserId, so it reruns only when the user changes. NavigationPagerAdapter splits navigation
 * items into one-row pages, and scheduleAutoScroll with AutoScrollHandler gives a brief page
 * preview.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnHeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ApiVersion;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.activity.frame.SlidingMenuCreator;
import com.dormevio.zhiyue.android.view.cue.CueNumberBinder;
import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.TopMessageBar;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.slidingmenu.lib.SlidingMenu;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天任务列表
 */
@ApiVersion(8)
public class ChattingTaskListController extends ManagedView {

    private final String TAG = "ChattingTaskListActivityController";
    /**
     * User id the conversation fragment was last bound to; onResumeRefresh rebinds only when the
     * model's id differs from it.
     */
    String lastUserId;
    ZhiyueApplication app;
    ZhiyueModel zhiyueModel;
    SlidingMenu slidingMenu;
    UserSettings userSettings;
    /**
     * Set by initData only when the model has a non-blank user id; isChatReady reports this flag.
     */
    boolean hasUserId = false;
    MpColumnBvo mpColumn;
    ClipMeta jiaoYouClip;
    final Object lock = new Object();
    boolean unused = false;
    /**
     * These tab numbers are static, so the three-argument constructor's index-based values apply
     * to every instance created afterwards, not only its own.
     */
    static int navTab1 = 1;
    static int navTab2 = 2;
    static int navTab3 = 3;
    static int navTab4 = 4;
    /**
     * Avatar URL last handed to the image loader; onResumeRefresh reloads the image only when the
     * model's URL differs from it.
     */
    String lastAvatarUrl = "";
    private String contactsTipKey = "input_contacts_tip";
    /**
     * True when the column load was skipped for a missing or anonymous user; onResumeRefresh
     * performs the load once a signed-in user appears.
     */
    private boolean pendingMpColumnLoad = false;
    private final LayoutInflater inflater;
    private final com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler navigationController;
    UninterceptableViewPager navigationPager;
    LinearLayout pagerFooter;
    ChattingListRongCloudActivity.Params conversationParam;
    BrowseRecordsView browseRecordsView;
    ViewGroup topMessageContainer;
    private TopMessageBar topMessageView;
    /**
     * AutoScrollHandler posts its follow-up message back to this same handler, so one instance
     * carries the whole preview sequence.
     */
    Handler handler = new AutoScrollHandler(this);
    private NavigationPagerAdapter navigationAdapter;
    FrameLayout pagerContainer;
    ImageView[] indicatorViews;
    /**
     * Conversation count the list height was last sized for; ConversationListNotifyListener
     * resizes only when the count changes.
     */
    int conversationCount = 0;
    /**
     * False only through the embedded constructor, which then shrinks and left-aligns the title
     * and hides the name and avatar.
     */
    private boolean showFullTitle = true;

    public ChattingTaskListController(Activity activity) {
        super(activity, null);
        inflater = activity.getLayoutInflater();
        navigationController = new com.dormevio.zhiyue.android.view.navigation.handler.DefaultNavigationHandler(activity, new com.dormevio.zhiyue.android.view.navigation.launcher.NavigationLauncher(activity), 1, 4, 3, 5, 6, 7, 9, 11);
    }

    /**
     * Used when the screen is embedded in existing content at position index. The static tab
     * numbers become index+1 to index+4 (for example, index 2 gives 3, 4, 5 and 6), and the
     * compact title layout is used.
     */
    public ChattingTaskListController(Activity activity, View content, int index) {
        super(activity, content);
        navTab1 = index + 1;
        navTab2 = index + 2;
        navTab3 = index + 3;
        navTab4 = index + 4;
        showFullTitle = false;
        inflater = activity.getLayoutInflater();
        navigationController = new com.dormevio.zhiyue.android.view.navigation.handler.DefaultNavigationHandler(activity, new com.dormevio.zhiyue.android.view.navigation.launcher.NavigationLauncher(activity), 1, 4, 3, 5, 6, 7, 9, 11);
    }

    @Override
    public boolean isChatReady() {
        return hasUserId;
    }

    @Override
    public boolean initData(Bundle savedInstanceState, Object param) {
        super.initData(savedInstanceState, param);
        if (isSlidingMenuEnabled()) {
            slidingMenu = new SlidingMenuCreator(getActivity()).create(0);
        }

        boolean success = true;

        /**
         * 获取会话的基本信息
         */
        conversationParam = (ChattingListRongCloudActivity.Params) param;

        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();

        // Without a user the screen cannot be built, so the activity is finished and false is
        // returned before any view is touched.
        if (zhiyueModel.getUser() == null) {
            activity.finish();
            success = false;
        } else {
            // jiaoYouClip stays null when the model has no app clips; it later decides whether the
            // greeting view and its counter are used.
            jiaoYouClip = (zhiyueModel.getAppClips() == null) ? null : zhiyueModel.getAppClips().getJiaoYouClip();

            // param must be a ChattingListRongCloudActivity.Params; its title fills the header.
            String title = conversationParam.title;
            /**
             * header title设置，标签设置
             */
            TextView headerTitle = (TextView) findViewById(R.id.header_title);
            headerTitle.setText(title);

            TextView tvTitle = (TextView) findViewById(R.id.tv_clt_title);
            tvTitle.setText(R.string.talk);

            // Compact mode replaces the layout's title placement with a smaller font from
            // resources, a left margin and vertical centring.
            if (!showFullTitle) {
                headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));

                RelativeLayout.LayoutParams paramTitle = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramTitle.addRule(RelativeLayout.CENTER_VERTICAL);
                paramTitle.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

                headerTitle.setLayoutParams(paramTitle);
            }

            /**
             * top message bar
             */
            topMessageContainer = (ViewGroup) findViewById(R.id.rl_top_message_container);
            // The bar is built once here and reused by every later showHeadLine call.
            topMessageView = new TopMessageBar(getActivity(), topMessageContainer);

            ImageView ivAvatar = (ImageView) findViewById(R.id.iv_clrc_avatar);
            TextView tvUserName = (TextView) findViewById(R.id.tv_clrc_user_name);

            // 用户设置
            userSettings = app.getUserSettings();

            // 用户存在信息的操作
            if (zhiyueModel.getUser() != null) {
                // Anonymous users get no profile label, no avatar image and no avatar click
                // handler.
                if (!zhiyueModel.getUser().isAnonymous()) {
                    tvUserName.setText(R.string.nav_fix_vip_profile);
                    /**
                     * 设置头像
                     */
                    if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar())) {
                        ImageLoader.getInstance().displayImage(zhiyueModel.getUserAvatar(), ivAvatar, ImageLoader.avatarOptions());
                        // Recording the URL stops onResumeRefresh from loading the same image
                        // again.
                        lastAvatarUrl = zhiyueModel.getUserAvatar();
                    }
                    /**
                     * 头像点击事件
                     */
                    ivAvatar.setOnClickListener(new AvatarClickListener(this));
                }
            }

            findViewById(R.id.messages).setOnClickListener(new MessagesClickListener(this));

            /**
             * 消息数量
             */
            CueNumberBinder.updateCueNumber(getActivity(), (Button) findViewById(R.id.cue_number), 7);
            findViewById(R.id.cue_number).setOnClickListener(new CueNumberClickListener(this));

            /**
             * 打招呼视图
             */
            TextView tvSayHelloNum = (TextView) findViewById(R.id.clrl_tv_say_hello_num);
            LinkageButton btnSayHelloNumNew = (LinkageButton) findViewById(R.id.clrl_btn_say_hello_num_new);
            // The greeting badge starts hidden, and its count is updated only when a jiaoYouClip
            // exists.
            btnSayHelloNumNew.setLinkage(tvSayHelloNum, false);
            btnSayHelloNumNew.setVisibility(View.GONE);
            if (jiaoYouClip != null) {
                CueNumberBinder.updateSayHelloNumber(getActivity(), (Button) findViewById(R.id.clrl_btn_say_hello_num_new), 10);
            }

            /**
             * 浏览记录
             */
            browseRecordsView = new BrowseRecordsView(getActivity(), (ViewGroup) findViewById(R.id.rl_clrc_browse_records));
            browseRecordsView.init();

            /**
             * 导航相关内容
             */
            // 根布局
            pagerContainer = (FrameLayout) findViewById(R.id.fl_pager_container);
            // 容纳Pager的viewPager
            navigationPager = (UninterceptableViewPager) findViewById(R.id.find_grid_pager);
            // pager footer
            pagerFooter = (LinearLayout) findViewById(R.id.find_pager_footer);

            // The user is read again through the application model. A signed-in, non-anonymous
            // user loads the column now; otherwise the strip is hidden and the load is left for
            // onResumeRefresh.
            User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
            if (user != null && !user.isAnonymous()) {
                loadMpColumn();
            } else {
                pagerContainer.setVisibility(View.GONE);
                pendingMpColumnLoad = true;
            }

            // A blank user id makes initData return false even though the views above are already
            // set up; hasUserId then stays false, so isChatReady reports not ready.
            if (StringUtils.isBlank(zhiyueModel.getUserId())) {
                success = false;
            } else {
                hasUserId = true;
            }
        }
        return success;
    }

    /**
     * Runs on every resume, so for a signed-in user with a jiaoYouClip the like counts are
     * requested again each time.
     */
    private void updateSayHelloView() {
        // 打招呼布局
        View rlClrcJoin = findViewById(R.id.rl_clrc_say_hello);
        if (zhiyueModel.isUserAnonymous()) {
            rlClrcJoin.setVisibility(View.GONE);
        } else if (jiaoYouClip == null) {
            rlClrcJoin.setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_clrc_say_hello).setOnClickListener(new SayHelloClickListener(this));
            loadLikeCounts();
        }
    }

    public void loadLikeCounts() {
        // The model performs the request and reports to LikeCountsCallback, which holds this
        // controller.
        app.getModel().likeCounts(this, new LikeCountsCallback(this));
    }

    @Override
    public void onResumeRefresh(Object param, boolean fromNew) {
        // Guards against a resume that arrives before initData has set the model.
        if (zhiyueModel == null)
            zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

        // Nothing is refreshed when no user exists.
        if (zhiyueModel.getUser() != null) {
            // A blank IM token shows only the reconnect bar, and every other refresh below is
            // skipped until a token exists.
            if (StringUtils.isBlank(zhiyueModel.getUser().getImToken())) {
                findViewById(R.id.lay_reconnect).setVisibility(View.VISIBLE);
                findViewById(R.id.text_reconnect_im).setOnClickListener(new ReconnectClickListener(this));
            } else {
                findViewById(R.id.lay_reconnect).setVisibility(View.GONE);

                // The list is rebound only when the model's user id differs from lastUserId, which
                // bindConversationList sets.
                if (!StringUtils.equals(lastUserId, zhiyueModel.getUserId())) {
                    bindConversationList();
                }

                if (param != null) {
                    ChattingListRongCloudActivity.Params conversationParam = (ChattingListRongCloudActivity.Params) param;
                    final String targetId = conversationParam.targetId;
                    final boolean isGroup = conversationParam.isGroup();
                    final String task = conversationParam.getTask();
                    Logger.d(TAG, "onResume  targetId:" + targetId + "   isGroup:" + isGroup + "   task:" + task);
                    if (StringUtils.isNotBlank(targetId)) {
                        try {
                            // parseLong only checks that targetId is numeric. For example, "123"
                            // starts the task thread, while "abc" throws, the empty catch swallows
                            // it and no task starts.
                            Long.parseLong(targetId);
                            // ConversationTaskRunnable runs on a new background thread, off the
                            // main thread.
                            Thread thread = new Thread(new ConversationTaskRunnable(this, fromNew, isGroup, targetId, task));
                            thread.start();
                        } catch (Exception ignored) {
                        }
                    }
                }

                /**
                 *  赋予左上角头像
                 */
                if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar()) &&
                        !StringUtils.equals(lastAvatarUrl, zhiyueModel.getUserAvatar())) {

                    ImageView ivAvatar = (ImageView) (findViewById(R.id.iv_clrc_avatar));
                    ImageLoader.getInstance().displayImage(zhiyueModel.getUserAvatar(), ivAvatar, ImageLoader.avatarOptions());
                    lastAvatarUrl = zhiyueModel.getUserAvatar();
                }

                /**
                 * 刷新最近浏览文章
                 */
                if (browseRecordsView != null)
                    browseRecordsView.refresh();

                // Visibility is reset on each resume because a user may have signed in or out
                // since the last one.
                updateAvatarVisibility();
                updateSayHelloView();

                // A deferred column load runs once when the user is now signed in. An anonymous
                // user instead hides the strip and keeps the load pending.
                if (zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous() && pendingMpColumnLoad) {
                    pendingMpColumnLoad = false;
                    loadMpColumn();
                } else if (zhiyueModel.getUser().isAnonymous()) {
                    pagerContainer.setVisibility(View.GONE);
                    pendingMpColumnLoad = true;
                }
            }
        }
    }

    /**
     * Anonymous users lose the browse records, contact icon, headline, name and avatar. Signed-in
     * users get the contact button, and the name and avatar appear only in full-title mode.
     */
    private void updateAvatarVisibility() {
        if (zhiyueModel.isUserAnonymous()) {
            findViewById(R.id.rl_clrc_browse_records).setVisibility(View.GONE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.GONE);
            topMessageContainer.setVisibility(View.GONE);
            findViewById(R.id.tv_clrc_user_name).setVisibility(View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_clrc_user_name).setVisibility(showFullTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(showFullTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_clrc_contact).setOnClickListener(new ContactClickListener(this));
            // Only a container that holds the headline bar is shown.
            topMessageContainer.setVisibility(topMessageContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // This runs after both branches, so a close-phone-list value of 1 hides the headline
        // whatever the user is.
        if (zhiyueModel.getClosePhoneList() == 1)
            topMessageContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 保存IM相关的数据
        ChattingLauncher.saveState(conversationParam, savedInstanceState);
    }

    /**
     * Needs a FragmentActivity whose layout holds the conversationlist fragment, because both the
     * cast and the lookup depend on it.
     */
    final void bindConversationList() {
        // lastUserId is recorded first, so onResumeRefresh will not rebind for the same user.
        lastUserId = zhiyueModel.getUserId();
        CuttConversationListFragment listFragment = (CuttConversationListFragment) ((FragmentActivity) getActivity())
                .getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        listFragment.setUri(uri);
        // This listener resizes the list container whenever the conversation count changes.
        listFragment.setNotifyListener(new ConversationListNotifyListener(this));
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    private void loadMpColumn() {
        // The column query runs asynchronously, and MpColumnLoadCallback updates the strip and
        // headline from its result.
        new MpColumnLoader(this).setCallback(new MpColumnLoadCallback(this)).execute();
    }

    /**
     * The container is emptied first: a null headline leaves it empty and hidden, and otherwise
     * the same bar view is added again and a view cannot have two parents.
     */
    final void showHeadLine(MpColumnHeadLine headLine) {
        topMessageContainer.removeAllViews();
        if (headLine == null) {
            topMessageContainer.setVisibility(View.GONE);
        } else {
            topMessageView.setDesc(headLine.getTitle());
            if (StringUtils.isBlank(headLine.getIcon())) {
                topMessageView.setLeftIconVisibility(View.GONE);
            } else {
                topMessageView.setLeftIconVisibility(View.VISIBLE);
                topMessageView.setIconUrl(headLine.getIcon());
            }
            topMessageView.setRightIconResource(R.drawable.icon_close_red);
            topMessageView.setOnRightIconClickListener(new HeadLineCloseClickListener(this));

            topMessageContainer.addView(topMessageView.getView());
            topMessageContainer.setVisibility(View.VISIBLE);
            topMessageContainer.setOnClickListener(new HeadLineClickListener(this, headLine));
        }
    }

    /**
     * The first call creates the adapter, sets it on the pager and attaches the page listener
     * once; later calls only feed new items to the same adapter. Indicators are rebuilt every time
     * because the page count may change.
     */
    final void setNavigation(List<MpColumnNavigation> navigation) {
        if (navigationAdapter == null) {
            navigationAdapter = new NavigationPagerAdapter(navigation);
            navigationPager.setAdapter(navigationAdapter);
            setupPageListener();
        } else {
            navigationAdapter.setData(navigation);
        }

        setupIndicators();
    }


    /**
     * Each page is one row of columnsPerPage cells. pageViews holds every page view in page order,
     * and instantiateItem hands them out by position.
     */
    class NavigationPagerAdapter extends PagerAdapter {

        private final int rowCount = 1;

        private List<View> pageViews = new ArrayList<View>();
        private int columnsPerPage = 3;
        private NavigationPageHelper navigationPages;

        public NavigationPagerAdapter(List<MpColumnNavigation> navigation) {
            setData(navigation);
        }

        public void setData(List<MpColumnNavigation> navigation) {
            // A null list leaves the existing pages, indicators and auto-scroll untouched.
            if (navigation != null) {
                // More than three items use four columns per page, otherwise three: 5 items give 4
                // per page, and 2 items give 3.
                if (navigation.size() > 3) {
                    columnsPerPage = 4;
                } else {
                    columnsPerPage = 3;
                }

                pageViews.clear();

                // rowCount is 1, so the page size equals columnsPerPage.
                if (navigationPages == null || navigationPages.pageSize != columnsPerPage * rowCount) {
                    // The page size is fixed when the helper is created, so a new column count
                    // needs a new helper; otherwise later calls only replace the items.
                    navigationPages = new NavigationPageHelper(navigation, columnsPerPage * rowCount);
                } else {
                    navigationPages.setItems(navigation);
                }

                for (int i = 0; i < navigationPages.getPageCount(); i++) {
                    ViewGroup pageItems;

                    // pageViews was cleared above, so at step i its size is i, which is below the
                    // page count, and each page gets a freshly inflated container.
                    if (pageViews == null || pageViews.size() < navigationPages.getPageCount()) {
                        pageItems = (ViewGroup) inflater.inflate(R.layout.chatting_list_navigation_pager_item_container, null);
                    } else {
                        pageItems = ((ViewGroup) pageViews.get(i));
                        pageItems.removeAllViews();
                    }

                    fillPage(pageItems, i);
                    pageViews.add(pageItems);
                }

                // Keeps every page alive off screen (for example, 3 pages give a limit of 2), so
                // the pager holds all of the prebuilt views at once.
                navigationPager.setOffscreenPageLimit(pageViews.size() - 1);

                notifyDataSetChanged();

                // Every data change with more than one page schedules another preview scroll.
                scheduleAutoScroll(pageViews.size());
            }
        }

        /**
         * Each cell gets an equal share of the screen width and is 70 dp tall; for example, 1080
         * px over 4 columns gives 270 px. The loop stops at the first slot getItem returns as
         * null, so the last page may hold fewer cells.
         */
        public void fillPage(ViewGroup container, int page) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int cellWidth = width / columnsPerPage;

            for (int i = 0; i < columnsPerPage; i++) {
                MpColumnNavigation column = navigationPages.getItem(page, i);
                if (column == null)
                    break;
                LinearLayout cell = (LinearLayout) inflater.inflate(R.layout.chatting_list_navigation_pager_item, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth,
                        DensityUtils.dp2px(activity, 70.0F));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                cell.setLayoutParams(params);
                cell.setOrientation(LinearLayout.VERTICAL);


                TextView textView = (TextView) cell.findViewById(R.id.clnpy_tv_name);
                textView.setText(column.getName());
                textView.setVisibility(View.VISIBLE);

                ImageView cellImage = (ImageView) cell.findViewById(R.id.clnpy_iv_icon);
                cellImage.setVisibility(View.VISIBLE);
                ImageLoader
                        .getInstance()
                        .loadImage(cellImage, column.getIcon(), ImageLoader.ImageOptions.ICON_WIDTH,
                                ImageLoader.ImageOptions.ICON_HEIGHT, null,
                                ImageLoader.iconOptions());

                // Each listener is given the column its cell shows.
                cell.setOnClickListener(new NavigationItemClickListener(this, column));
                container.addView(cell);
            }
        }

        @Override
        public int getCount() {
            // Reads the helper directly, so the adapter must have been constructed with a non-null
            // list for the helper to exist.
            return navigationPages.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are prebuilt in setData; this only attaches the stored view, clears its
            // horizontal padding and gives the pager a 16 dp top padding.
            View view = pageViews.get(position);
            view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());

            container.setPadding(container.getPaddingLeft(),
                    DensityUtils.dp2px(container.getContext(), 16.0F),
                    container.getPaddingRight(),
                    container.getPaddingBottom());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // The page view is its own key, so identity is the match.
            return v == o;
        }

        /**
         * Every page is reported as changed, so notifyDataSetChanged drops and re-adds all of them
         * with the new views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Covers pages 0 and 1 only: after 2 s AutoScrollHandler shows page 1, then returns to page 0
     * after another 1.5 s. With one page or none, nothing is scheduled.
     */
    private void scheduleAutoScroll(int pageCount) {
        if (pageCount > 1) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 2000);
        }
    }

    public void setupPageListener() {
        navigationPager.setOnPageChangeListener(new NavigationPageChangeListener(this));
    }

    /**
     * Indicators are equal rectangles sized from resources, each with a left margin of
     * indicatorEdge.
     */
    private void setupIndicators() {
        int indicatorRectangleHeight = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_rectangle_height);
        int indicatorRectangleWidth = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_rectangle_width);
        int indicatorEdge = activity.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorRectangleWidth, indicatorRectangleHeight);
        params.setMargins(indicatorEdge, 0, 0, 0);

        // The footer is cleared first, so a shrinking page count leaves no stale indicators; with
        // one page or none it stays empty.
        pagerFooter.removeAllViews();

        if (navigationAdapter.getCount() > 1) {
            if (navigationAdapter.getCount() > 0) {
                indicatorViews = new ImageView[navigationAdapter.getCount()];
                for (int i = 0; i < navigationAdapter.getCount(); i++) {
                    ImageView imgItem = new ImageView(activity);
                    imgItem.setLayoutParams(params);

                    indicatorViews[i] = imgItem;

                    // The first indicator is shown focused to match the pager reset to page 0
                    // below.
                    if (i == 0) {
                        indicatorViews[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_focus);
                    } else {
                        indicatorViews[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_normal);
                    }

                    pagerFooter.addView(indicatorViews[i]);
                }

                navigationPager.setCurrentItem(0);
                pagerFooter.setVisibility(View.VISIBLE);
            }
        }
    }
}
