package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * The VIP badge beside an avatar: shown only while it has an icon.
 */
public class VImageView extends ImageView {

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String icon, String link) {
        setVisibility(TextUtils.isEmpty(icon) ? GONE : VISIBLE);
        ImageLoader.getInstance().displayImage(icon, this);
    }
}
