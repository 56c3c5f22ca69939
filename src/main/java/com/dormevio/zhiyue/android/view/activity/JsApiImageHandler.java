/*
 * Reads the arguments of a page's image call from the parsed call address. Each getter returns the
 * named query parameter, or null if the page left that parameter out.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;

/** A page's image call: "image?url=&type=&id=&onload=&extraType=&desc=&isSuper=". */
public class JsApiImageHandler extends JsApiHandler {
    /**
     * The whole call address is kept, and each getter reads from it when called.
     */
    final Uri call;

    JsApiImageHandler(Uri call) {
        this.call = call;
    }

    public String getImageUrl() { return call.getQueryParameter("url"); }
    public String getType() { return call.getQueryParameter("type"); }
    public String getId() { return call.getQueryParameter("id"); }
    public String getOnloadName() { return call.getQueryParameter("onload"); }
    public String getExtraType() { return call.getQueryParameter("extraType"); }
    public String getDesc() { return call.getQueryParameter("desc"); }
    public String getIsSuper() { return call.getQueryParameter("isSuper"); }
}
