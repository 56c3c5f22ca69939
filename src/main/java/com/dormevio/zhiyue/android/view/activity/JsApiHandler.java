package com.dormevio.zhiyue.android.view.activity;

import android.net.Uri;

/** A call a web page makes to the app through an address "/jsapi/<name>?<arguments>". */
public class JsApiHandler {

    public static class Parser {
        /** The part after "/jsapi/"; "image" calls give a JsApiImageHandler. */
        public JsApiHandler parse(String call) {
            Uri uri = Uri.parse("jsapi://app/" + call);
            return "/image".equals(uri.getPath()) ? new JsApiImageHandler(uri) : new JsApiHandler();
        }
    }
}
