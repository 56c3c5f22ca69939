package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.JsApiHandler;
import com.dormevio.zhiyue.android.view.activity.navigation.ImagePreviewLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The article screen: loads the article by id (extra "articleId"; "entry" names where it was
 * opened from) and shows it in a web view, with its phone, enrol, apply, share and delete buttons.
 */
public class ArticleActivityView extends ArticleActivityFrame {
    String entry;
    String orderId;
    Set<String> pendingImageUrls = new HashSet<String>();
    ArticleImageDownloader imageDownloader;
    final WebViewConfigurer webViewConfigurer = new WebViewConfigurer();
    final ArticleOpener articleOpener = new ArticleOpener(this);
    ArticleWebHolder webHolder;

    public static Intent intent(Context context, String articleId) {
        return new Intent(context, ArticleActivityView.class).putExtra("articleId", articleId);
    }

    public static void start(Activity activity, String articleId) {
        activity.startActivity(intent(activity, articleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = getIntent().getStringExtra("entry");
        imageDownloader = new ArticleImageDownloader(new File(getCacheDir(), "article_images"));
        webHolder = new ArticleWebHolder(this, (WebView) findViewById(R.id.article_web));
        new ArticleLoader(this, getIntent().getStringExtra("articleId")).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: the login that an order link asked for; once signed in, the stored order opens
        if (requestCode == 10 && resultCode == 1 && orderId != null) {
            OrderPlacedDetailActivity.open(this, orderId);
        }
    }

    void onArticleLoaded(Exception e, ArticleMeta meta) {
        if (meta == null) {
            showMessage(e.getMessage());
            return;
        }
        Article article = meta.getArticle();
        articleHolder.bind(article);
        if (StringUtils.isNotBlank(meta.getPhone())) {
            show(R.id.btn_article_phone, new PhoneCallClickListener(this, meta.getPhone()));
        }
        if (StringUtils.isNotBlank(meta.getEnrollUrl())) {
            show(R.id.btn_article_enroll, new EnrollClickListener(this, meta));
        }
        if (meta.isApplied()) {
            show(R.id.btn_article_apply, new DuplicateApplyClickListener(this));
        }
        if (StringUtils.equals(article.getCreater(), zhiyueModel.getUserId())) {
            show(R.id.btn_article_delete, new DeleteButtonClickListener(this));
        }
        webHolder.load(article);
    }

    void show(int id, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    Article getDisplayArticle() {
        return getArticle();
    }

    Activity getHostActivity() {
        return getParent() != null ? getParent() : this;
    }

    void recordAction(Context context, int action) {
        zhiyueModel.recordAction(getArticle().getId(), action);
    }

    /** A page's image call shows the image. */
    void handleJsApiImage(String imageUrl, String type, String id, String onloadName, String extraType, String desc, String isSuper) {
        ImagePreviewLauncher.launch(this, Collections.singletonList(imageUrl), 0, 0);
    }

    /** The article page in the web view, its link routing and its images. */
    static class ArticleWebHolder {
        interface PageLoadListener {
            void onPageLoaded();
        }

        final ArticleActivityView outer;
        final WebView webView;
        final JsApiHandler.Parser jsApiParser = new JsApiHandler.Parser();
        boolean imagesBlocked;
        PageLoadListener pageLoadListener;

        ArticleWebHolder(ArticleActivityView outer, WebView webView) {
            this.outer = outer;
            this.webView = webView;
            // the image swap runs as javascript: URLs and shows local files
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.setWebViewClient(new ArticleWebViewClient(this, outer));
            webView.setWebChromeClient(new ArticleProgressChromeClient(this, "", ArticleActivityView.class, outer));
        }

        /** Images wait until the page has loaded (the chrome client lets them through). */
        void load(Article article) {
            imagesBlocked = true;
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.loadDataWithBaseURL(ExchangeUrls.baseUrl, HtmlBuilder.build(article, outer.imageDownloader::localFile),
                    "text/html", "utf-8", null);
        }

        int textZoom(WebSettings.TextSize size) {
            return new int[]{50, 75, 100, 150, 200}[size.ordinal()];
        }

        void applyTextSize(WebView view, int textZoom) {
            view.getSettings().setTextZoom(textZoom);
        }

        void downloadImages(List<String> imageUrls) {
            new Thread(new LoadImagesTask(this, imageUrls)).start();
        }

        class ArticleChromeClient extends WebChromeClient {
            /** The arguments are the subclasses'; this client adds nothing to the default one. */
            ArticleChromeClient(String backupSuffix, Class parentClass) {
            }
        }
    }

    /** Configures the web view once a page has loaded (API 11 and above). */
    static class WebViewConfigurer {
        void configure(WebView view) {
            view.getSettings().setDisplayZoomControls(false);
        }
    }

    /** Opens an article from a link in this one. */
    static class ArticleOpener {
        final Activity activity;

        ArticleOpener(Activity activity) {
            this.activity = activity;
        }

        void open(String articleId, boolean fromPush, int source, int flag) {
            start(activity, articleId);
        }
    }
}
