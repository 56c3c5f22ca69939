/*
 * Answers app configuration questions, such as list style, theme, navigation, ads, feature flags
 * and service keys, from up to three sources in priority order. The first source is a BuildParam
 * fetched lazily from ZhiyueModel and cached in a field. The second is the string resources, used
 * when useLocalConfig is set. The last is hard-coded defaults. getBuildParam does the fetch and
 * retries on each call while the cache is null, and once a BuildParam is cached it is never
 * cleared, not even by setZhiyueModel. Most runtime flags go through getRuntimeString and
 * getRuntimeInteger, which turn a missing map or key, or an unparsable number, into null so that
 * callers fall through to resources.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.AppBuildConfig;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AppParams {

	final Context context;
	ZhiyueModel zhiyueModel;
	/**
	 * Cached BuildParam, null until getBuildParam succeeds; isDefaultListStyle,
	 * getArticleShareStat and getBlockType read this field directly instead of calling
	 * getBuildParam.
	 */
	BuildParam buildParam;
	/**
	 * When false, the BuildParam-driven getters skip resource strings and go straight to their
	 * hard-coded defaults.
	 */
	boolean useLocalConfig;

	public AppParams(Context context, ZhiyueModel zhiyueModel) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		buildParam = null;
	}

	public void setUseLocalConfig(boolean useLocalConfig) {
		this.useLocalConfig = useLocalConfig;
	}

	public void setZhiyueModel(ZhiyueModel model) {
		this.zhiyueModel = model;
	}

	/**
	 * Accepts 0–9 from the BuildParam, otherwise 0–9 from the list_style resource under local
	 * config, otherwise 1. For example, a BuildParam value of 12 matches no case and falls through
	 * to the resource check instead of being returned.
	 */
	public int getListStyle() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null) {
			switch (buildParam.getListStyle()) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			case 8:
				return 8;
			case 9:
				return 9;

			}
		}
		if (useLocalConfig) {
			String style = context.getString(R.string.list_style);
			if (style.equalsIgnoreCase("0")) {
				return 0;
			} else if (style.equalsIgnoreCase("1")) {
				return 1;
			} else if (style.equalsIgnoreCase("2")) {
				return 2;
			} else if (style.equalsIgnoreCase("3")) {
				return 3;
			} else if (style.equalsIgnoreCase("4")) {
				return 4;
			} else if (style.equalsIgnoreCase("5")) {
				return 5;
			} else if (style.equalsIgnoreCase("6")) {
				return 6;
			} else if (style.equalsIgnoreCase("7")) {
				return 7;
			} else if (style.equalsIgnoreCase("8")) {
				return 8;
			} else if (style.equalsIgnoreCase("9")) {
				return 9;
			}
		}
		return 1;
	}

	/**
	 * Reads the field without fetching, so it only sees a BuildParam that an earlier getter
	 * already cached; with none cached and local config off it returns true.
	 */
	public boolean isDefaultListStyle() {
		if (buildParam != null) {
			return buildParam.getListStyle() == 0;
		} else if (useLocalConfig) {
			String style = context.getString(R.string.list_style);
			return style != null && style.equalsIgnoreCase("0");
		}
		return true;
	}

	public String getTheme() {
		BuildParam buildParam = getBuildParam();
		String theme = null;
		if (buildParam != null)
			theme = buildParam.getTheme();
		else if (useLocalConfig)
			theme = context.getString(R.string.theme);
		else
			theme = "blue_shq";
		// A blank value from either source, such as an empty BuildParam theme, also ends up as
		// "blue_shq".
		return StringUtils.isBlank(theme) ? "blue_shq" : theme;
	}

	boolean isSupported() {
		return true;
	}

	public String getAppName() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null)
			return buildParam.getName();

		if (useLocalConfig)
			return context.getString(R.string.app_name);

		return "";
	}

	public int getAppType() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null) {
			int t = buildParam.getAppType();
			// Values of 6 or more are rejected from each source. For example, a BuildParam value
			// of 7 moves on to the app_type resource, and if that is also 6 or more the result is
			// 2.
			if (t < 6)
				return t;
		}

		if (useLocalConfig) {
			int t = Integer.parseInt(context.getString(R.string.app_type));
			if (t < 6)
				return t;
		}

		return 2;
	}

	public boolean isUserUpload() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null)
			return buildParam.getUserUpload() == 1;

		// Without a BuildParam, uploads count as allowed unless local config supplies a resource
		// other than "true".
		return useLocalConfig ? getResourceBoolean(R.string.user_upload) : true;
	}

	public boolean isFull() {
		BuildParam buildParam = getBuildParam();
		return buildParam != null ? buildParam.getFull() == 1
				: (useLocalConfig ? getResourceBoolean(R.string.full) : false);
	}

	boolean isPrivateMode() {
		return false;
	}

	boolean isDefaultShare() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null)
			return buildParam.getDefaultShare() == 1;

		return useLocalConfig ? getResourceBoolean(R.string.autoshare) : false;
	}

	/**
	 * Uses the context parameter, not the field, for the asset read.
	 */
	String loadIntro(Context context) {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null) {
			return buildParam.getIntro();
		} else if (useLocalConfig) {
			// Under local config the intro is the UTF-8 text of assets raw/about.txt; a read
			// failure is printed and yields "", and the stream is closed in finally whether or not
			// the read succeeded.
			InputStream is = null;
			try {
				is = context.getAssets().open("raw/about.txt");
				return StreamUtils.readString(is, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return "";
	}

	/**
	 * Never consults the BuildParam. Returns null when local config is off, when raw/columns can't
	 * be read, or when JsonMapper rejects its JSON as a ClipMeta list.
	 */
	List<ClipMeta> loadColumns(Context context) {
		if (useLocalConfig) {
			InputStream is = null;
			String s = null;
			try {
				is = context.getAssets().open("raw/columns");
				s = StreamUtils.readString(is, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (s != null) {
				try {
					return JsonMapper.toList(s, ClipMeta.class);
				} catch (ApiRequestException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	boolean isAdEnabled() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null)
			return buildParam.getAd() == 1;

		return useLocalConfig ? getResourceBoolean(R.string.need_ad) : true;
	}

	/**
	 * Maps runtime "ad" so that "0" gives 0, "1" gives 1 and any other non-blank value gives 2. A
	 * missing BuildParam, a missing runtime map or a blank value leaves 1, and no resource is
	 * consulted.
	 */
	int getAdType() {
		int adType = 1;
		if (getBuildParam() != null) {
			if (getBuildParam().getRuntime() != null) {
				if (!StringUtils
						.isBlank(getBuildParam().getRuntime().get("ad"))) {
					String ad = getBuildParam().getRuntime().get("ad");
					if (ad.equals("0")) {
						adType = 0;
					} else if (ad.equals("1")) {
						adType = 1;
					} else {
						adType = 2;
					}
				} else {
					adType = 1;
				}
			}
		} else {
			adType = 1;
		}
		return adType;
	}
	/**
	 * QR条码
	 */
	public String getQr() {
		BuildParam buildParam = getBuildParam();
		String qr = null;
		if (buildParam != null) {
			qr = buildParam.getQr();
		}
		// Falls back to the qr resource whenever the BuildParam gives nothing usable, whatever
		// useLocalConfig says.
		if (StringUtils.isBlank(qr)) {
			return context.getString(R.string.qr);
		}
		return qr;
	}

	/**
	 * 获取听云key
	 */
	String getTingyunAndroid() {
		String key = null;
		// When ZhiyueModel reports configs app type 5, the resource key is used outright.
		// Otherwise the BuildParam key wins unless it is blank or the literal "null", and a final
		// "null" string is returned as a Java null.
		if (zhiyueModel != null
				&& zhiyueModel.getConfigsAppType() == 5) {
			key = context.getString(R.string.tingyunAndroid);
		} else {
			BuildParam buildParam = getBuildParam();
			if (buildParam != null) {
				key = buildParam.getTingyunAndroid();
			}
			if (StringUtils.isBlank(key) || key.equalsIgnoreCase("null")) {
				key = context.getString(R.string.tingyunAndroid);
			}
		}
		return !key.equalsIgnoreCase("null") ? key : null;
	}

	boolean isShowNoteUser() {
		// Inverted compared with the other numeric flags: runtime 0 means show and any other
		// integer means hide, while the resource fallback uses "true".
		Integer showIt = getRuntimeInteger("shownoteuser");
		if (showIt != null)
			return showIt == 0;
		else if (useLocalConfig)
			return getResourceBoolean(R.string.shownoteuser);

		return false;
	}

	public String getWxKey() {
		// In debug builds a fixed literal is returned without reading resources. Otherwise a blank
		// or "null" wxkey resource becomes null; the resource is read regardless of
		// useLocalConfig.
		if (AppBuildConfig.DEBUG) {
			return "YOUR_WX_APP_ID";
		}
		String appId = context.getString(R.string.wxkey);
		if (StringUtils.isNotBlank(appId) && !appId.equals("null")) {
			Logger.d("AppParams", "configParam wxKey = " + appId);
		} else {
			Logger.d("AppParams", "wxKey is null");
			appId = null;
		}

		return appId;
	}

	public boolean isNaviEnabled() {
		return getNaviType() == 1;
	}

	/**
	 * An active hnav forces 2. Otherwise runtime "navi" is parsed, or the navi resource when that
	 * is blank and local config is on. Only 0, 1 and 2 are taken, so "5" or "x" leaves the default
	 * 0.
	 */
	public int getNaviType() {
		int navi = 0;

		if (useHnav())
			navi = 2;
		else {
			String naviStr = getRuntimeString("navi");
			if (useLocalConfig && StringUtils.isBlank(naviStr))
				naviStr = context.getString(R.string.navi);

			if (StringUtils.isNotBlank(naviStr)) {
				try {
					int t = Integer.parseInt(naviStr);
					switch (t) {
					case 0:
						navi = 0;
						break;
					case 1:
						navi = 1;
						break;
					case 2:
						navi = 2;
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return navi;
	}

	public int getArticleShareStat() {
		// getRuntimeString runs first and fills the cache, so the check below sees a fetch that
		// just succeeded.
		String shareStat = getRuntimeString("share");
		if (useLocalConfig && buildParam == null) {
			shareStat = context.getString(R.string.article_share_stat);
		}

		// Blank, "null", or any value other than "0" or "2" yields 1; for example "7" gives 1.
		if (StringUtils.isBlank(shareStat) || shareStat.equals("null")) {
			shareStat = "1";
		}

		if (shareStat.equals("0")) {
			return 0;
		} else if (shareStat.equals("2")) {
			return 2;
		} else {
			return 1;
		}

	}

	public String getSecret() {
		// A non-blank runtime value is returned as is, even the literal "null". Otherwise the
		// resource is used under local config, or "" when the resource is blank or "null".
		String secret = getRuntimeString("secret");
		if (!StringUtils.isNotBlank(secret)) {
			if (useLocalConfig) {
				secret = context.getString(R.string.secret);
				if (StringUtils.isNotBlank(secret) && !secret.equals("null"))
					return secret;
			}
			return "";
		}
		return secret;
	}

	/**
	 * A runtime "sms" of "0" yields true and any other non-blank value yields false; with no value
	 * the result is true.
	 */
	public boolean isSmsEnabled() {
		if (getBuildParam() != null) {
			if (getBuildParam().getRuntime() != null) {
				if (!StringUtils
						.isBlank(getBuildParam().getRuntime().get("sms"))) {
					return StringUtils.equals(
							getBuildParam().getRuntime().get("sms"),
							"0");
				}
			}
		}
		return true;
	}

	/**
	 * Like getTrace, getVoiceCode, getVoiceMsg and the ad and map key getters, this returns null
	 * when there is no BuildParam or runtime map; a missing key also gives null.
	 */
	public String getAddr() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("addr") : null;
	}

	/**
	 * Unlike getAddr, this getter and getCodePhone return "" when there is no BuildParam or
	 * runtime map, but null when the map lacks the key.
	 */
	public String getKf() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("kf") : "";
	}

	/**
	 * 获取区号
	 */
	public String getCodePhone() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("codePhone") : "";
	}

	public String getTrace() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("trace") : null;
	}

	public String getVoiceCode() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("voiceCode") : null;
	}

	public String getVoiceMsg() {
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("voiceMsg") : null;
	}

	/**
	 * 是否是海外版app
	 */
	public boolean isOverseaApp() {
		// Only the exact string "1" counts; "true" or " 1" gives false.
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null
				&& StringUtils.equals(getBuildParam().getRuntime()
						.get("overseaApp"), "1");
	}
	
	/**
	 * 获取tt广告key
	 */
	public String getTtAdKey(){
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("tt_ad_key") : null;
	}

	/**
	 * 获取tt信息流广告PosId
	 */
	public String getTtAdFeed(){
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("tt_ad_feed") : null;
	}

	/**
	 * 获取tt启动页广告PosId
	 */
	public String getTtAdStartup(){
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("tt_ad_startup") : null;
	}

	/**
	 * 获取tt文章页广告PosId
	 */
	public String getTtAdPage(){
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("tt_ad_page") : null;
	}

	/**
	 * 获取amap api key
	 */
	public String getAmapApiKey(){
		return getBuildParam() != null
				&& getBuildParam().getRuntime() != null ? getBuildParam()
				.getRuntime().get("amapApiKeyAndroid") : null;
	}

	/**
	 * hnav is used when it is 1 or 2
	 */
	public boolean useHnav() {
		// A runtime value that is missing or unparsable falls to the hnav resource under local
		// config; only 1 or 2 from whichever source answers gives true.
		Integer hnav = getRuntimeInteger("hnav");
		if (hnav != null)
			return hnav == 1 || hnav == 2;
		else if (useLocalConfig) {
			hnav = getResourceInteger(R.string.hnav);

			return hnav != null && (hnav == 1 || hnav == 2);
		}

		return false;
	}

	/**
	 * Static check on a given BuildParam with no resource fallback; an unparsable hnav is
	 * swallowed and reads as false.
	 */
	public static boolean isHnavEnabled(BuildParam buildParam) {
		if (buildParam == null || buildParam.getRuntime() == null)
			return false;

		String hnavStr = buildParam.getRuntime().get("hnav");
		if (hnavStr != null) {
			try {
				Integer hnav = new Integer(Integer.parseInt(hnavStr));
				if (hnav != null)
					return hnav == 1 || hnav == 2;
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * navi starts at 2 so that an active hnav gives false. Otherwise a missing or unparsable navi
	 * gives 0, and a number outside 0–2 keeps 2. For example, hnav "1" with navi "1" gives false,
	 * and navi "5" without hnav also gives false.
	 */
	public static boolean isNaviSupported(BuildParam buildParam) {
		if (buildParam == null || buildParam.getRuntime() == null)
			return false;

		int navi = 2;
		boolean hnav = isHnavEnabled(buildParam);
		if (!hnav) {
			String naviStr = buildParam.getRuntime().get("navi");
			if (naviStr != null) {
				try {
					int t = Integer.parseInt(naviStr);
					switch (t) {
					case 0:
						navi = 0;
						break;
					case 1:
						navi = 1;
						break;
					case 2:
						navi = 2;
						break;
					}

				} catch (Exception e) {
					navi = 0;
					e.printStackTrace();
				}
			} else
				navi = 0;
		}

		return navi == 1;
	}

	/**
	 * Returns the raw number with no range check, so hnav 3 gives 3 while useHnav reports false.
	 */
	public int getHnav() {
		Integer hnav = getRuntimeInteger("hnav");
		if (hnav != null)
			return hnav.intValue();
		else if (useLocalConfig) {
			hnav = getResourceInteger(R.string.hnav);
			return hnav != null ? hnav.intValue() : 0;
		}

		return 0;
	}

	public boolean isOrderEnabled() {
		Integer order = getRuntimeInteger("order");
		if (order != null)
			return order == 1;
		else if (useLocalConfig) {
			order = getResourceInteger(R.string.order);

			return order != null && order == 1;
		}

		return false;
	}

	public boolean isRegionEnabled() {
		Integer region = getRuntimeInteger("region");
		if (region != null)
			return region == 1;
		else if (useLocalConfig) {
			region = getResourceInteger(R.string.region);

			return region != null && region == 1;
		}

		return false;
	}

	/**
	 * Has no resource fallback: without a parsable runtime "pay" it is false even under local
	 * config.
	 */
	public boolean isPayEnabled() {
		Integer pay = getRuntimeInteger("pay");
		if (pay != null)
			return pay == 1;
		return false;
	}

	/**
	 * The runtime value is used only when the cached buildParam field is non-null and the value is
	 * below 3; otherwise the resource is tried under local config, and the fallback is 0. For
	 * example, runtime "5" leads to the blockType resource.
	 */
	public int getBlockType() {
		Integer blockType = getRuntimeInteger("blockType");
		int[] types = new int[] { 0, 1, 2 };
		if (buildParam == null || blockType == null
				|| blockType >= types.length) {
			if (useLocalConfig) {
				blockType = getResourceInteger(R.string.blockType);
				if (blockType != null && blockType < types.length)
					return types[blockType];
			}
			return 0;
		} else
			return types[blockType];

	}

	/**
	 * Shown by default: only an explicit 0, from runtime or else from the resource, hides the
	 * location.
	 */
	public boolean isShowLoc() {
		Integer showLoc = getRuntimeInteger("showLoc");
		if (showLoc != null)
			return showLoc != 0;
		else if (useLocalConfig) {
			showLoc = getResourceInteger(R.string.showLoc);
			return (showLoc != null && showLoc == 0) ? false : true;
		}

		return true;
	}

	public boolean isShareEnabled() {
		return true;
	}

	/**
	 * These key getters read their resource regardless of useLocalConfig and return "" when it is
	 * blank or "null" in any case.
	 */
	public String getQqKey() {
		String key = context.getString(R.string.qqkey);
		if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null"))
			return key;

		return "";
	}

	public String getMiPushAppId() {
		String key = context.getString(R.string.mi_appId);
		if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null"))
			Logger.i("AppParams", "get MiPushAppId from strings file");
		else {
			Logger.i("AppParams", "get MiPushAppId is fail ");
			key = "";
		}
		return key;
	}

	public String getMiPushAppKey() {
		String key = context.getString(R.string.mi_appKey);
		if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null")) {
			Logger.i("AppParams", "get MiPushAppKey from strings file");
		} else {
			Logger.i("AppParams", "get MiPushAppKey is fail ");
			key = "";
		}

		return key;

	}

	public String getHwPushAppId() {
		String key = context.getString(R.string.huawei_appId);
		if (StringUtils.isNotBlank(key) && !key.equalsIgnoreCase("null"))
			Logger.i("AppParams", "get HWPushAppId from configs file");
		else {
			Logger.i("AppParams", "get MiPushAppKey is fail ");
			key = "";
		}
		return key;
	}

	public String getBarUrl() {
		String barUrl = getRuntimeString("barURL");
		// Same order as getSecret: a non-blank runtime value, then the resource under local config
		// unless it is blank or "null", then "".
		if (!StringUtils.isNotBlank(barUrl)) {
			if (useLocalConfig) {
				barUrl = context.getString(R.string.barUrl);
				if (StringUtils.isNotBlank(barUrl) && !barUrl.equalsIgnoreCase("null"))
					return barUrl;
			}
			return "";
		}
		return barUrl;
	}

	public String getIcon() {
		BuildParam buildParam = getBuildParam();
		if (buildParam != null) {
			return buildParam.getIcon();
		}
		return "";
	}

	public String getPushKey() {
		String key = null;
		// null unless local config is on; the resource value is returned as read.
		if (useLocalConfig) {
			key = context.getString(R.string.pushKey);
			if (StringUtils.isNotBlank(key)) {
			}
		}
		return key;
	}

	/**
	 * Only fetches when nothing is cached, so an already cached BuildParam is kept and not
	 * reloaded.
	 */
	public void refreshBuildParam() {
		getBuildParam();
	}

	private String getRuntimeString(String name) {
		// Calling it triggers the lazy fetch, which is why runtime-based getters can precede
		// direct reads of the buildParam field.
		BuildParam buildParam = getBuildParam();
		if (buildParam != null) {
			Map<String, String> runtime = buildParam.getRuntime();
			if (runtime != null)
				return runtime.get(name);
		}
		return null;
	}

	private Integer getRuntimeInteger(String name) {
		String str = getRuntimeString(name);
		if (str != null) {
			try {
				// Any parse failure, such as "1.0" or "", returns null instead of throwing, so
				// callers treat bad values as missing.
				return new Integer(Integer.parseInt(str));
			} catch (Exception e) {
			}
		}

		return null;
	}

	private Integer getResourceInteger(int ri) {
		String s = context.getString(ri);
		// The literal "null" and non-numeric strings both map to null.
		if (s != null && !s.equals("null")) {
			try {
				return new Integer(Integer.parseInt(s));
			} catch (NumberFormatException e) {
			}
		}

		return null;
	}

	private boolean getResourceBoolean(int ri) {
		String s = context.getString(ri);
		// Only "true" in any letter case counts; "1" or "yes" gives false.
		return s != null && s.equalsIgnoreCase("true");
	}

	private BuildParam getBuildParam() {
		// With no ZhiyueModel nothing is tried. Any exception from fetchLocalBuildParam is logged
		// and leaves the cache null, so the next getter retries.
		if (buildParam == null && zhiyueModel != null) {
			try {
				buildParam = zhiyueModel.fetchLocalBuildParam();
			} catch (Exception e) {
				Logger.d(AppParams.class.getSimpleName(),
						"getLocalBuildParam() " + e.getMessage());
			}
		}

		return buildParam;
	}

	public String getJgAppKey() {
		String key = null;
		// Returns the resource under local config, otherwise null; the value is returned as read,
		// even when blank or "null".
		if (useLocalConfig) {
			key = context.getString(R.string.jg_appKey);
		}
		if (StringUtils.isNotBlank(key) && !StringUtils.equals("null", key)) {

		}
		return key;
	}

	public String getXgAccessId() {
		String key = null;
		if (useLocalConfig) {
			key = context.getString(R.string.xg_access_id);
		}
		if (StringUtils.isNotBlank(key) && !StringUtils.equals("null", key)) {

		}
		return key;
	}

	public String getXgAccessKey() {
		String key = null;
		if (useLocalConfig) {
			key = context.getString(R.string.xg_access_key);
		}
		if (StringUtils.isNotBlank(key) && !StringUtils.equals("null", key)) {

		}
		return key;
	}
	
	/**
	 * The getters from here on read one string resource each, with no BuildParam lookup and no
	 * useLocalConfig check.
	 */
	public String getHost() {
		return context.getString(R.string.host);
	}

	/** The area name shown when neither location nor main area names one. */
	public String getDefaultLocationName() {
		return context.getString(R.string.default_location_name);
	}

	/**
	 * OPPO推送appkey
	 */
	public String getOppoAppKey() {
		return context.getString(R.string.oppoAppKey);
	}

	/**
	 * OPPO推送appSecret
	 */
	public String getOppoAppSecret() {
		return context.getString(R.string.oppoAppSecret);
	}

	/**
	 * vivo
	 */
	public String getVivoAppKey() {
		return context.getString(R.string.vivo_app_key);
	}

	public String getVivoAppId() {
		return context.getString(R.string.vivo_app_id);
	}

	public String getAsKey(){
		return context.getString(R.string.asKey);
	}

	/**
	 * 闪验登录key
	 */
	public String getShanyanAndroid(){
		return context.getString(R.string.shanyanAndroid);
	}

}
