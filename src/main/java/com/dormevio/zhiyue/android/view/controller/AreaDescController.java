/*
 * Inflates the area introduction layout, shows an AreaDesc's text in it, and wires the close icon
 * to report that AreaDesc to a CloseListener; the caller places getView in its own layout.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;

/**
 * The area introduction card with its close button.
 */
public class AreaDescController {

    public interface CloseListener {
        void onClose(AreaDesc areaDesc);
    }

    final View view;
    final TextView descText;
    final CloseListener listener;
    /**
     * Mutable so the same card can show another area; the close listener reads it on each click.
     */
    AreaDesc areaDesc;

    public AreaDescController(Activity activity, AreaDesc areaDesc, CloseListener listener) {
        this.listener = listener;
        view = View.inflate(activity, R.layout.layout_area_desc, null);
        descText = (TextView) view.findViewById(R.id.tv_area_desc);
        view.findViewById(R.id.iv_area_desc_close).setOnClickListener(new AreaDescCloseClickListener(this));
        setAreaDesc(areaDesc);
    }

    public View getView() {
        return view;
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        this.areaDesc = areaDesc;
        // areaDesc must not be null, and that includes the call from the constructor.
        descText.setText(areaDesc.getDesc());
    }
}
