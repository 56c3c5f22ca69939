/*
 * Wraps an inflated message bar: a text line, a left icon loaded from a URL, and a clickable right
 * icon. The constructor inflates the layout and looks up the three views once. Each setter then
 * updates one of them, and each skips its work if the view lookup returned null. Clicks on the bar
 * and clicks on the right icon go to separate listeners.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

public class TopMessageBar {
    private View rootView;

    private final TextView descView;

    private final ImageView leftIcon;

    private final ImageView rightIcon;

    /**
     * The layout is inflated against root for its layout parameters but not attached. The caller
     * must add getView() to a parent to show it.
     */
    public TopMessageBar(Context context, ViewGroup root) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_top_message_bar, root, false);
        descView = (TextView) rootView.findViewById(R.id.tv_ltmb_desc);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_ltmb_left);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_ltmb_right);
        // Because the right icon is clickable, it takes its own touches instead of letting them
        // reach the bar's click listener.
        rightIcon.setClickable(true);
    }

    public View getView() {
        return rootView;
    }

    /**
     * 设置消息体
     */
    public void setDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }

    /**
     * 设置消息的图标的地址
     */
    public void setIconUrl(String iconUrl) {
        if (leftIcon != null) {
            ImageLoader.getInstance()
                    .displayImage(leftIcon,
                            iconUrl,
                            ImageLoader.ImageSize.DEFAULT_WIDTH,
                            ImageLoader.ImageSize.DEFAULT_HEIGHT, null, ImageLoader.getDefaultOptions());
        }
    }

    /**
     * 设置右侧图标的图片值
     */
    public void setRightIconResource(int resource) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resource);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setLeftIconVisibility(int visibility) {
        if (leftIcon != null) {
            leftIcon.setVisibility(visibility);
        }
    }

    /**
     * The listener covers the whole bar. Taps on the right icon are handled separately.
     */
    public void setOnBarClickListener(View.OnClickListener listener) {
        if (rootView != null) {
            rootView.setOnClickListener(listener);
        }
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }
    }

}
