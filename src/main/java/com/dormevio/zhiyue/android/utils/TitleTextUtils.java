package com.dormevio.zhiyue.android.utils;

import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

/**
 * Titles that leave room at their start for a label laid over them.
 */
public class TitleTextUtils {

    /** Sets the text with its first line indented by the width of that many characters. */
    public static void setTextWithIndent(TextView view, String text, int chars) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        int indent = (int) (view.getPaint().measureText("字") * chars) + DensityUtils.dp2px(view.getContext(), 6);
        s.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, s.length(), 0);
        view.setText(s);
    }
}
