/*
 * Binds one feed row after its item reports its kind. The item calls one method of this handler
 * per kind, and each method picks a factory bind call. For articles, ads and plain typed items,
 * the choice also depends on the class of the holder stored in the view's tag. This is needed
 * because the layout was chosen from the same item, and one kind can have several layouts. A row
 * whose holder matches none of the expected classes falls back to bindTagItem.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.holder.ListSubjectViewHolder;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondhandViewHolder;
import com.dormevio.zhiyue.android.view.navigation.DistrictFeedViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiSubjectViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiUserViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MutualAnswerViewHolder;
import com.dormevio.zhiyue.android.view.navigation.UniversalViewHolder;

import java.util.List;

/**
 * Binds one row by its item's type. The layout, and so the holder, was chosen from the same item,
 * so the holder's class tells which binder fits (one type can map to several layouts).
 */
class FeedTypeSwitchHandler implements MixFeedItemBvo.ITypeSwitchHandle {
    final MixFeedItemViewFactory factory;
    /**
     * options may be null. It is read only behind a null check, and otherwise passed on to the
     * factory as it is.
     */
    final MixFeedItemViewFactory.FeedItemOptions options;
    final View itemView;
    final MixFeedAdapter.ItemEntity entity;
    final MixFeedItemBvo item;

    FeedTypeSwitchHandler(MixFeedItemViewFactory factory, MixFeedItemViewFactory.FeedItemOptions options, View itemView,
            MixFeedAdapter.ItemEntity entity, MixFeedItemBvo item) {
        this.factory = factory;
        this.options = options;
        this.itemView = itemView;
        this.entity = entity;
        this.item = item;
    }

    @Override
    public void onArticle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfo) {
        Object holder = itemView.getTag();
        // Without options the date is hidden; for example, a caller passing null options gets
        // showDate false.
        boolean showDate = options != null && options.showDate;
        // Only a DistrictFeedViewHolder row gets the full article binding with options; a
        // secondhand row gets the secondhand binding, which takes no options.
        if (holder instanceof DistrictFeedViewHolder) {
            factory.bindArticleView(itemView, entity, article, clip, feedInfo, entity.getPosition(), showDate, item, options);
        } else if (holder instanceof SecondhandViewHolder) {
            factory.bindSecondhandView(itemView, entity, article, clip, feedInfo, entity.getPosition(), showDate, item);
        } else {
            factory.bindTagItem(itemView, entity, item);
        }
    }

    @Override
    public void onAd(FeedAdMeta ad, FeedInfoBvo feedInfo) {
        // A ListSubjectViewHolder row binds the ad as a list item, graying it when the item asks
        // for read graying. Every other holder gets the feed ad binding with the ad metadata and
        // the feed info.
        if (itemView.getTag() instanceof ListSubjectViewHolder) {
            factory.bindAdItem(itemView, entity, item, item.needShowReadGray);
        } else {
            factory.bindFeedAd(itemView, entity, ad, feedInfo, item);
        }
    }

    @Override
    public void onUserDynamic(UserDynamic dynamic) {
        factory.bindDynamic(itemView, entity, dynamic);
    }

    @Override
    public void onTabloid(TabloidFeedBvo tabloid) {
        factory.bindTabloid(itemView, entity, tabloid);
    }

    @Override
    public void onLittleVideo(List<MixFeedItemBvo> items) {
        // The little video kind carries a list of items, which are set on the row as a whole
        // rather than bound one at a time.
        factory.setListData(itemView, items);
    }

    @Override
    public void onItem(String type) {
        // The instanceof checks run in a fixed order and the first match wins. So if one holder
        // class ever extends another in this chain, the subclass must be checked first.
        Object holder = itemView.getTag();
        if (holder instanceof MultiUserViewHolder) {
            factory.bindUserView(itemView, entity, item);
        } else if (holder instanceof MultiArticleViewHolder) {
            factory.bindMultiArticle(itemView, entity, item, options);
        } else if (holder instanceof MultiSubjectViewHolder) {
            factory.bindMultiSubject(itemView, entity, item, options);
        } else if (holder instanceof UniversalViewHolder) {
            factory.bindUniversal(itemView, entity, item);
        } else if (holder instanceof ListSubjectViewHolder) {
            factory.bindListSubject(itemView, entity, item, options);
        } else if (holder instanceof MultiArticleItemViewHolder) {
            factory.bindArticleItem(itemView, entity, item);
        } else if (holder instanceof MutualAnswerViewHolder) {
            factory.bindMutualAnswer(itemView, item);
        } else {
            factory.bindTagItem(itemView, entity, item);
        }
    }
}
