/*
 * Handles clicks on a footer item: it hides the activity's input panel, resets navigation when the
 * item is already selected, and otherwise asks the footer's NavActionCallback to switch from the
 * selected type to this item's tag.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FixNavItemClickListener implements View.OnClickListener {
    final FixNavFooter.NavItemTag tag;
    final FixNavFooter.FixNavItemHolder holder;
    final ClipMeta meta;

    FixNavItemClickListener(FixNavFooter.FixNavItemHolder holder, FixNavFooter.NavItemTag tag, ClipMeta meta) {
        this.holder = holder;
        this.tag = tag;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        //key board off
        if (((FixNavActivity) holder.getFooter().context).getInputPanel().isVisible()) {
            ((FixNavActivity) holder.getFooter().context).getInputPanel().setVisible(false);
        }

        // Clicking the selected type again only calls onNavReset; the exit instrumentation runs
        // before the early return so enter and exit stay paired.
        if (holder.getFooter().selectedTag != null && holder.getFooter().selectedTag.type == tag.type) {
            if (holder.getFooter().navListener != null) {
                holder.getFooter().navListener.onNavReset();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Type 27 serves as the source type when nothing is selected yet.
        int fromType = 27;
        if (holder.getFooter().selectedTag != null) {
            fromType = holder.getFooter().selectedTag.type;
        }

        switch (tag.type) {
            // Types 8 to 11 switch with no completion callback, so the footer's selection is not
            // updated afterwards; other types pass a NavSwitchCompleteListener that updates it
            // when the switch completes.
            case 8:
            case 9:
            case 10:
            case 11:
                if (holder.getFooter().navListener != null) {
                    holder.getFooter().navListener.onNavSwitch(fromType, tag, meta, null);
                }
                break;
            default:
                if (holder.getFooter().navListener != null) {
                    holder.getFooter().navListener.onNavSwitch(fromType, tag, meta, new NavSwitchCompleteListener(this));
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
