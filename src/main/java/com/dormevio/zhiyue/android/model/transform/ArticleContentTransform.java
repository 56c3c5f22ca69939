package com.dormevio.zhiyue.android.model.transform;

/** Turns article content for display; one per app environment. */
public class ArticleContentTransform {
}
