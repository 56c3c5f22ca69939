package com.dormevio.zhiyue.android.model.transform;

import android.net.Uri;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.MD5Utils;

import java.io.File;
import java.util.List;
import java.util.function.Function;

/** The article page's HTML and the scripts that change it in place. */
public class HtmlBuilder {

    /**
     * The body, then each image linked to its preview ("/viewImg?hint=<image id>"). An image's
     * element id is the MD5 of its downloaded file's URL, which the swap script uses.
     */
    public static String build(Article article, Function<String, File> localFile) {
        StringBuilder sb = new StringBuilder("<html><body>").append(article.getContent().getHtml());
        for (Article.ImageInfo image : article.getContent().getImageInfos()) {
            String local = "file://" + localFile.apply(image.getUrl()).getAbsolutePath();
            sb.append("<a href=\"/viewImg?hint=").append(image.getImageId()).append("\"><img style=\"max-width:100%\" id=\"")
                    .append(MD5Utils.getMD5(local)).append("\" src=\"").append(image.getUrl()).append("\"/></a>");
        }
        return sb.append("</body></html>").toString();
    }

    public static String buildchangeImageSrcScript(String elementId, String src) {
        return "javascript:(function(){var e=document.getElementById('" + elementId + "');if(e)e.src='" + src + "';})()";
    }

    /** The image id a "/viewImg" link carries. */
    public static String getImageHint(String url) {
        return Uri.parse(url).getQueryParameter("hint");
    }

    public static int findPos(String hint, List<Article.ImageInfo> images) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getImageId().equals(hint)) return i;
        }
        return 0;
    }
}
