/*
 * Drives the article WebView's navigation. It intercepts link clicks and resource loads and routes
 * them to in-app screens, image handlers, dialing and stats, and it cancels loads on SSL errors.
 * When a page finishes, it applies the text size and starts downloading the article's images,
 * whose URLs it records in outer.pendingImageUrls. ImageDownloadCallback later removes those URLs
 * as local copies replace them. All state is reached through webHolder and its outer activity,
 * including the jsapi parser, the article holders and orderId.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.database.DatabaseHelper;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StatsTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.JsApiHandler;
import com.dormevio.zhiyue.android.view.activity.JsApiImageHandler;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.ImagePreviewLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.navigation.WebPageNavigator;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.tasks.ArticleActionRequest;
import com.dormevio.zhiyue.android.view.tasks.StatsEventBuilder;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ArticleWebViewClient extends WebViewClient {
    /**
     * Gives access to the WebView, the jsapi parser, text sizing, image downloads and the outer
     * activity state used by every handler here.
     */
    final ArticleActivityView.ArticleWebHolder webHolder;
    final ArticleActivityView articleView;

    ArticleWebViewClient(ArticleActivityView.ArticleWebHolder webHolder, ArticleActivityView articleView) {
        this.webHolder = webHolder;
        this.articleView = articleView;
    }

    /**
     * Runs for every resource the page requests, including ones triggered by script, so /jsapi/
     * image requests are handled here even when they are not navigations; the load itself is not
     * cancelled.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The "http" prefix test lets https URLs through as well.
        if (StringUtils.isNotBlank(url) && url.startsWith("http")) {
            String urlPath = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(urlPath) && urlPath.startsWith("/jsapi/")) {
                // The parser gets the text after the first "/jsapi/", so a URL whose path is
                // /jsapi/abc passes "abc".
                JsApiHandler jsApiHandler = webHolder.jsApiParser.parse(url
                        .substring(url.indexOf("/jsapi/")
                                + "/jsapi/".length()));
                // Handlers of any other type, and a null result, are ignored here.
                if (jsApiHandler instanceof JsApiImageHandler) {
                    JsApiImageHandler jsApiImageHandler = (JsApiImageHandler) jsApiHandler;
                    String imageUrl = jsApiImageHandler.getImageUrl();
                    String type = jsApiImageHandler.getType();
                    String id = jsApiImageHandler.getId();
                    String onloadName = jsApiImageHandler.getOnloadName();
                    String extraType = jsApiImageHandler.getExtraType();
                    String desc = jsApiImageHandler.getDesc();
                    String isSuper = jsApiImageHandler.getIsSuper();
                    this.webHolder.outer.handleJsApiImage(imageUrl, type, id, onloadName, extraType, desc,isSuper);
                }
            }
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any SSL error cancels the request, so the page or resource is not loaded.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("ArticleActivityView", "webView - onPageFinished - :" + url);
        // The zoom is recomputed from the application's text size setting on every finished page,
        // so a reload keeps the chosen size.
        webHolder.applyTextSize(view, webHolder.textZoom(
                webHolder.outer.zhiyueApplication.getTextSize()));
        List<String> imageUrls = webHolder.outer.articleHolder
                .getArticle().getContent().getImageUrls();
        // A null or empty list starts no download and leaves pendingImageUrls as it was.
        if (imageUrls != null && imageUrls.size() > 0) {
            // A fresh set is built each time; ImageDownloadCallback removes each URL as its
            // download succeeds, so the set holds those not yet swapped.
            webHolder.outer.pendingImageUrls = new HashSet<String>(imageUrls);
            webHolder.downloadImages(imageUrls);
        }
        // The configurer is applied only when the SDK version is 11 or higher.
        if (DatabaseHelper.getSdkVersion() >= 11) {
            webHolder.outer.webViewConfigurer.configure(view);
        }


        // The load listener is notified last, after text sizing and image downloads have started.
        if (this.webHolder.pageLoadListener!=null)
            this.webHolder.pageLoadListener.onPageLoaded();

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.d("ArticleActivityView", "webView - onPageStarted - :" + url);
    }

    /**
     * Returning true means the app has handled the URL; returning false lets the WebView load it
     * itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("ArticleActivityView", "webView - shouldOverrideUrlLoading - :" + url);
        // An empty URL is left to the WebView.
        if (TextUtils.isEmpty(url))
            return false;
        // The path is parsed once and reused by both the /viewImg and /jsapi/ checks.
        String path = Uri.parse(url).getPath();
        if (!TextUtils.isEmpty(path) && path.startsWith("/viewImg")) {
            // 点击正文图片的链接。
            ZhiyueApplication application = (ZhiyueApplication) webHolder.outer
                    .getApplication();
            // The preview opens only when analytics is enabled, but the link is consumed either
            // way.
            if (application.isAnalyticsEnabled()) {
                // The displayed article is preferred; otherwise the holder's article supplies the
                // images and the share flag.
                if (webHolder.outer.getDisplayArticle() != null) {
                    // Any nonzero share value allows sharing; 0 gives canShare false.
                    boolean canShare = webHolder.outer.getDisplayArticle().getShare() != 0;
                    String hint = HtmlBuilder.getImageHint(url);
                    // The hint from the clicked URL is matched against the same article's image
                    // list that is passed to preview, so the index lines up with that list.
                    int chosenPos = HtmlBuilder.findPos(hint, webHolder.outer
                            .getDisplayArticle().getContent().getImageInfos());
                    ImagePreviewLauncher.preview(
                            webHolder.outer.getActivity(),
                            webHolder.outer.getDisplayArticle(), chosenPos, canShare);
                } else {
                    boolean canShare = webHolder.outer.articleHolder
                            .getArticle().getShare() != 0;
                    String hint = HtmlBuilder.getImageHint(url);
                    int chosenPos = HtmlBuilder.findPos(hint, webHolder.outer
                            .articleHolder.getArticle().getContent()
                            .getImageInfos());
                    ImagePreviewLauncher.preview(
                            webHolder.outer.getActivity(),
                            webHolder.outer.articleHolder.getArticle(),
                            chosenPos, canShare);
                }
            }
            return true;
        }
        // Dials the number, then reports it with the article and clip ids and records action code
        // 5; for "tel:12345" the reported phone is "12345".
        if (url.startsWith("tel:")) {
            PhoneUtils.call(webHolder.outer.getActivity(), url);
            String phone = url.substring("tel:".length());

            ArticleActionRequest request = new ArticleActionRequest(
                    webHolder.outer.zhiyueApplication);
            request.reportTel(phone, webHolder.outer.getArticle().getId(),
                    null, webHolder.outer.getArticle().getClipId(),
                    webHolder.outer.entry);
            webHolder.outer.recordAction(
                    webHolder.outer.getActivity(),
                    5);
            return true;
        } else if (url.startsWith("file://")) {
            return true;
        } else if (url.startsWith("local:")) {
            // After the prefix is stripped, the rest opens as an in-app page with a blank title;
            // "local:abc" opens "abc".
            url = url.substring("local:".length());
            WebPageNavigator.openPage(webHolder.outer.getActivity(), " ", url,
                    false, true, null, true);
            return true;
        } else if (url.startsWith("http") && !TextUtils.isEmpty(path)
                && path.startsWith("/jsapi/")) {
            // Works like the jsapi check in onLoadResource, but here the navigation is always
            // consumed, even when the handler is not an image handler.
            JsApiHandler jsApiHandler = webHolder.jsApiParser.parse(url
                    .substring(url.indexOf("/jsapi/")
                            + "/jsapi/".length()));
            if (jsApiHandler instanceof JsApiImageHandler) {
                JsApiImageHandler jsApiImageHandler = (JsApiImageHandler) jsApiHandler;
                String imageUrl = jsApiImageHandler.getImageUrl();
                String type = jsApiImageHandler.getType();
                String id = jsApiImageHandler.getId();
                String onloadName = jsApiImageHandler.getOnloadName();
                String extraType = jsApiImageHandler.getExtraType();
                String desc = jsApiImageHandler.getDesc();
                String isSuper = jsApiImageHandler.getIsSuper();
                this.webHolder.outer.handleJsApiImage(imageUrl, type, id, onloadName, extraType, desc,isSuper);
            }
            return true;
        } else {
            // Shortcut links have the form <prefix><action char>/<argument>
            String matchedShortcutUri = "";
            // Only the http and https forms of the two shortcut hosts match, and the first match
            // wins; any other URL keeps an empty prefix and goes straight to the generic http
            // check below.
            if (url.startsWith("http://portal.example/")) {
                matchedShortcutUri = "http://portal.example/";
            } else if (url.startsWith("https://portal.example/")) {
                matchedShortcutUri = "https://portal.example/";
            } else if (url.startsWith("http://" + ExchangeUrls.host + "/")) {
                matchedShortcutUri = "http://" + ExchangeUrls.host + "/";
            } else if (url.startsWith("https://" + ExchangeUrls.host + "/")) {
                matchedShortcutUri = "https://" + ExchangeUrls.host + "/";
            }
            // With prefix length n, a length of at least n+3 guarantees an action char at n, a
            // slash at n+1 and at least one argument char. For example, prefix plus "g/42" gives
            // action 'g' and arg "42".
            if (!TextUtils.isEmpty(matchedShortcutUri)
                    && url.length() >= matchedShortcutUri.length() + 3) {
                // The char is widened to int, and the switch compares it with char literals.
                int actionCode = url.charAt(matchedShortcutUri.length());
                // Without the slash after the action char, both this block and the in-app open
                // below are skipped, and only the generic http open can apply.
                if (url.charAt(matchedShortcutUri.length() + 1) == '/') {
                    // arg keeps everything after the slash, including any further path or query,
                    // which the 'c' case needs.
                    String arg = url.substring(matchedShortcutUri.length() + 2);
                    int slash = arg.indexOf("/");
                    // targetId stops at the first slash after position 0. For example, arg "42/x"
                    // gives "42", while "/x" has its slash at 0 and stays whole.
                    String targetId = slash > 0 ? arg.substring(0, slash) : arg;
                    // Action codes not listed fall out of the switch to the in-app open below.
                    switch (actionCode) {
                        case 'g':
                            // 'g' opens a chat for targetId.
                            ChattingLauncher
                                    .start(webHolder.outer.getActivity(), targetId);
                            return true;
                        // 'p' and 'i' both log a link stat, then open targetId. They differ only in
                        // the last open argument, 1 versus 0.
                        case 'p':
                            // The stat pairs the current article's item id, as the source, with
                            // the linked targetId.
                            StatsTracker.track(StatsEventBuilder.build(webHolder.outer.articleHolder
                                    .getArticle().getItemId(), targetId,
                                    StatsEventBuilder.Source.ARTICLE_LINK));
                            webHolder.outer.articleOpener.open(targetId, false,
                                    1,
                                    1);
                            return true;
                        case 'i':
                            StatsTracker.track(StatsEventBuilder
                                    .build(webHolder.outer.articleHolder
                                            .getArticle().getItemId(), targetId,
                                            StatsEventBuilder.Source.ARTICLE_LINK));
                            webHolder.outer.articleOpener.open(targetId, false,
                                    1,
                                    0);
                            return true;
                        case 'u': // open user
                            // The article's user map supplies the avatar and name when it has an
                            // entry for targetId; a missing map or entry opens the profile by id
                            // only, and every path consumes the link.
                            Map<String, User> users = webHolder.outer
                                    .getArticle().getUsers();
                            if (users != null) {
                                User user = users.get(targetId);
                                if (user != null) {
                                    UserProfileNavigator.openProfile(
                                            webHolder.outer.getActivity(),
                                            targetId, user.getAvatar(),
                                            user.getName(), false);
                                    return true;
                                } else {
                                    UserProfileNavigator.openProfileById(
                                            webHolder.outer.getActivity(), targetId,
                                            false);
                                    return true;
                                }
                            } else {
                                UserProfileNavigator.openProfileById(
                                        webHolder.outer.getActivity(), targetId,
                                        false);
                                return true;
                            }
                        case 'f':
                            // The order id is stored on the activity before prompting because the
                            // dialog and login screen carry no argument; a signed-in user goes
                            // straight to the order. Either way, the link is consumed.
                            if (webHolder.outer.zhiyueModel.getUser().isAnonymous()) {
                                webHolder.outer.orderId = targetId;
                                ConfirmDialogs
                                        .show(
                                                webHolder.outer.getActivity(),
                                                webHolder.outer.getLayoutInflater(),
                                                webHolder.outer.getString(R.string.ask_login),
                                                webHolder.outer.getString(R.string.action_ask_login),
                                                webHolder.outer.getString(R.string.btn_login),
                                                true,
                                                new VipLoginClickListener(ArticleWebViewClient.this));
                            } else {
                                OrderPlacedDetailActivity.open(webHolder.outer.getActivity(), targetId);
                            }
                            return true;
                        case 'c':
                            if (arg.startsWith("http://")
                                    || arg.startsWith("https://")) {
                                try {
                                    Uri smallUri = Uri.parse(arg);
                                    String urlPathSmall = smallUri.getPath();
                                    if (!TextUtils.isEmpty(urlPathSmall)
                                            && urlPathSmall
                                            .startsWith("/jsapi/")) {
                                        // Embedded jsapi links go to the same image handler as
                                        // direct ones and are consumed whatever handler type
                                        // results.
                                        JsApiHandler jsApiHandler = webHolder.jsApiParser
                                                .parse(arg.substring(arg.indexOf("/jsapi/") + "/jsapi/".length()));
                                        if (jsApiHandler instanceof JsApiImageHandler) {
                                            JsApiImageHandler jsApiImageHandler = (JsApiImageHandler) jsApiHandler;
                                            String imageUrl = jsApiImageHandler.getImageUrl();
                                            String type = jsApiImageHandler.getType();
                                            String id = jsApiImageHandler.getId();
                                            String onloadName = jsApiImageHandler.getOnloadName();
                                            String extraType = jsApiImageHandler.getExtraType();
                                            String desc = jsApiImageHandler.getDesc();
                                            String isSuper = jsApiImageHandler.getIsSuper();
                                            this.webHolder.outer.handleJsApiImage(imageUrl, type, id, onloadName, extraType, desc,isSuper);
                                        }
                                        return true;
                                    }
                                    // Only view=fullscreen opens the fullscreen activity, started
                                    // from the host activity; any other value, a missing value or
                                    // a parse exception falls through.
                                    String viewType = smallUri
                                            .getQueryParameter("view");
                                    if (!TextUtils.isEmpty(viewType)
                                            && viewType.equals("fullscreen")) {
                                        FullscreenWebviewActivity
                                                .start(
                                                        webHolder.outer
                                                                .getHostActivity(),
                                                        arg);
                                        return true;
                                    }
                                } catch (Exception e) {
                                    // fall back to opening the link below
                                }
                            }
                            // Unhandled 'c' links continue to the generic in-app open of the full
                            // URL.
                            break;
                    }
                }
                // Given the length check above, only the slash test matters here. The full
                // shortcut URL, not arg, opens in-app and is reported as a link; for example,
                // prefix plus "z/9" opens whole.
                if (url.length() >= matchedShortcutUri.length() + 2
                        && url.charAt(matchedShortcutUri.length() + 1) == '/') {
                    WebPageNavigator.openPage(webHolder.outer.getActivity(), " ", url,
                            false, true, null, true);
                    ArticleActionRequest request = new ArticleActionRequest(
                            webHolder.outer.zhiyueApplication);
                    request.reportLink(url, webHolder.outer.getArticle()
                            .getId());
                    return true;
                }
            }
            // Any remaining http or https URL, including shortcut-host URLs without a valid action
            // slash, opens through openUrl with an empty title.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebPageNavigator.openUrl(webHolder.outer.getActivity(), url, "");
                return true;
            }
        }
        // Non-empty URLs with a scheme not handled above, such as mailto:, reach this point and
        // are left to the WebView.
        Logger.d("ArticleActivityView", "webView - not need overrideUrlLoading - :" + url);
        return false;
    }

}
