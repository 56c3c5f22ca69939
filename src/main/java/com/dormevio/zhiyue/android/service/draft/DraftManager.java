package com.dormevio.zhiyue.android.service.draft;

/** Unsent post drafts of an app environment. */
public class DraftManager {
}
