/*
 * Robolectric tests of the article screen and the forum list, run against the local backend. They
 * cover how an article is rendered in its WebView, how links inside it are routed, and what the
 * bottom buttons and share dialog do. open sets the user, starts the screen through its static
 * start from a plain activity, and waits until the article has loaded. tap calls the WebView
 * client's shouldOverrideUrlLoading directly, and next pops the screen the article started.
 * Backend effects are read as the last row of a table. Several tests call open twice to switch
 * between the signed-in and anonymous user, which replaces the activity and web fields.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.image.ImagePreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityViewTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each open replaces both fields, and the helpers always act on the latest ones.
     */
    ArticleActivityView activity;
    WebView web;

    /** Opens the article as a feed row does, signed in as the seed user (or anonymous). */
    void open(String articleId, boolean anonymous) {
        // The anonymous user has id "0", the anonymous flag and no token. The other user is the
        // seed user 1001 with its token.
        ZhiyueApplication.getInstance().getModel().setUser(JsonMapper.fromJson(anonymous
                ? "{\"userId\":\"0\",\"anonymous\":true}" : "{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        // A bare activity plays the feed, so the intent that start fires can be read from its
        // shadow and used to build the real screen.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivityView.start(feed, articleId);
        activity = Robolectric.buildActivity(ArticleActivityView.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        BackendRule.waitFor(() -> activity.getArticle() != null);
        web = activity.findViewById(R.id.article_web);
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    boolean tap(String url) {
        return client().shouldOverrideUrlLoading(web, url);
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The last row of a backend table, once one is there. */
    JsonObject last(String table) {
        Backend b = backend.server;
        BackendRule.waitFor(() -> b.table(table).size() > 0);
        // Rows are read when the method is called, so it returns whatever row is last then. The
        // wait only ensures the table is not empty; it does not check that the row is new.
        return b.table(table).get(b.table(table).size() - 1).getAsJsonObject();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs what the click posted, before the test asserts.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void showsTheArticleThenSwapsInItsDownloadedImages() {
        open("a1", false);
        assertEquals("老街修缮完工", ((TextView) activity.findViewById(R.id.article_title)).getText().toString());
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("周末起恢复通行"));
        // Images start blocked. After progress reaches 100 and the page finishes, the test expects
        // textZoom to go from 50 back to 100 and the block to lift.
        assertFalse(web.getSettings().getLoadsImagesAutomatically());
        web.getSettings().setTextZoom(50);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        client().onPageFinished(web, ExchangeUrls.baseUrl);
        assertEquals(100, web.getSettings().getTextZoom());
        assertFalse(activity.webHolder.imagesBlocked);
        // Downloads are done when pendingImageUrls is empty. The HTML already holds the MD5 of
        // each local file URL, for example the one for "img/article.png?n=2", and a script built
        // from that MD5 and the file URL swaps the image source.
        BackendRule.waitFor(() -> activity.pendingImageUrls.isEmpty());
        String local = "file://" + activity.imageDownloader.localFile(ExchangeUrls.baseUrl + "img/article.png?n=2").getAbsolutePath();
        assertTrue(html.contains(MD5Utils.getMD5(local)));
        BackendRule.waitFor(() -> HtmlBuilder.buildchangeImageSrcScript(MD5Utils.getMD5(local), local).equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(web.getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void routesTheLinksInsideTheArticle() {
        open("a1", false);
        // A viewImg link with hint m2 should open the image preview at index 1.
        assertTrue(tap(ExchangeUrls.baseUrl + "viewImg?hint=m2"));
        assertEquals(1, next().getIntExtra("index", -1));
        // A tel: link should dial, write a telReports row with the bare number and record article
        // action "5".
        assertTrue(tap("tel:13800000001"));
        assertEquals("tel:13800000001", next().getDataString());
        assertEquals("13800000001", last("telReports").get("phone").getAsString());
        assertEquals("5", last("articleActions").get("action").getAsString());
        // file: and local: links are both consumed. local: should open the rest of the URL, which
        // is read from the url extra.
        assertTrue(tap("file:///sdcard/a.html"));
        assertTrue(tap("local:http://x.example/page"));
        assertEquals("http://x.example/page", next().getStringExtra("url"));
        assertTrue(tap("http://x.example/jsapi/image?url=http://x.example/1.png"));
        assertEquals("http://x.example/1.png", next().getStringArrayListExtra("images").get(0));
        // Each portal.example path is routed differently: g/77 gives data containing targetId=77,
        // p/a2 opens article a2, c/... with view=fullscreen opens the fullscreen web view, and
        // x/... opens SimpleBorwser and writes a linkReports row.
        assertTrue(tap("http://portal.example/g/77"));
        assertTrue(next().getDataString().contains("targetId=77"));
        assertTrue(tap("http://portal.example/p/a2"));
        assertEquals("a2", next().getStringExtra("articleId"));
        assertTrue(tap("http://" + ExchangeUrls.host + "/u/1002"));
        assertOpened(OtherProfilePostsActivity.class, next());
        assertTrue(tap("http://portal.example/c/http://x.example/v?view=fullscreen"));
        assertOpened(FullscreenWebviewActivity.class, next());
        assertTrue(tap("https://portal.example/x/abc"));
        assertOpened(SimpleBorwser.class, next());
        assertEquals("https://portal.example/x/abc", last("linkReports").get("url").getAsString());
        assertTrue(tap("https://other.example/page"));
        assertEquals("https://other.example/page", next().getStringExtra("url"));
        // mailto is not handled, so false leaves the WebView to deal with the link itself. SSL
        // errors are expected to be cancelled.
        assertFalse(tap("mailto:a@b.example"));
        SslErrorHandler ssl = Shadow.newInstanceOf(SslErrorHandler.class);
        client().onReceivedSslError(web, ssl, null);
        assertTrue(shadowOf(ssl).wasCancelCalled());
    }

    @Test
    public void anOrderLinkOpensTheOrderOnceSignedIn() {
        open("a1", true);
        // Anonymous: an order link keeps its id in orderId and shows a dialog. Confirming should
        // start login with request code 10, and a result code of 1 then opens order 9.
        assertTrue(tap("http://portal.example/f/9"));
        assertEquals("9", activity.orderId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, login.requestCode);
        shadowOf(activity).receiveResult(login.intent, 1, null);
        assertEquals("9", next().getStringExtra("ORDER_ID"));

        open("a1", false);
        // When signed in, the same kind of link should open OrderPlacedDetailActivity directly
        // with the id in ORDER_ID.
        assertTrue(tap("http://portal.example/f/7"));
        Intent order = next();
        assertOpened(OrderPlacedDetailActivity.class, order);
        assertEquals("7", order.getStringExtra("ORDER_ID"));
    }

    @Test
    public void resourceLoadsRunJsApiImageCalls() {
        open("a1", false);
        // onLoadResource should act only on jsapi image URLs. Any other resource starts nothing,
        // so next returns null.
        client().onLoadResource(web, "http://x.example/jsapi/image?url=http://x.example/2.png");
        assertOpened(ImagePreviewActivity.class, next());
        client().onLoadResource(web, "http://x.example/other.js");
        assertEquals(null, next());
    }

    @Test
    public void phoneButtonDialsReportsAndRecords() {
        open("a1", false);
        click(R.id.btn_article_phone);
        assertEquals("tel:13800000001", next().getDataString());
        // The report should carry article a1 and clipId 1018 from the seed data, alongside article
        // action "5".
        JsonObject report = last("telReports");
        assertEquals("a1", report.get("articleId").getAsString());
        assertEquals("1018", report.get("clipId").getAsString());
        assertEquals("5", last("articleActions").get("action").getAsString());
    }

    @Test
    public void enrolButtonOpensTheEnrolPageOrTheLogin() {
        open("a1", false);
        click(R.id.btn_article_enroll);
        // When signed in, enrol opens the enrol page for a1 and records action "3". For the
        // anonymous user it opens the login screen instead.
        assertEquals(ExchangeUrls.baseUrl + "web/enroll/a1", next().getStringExtra("url"));
        assertEquals("3", last("articleActions").get("action").getAsString());
        open("a1", true);
        click(R.id.btn_article_enroll);
        assertOpened(VipLoginActivity.class, next());
    }

    @Test
    public void applyButtonSaysNotToApplyTwice() {
        open("a1", false);
        // For the seed user, apply shows the toast checked below. For the anonymous user, the
        // button should be hidden.
        click(R.id.btn_article_apply);
        assertEquals("请勿重复应聘", ShadowToast.getTextOfLatestToast());
        open("a1", true);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_article_apply).getVisibility());
    }

    @Test
    public void shareDialogSharesOrDeletes() {
        open("a1", false);
        click(R.id.btn_article_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("老街修缮完工，周末起恢复通行。", ((TextView) dialog.findViewById(R.id.share_text)).getText().toString());
        // Send waits until shared is set, and then a shares row and a chooser intent must exist.
        // Delete in the same dialog sets deleted on the backend's article row.
        dialog.findViewById(R.id.share_send).performClick();
        BackendRule.waitFor(() -> activity.shared);
        assertEquals("a1", last("shares").get("articleId").getAsString());
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(R.id.btn_article_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_delete).performClick();
        BackendRule.waitFor(() -> activity.deleted);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.find("articles", "id", "a1").has("deleted"));
    }

    @Test
    public void deletesOnesOwnArticleAfterConfirming() {
        open("a2", false);
        // a2 shows no delete button, while a1 does. Confirming the delete should finish the screen
        // with a result holding deleted set to true.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_article_delete).getVisibility());
        open("a1", false);
        click(R.id.btn_article_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> activity.isFinishing());
        assertTrue(backend.server.find("articles", "id", "a1").has("deleted"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("deleted", false));
    }

    @Test
    public void forumTopBarFollowsTheFinger() {
        ArticleForumActivity forum = Robolectric.buildActivity(ArticleForumActivity.class).setup().get();
        LoadMoreListView list = forum.findViewById(R.id.forum_list);
        // Touches begin only after the forum has loaded 5 articles.
        BackendRule.waitFor(() -> forum.articles.size() == 5);
        // All three events share one timestamp and only y changes: down at 100, a move to 150
        // shows the top bar, and a move back up to 120 hides it.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 150, 0));
        assertEquals(View.VISIBLE, forum.topView.getVisibility());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 120, 0));
        assertEquals(View.GONE, forum.topView.getVisibility());
    }
}
