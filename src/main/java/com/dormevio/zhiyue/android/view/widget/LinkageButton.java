/*
 * Ties a linked text view's visibility to this button's: every setVisibility on the button also
 * sets the text, matching it or inverted, once setLinkage has supplied the pair.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A button whose linked text follows its visibility: the same, or the opposite.
 */
public class LinkageButton extends Button {
    TextView linked;
    boolean same;

    public LinkageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkage(TextView linked, boolean same) {
        this.linked = linked;
        this.same = same;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (linked != null) {
            // INVISIBLE counts as not visible, so with same false an INVISIBLE button gives a
            // VISIBLE text; the text itself is only ever VISIBLE or GONE.
            linked.setVisibility(same == (visibility == View.VISIBLE) ? View.VISIBLE : View.GONE);
        }
    }
}
