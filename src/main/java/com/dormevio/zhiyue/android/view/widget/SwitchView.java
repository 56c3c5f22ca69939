/*
 * Switch subclass for code-built screens; setState and getState just set and read the checked
 * flag.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.widget.Switch;

/**
 * An on/off switch set by code.
 */
public class SwitchView extends Switch {

    public SwitchView(Context context) {
        super(context);
    }

    public void setState(boolean on) {
        setChecked(on);
    }

    public boolean getState() {
        return isChecked();
    }
}
