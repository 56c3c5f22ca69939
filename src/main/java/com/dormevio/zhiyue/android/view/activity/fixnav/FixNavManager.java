/*
 * Builds one ManagedView per fixed-navigation slot, indexed by the navigate type that shows it,
 * and switches between them. navigate and navigateTo either pass secondary jumps to the Navigator
 * of the main or district manager, or initialise or show the slot's manager and hide the rest. A
 * manager that is not accessible is replaced by the login manager carrying a PendingAction, which
 * FixNavLoginCallback replays after login. currentIndex holds the shown slot, or 27 before any is
 * shown, and lifecycle, key and result callbacks go only to that manager.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feature.ExpertManager;
import com.dormevio.zhiyue.android.feature.JiaoyouManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.stats.SourceKeys;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualManager;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicManager;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingTaskListController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityManager;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreManager;
import com.dormevio.zhiyue.android.view.activity.main.MainManager;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetManager;
import com.dormevio.zhiyue.android.view.activity.sp.SaManager;
import com.dormevio.zhiyue.android.view.activity.sp.SpManager;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketListManager;
import com.dormevio.zhiyue.android.view.activity.vip.LoginManager;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileManager;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.navigation.router.Navigator;

import java.util.List;

/**
 * 管理固定导航下各个 tab 对应的 manager
 */
public class FixNavManager {

	/**
	 * Type and payload of a navigation held back until login. It is an inner class, so it is
	 * created through a FixNavManager instance, as FixNavVipCallback does with manager.new.
	 */
	public class PendingAction {
		public final int type;
		final Object payload;

		public PendingAction(int type, Object payload) {
			this.type = type;
			this.payload = payload;
		}

	}

	final Activity activity;

	// 下标即 manager 对应的导航位置，27 表示没有选中的 manager
	public ManagedView[] managers = new ManagedView[27];
	/**
	 * Fixed at construction to type 0 or 13; that slot supplies the Navigator and the current
	 * MainMeta.
	 */
	NavigateByType navRouter;
	FixNavFooter navHelper;

	/**
	 * Slot of the shown manager, or 27 before anything is shown. 27 is one past the last index of
	 * the 27-slot array. It is only ever set to a slot that holds a manager, so methods that check
	 * it against 27 can index managers directly.
	 */
	int currentIndex = 27;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	long lastBackPressMillis = 0;
	static int requestCodeMain = 100;
	static int requestCodeCommunity = 200;
	static int requestCodeVip = 300;
	static int requestCodeChatting = 400;
	static int requestCodeExtra = 500;
	static int requestCodeLogin = 600;
	static int requestCodeSp = 700;
	static int requestCodeStreet = 800;
	static int requestCodeGroup = 900;
	static int requestCodeMutual = 1000;

	public FixNavManager(Activity activity, MainMeta main,
			List<ClipMeta> clips, FixNavFooter navHelper, int requestCodeBase) {
		this.activity = activity;
		this.navHelper = navHelper;
		// Request codes are offset from requestCodeBase, so base 1000 gives main 1100 and group
		// 1900. The fields are static, so the latest constructor call sets them for every
		// instance.
		requestCodeMain = requestCodeBase + 100;
		requestCodeCommunity = requestCodeBase + 200;
		requestCodeVip = requestCodeBase + 300;
		requestCodeChatting = requestCodeBase + 400;
		requestCodeExtra = requestCodeBase + 500;
		requestCodeLogin = requestCodeBase + 600;
		requestCodeSp = requestCodeBase + 700;
		requestCodeStreet = requestCodeBase + 800;
		requestCodeGroup = requestCodeBase + 900;
		
		// Built before any slot is filled; it reads managers only later, when asked for a
		// Navigator or source.
		navRouter = new NavigateByType(main, clips);
		String streetId = "", groupId = "", streetName = "", groupName = "", ticketName = "";

		// Takes the id and name of column types 21 and 23 and the htext of type 43. A later clip
		// of the same type overwrites an earlier one, and a type with no clip keeps its initial
		// value.
		for (ClipMeta clip : clips) {
			if (clip.getColumnType() == 21) {
				streetId = clip.getId();
				streetName = clip.getName();
			}else if(clip.getColumnType()==23){
                groupId=clip.getId();
				groupName = clip.getName();
			}else if(clip.getColumnType()==43){
                ticketName = clip.getHtext();
            }else if(clip.getColumnType()==45){
            }
		}


		View mainView = activity.findViewById(R.id.main_frame_manager);
		ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		MainManager manager = new MainManager(activity, mainView,
				requestCodeMain);
		manager.setMainMeta(main);
		manager.setShowTitleBack(false);
		manager.setShowTitleMenu(false);
		manager.setFixNav(true);
		// Slot 0 must stay a MainManager, because navigateTo and NavigateByType both cast it.
		managers[0] = manager;

		View chatView = activity.findViewById(R.id.main_frame_topic);
		TopicManager chatManager = new TopicManager(activity, chatView, false);
		managers[19] = chatManager;

		View mutualView = activity.findViewById(R.id.main_frame_mutual);
		MutualManager mutualManager = new MutualManager(activity, mutualView, requestCodeMutual);
		managers[21] = mutualManager;

		View suggestView = activity.findViewById(R.id.main_frame_suggestion);
		MainManager suggestManager = new MainManager(activity, suggestView);
		suggestManager.initAsSuggestion();
		managers[20] = suggestManager;
		// The same suggestion manager fills slots 20 and 26, so either type shows it, and loops
		// over managers meet it twice.
		managers[26] = suggestManager;

		View communityView = activity.findViewById(R.id.community_manager);
		CommunityManager communityManager = new CommunityManager(activity,
				communityView, requestCodeCommunity);
		managers[1] = communityManager;

		View districtLocalView = activity
				.findViewById(R.id.district_manager);
		DistrictMenuWithFeedController districtLocalManager = new DistrictMenuWithFeedController(
				activity, districtLocalView);
		districtLocalManager.setMainMeta(main);
		// Slot 13 must hold this controller, because NavigateByType casts it for the Navigator and
		// the source.
		managers[13] = districtLocalManager;

        View streetManagerView = activity.findViewById(R.id.street_manager);
        StreetManager streetManager = new StreetManager(activity,streetManagerView,requestCodeStreet,streetId,streetName, false);
        managers[16] = streetManager;

        View groupManagerView = activity.findViewById(R.id.group_manager);
        // The group slot uses the same StreetManager class, with the group column's id and name,
        // its own request code and the last flag true.
        StreetManager groupManager = new StreetManager(activity,groupManagerView,requestCodeGroup,groupId,groupName, true);
        managers[17] = groupManager;

		View personView = activity.findViewById(R.id.vip_profile_manager);
		VipProfileManager vipProfileManager = new VipProfileManager(activity,
				personView, requestCodeVip);
		managers[2] = vipProfileManager;

		View chattingView = activity.findViewById(R.id.chatting_manager);
		ChattingTaskListController chattingTaskListController = new ChattingTaskListController(
				activity, chattingView, requestCodeChatting);
		managers[3] = chattingTaskListController;

		View spView = activity.findViewById(R.id.sp_manager);
		SpManager spManager = new SpManager(activity, spView, requestCodeSp);
		managers[14] = spManager;

		View saView = activity.findViewById(R.id.sa_manager);
		SaManager saManager = new SaManager(activity, saView, requestCodeSp);
		managers[18] = saManager;

		View moreView = activity.findViewById(R.id.more_manager);
		MoreManager moreManager = new MoreManager(activity, moreView);
		managers[4] = moreManager;

		View loginView = activity.findViewById(R.id.login_manager);
		LoginManager loginManager = new LoginManager(activity, loginView,
				requestCodeLogin);
		// Slot 5 is the login page; navigateTo casts it to LoginManager to attach the
		// pending-action listener.
		managers[5] = loginManager;

		View jiaoyouView = activity.findViewById(R.id.jiaoyou_manager);
		JiaoyouManager jiaoyouManager = new JiaoyouManager(activity, jiaoyouView, null, false);
		managers[22] = jiaoyouManager;

		View expertView = activity.findViewById(R.id.expert_manager);
		ExpertManager expertManager = new ExpertManager(activity, expertView, false);
		managers[24] = expertManager;

		View ticketView = activity.findViewById(R.id.ticket_list);
		TicketListManager ticketListManager = new TicketListManager(activity, ticketView, ticketName, 1);
		managers[25] = ticketListManager;

		// Every filled slot starts hidden with back and menu turned off. Nothing shows until
		// navigate is called, so currentIndex stays 27 until then.
		for (ManagedView mgr : managers) {
			if (mgr != null) {
				mgr.setShowBack(false);
				mgr.setShowMenu(false);
				mgr.setVisible(false);
			}
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getCurrentType() {
		return navRouter.getType();
	}

	public MainMeta getCurrentSource() {
		return navRouter.resolveSource();
	}

	/**
	 * manager 跳转对应的处理入口
	 * 
	 * @param type
	 *            跳转的目标视图类型
	 * @param data
	 *            跳转的对应载体数据
	 */
	public void navigate(int type, Object data) {
		navigateTo(type, data, null);
	}
	
	/**
	 * manager 跳转对应的处理入口
	 * 
	 * @param type
	 *            跳转的目标视图类型
	 * @param data
	 *            跳转的对应载体数据
	 * @param args
	 *            bundle 类型的跳转参数
	 */
	public void navigateTo(int type, Object data, Bundle args) {
		// Resolved before the switch, so the router's slot must already exist even for types that
		// go straight to a manager.
		Navigator navigator = getNavigator();

		// Types 8 to 12 and 15 are secondary jumps opened by the Navigator. Any other type below
		// 27 selects a manager slot, and 27 or more does nothing.
		switch (type) {
		// 二级跳转，交给 Navigator 处理
		case 8: {
			// Data must be a ClipMeta here and for type 11.
			ClipMeta offsiteNavigator = (ClipMeta) data;
			navigator.openUrl(offsiteNavigator.getUrl(), offsiteNavigator.getId(), offsiteNavigator.getName(), offsiteNavigator.getTemplate());
		}
			break;
		case 9: {
			navigator.openDistrictSquare();
		}
			break;
		case 10:
			navigator.openNotice();
			break;
		case 11: {
            ClipMeta offsiteNavigator = (ClipMeta) data;
			navigator.openOuterUrl(offsiteNavigator.getUrl(), offsiteNavigator.getId(),
					offsiteNavigator.getName());
		}
			break;
		case 12:
			navigator.openHelp();
			break;
		case 15:
			navigator.shareApp(null);
			break;
			
		default: // 一级跳转，可直接定位和隐藏或显示操作

			// Only 0 to 26 index the array; larger types fall through with no effect.
			if (managers.length > type) {

				ManagedView manager = managers[type];

				// a type with no manager of its own leaves the current page in place
				if (manager != null)
					currentIndex = type;

				// An empty slot goes straight to the toast below; an inaccessible manager goes to
				// the else branch.
				if (manager == null || manager.isAccessible()) {

					if (manager != null) {

						// The manager is shown only if it was already initialised or its init
						// succeeds. Otherwise control drops to the toast, and currentIndex still
						// points at this slot.
						if (dispatchToManager(manager, data, args)) {
							hideOtherManagers(manager);

							// For type 0, data is taken as a MainMeta. Leaving for any other slot
							// tells the main manager it was navigated away from, but only when the
							// router's type is 0.
							if (type == 0) {
								((MainManager) manager).updateMainMeta((MainMeta) data);
							} else if (navRouter.type == 0) {
								((MainManager) managers[navRouter.type])
										.onNavigateAway();
							}

							// For type 5, data must be a PendingAction; the listener built from it
							// is what runPendingLoginAction later fires. Type 2 gets a listener
							// that, on VIP success, sends the user to login with the same type and
							// data.
							if (type == 5) {
								final PendingAction action = (PendingAction) data;
								((LoginManager) manager)
										.setOnLoginSuccessListener(new FixNavLoginCallback(this, action));
							} else if (type == 2) {
								((VipProfileManager) manager)
										.setOnVipSuccessListener(new FixNavVipCallback(this, type, data));
							}
							break;
						}
					}

                    // Reached when the slot is empty or the manager could not be shown.
                    ToastUtils.showToast(activity, "");
				} else {
                    // Inaccessible slots 3 and 2 are tracked first. For example, navigate(3, d) on
                    // an inaccessible manager becomes navigate(5, PendingAction(3, d)), which
                    // moves currentIndex to 5. After login, FixNavLoginCallback calls navigate(3,
                    // d).
                    if (3 == type) {
                        StatsTracker.track(SourceKeys.create(SourceKeys.SourceType.NEIGHBOR, ""));
                    }else if(2 == type){
                        StatsTracker.track(SourceKeys.create(SourceKeys.SourceType.ME, ""));
                    }
					navigate(5, new PendingAction(type,
							data));
					break;
				}
			}
		}
	}

	/**
	 * Results go only to the shown manager, and only once it is initialised.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (currentIndex != 27) {
			ManagedView manager = managers[currentIndex];
			if (manager.isInitialized() == true) {
				manager.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 暂时只考虑返回键处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    boolean isHandled = false;
		if (currentIndex != 27) {
			// The shown manager sees the key first; if it consumes it, the back handling below is
			// skipped.
			isHandled = managers[currentIndex].onKeyDown(keyCode, event);
			if (isHandled) {
				return isHandled;
			}
		}

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// In square mode the back key is left unhandled and false is returned. Otherwise the
			// activity must be a FixNavActivity for the input-panel check.
			if (!((ZhiyueApplication) activity.getApplication()).isSquareMode()) {
				// square 模式不再使用 2 次回退的方式退出
				if (((FixNavActivity) activity).getInputPanel().isShowing()) {
					((FixNavActivity) activity).getInputPanel().setVisible(false);
					isHandled = true;
				} else {
					// Two back presses within 2000 ms exit. For example, a press at 10000 ms after
					// one at 0 shows the hint and records 10000. A press at 11500 ms, 1500 ms
					// later, calls clearAll and clears the statistics.
					if (System.currentTimeMillis() - lastBackPressMillis > 2000) {
						ToastUtils.showExitHint(activity);
						lastBackPressMillis = System.currentTimeMillis();
					} else {
						((ZhiyueApplication) activity.getApplication()).clearAll();
						ZhiyueApplication.getInstance().getDataStatistic().clear();
					}
					isHandled = true;
				}
			}
		}
		return isHandled;
	}

	public void onResume() {
		// If the shown manager is no longer accessible, the page falls back to district slot 13
		// and the footer tab is chosen again.
		if (currentIndex != 27) {
			ManagedView managedView = managers[currentIndex];
			if (managedView.isAccessible()) {
				managers[currentIndex].show(null, true);
			} else {
				if (3 == currentIndex) {
					StatsTracker.track(SourceKeys.create(SourceKeys.SourceType.NEIGHBOR, ""));
				}else if(2 == currentIndex){
					StatsTracker.track(SourceKeys.create(SourceKeys.SourceType.ME, ""));
				}
				navigate(13, null);
				updateFromClips();
			}
		}
	}

	public void onPause() {
		if (currentIndex != 27) {
			managers[currentIndex].onPause();
		}
	}

	public void onDestroy() {
		// Destroys every initialised manager, whether shown or not.
		for (ManagedView mgr : managers) {
			if (mgr != null && mgr.isInitialized() == true) {
				mgr.onDestroy();
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (currentIndex != 27) {
			managers[currentIndex].onSaveInstanceState(outState);
		}
	}

	public void finish() {
		if (currentIndex != 27) {
			managers[currentIndex].finish();
		}
	}

	/**
	 * @return the current
	 */
	public ManagedView getCurrentManager() {
		if (currentIndex != 27) {
			return managers[currentIndex];
		} else {
			return null;
		}
	}

	public ManagedView getManager(int index) {
		// 27 returns null because it is past the end of the array; any other index outside 0 to 26
		// throws.
		if (index != 27) {
			return managers[index];
		} else {
			return null;
		}
	}

	/**
	 * 提供主 manager 可供子 manager 访问的子事件处理 router 表
	 */
	public Navigator getNavigator() {
		// Delegates to the router, so it comes from slot 13 when the router's type is 13 and from
		// slot 0 otherwise.
		return navRouter.getNavigator();
	}

	/**
	 * 根据应用栏目重新选中默认的 tab
	 */
	private void updateFromClips() {
		ClipMetaList appClips = ZhiyueApplication.getInstance().getModel().getAppClips();

		// Does nothing when the app has no clips or there is no footer.
		if (appClips != null && appClips.size() > 0 && navHelper !=null) {
			// 更新目前选中的模式
			int type = navHelper.getSelectedTag().getType();
			// The footer's selected type is cleared first. Slot 13's tab is then chosen with no
			// navigate call, since onResume has just shown it. Without that tab, tab 0 is selected
			// and its page is shown with no MainMeta.
			navHelper.deselectType(type);
			if (navHelper.hasItemOfType(13)) {
				navHelper.selectType(13);
			} else {
				navHelper.selectType(0);
				navigate(0, null);
			}
		}
	}

	/**
	 * 通知当前可见的子 manager 进行更新处理
	 */
	public void refreshVisibleManagers() {
		// Only visible managers refresh; the suggestion manager, held in two slots, is checked
		// twice.
		for (ManagedView mgr : this.managers) {
			if (mgr != null) {
				if (mgr.isVisible()) {
					mgr.refresh();
				}
			}
		}
	}

	private boolean dispatchToManager(final ManagedView manager, Object data,
			Bundle args) {
		boolean isOk = false;
		// An initialised manager is shown with true. A new one receives args and data in init and
		// is shown with false only if init returns true, so args matter only on the first visit.
		if (manager.isInitialized() == true) {
			manager.show(data, true);
			isOk = true;
		} else {
			if (manager.init(args, data)) {
				manager.show(data, false);
				isOk = true;
			}
		}
		return isOk;
	}

	private void hideOtherManagers(ManagedView selectedManager) {
		// Visible managers other than the chosen one are paused before they are hidden. The chosen
		// one is set visible at each slot it occupies.
		for (ManagedView mgr : managers) {
			if (mgr != null) {
				if (mgr != selectedManager) {
					if (mgr.isVisible() == true) {
						mgr.onPause();
						mgr.setVisible(false);
					}
				} else {
					selectedManager.setVisible(true);
				}
			}
		}
	}

	public void runPendingLoginAction() {
		// Runs only while the login page is shown. The listener is the FixNavLoginCallback set in
		// navigateTo, so this replays the pending navigation.
		if (currentIndex == 5) {
			LoginManager.OnLoginSuccessListener action = ((LoginManager) managers[5]).getOnLoginSuccessListener();
			if (action != null) {
				action.onSuccess();
			}
		}
	}

	/**
	 * 根据栏目列表确定主导航所使用的 manager
	 */
	class NavigateByType {

		/**
		 * Starts at 27 meaning not found, and is 0 or 13 once the constructor ends.
		 */
		int type = 27;
		MainMeta source;

		NavigateByType(MainMeta source, List<ClipMeta> clips) {
			// The first clip with column type 46 or 12 picks 0, and the first with 18 picks 13,
			// whichever comes first; column types 21, 18, 12 give 13. With neither, it stays 27
			// and becomes 0.
			for (ClipMeta clip : clips) {
				int columnType = clip.getColumnType();
				if (columnType == 46 || columnType == 12) {
					type = 0;
					break;
				} else if (columnType == 18) {
					type = 13;
					break;
				}
			}

			if (type == 27) {
				type = 0;
			}

			this.source = source;
		}

		/**
		 * For 0 and 13 the live MainMeta of that slot is returned, not the one passed in.
		 */
		public MainMeta resolveSource() {
			switch (type) {
			case 0:
				return ((MainManager) managers[type]).getMainMeta();
			case 13:
				return ((DistrictMenuWithFeedController) managers[type]).getMainMeta();
			default:
				return source;
			}
		}

		public int getType() {
			return type;
		}

		/**
		 * Casts the slot for the router's type, so slots 0 and 13 must hold a MainManager and a
		 * DistrictMenuWithFeedController.
		 */
		public Navigator getNavigator() {
			switch (type) {
			case 13:
				return ((DistrictMenuWithFeedController) managers[type])
						.getNavigator();
			default:
				return ((MainManager) managers[type])
						.getNavigator();
			}
		}
	}

}
