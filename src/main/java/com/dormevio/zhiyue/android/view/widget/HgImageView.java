package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * The badge ("hg") icon beside the header name: shown only while it has an icon.
 */
public class HgImageView extends ImageView {

    public HgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        ImageLoader.getInstance().displayImage(url, this);
    }
}
