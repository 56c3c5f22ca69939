/*
 * Builds and drives the district header view. It inflates the layout and fills it for an anonymous
 * or signed-in user. It keeps the shown location name in step with the user's chosen big-city
 * area, the device location and a stored matched-app result. The package-visible fields are shared
 * state that the listener and callback classes read and write back into. Area choices arrive as
 * AreaChangeEvent on the event bus, and onDestroy stops location and unregisters from the bus.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.event.LoginStateEvent;
import com.dormevio.zhiyue.android.event.LogoutEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.LocationHelper;
import com.dormevio.zhiyue.android.utils.LocationUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapCache;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.stats.EventTracker;

import io.rong.eventbus.EventBus;

public class DistrictHeader {

	/**
	 * Log tag used by this class and by the listeners that log on its behalf.
	 */
	public final static String TAG = DistrictHeader.class.getSimpleName();

	private View headView;

	/**
	 * Index of the last area chosen through an AreaChangeEvent, passed on to the area selector; it
	 * is reset to -1 on logout or a login state change.
	 */
	private int position = -1;

	/**
	 * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
	 */
	private static long refreshInterval = 1000 * 60 * 30;

	Activity activity;
	DistrictMenuWithFeedController feedController;

	ZhiyueModel model;
	User user;

	private final BitmapCache bitmapCache;
	/**
	 * The constructor replaces this with 40dp converted to pixels; 40 is only the value before
	 * that.
	 */
	private int defaultHeight = 40;

	private boolean homebanner;

	private View locationRoot;

	private TextView nameText;

	private TextView locationText;
	private TextView locationChoiceText;
	View locationChoiceLayout;

	private TextView notLoginText;
	private TextView temperatureText;
	private TextView temperatureDescText;
	private Button loginButton;

	private RoundImageView avatarView;

	private VImageView vipIcon;
	private HgImageView hgImage;
	private View whiteForHg;

	private ImageView weatherIcon;

	View locationLayout;

	private View closeButton;

	private TextView locationTopText;
	private View openLocationView;
	private LoadMoreListView feedListView;
	/**
	 * Only the value 1 makes refreshHeader attach the location click handlers and show the
	 * district card text and arrow, and lets setLocationName show the main-area notice.
	 */
	private int isCity;
	UserSettings userSettings;

	private LocationHelper locationHelper;
	private View locationCardView;
	private TextView districtLocationText;
	private ImageView locationArrowIcon;

	/**
	 * Device API level, read once; both adCode recording and the settings fallback for area 0
	 * branch on whether it is below 23 (M).
	 */
	int SDK_INT = Build.VERSION.SDK_INT;

	// 定位返回的 adCode（仅在 SDK < 23 时记录）
	String adCode;

	// 切换城市提示 tips
	LinearLayout switchAreaLayout;

	// 切换城市提示 content
	private TextView switchAreaText;

	// 切换城市提示 close icon
	private ImageView switchAreaCloseIcon;

	/**
	 * Stored matched-app string of the form appId_appName. While it is non-blank, setLocationName
	 * skips the main-area fallback for a blank name, and SwitchAreaCloseListener resets it to "".
	 */
	String matchAppResult = "";

	final ZhiyueApplication application = ZhiyueApplication.getInstance();

	/**
	 * activity must be non-null, since it is used for dp conversion and inflation.
	 * locationCardView must contain tv_dml_location and iv_dml_loca_arr, because refreshHeader
	 * sets listeners and visibility on both.
	 */
	public DistrictHeader(DistrictMenuWithFeedController feedController, Activity activity, boolean homebanner,
			int isCity, LoadMoreListView feedListView, View locationCardView) {
		defaultHeight = DensityUtils.dp2px(activity, 40.0F);
		model = application.getModel();
		bitmapCache = application.getBitmapCache();
		this.homebanner = homebanner;
		this.user = model.getUser();
		this.activity = activity;
		this.feedController = feedController;
		headView = View.inflate(activity, R.layout.layout_district_head, null);
		locationRoot = headView.findViewById(R.id.location_root);
		nameText = (TextView) headView.findViewById(R.id.tv_ldh_name);
		locationText = (TextView) headView.findViewById(R.id.tv_ldh_location);
		locationChoiceText = (TextView) headView.findViewById(R.id.tv_ldh_location_choice);
		locationChoiceLayout = headView.findViewById(R.id.ll_ldh_location_choice);
		notLoginText = (TextView) headView.findViewById(R.id.tv_ldh_not_login_in);
		temperatureText = (TextView) headView.findViewById(R.id.tv_ldh_temperature);
		temperatureDescText = (TextView) headView.findViewById(R.id.tv_ldh_temperature_desc);
		loginButton = (Button) headView.findViewById(R.id.bt_ldh_login);
		avatarView = (RoundImageView) headView.findViewById(R.id.riv_ldh_);
		vipIcon = (VImageView) headView.findViewById(R.id.iv_ldh_vip_v);
		hgImage = (HgImageView) headView.findViewById(R.id.iv_ldh_hg);
		whiteForHg = headView.findViewById(R.id.white_for_hg);
		weatherIcon = (ImageView) headView.findViewById(R.id.iv_ldh_weather);
		locationLayout = headView.findViewById(R.id.ll_ldh_location);
		closeButton = headView.findViewById(R.id.iv_ldh_close);
		locationTopText = (TextView) headView.findViewById(R.id.tv_ldh_location_top);
		openLocationView = headView.findViewById(R.id.tv_ldh_open_location);
		this.feedListView = feedListView;
		this.isCity = isCity;
		userSettings = ZhiyueApplication.getInstance().getUserSettings();

		this.locationCardView = locationCardView;
		districtLocationText = (TextView) locationCardView.findViewById(R.id.tv_dml_location);
		locationArrowIcon = (ImageView) locationCardView.findViewById(R.id.iv_dml_loca_arr);

		// 切换城市提示 tips
		switchAreaLayout = (LinearLayout) headView.findViewById(R.id.ll_switch_area);
		// 切换城市提示 content
		switchAreaText = (TextView) headView.findViewById(R.id.tv_switch_area_content);
		// 切换城市提示 close icon
		switchAreaCloseIcon = (ImageView) headView.findViewById(R.id.iv_switch_area_close);

		// Installs the location listener and starts location before any view is filled; the fix is
		// handled in DistrictLocationListener.
		startLocation();

		bindClickListeners();

		// initSwitchAreaBar runs first, so setLocationName already sees a stored matchAppResult
		// and shows no main-area fallback for it.
		initSwitchAreaBar();

		refreshHeader();

		initPlaceholder();
		// Registration comes last, after all views and click handlers are bound; onDestroy undoes
		// it.
		EventBus.getDefault().register(this);

	}

	/**
	 * Empty handlers for the bus's other delivery modes; only onEventMainThread acts on events.
	 */
	public void onEvent(Object event) {
	}

	/**
	 * Receives every posted event on the main thread but reacts only to AreaChangeEvent,
	 * LogoutEvent and LoginStateEvent.
	 */
	public void onEventMainThread(Object event) {
		if (event != null) {
			if (event instanceof AreaChangeEvent) {
				position = ((AreaChangeEvent) event).position;
				CityMetaBeanDataItem areaItem = ((AreaChangeEvent) event).areaItem;
				if (areaItem != null) {
					AppStartup.MainArea mainArea = model.getMainArea();
					int cAreaId = 0;
					if (mainArea != null) {
						cAreaId = mainArea.getAreaId();
					}
					// Clears the stored geo area id and then sends the area update; the feed
					// reload happens in AreaSwitchCallback once the request succeeds.
					model.setGeoAreaId("");
					switchArea(String.valueOf(areaItem.getAreaId()));
					user = model.getUser();
					// Writing the chosen name and id onto the user makes later refreshHeader calls
					// and location fixes show this area instead of the located one.
					user.setBigcityAreaName(areaItem.getName());
					user.setBigcityAreaId(String.valueOf(areaItem.getAreaId()));
					setLocationName(areaItem.getName());
					locationChoiceLayout.setVisibility(View.GONE);

					// 地区 ID 为 0 时，定位不可用则打开系统定位设置
					if (areaItem.getAreaId() == 0) {
						// From API 23 the check uses the location service state and e.c on coarse
						// location; below 23 it relies only on whether a fix has supplied adCode.
						if (SDK_INT >= Build.VERSION_CODES.M) {
							if (!LocationUtils.isLocationServiceEnabled(activity)
									|| !com.hjq.permissions.e.c(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
								Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								activity.startActivity(gpsIntent);
							}
						} else if (SDK_INT < Build.VERSION_CODES.M) {
							if (TextUtils.isEmpty(adCode)) {
								Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								activity.startActivity(gpsIntent);
							}
						}
					}
					notifyAreaId(String.valueOf(areaItem.getAreaId()));
				}
			} else if (event instanceof LogoutEvent) {
				position = -1;
			} else if (event instanceof LoginStateEvent) {
				position = -1;
			}
		}
	}

	private void notifyAreaId(String areaId) {
		if (application.getModel().getConfigsAppType() == 5) {
		}
	}

	public void onEventBackgroundThread(Object event) {
	}

	public void onEventAsync(Object event) {
	}

	/**
	 * Destroys and drops the location helper, so a later startLocation would build a new one, then
	 * unregisters from the bus; call it when the host screen is destroyed.
	 */
	public void onDestroy() {
		if (locationHelper != null) {
			locationHelper.destroy();
			locationHelper = null;
		}

		EventBus.getDefault().unregister(this);
	}

	private void initPlaceholder() {
	}

	/**
	 * Creates the helper lazily and then reuses it. Each call installs a fresh
	 * DistrictLocationListener before starting, so update and onActivityResult restart location on
	 * the same helper.
	 */
	private void startLocation() {
		if (locationHelper == null) {
			locationHelper = new LocationHelper(activity);
		}
		locationHelper.setLocationListener(new DistrictLocationListener(this));
		locationHelper.startLocation();
	}

	/**
	 * Re-reads the user, redraws the header and requests a new location fix.
	 */
	public void update() {
		this.user = model.getUser();
		refreshHeader();
		startLocation();
	}

	private void bindClickListeners() {
		// Close hides the main-area notice, and open-location goes to the area selector with
		// goType 1.
		closeButton.setOnClickListener(new LocationCloseListener(this));

		openLocationView.setOnClickListener(new LocationOpenListener(this));
	}

	/**
	 * Redraws the header from the model's current user. Anonymous users get the default avatar, a
	 * login button and no profile click handlers, while signed-in users get name, badges, avatar
	 * and profile links. Both paths then hide the location choice row and set the location name
	 * from the user's big-city area.
	 */
	private void refreshHeader() {
		user = model.getUser();
		if (model.isUserAnonymous()) { // 未登录状态下的样式
			this.nameText.setText("Hi,登录生活圈");
			this.avatarView.setVisibility(View.VISIBLE);
			this.vipIcon.setVisibility(View.GONE);
			this.whiteForHg.setVisibility(View.GONE);
			this.hgImage.setVisibility(View.GONE);
			avatarView.setImageResource(R.drawable.default_avatar_ios7);
			avatarView.setOnClickListener(null);
			nameText.setOnClickListener(null);
			notLoginText.setVisibility(View.GONE);
			locationText.setVisibility(View.VISIBLE);
			locationChoiceLayout.setVisibility(View.VISIBLE);

			loginButton.setVisibility(View.VISIBLE);
			// The login screen is started with request code 111, which onActivityResult matches to
			// refresh the header.
			loginButton.setOnClickListener(new VipLoginClickListener(this));
			temperatureText.setVisibility(View.GONE);
			temperatureDescText.setVisibility(View.GONE);
			weatherIcon.setVisibility(View.GONE);

		} else {
			notLoginText.setVisibility(View.GONE);
			loginButton.setVisibility(View.GONE);
			this.nameText.setText(user.getName());
			this.vipIcon.setData(user.getvIcon(), user.getvLink());

			// The white backing behind the hg image shows only when the user has a non-empty hg
			// icon.
			this.whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);
			this.hgImage.setImage(user.getHgIcon());

			String avatar = user.getAvatar();
			if (!TextUtils.isEmpty(avatar)) {
				ImageLoader.getInstance().displayImage(avatar, avatarView, null);
			} else {
				avatarView.setImageResource(R.drawable.default_avatar_ios7);
			}
			avatarView.setOnClickListener(new AvatarClickListener(this));

			nameText.setOnClickListener(new NameClickListener(this));

			locationText.setVisibility(View.VISIBLE);
		}
		// 登陆后在这里更新地区数据
		locationChoiceLayout.setVisibility(View.GONE);
		// A null user or a blank area name passes a blank name, which setLocationName replaces
		// with the main area or the default location name.
		setLocationName(user == null ? null : user.getBigcityAreaName());
		notifyAreaId(user == null ? null : user.getBigcityAreaId());

		if (isCity == 1) {
			locationChoiceLayout.setOnClickListener(new LocationChoiceClickListener(this));
			locationText.setOnClickListener(new LocationTextClickListener(this));
			districtLocationText.setOnClickListener(new DistrictLocationClickListener(this));
			locationArrowIcon.setVisibility(View.VISIBLE);
			districtLocationText.setVisibility(View.VISIBLE);
		} else {
			locationChoiceLayout.setOnClickListener(null);
			locationText.setOnClickListener(null);
			districtLocationText.setOnClickListener(null);
			districtLocationText.setVisibility(View.GONE);
			locationArrowIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks the choice text active and opens the selector with the last chosen position, or -1
	 * when none; goType is passed through unchanged.
	 */
	final void openAreaSelect(int goType) {
		locationChoiceText.setActivated(true);
		SquareLocationSelectActivity.start(activity, position, goType);

	}




	/**
	 * Only request 111, the login started by VipLoginClickListener, returning result code 1
	 * refreshes the header and restarts location; any other result is ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 111 && resultCode == 1) {
			user = model.getUser();
			refreshHeader();
			startLocation();
		}
	}



	/**
	 * Sets the auto-located flag if the user has no chosen area yet, then sends the update, whose
	 * success AreaSwitchCallback turns into a feed reload. user must be non-null, since its area
	 * name is read directly.
	 */
	private void switchArea(final String areaId) {
		if (StringUtils.isBlank(user.getBigcityAreaName()) && !userSettings.isAreaAutoLocated()) {
			userSettings.markAreaAutoLocated();
		}
		model.updateArea(activity, null, areaId, new AreaSwitchCallback(this, areaId));
	}

	public View getHeadView() {
		return headView;
	}


	/**
	 * 是否是主城市
	 */
	final void checkMainArea(AMapLocation location) {
		// Sends the position as "longitude,latitude", so 116.4 and 39.9 become "116.4,39.9"; a
		// null location sends nothing. MainAreaCallback stores the answer in the model.
		if (location != null) {
			model.isInMainArea(activity, location.getLongitude() + "," + location.getLatitude(),
					new MainAreaCallback(this));
		}
	}

	/**
	 * Sends the same "longitude,latitude" string plus the city name; unlike checkMainArea,
	 * location must be non-null here.
	 */
	final void queryBigcityArea(AMapLocation location) {
		model.getBigcityArea(activity, location.getLongitude() + "," + location.getLatitude(), location.getCity(),
				new BigcityAreaCallback(this));
	}

	public void setHomebanner(boolean homebanner) {
		this.homebanner = homebanner;
	}

	/**
	 * Hides the main-area notice first, then writes the final name to both the header and the
	 * district card. A blank name with no matched-app result falls back to the main area's name
	 * and, when isCity is 1, shows the notice. With no main-area name it uses the configured
	 * default instead, and a blank name with a matched-app result is shown as is.
	 */
	public void setLocationName(String name) {
		locationLayout.setVisibility(View.GONE);
		AppStartup.MainArea mainArea = model.getMainArea();
		if (StringUtils.isBlank(name) && StringUtils.isBlank(matchAppResult)) {
			if (mainArea != null && StringUtils.isNotBlank(mainArea.getAreaName())) {
				name = mainArea.getAreaName();
				int cAreaId = mainArea.getAreaId();

				if (isCity == 1) {
					locationLayout.setVisibility(View.VISIBLE);
					String text = String.format(activity.getString(R.string.location_notice), " " + name + " ");
					SpannableString msp = new SpannableString(text);
					// The colour span starts at character 7 and covers the space-padded name. For
					// example, " AB " has length 4, so characters 7 to 11 are coloured.
					msp.setSpan(new ForegroundColorSpan(Color.parseColor("#DF5418")), 7,
							7 +  (" " + name + " ").length(), 0);
					locationTopText.setText(msp);
				}
			} else {
				name = ZhiyueApplication.getInstance().getConfig().getDefaultLocationName();
			}
		}

		if (locationText != null) {
			locationText.setText(name);
		}

		if (districtLocationText != null) {
			districtLocationText.setText(name);
			districtLocationText.setEllipsize(null);
			districtLocationText.setSingleLine(true);
			districtLocationText.setSelected(true);
			districtLocationText.setFocusable(true);
			districtLocationText.setFocusableInTouchMode(true);
		}
	}

	/**
	 * Splits the stored matched-app string on "_" and shows the bar only when an id and a name
	 * both exist and the id equals the selected app id. For example, "42_Town" with selected id
	 * "42" shows the bar naming Town, while "42" alone or another selected id hides it. Any
	 * exception is logged and leaves the bar as the layout defined it.
	 */
	private void initSwitchAreaBar() {
		try {
			String appId = "";
			String appName = "";
			matchAppResult = application.getCurrentUserSettings().getMatchAppResult();
			if (StringUtils.isNotBlank(matchAppResult)) {
				String[] arr = matchAppResult.split("_");
				if (arr != null && arr.length >= 2) {
					appId = arr[0];
					appName = arr[1];
				}
			}

			String sourceAppId = application.getCurrentUserSettings().getSelectAppId();
			Logger.d(TAG, "initSwitchAreaBar  matchAppResult: " + matchAppResult + "   selectAppId: "
					+ sourceAppId);
			if (StringUtils.isNotBlank(appId) && StringUtils.isNotBlank(appName) && appId.equals(sourceAppId)) {
				switchAreaLayout.setVisibility(View.VISIBLE);

				switchAreaText.setText(String.format("已自动帮您选择了\"%s\"生活圈", appName));

				switchAreaCloseIcon.setOnClickListener(new SwitchAreaCloseListener(this));
				// Both ids go to the click listener, so its CLICK tracking uses the same values as
				// the SHOW event recorded below.
				switchAreaLayout.setOnClickListener(new SwitchAreaClickListener(this, sourceAppId, appId));

				//打点
				new EventTracker().track(EventTracker.StatsModule.SWITCH_AREA, EventTracker.StatsAction.REGION, sourceAppId,
						EventTracker.StatsTarget.SHOW, EventTracker.TrackSource.DISTRICT_HEAD, appId, "");
			} else {
				switchAreaLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.e(TAG, "initSwitchAreaBar error ", e);
		}
	}

}
