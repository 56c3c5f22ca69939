/*
 * Drives the district feed page of the fixed-navigation screen through Robolectric, against a
 * backend rule whose tables, request log and build parameters the tests edit and read. Every test
 * seeds backend data, and for some also city mode and GPS, then calls open. open loads the build
 * parameters and clips into the model, sets up the activity, taps nav item 13 and waits until the
 * wrapped MixFeedAdapter has rows. The helpers then read header views, build rows straight from
 * the adapter, flatten their visible texts, tap views and take the next started intent. Seeding
 * must come before open, because open is what loads it into the model and the page.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.event.LogoutEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.FeedListActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivityTest;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rong.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The district feed tab (tag 13): its header and its mixed feed, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DistrictFeedTest {
    /**
     * The JSON is left without its closing brace so callers can append fields before closing it,
     * as in USER + "}" or USER + ",\"bigcityAreaId\":\"1\",...}".
     */
    static final String USER = "{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"";
    /**
     * The rule's server holds the tables, the request log and the find/where/table/insert lookups
     * that every test seeds and asserts on.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The application singleton and its model are taken at construction. The model holds the user,
     * build parameters, clips and the located area id that the helpers set and poll.
     */
    final ZhiyueApplication app = ZhiyueApplication.getInstance();
    final ZhiyueModel model = app.getModel();
    /**
     * controller, activity, listView and feed are set only by open, so every helper that touches
     * them must run after it.
     */
    ActivityController<FixNavActivity> controller;
    FixNavActivity activity;
    LoadMoreListView listView;
    MixFeedAdapter feed;

    /** City mode: app type 5 with main area 1 (东城区). */
    void cityMode() {
        // Edits the server's build-params record in place, so it only takes effect when it runs
        // before open's loadBuildParam. App type 5 with a main area is what gives the header its
        // default-area text and notice.
        JsonObject param = backend.server.get("buildParams", "appId", "zhiyue").getAsJsonObject("param");
        param.addProperty("appType", 5);
        param.getAsJsonObject("runtime").addProperty("mainAreaId", "1");
        param.getAsJsonObject("runtime").addProperty("mainAreaName", "东城区");
    }

    void open(String userJson) throws Exception {
        // With a null argument the model's user is left as it is, which is how nobodySignedIn
        // opens without setting anyone.
        if (userJson != null) model.setUser(JsonMapper.fromJson(userJson, User.class));
        // This must happen before queryAppClips so the clip list loaded below already carries fix
        // 6 for clip 1018. The ad row later tracks clicks against clip 1018.
        backend.server.find("clips", "id", "1018").addProperty("fix", 6); // the square in the footer
        // Build params and clips are read from the backend only here, after the edits above, which
        // is why tests seed first.
        model.loadBuildParam();
        model.queryAppClips();
        // Granted before setup(), because setup() runs create, start and resume in one call and
        // the page is already live when it returns.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(FixNavActivity.class).setup();
        activity = controller.get();
        // The shared FixNavActivityTest helper finds nav item 13, and clicking it brings up the
        // district page with its list.
        FixNavActivityTest.item(activity, 13).performClick();
        listView = activity.findViewById(R.id.lv_district_feed);
        // The refreshable view wraps a ListView whose adapter is a HeaderViewListAdapter around
        // the header and footer. The feed rows live in the wrapped MixFeedAdapter.
        feed = (MixFeedAdapter) ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The first page arrives asynchronously. Polling until rows exist lets tests count rows
        // right after open returns.
        BackendRule.waitFor(() -> feed.getCount() > 0);
    }

    /** GPS on, with the permission to read it. */
    LocationManager locationOn() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow manager reports GPS as enabled, and fine location is granted. Tests call this
        // before open so the page starts with location available.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return lm;
    }

    /** A fix in the west, which the backend places in big-city area 2 (西城区). */
    void locateInTheWest(LocationManager lm) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.06);
        fix.setLatitude(30.25);
        // simulateLocation hands the fix to the manager's listeners. The wait then holds until the
        // model's geo area reads "2", so callers can check header texts right away.
        shadowOf(lm).simulateLocation(fix);
        BackendRule.waitFor(() -> "2".equals(model.getGeoAreaId()));
    }

    void loadMore() {
        // This is the row count before the tap, so the wait can tell when the next page has been
        // appended.
        int count = feed.getCount();
        // the footer at the end of the list asks for the next page
        ListView list = listView.getRefreshableView();
        // The view is built from the wrapping adapter at list.getCount() - 2 rather than found on
        // screen, so the click needs no layout pass.
        list.getAdapter().getView(list.getCount() - 2, null, list).performClick();
        // Only growth is awaited, not a particular count. Callers assert the exact total
        // afterwards.
        BackendRule.waitFor(() -> feed.getCount() > count);
    }

    TextView text(int id) {
        return activity.findViewById(id);
    }

    /** The row of the item (position) as the list builds it. */
    View row(int position) {
        // A passed convertView of null inflates a fresh row on every call, so reads and clicks
        // never see recycled state. pickedAreaSwitchesFeed passes a row back in to test recycling.
        return feed.getView(position, null, listView.getRefreshableView());
    }

    /**
     * Walks the tree depth-first, appending each visible TextView's text followed by "|". Hidden
     * TextViews add nothing, but a hidden ViewGroup is still walked. Any other view gives "". For
     * example, a group with visible "a" and "b" and a hidden "c" yields "a|b|", which lets
     * assertions pin whole labels.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View that is not a group ends
        // the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    String feedText() {
        StringBuilder sb = new StringBuilder();
        // Joins the flattened rows in adapter order, so a contains() check covers everything
        // loaded so far and changes after loadMore or refreshFeed.
        for (int i = 0; i < feed.getCount(); i++) {
            sb.append(texts(row(i)));
        }
        return sb.toString();
    }

    Intent started() {
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // returns the next one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view of the row and returns the screen it opened. */
    Intent click(int position, int viewId) {
        View row = row(position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        return started();
    }

    @Test
    public void pageLoadsFeedPagesAndReloadsForArea() throws Exception {
        open(USER + "}");
        // A first page holds 20 rows.
        assertEquals(20, feed.getCount());
        loadMore();
        // 20 + 11: the second page of this unfiltered feed adds 11 rows.
        assertEquals(31, feed.getCount());
        // another area: its rows and the rows of every area
        ((DistrictMenuWithFeedController) activity.getNavPages().managers[13]).refreshFeed(true, "1");
        BackendRule.waitFor(() -> feed.getCount() == 20);
        assertFalse(feedText().contains("西城新闻"));
        loadMore();
        // 20 + 10 for area 1's second page, one fewer than the unfiltered run, and still without
        // the west-district news.
        assertEquals(30, feed.getCount());
        // shown again, the page updates its header from the current user
        model.setUser(JsonMapper.fromJson("{\"anonymous\":true}", User.class));
        // The page is re-shown by navigating through the nav pages, with no tap on the item.
        activity.getNavPages().navigate(13, null);
        assertEquals("Hi,登录生活圈", text(R.id.tv_ldh_name).getText().toString());
    }

    @Test
    public void headerLogsInAndOpensProfile() throws Exception {
        open("{\"anonymous\":true}");
        assertEquals("Hi,登录生活圈", text(R.id.tv_ldh_name).getText().toString());
        activity.findViewById(R.id.bt_ldh_login).performClick();
        // The login button starts its screen for a result with request code 111. receiveResult
        // below looks the request up by the same intent, so the page's handler sees 111 with
        // result 1.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, login.requestCode);
        // The login screen is built from the captured intent. The wait for isFinishing ends once
        // the backend has answered the submit.
        VipLoginActivity loginActivity = Robolectric.buildActivity(VipLoginActivity.class, login.intent).setup().get();
        ((TextView) loginActivity.findViewById(R.id.et_login_phone)).setText("13800000000");
        ((TextView) loginActivity.findViewById(R.id.et_login_password)).setText("123456");
        loginActivity.findViewById(R.id.btn_login_submit).performClick();
        BackendRule.waitFor(loginActivity::isFinishing);
        assertEquals(1, shadowOf(loginActivity).getResultCode());
        // Robolectric does not pass results between separately built activities, so the login
        // result is handed to the page by hand.
        shadowOf(activity).receiveResult(login.intent, 1, null);
        assertEquals("张小悦", text(R.id.tv_ldh_name).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_ldh_login).getVisibility());
        // Both the avatar and the name must open the profile of user 1001. started() consumes each
        // intent, so the second pass checks a fresh one.
        for (int id : new int[] {R.id.riv_ldh_, R.id.tv_ldh_name}) {
            activity.findViewById(id).performClick();
            Intent profile = started();
            assertEquals(OtherProfilePostsActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals("1001", profile.getStringExtra("user_id"));
        }
    }

    @Test
    public void headerLocatesAndNamesArea() throws Exception {
        cityMode();
        // cityMode and locationOn must both run before open so the page starts in city mode with
        // GPS available.
        LocationManager lm = locationOn();
        open(USER + "}");
        // no area yet: the main area, with its notice
        assertEquals("东城区", text(R.id.tv_ldh_location).getText().toString());
        assertEquals("当前默认区域为 东城区 ，可点击切换", text(R.id.tv_ldh_location_top).getText().toString());
        activity.findViewById(R.id.tv_ldh_open_location).performClick();
        // The open-location link starts its screen with goType 1.
        assertEquals(1, started().getIntExtra("goType", -1));
        activity.findViewById(R.id.iv_ldh_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ldh_location).getVisibility());
        // Both the header's and the menu's location texts start the area picker.
        for (int id : new int[] {R.id.tv_ldh_location, R.id.tv_dml_location}) {
            activity.findViewById(id).performClick();
            assertEquals(SquareLocationSelectActivity.class.getName(), started().getComponent().getClassName());
        }
        // a fix in the west: the backend names its big-city area, which reloads the feed
        locateInTheWest(lm);
        assertEquals("西城区", text(R.id.tv_ldh_location).getText().toString());
        assertEquals("西城区", text(R.id.tv_dml_location).getText().toString());
        // The page asks the backend whether the located area is the main one.
        BackendRule.waitFor(() -> backend.server.log.contains("GET /api/isInMainArea"));
        // Exactly two mixFeed requests are expected: the one from open and the reload after the
        // fix.
        BackendRule.waitFor(() -> backend.server.log.stream().filter("GET /api/mixFeed"::equals).count() == 2);
    }

    @Test
    public void nobodySignedInOpensInTheNotSignedInStyleAndLocates() throws Exception {
        cityMode();
        LocationManager lm = locationOn();
        // Nobody is set on the model, so the header must use the sign-in greeting and show the
        // login button.
        open(null);
        assertEquals("Hi,登录生活圈", text(R.id.tv_ldh_name).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_ldh_login).getVisibility());
        locateInTheWest(lm);
        assertEquals("西城区", text(R.id.tv_ldh_location).getText().toString());
        controller.destroy();
    }

    @Test
    public void pickedAreaSwitchesFeed() throws Exception {
        cityMode();
        // This closes the area card of the first seeded feed item, so row 0 hides ll_ndmfi_root.
        backend.server.table("feedItems").get(0).getAsJsonObject().getAsJsonObject("areaDesc").addProperty("close", true);
        // The user already has big-city area 1, so the first feed excludes the west-district news.
        open(USER + ",\"bigcityAreaId\":\"1\",\"bigcityAreaName\":\"东城区\"}");
        // a row that hid its closed area card, recycled for the next article, shows it
        View recycled = row(0);
        assertEquals(View.GONE, recycled.findViewById(R.id.ll_ndmfi_root).getVisibility());
        // Row 0's hidden card is passed back as convertView for item 1. The adapter must set the
        // card visible again, not only hide it when closed.
        View next = feed.getView(1, recycled, listView.getRefreshableView());
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_ndmfi_root).getVisibility());
        assertFalse(feedText().contains("西城新闻"));
        activity.findViewById(R.id.tv_ldh_location).performClick();
        // Picking position 2 finishes the picker. The page then reloads the feed, and the backend
        // stores area 2 on user 1001.
        assertTrue(pickArea(2).isFinishing());
        BackendRule.waitFor(() -> feedText().contains("西城新闻"));
        assertEquals("西城区", text(R.id.tv_ldh_location).getText().toString());
        assertEquals("2", backend.server.get("users", "userId", "1001").get("bigcityAreaId").getAsString());
        activity.findViewById(R.id.tv_ldh_location).performClick();
        // The picker is now started with position 2, the current area. After the LogoutEvent it is
        // started with -1.
        assertEquals(2, started().getIntExtra("position", 0));
        EventBus.getDefault().post(new LogoutEvent());
        activity.findViewById(R.id.tv_ldh_location).performClick();
        assertEquals(-1, started().getIntExtra("position", 0));
        // area 0 (located) without location permission: the location settings
        activity.findViewById(R.id.tv_ldh_location).performClick();
        pickArea(0);
        // This test granted no fine-location permission, so picking position 0 starts the system
        // location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        // a destroyed page no longer hears area changes
        controller.destroy();
        // The request log size is taken after destroy, so any request caused by the event would
        // change it.
        int requests = backend.server.log.size();
        EventBus.getDefault().post(new AreaChangeEvent(1, JsonMapper.fromJson("{\"areaId\":1}", CityMetaBeanDataItem.class)));
        assertEquals(requests, backend.server.log.size());
    }

    /** Opens the picker the page started and taps the area at the position. */
    SquareLocationSelectActivity pickArea(int position) {
        // The picker is built from the intent the page just started, which started() consumes. Its
        // area ListView is the first child of the content frame.
        SquareLocationSelectActivity picker = Robolectric.buildActivity(SquareLocationSelectActivity.class, started()).setup().get();
        ListView areas = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Areas load asynchronously, and no item can be clicked before the adapter is set.
        BackendRule.waitFor(() -> areas.getAdapter() != null);
        shadowOf(areas).performItemClick(position);
        return picker;
    }

    @Test
    public void refusedAreaSwitchLeavesFeed() throws Exception {
        cityMode();
        open("{\"anonymous\":true}");
        // An anonymous user's feed includes the west-district news from every area.
        assertTrue(feedText().contains("西城新闻"));
        activity.findViewById(R.id.tv_ldh_location).performClick();
        pickArea(1);
        // Once the update request is logged, a further second of wall-clock time passes, so any
        // reload would have reached the feed before the check.
        BackendRule.waitFor(() -> backend.server.log.contains("POST /api/updateArea"));
        long end = System.currentTimeMillis() + 1000;
        BackendRule.waitFor(() -> System.currentTimeMillis() > end);
        // the anonymous user's switch is refused: the feed keeps the rows of every area
        assertTrue(feedText().contains("西城新闻"));
        controller.destroy();
    }

    @Test
    public void everyRowTypeIsBound() throws Exception {
        // title tags whose colour has a "#" and an alpha byte, or is missing
        String[] tags = {"{\"name\":\"新\",\"color\":\"#802A7FFF\"}", "{\"name\":\"急\"}"};
        // Tags go on feed items 1 and 2 (index i + 1), and item 0 keeps its seeded tag, which
        // reads 热.
        for (int i = 0; i < tags.length; i++) {
            backend.server.table("feedItems").get(i + 1).getAsJsonObject().getAsJsonObject("article")
                    .add("titleTags", JsonParser.parseString("[" + tags[i] + "]"));
        }
        open(USER + "}");
        StringBuilder flags = new StringBuilder();
        for (int i = 0; i < feed.getCount(); i++) {
            TextView flag = row(i).findViewById(R.id.ndmfi_tv_title_flag_left);
            if (flag != null && flag.getVisibility() == View.VISIBLE) {
                flags.append(flag.getText()).append(Integer.toHexString(flag.getCurrentTextColor())).append(' ');
            }
        }
        // Colours are read back as ARGB hex. "#802A7FFF" shows as ff2a7fff, its last six digits at
        // full opacity. A tag with no colour shows ff000000.
        assertEquals("热ffff6a28 新ff2a7fff 急ff000000 ", flags.toString());
        loadMore();
        String all = feedText();
        // Each piece must appear somewhere in the two loaded pages. Pieces ending in "|" pin whole
        // labels, and the "\n" ones are texts set across lines.
        for (String s : new String[] {"老街修缮完工", "热", "周末起恢复通行", "美食|", "优惠|到店|", "张小悦|企业|券| 东湖街道|", "|12|",
                "李跑跑|帮助了5人|", "管理员|", "王五：评论了这篇", "新版文章样式", "周末大促|满减|悦家超市| 东城区|3|",
                "健康讲座|悦家药房| 东湖街道|", "王五\n赵六", "文章甲\n文章乙", "专题甲\n专题乙", "社区活动报名", "钱七：发布了新帖",
                "今日早报", "春季出游", "新专题", "小视频一", "互助标签", "谁知道附近的修车铺", "回答一", "区县新闻", "外部广告",
                "企业号", "五折券", "公告：停水通知"}) {
            // s is the failure message, so a failing run names the missing text.
            assertTrue(s, all.contains(s));
        }
        // the video row shows its play icon; unknown types and templates show the empty row
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_ndmfi_video).getVisibility());
        // a row without creator shows the default avatar the factory names by its number
        ImageView avatar = row(2).findViewById(R.id.ndmfi_riv_user_avatar);
        // The drawable must come from the default avatar resource.
        assertEquals(R.drawable.default_avatar_ios7, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        int invalid = 0;
        // Rows built as a bare View are the empty row. Exactly 3 are expected across both pages.
        for (int i = 0; i < feed.getCount(); i++) {
            invalid += row(i).getClass() == View.class ? 1 : 0;
        }
        assertEquals(3, invalid);
    }

    @Test
    public void rowClicksOpenTheirTargets() throws Exception {
        open(USER + "}");
        // Tapping row 0 itself opens article a1.
        assertEquals("a1", click(0, 0).getStringExtra("articleId"));
        Intent district = click(0, R.id.ndmfi_tv_clip_name);
        assertEquals(FeedListActivity.class.getName(), district.getComponent().getClassName());
        // Row 0's clip name opens a FeedListActivity for value "11".
        assertEquals("11", district.getStringExtra("value"));
        Intent keyword = click(0, R.id.ndmfi_ll_key_root);
        assertEquals("c1", keyword.getStringExtra("value"));
        // The keyword tap opens the list for c1 and must also log its keyword_click line under the
        // StatsTracker tag.
        assertTrue(ShadowLog.getLogsForTag("StatsTracker").stream().anyMatch(l -> l.msg.contains("feed|keyword_click||keyword|feed_list||c1")));
        FeedListActivity keywordList = Robolectric.buildActivity(FeedListActivity.class, keyword).setup().get();
        LoadMoreListView keywordView = (LoadMoreListView) ((ViewGroup) keywordList.findViewById(android.R.id.content)).getChildAt(0);
        MixFeedAdapter keywordFeed = (MixFeedAdapter) ((HeaderViewListAdapter) keywordView.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The keyword list, built from its intent, loads exactly one row.
        BackendRule.waitFor(() -> keywordFeed.getCount() == 1);
        // ads: tracked against the clip, then the link, article or outside link
        Intent ad = click(5, 0);
        assertEquals(SimpleBorwser.class.getName(), ad.getComponent().getClassName());
        // Row 5 is an ad. Its tap opens the browser on the ad's local URL and logs a clip_ad line
        // for clip 1018 and ad 501.
        assertEquals("http://127.0.0.1:18765/ad/501", ad.getStringExtra("url"));
        assertTrue(ShadowLog.getLogsForTag("StatsTracker").stream().anyMatch(l -> l.msg.contains("clip|clip_ad|1018|ad||501|")));
        // The ad row's clip name opens the list for value "1".
        assertEquals("1", click(5, R.id.text_clip_name).getStringExtra("value"));
        assertEquals("a1", click(6, 0).getStringExtra("articleId"));
        // Rows 6, 8 and 10 open articles, while row 7 starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, click(7, 0).getAction());
        assertEquals("a2", click(8, 0).getStringExtra("articleId"));
        assertEquals("a3", click(10, 0).getStringExtra("articleId"));
    }
}
