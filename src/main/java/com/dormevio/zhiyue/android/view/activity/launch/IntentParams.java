package com.dormevio.zhiyue.android.view.activity.launch;

import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

/**
 * The start-up extras that travel from a notification to the splash, the splash ad and the main
 * screen: the push, its type and notification id, and a draft.
 */
public class IntentParams {

    public static final String PUSH_VO = "PUSH_VO";
    public static final String PUSH_TYPE = "PUSH_TYPE";
    public static final String NOTICE_ID = "NOTICE_ID";
    public static final String DRAFT = "DRAFT";

    public static PushVO getPushVO(Intent intent) {
        return intent == null ? null : (PushVO) intent.getSerializableExtra(PUSH_VO);
    }

    public static String getPushType(Intent intent) {
        return intent == null ? null : intent.getStringExtra(PUSH_TYPE);
    }

    public static int getNoticeId(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(NOTICE_ID, 0);
    }

    public static String getDraft(Intent intent) {
        return intent == null ? null : intent.getStringExtra(DRAFT);
    }

    public static Intent put(Intent intent, PushVO pushVO, String pushType, String draft) {
        if (pushVO != null) {
            intent.putExtra(PUSH_VO, pushVO);
        }
        intent.putExtra(PUSH_TYPE, pushType);
        intent.putExtra(DRAFT, draft);
        return intent;
    }
}
