/*
 * A LinearLayout that creates its own emoticon edit text as its first child, full width with a
 * wrapped height, and hands it out to the comment panel and its listeners.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment input bar: one text field.
 */
public class CuttInputView extends LinearLayout {
    final EmoticonTextEdit editText;

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EmoticonTextEdit(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EmoticonTextEdit getEditText() {
        return editText;
    }
}
