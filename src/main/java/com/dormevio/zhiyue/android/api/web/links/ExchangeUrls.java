package com.dormevio.zhiyue.android.api.web.links;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Addresses on the app's backend (the host of R.string.host, set by init when the default app
 * environment starts) and the fixed texts of its agreements.
 */
public class ExchangeUrls {
    /** host[:port] without scheme. */
    public static String host;
    /** The backend's base address, ending in "/". */
    public static String baseUrl;
    public static final String TERMS_TEXT = "《用户协议》《隐私政策》《第三方信息共享清单》";
    public static String USER_AGREEMENT_URL;
    public static String PRIVACY_POLICY_URL;
    public static String THIRD_PARTY_URL;

    public static void init(String hostUrl) {
        baseUrl = hostUrl.endsWith("/") ? hostUrl : hostUrl + "/";
        host = baseUrl.replaceFirst("^https?://", "").replaceAll("/+$", "");
        USER_AGREEMENT_URL = baseUrl + "web/agreement";
        PRIVACY_POLICY_URL = baseUrl + "web/privacy";
        THIRD_PARTY_URL = baseUrl + "web/thirdparty";
    }

    /** A relative path on the backend made absolute; absolute URLs stay as they are. */
    public static String buildUrl(String path) {
        if (StringUtils.isBlank(path) || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The detail page of a score-mall product, signed in with the user's token. */
    public static String buildDetailUrl(String prefix, String productId, String token) {
        return baseUrl + "web/score/" + prefix + "/" + productId + "?token=" + token;
    }

    /** The image at the given size, served by the backend's image endpoint. */
    public static String getImageUrl(String url, int width, int height) {
        if (StringUtils.isBlank(url)) return url;
        String u = buildUrl(url);
        return u + (u.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
