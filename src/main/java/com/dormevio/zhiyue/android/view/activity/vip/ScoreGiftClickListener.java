/*
 * Click handler for one recommended gift on the sign-in screen, bound to that gift and to the
 * adapter through which it reaches the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreGiftClickListener implements View.OnClickListener {
    final VipSignInActivity.GiftAdapter holder;
    final ScoreMallRecommendGift gift;

    ScoreGiftClickListener(VipSignInActivity.GiftAdapter giftAdapter, ScoreMallRecommendGift scoreMallRecommendGift) {
        this.holder = giftAdapter;
        this.gift = scoreMallRecommendGift;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A gift whose detail prefix is ScoreDing opens the current user's posts screen instead of
        // a mall page; every other prefix opens a detail URL.
        if (StringUtils.equals(this.gift.getJifen_detail_prefix(), "ScoreDing")) {
            OtherProfilePostsActivity.start(this.holder.activity.getActivity(), this.holder.activity.zhiyueModel.getUserId());
        } else {
            // The URL is built from the gift's prefix and product id plus the auth token read from
            // the application model at click time.
            this.holder.activity.openUrl(ExchangeUrls.buildDetailUrl(this.gift.getJifen_detail_prefix(), this.gift.getProduct_id(), ((ZhiyueApplication) this.holder.activity.getApplication()).getModel().getAuthHandler().getToken()));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
