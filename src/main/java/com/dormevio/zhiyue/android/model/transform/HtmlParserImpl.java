package com.dormevio.zhiyue.android.model.transform;

/** Parses article HTML; one per app environment. */
public class HtmlParserImpl {
}
