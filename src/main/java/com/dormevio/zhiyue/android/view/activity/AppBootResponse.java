package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;

/**
 * The boot answer's envelope with its AppResource.
 */
class AppBootResponse extends CommonResponseWrapper<AppResource> {
}
