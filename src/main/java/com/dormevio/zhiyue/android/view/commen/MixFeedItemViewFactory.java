/*
 * Builds and fills the row views of a mixed feed list, in which each MixFeedItemBvo carries a type
 * string such as article, ad or multiUser. getLayoutIdFull turns an item into a layout resource.
 * createViewHolder turns the inflated view for that layout into the matching holder. bindItem then
 * hands the item, through typeSwitch, to a FeedTypeSwitchHandler built from this factory, the
 * options, the view and the entity. The bind methods read their holder back from view.getTag() and
 * cast it, so a view's plain tag must hold the holder made for the same layout id. Per-view
 * callbacks are kept as keyed view tags, while the factory also keeps the last handlers it was
 * given in shared fields.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.tt.ToutiaoAdViewHolder;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.event.FeedAdEvent;
import com.dormevio.zhiyue.android.holder.FeedItemHolder;
import com.dormevio.zhiyue.android.holder.ListSubjectViewHolder;
import com.dormevio.zhiyue.android.holder.LittleVideoViewHolder;
import com.dormevio.zhiyue.android.holder.PostsViewHolder;
import com.dormevio.zhiyue.android.holder.SquareDynamicViewHolder;
import com.dormevio.zhiyue.android.holder.SquareTabloidViewHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TitleTextUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondhandViewHolder;
import com.dormevio.zhiyue.android.view.controller.AreaDescController;
import com.dormevio.zhiyue.android.view.navigation.AreaNewsViewHolder;
import com.dormevio.zhiyue.android.view.navigation.CorporateViewHolder;
import com.dormevio.zhiyue.android.view.navigation.DistrictFeedNewViewHolder;
import com.dormevio.zhiyue.android.view.navigation.DistrictFeedViewHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;
import com.dormevio.zhiyue.android.view.navigation.HtmlFeedViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiSubjectViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiUserViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MutualAnswerViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MutualLabelViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MutualQuestionViewHolder;
import com.dormevio.zhiyue.android.view.navigation.TicketViewHolder;
import com.dormevio.zhiyue.android.view.navigation.UniversalViewHolder;
import com.dormevio.zhiyue.android.view.stats.EventTracker;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * An instance holds the activity, the app model, optional callbacks and the thumbnail sizes that
 * bindArticleView writes. That state is shared by every row the instance binds, not kept per row.
 */
public class MixFeedItemViewFactory {
    /**
     * Callback that receives an article detail; only the four-argument constructor stores it.
     */
    public interface OnArticleDetailListener {
        void onArticleDetail(VoArticleDetail article);
    }

    /**
     * Row action callback; bindHandlers stores it both in a field and as a view tag under
     * itemTagKey.
     */
    public interface OnItemActionListener {
        void onItemAction(MixFeedItemBvo item);
    }

    /**
     * Callback for a bound item; bindItem attaches it under dynamicViewTagKey to each view it
     * binds, when one was supplied.
     */
    public interface OnItemBoundListener {
        void onItemBound(MixFeedItemBvo item);
    }

    /**
     * Row click callback that receives the item, its location, the clicked view and click
     * metadata; it is stored under clickTagKey.
     */
    public interface OnItemClickListener {
        void onItemClick(MixFeedItemBvo item, int location, View view, MixFeedClickMeta meta);
    }

    /**
     * Per-list display switches passed down while binding. bindArticleView adds the
     * area-description block only when an options object is given, and the list and multi holders
     * receive it through setOptions or bind.
     */
    public static class FeedItemOptions {
        boolean compact = false;
        boolean second;
        boolean showComments;
        boolean showDate;
        boolean showDynamic;
        String title;
        /**
         * Starts at FeedLayoutMode.DEFAULT until setLayoutMode changes it.
         */
        int layoutMode = com.dormevio.zhiyue.android.view.navigation.style.FeedLayoutMode.DEFAULT;

        public void setShowComments(boolean showComments) {
            this.showComments = showComments;
        }

        public void setLayoutMode(int layoutMode) {
            this.layoutMode = layoutMode;
        }

        public void setShowDate(boolean showDate) {
            this.showDate = showDate;
        }

        public boolean isCompact() {
            return this.compact;
        }

        public void setCompact(boolean compact) {
            this.compact = compact;
        }

        public boolean isSecond() {
            return this.second;
        }

        public void setSecond(boolean second) {
            this.second = second;
        }

        public boolean isShowDynamic() {
            return this.showDynamic;
        }

        public void setShowDynamic(boolean showDynamic) {
            this.showDynamic = showDynamic;
        }
    }

    /**
     * Holder for the feed_ad_item layouts. Fields stay null for any view a layout does not have,
     * so feed_ad_item_3_4 fills only picImage. As a non-static inner class it can only be created
     * through a factory instance.
     */
    public class FeedAdViewHolder extends MixFeedAdapter.ViewHolder {
        public LinearLayout cpcTagLayout;
        public ImageView adLogo;
        public ImageView avatarImage;
        public TextView clipNameText;
        public ImageView commentsIcon;
        public TextView commentsCountText;
        public ImageView picImage;
        public TextView titleText;
        public TextView userNameText;
    }

    /**
     * Fraction of screen width used as the height of template 5 ad pictures; the static block
     * turns each ratio into a pixel height once.
     */
    public static float mediumImageRatio;
    // Resource ids serve as unique view tag keys.
    public static int dynamicViewTagKey;
    /**
     * Applied to the screen width minus 30dp to size template 1 ad pictures.
     */
    public static float largeImageRatio;
    /**
     * Key under which setHandlerTags stores the OnItemActionListener.
     */
    public static int itemTagKey;
    /**
     * Key under which setHandlerTags stores the OnItemClickListener.
     */
    public static int clickTagKey;
    /**
     * Fraction of screen width used for template 3 and 4 ad pictures.
     */
    public static float smallImageRatio;
    /**
     * Pixel heights derived in the static block; bindFeedAd writes them into picture layout
     * params.
     */
    public static int largeImageHeight;
    public static int smallImageHeight;
    public static int mediumImageHeight;
    /**
     * Used for resources, dp conversion and as the context handed to holders.
     */
    Activity activity;
    OnArticleDetailListener articleCallback;
    /**
     * Flag string given to the article click listener for pinned articles.
     */
    String TOP = "top";
    /**
     * Flag string given to the article click listener when shareExtScore is 1; it takes priority
     * over TOP.
     */
    String SHARE = "share";
    /**
     * Holds the handlers from the latest bindHandlers call, shared across all rows.
     */
    OnItemActionListener itemHandler;
    private OnItemClickListener clickListener;
    /**
     * Thumbnail size in dp. It is set to 85 when the thumbnail branch of bindArticleView runs and
     * read when a video cover is resized; it is 0 until then.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Read for the current user's big-city name and for per-article keyword lookups.
     */
    private ZhiyueModel zhiyueModel;
    /**
     * Set only by the four-argument constructor.
     */
    MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;
    // the list this factory binds rows for; a comment changes the count it shows
    MixFeedAdapter adapter;
    /**
     * Null with the one-argument constructor, in which case setDynamicTag leaves views untouched.
     */
    private OnItemBoundListener itemBoundListener;

    static {
        // This static block runs once, when the class is first initialized, and reads
        // ImageLoader.ImageOptions.screenWidth at that moment; the heights are not recomputed here
        // if the width changes later. On a 1080px screen where 30dp is 90px: largeImageHeight is
        // (int)(990 × 0.2609) = 258, smallImageHeight is (int)(1080 × 0.192) = 207, and
        // mediumImageHeight is (int)(1080 × 0.4267) = 460.
        dynamicViewTagKey = R.layout.feed_dynamic_view;
        itemTagKey = R.drawable.andriod_meet_picture_like_alarm;
        clickTagKey = R.drawable.andriod_meet_picture_like_back;
        largeImageRatio = 0.2609f;
        largeImageHeight = (int) ((ImageLoader.ImageOptions.screenWidth - DensityUtils.dp2px(ZhiyueApplication.getInstance(), 30.0f)) * largeImageRatio);
        smallImageRatio = 0.192f;
        smallImageHeight = (int) (ImageLoader.ImageOptions.screenWidth * smallImageRatio);
        mediumImageRatio = 0.4267f;
        mediumImageHeight = (int) (ImageLoader.ImageOptions.screenWidth * mediumImageRatio);
    }

    /**
     * Leaves typeSwitchHandle and the callbacks null, so bindItem sets no dynamic tag.
     */
    public MixFeedItemViewFactory(Activity activity) {
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    /**
     * Also stores the callbacks; itemBoundListener is the value bindItem attaches to every view it
     * binds.
     */
    public MixFeedItemViewFactory(Activity activity, MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle, OnArticleDetailListener articleCallback, OnItemBoundListener itemBoundListener) {
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        this.typeSwitchHandle = typeSwitchHandle;
        this.articleCallback = articleCallback;
        this.itemBoundListener = itemBoundListener;
    }

    /**
     * Returns the listener that bindItem stored, or null for a null view or a tag of another type.
     */
    public static OnItemBoundListener getDynamicTag(View itemView) {
        if (itemView != null) {
            Object tag = itemView.getTag(dynamicViewTagKey);
            if (tag instanceof OnItemBoundListener) {
                return (OnItemBoundListener) tag;
            }
        }
        return null;
    }

    /**
     * Returns null for a null view, a missing tag, or a tag that is not an OnItemActionListener.
     */
    public static OnItemActionListener getItemHandlerTag(View itemView) {
        if (itemView != null) {
            Object tag = itemView.getTag(itemTagKey);
            if (tag == null || !(tag instanceof OnItemActionListener)) {
                return null;
            }
            return (OnItemActionListener) tag;
        }
        return null;
    }

    /**
     * Same lookup as getItemHandlerTag, but under clickTagKey.
     */
    public static OnItemClickListener getClickListenerTag(View itemView) {
        if (itemView != null) {
            Object tag = itemView.getTag(clickTagKey);
            if (tag == null || !(tag instanceof OnItemClickListener)) {
                return null;
            }
            return (OnItemClickListener) tag;
        }
        return null;
    }

    /**
     * Does nothing when either argument is null, so a view already carrying a listener from an
     * earlier bind keeps it.
     */
    public static void setDynamicTag(View view, OnItemBoundListener boundListener) {
        if (boundListener != null && view != null) {
            view.setTag(dynamicViewTagKey, boundListener);
        }
    }

    /**
     * Stores both values even when they are null, which clears tags left on the same view by an
     * earlier bind.
     */
    private static void setHandlerTags(View itemView, OnItemActionListener handler, OnItemClickListener clickListener) {
        if (itemView != null) {
            itemView.setTag(itemTagKey, handler);
            itemView.setTag(clickTagKey, clickListener);
        }
    }

    /**
     * Returns null rather than this for a null item, so a call chained onto it would throw. The
     * dynamic tag is set before typeSwitch runs, so anything reached from the handler can already
     * read it with getDynamicTag.
     */
    public MixFeedItemViewFactory bindItem(View itemView, MixFeedItemBvo item, MixFeedAdapter.ItemEntity entity, FeedItemOptions options) {
        if (item == null) {
            return null;
        }
        setDynamicTag(itemView, this.itemBoundListener);
        item.typeSwitch(new FeedTypeSwitchHandler(this, options, itemView, entity, item));
        return this;
    }

    /**
     * Overwrites the factory-wide fields on every call, so they end up holding whichever handlers
     * were bound last. The view tags keep each view's own pair.
     */
    public MixFeedItemViewFactory bindHandlers(View itemView, OnItemActionListener handler, OnItemClickListener onClickHandler) {
        this.itemHandler = handler;
        this.clickListener = onClickHandler;
        setHandlerTags(itemView, handler, onClickHandler);
        return this;
    }

    /**
     * Casts the view's tag to LittleVideoViewHolder; a tag of another type throws
     * ClassCastException.
     */
    final void setListData(View itemView, List<MixFeedItemBvo> list) {
        ((LittleVideoViewHolder) itemView.getTag()).setData(list);
    }

    /**
     * Delegates to the SecondhandViewHolder stored as the view's tag.
     */
    final void bindSecondhandView(View view, MixFeedAdapter.ItemEntity entity, VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo hotFeedInfo, int pos, boolean showDate, MixFeedItemBvo mixFeedInfoBvo) {
        ((SecondhandViewHolder) view.getTag()).bind(view, article, mixFeedInfoBvo);
    }

    /**
     * For the district feed item and the feed_ad layouts, child views are looked up here; for
     * every other known layout, the holder class is constructed around the view. Any id without a
     * branch, such as feed_item_invalid or item_baidu_ad_item from getLayoutIdFull, gets a
     * FeedAdViewHolder with no views looked up. The result is not attached to the view here; it
     * has to become the view's tag for the bind methods to find it.
     */
    public MixFeedAdapter.ViewHolder createViewHolder(View view, int layoutId) {
        MixFeedAdapter.ViewHolder viewHolder = null;
        if (layoutId == R.layout.nav_district_menu_feed_item) {
            DistrictFeedViewHolder articleHolder = new DistrictFeedViewHolder();
            articleHolder.imagesLayout = (FrameLayout) view.findViewById(R.id.ndmfi_ll_images);
            articleHolder.imageCountLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_image_count);
            articleHolder.firstImage = (ImageView) view.findViewById(R.id.ndmfi_riv_1);
            articleHolder.videoIcon = (ImageView) view.findViewById(R.id.iv_ndmfi_video);
            articleHolder.imageCountText = (TextView) view.findViewById(R.id.ndmfi_tv_images_count);
            articleHolder.userAvatarLayout = (FrameLayout) view.findViewById(R.id.ndmfi_fl_user_avatar);
            articleHolder.userNameText = (TextView) view.findViewById(R.id.ndmfi_tv_user_name);
            articleHolder.clipNameText = (TextView) view.findViewById(R.id.ndmfi_tv_clip_name);
            articleHolder.userAvatar = (ImageView) view.findViewById(R.id.ndmfi_riv_user_avatar);
            articleHolder.commentsCountText = (TextView) view.findViewById(R.id.ndmfi_tv_comments_count);
            articleHolder.commentsCountIcon = (ImageView) view.findViewById(R.id.ndmfi_iv_comments_count);
            articleHolder.titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
            articleHolder.titleFlagText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
            articleHolder.titleFlagLeftText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);
            articleHolder.keyRootLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_key_root);
            articleHolder.keyText = (TextView) view.findViewById(R.id.ndmfi_tv_key);
            articleHolder.contentText = (TextView) view.findViewById(R.id.ndmfi_tv_content);
            articleHolder.textContentLayout = (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);
            articleHolder.dynamicRootLayout = (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
            articleHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.ll_ndmfi_root);
            articleHolder.dateText = (TextView) view.findViewById(R.id.ndmfi_tv_date);
            articleHolder.secondDateText = (TextView) view.findViewById(R.id.ndmfi_tv_date2);
            articleHolder.vipIcon = (VImageView) view.findViewById(R.id.iv_ndmdi_vip_v);
            articleHolder.corporateAuthText = (TextView) view.findViewById(R.id.tv_corporateAuth);
            articleHolder.ticketLabel = (TextView) view.findViewById(R.id.tv_ticket_label);
            articleHolder.cpcTagContainer = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            viewHolder = articleHolder;
        } else if (layoutId == R.layout.feed_item_multi_user) {
            // These holders receive the view cast to ViewGroup, so the root of each of these
            // layouts must be a ViewGroup.
            viewHolder = new MultiUserViewHolder((ViewGroup) view, this.activity);
        } else if (layoutId == R.layout.feed_item_multi_article) {
            viewHolder = new MultiArticleViewHolder((ViewGroup) view, this.activity);
        } else if (layoutId == R.layout.feed_item_multi_subject) {
            viewHolder = new MultiSubjectViewHolder((ViewGroup) view, this.activity);
        } else if (layoutId == R.layout.feed_item_universal) {
            viewHolder = new UniversalViewHolder((ViewGroup) view, this.activity);
        } else if (layoutId == R.layout.layout_item_list_subject) {
            viewHolder = new ListSubjectViewHolder(view);
        } else if (layoutId == R.layout.layout_item_list_posts) {
            viewHolder = new PostsViewHolder(view);
        } else if (layoutId == R.layout.secondhand_item_new) {
            viewHolder = new SecondhandViewHolder(view, this.activity);
        } else if (layoutId == R.layout.item_square_new_dynamic) {
            viewHolder = new SquareDynamicViewHolder(view);
        } else if (layoutId == R.layout.item_square_tabloid) {
            viewHolder = new SquareTabloidViewHolder(view);
        } else if (layoutId == R.layout.feed_item_multi_article_item) {
            viewHolder = new MultiArticleItemViewHolder(view);
        } else if (layoutId == R.layout.item_little_video) {
            viewHolder = new LittleVideoViewHolder(view);
        } else if (layoutId == R.layout.item_multi_mutual_label) {
            viewHolder = new MutualLabelViewHolder(view);
        } else if (layoutId == R.layout.item_multi_mutual_question) {
            viewHolder = new MutualQuestionViewHolder(view);
        } else if (layoutId == R.layout.item_mutual_answer) {
            viewHolder = new MutualAnswerViewHolder(view);
        } else if (layoutId == R.layout.nav_district_menu_feed_new_item) {
            viewHolder = new DistrictFeedNewViewHolder(view, this.activity);
        } else if (layoutId == R.layout.item_area_news) {
            viewHolder = new AreaNewsViewHolder(view, this.activity);
        } else if (layoutId == R.layout.feed_item_corporate) {
            viewHolder = new CorporateViewHolder(view, this.activity);
        } else if (layoutId == R.layout.layout_ticket_list_item) {
            viewHolder = new TicketViewHolder(view, this.activity);
        } else if (layoutId == R.layout.item_toutiao_ad_item) {
            viewHolder = new ToutiaoAdViewHolder(view, this.activity);
        } else if (layoutId == R.layout.layout_feed_item_html) {
            viewHolder = new HtmlFeedViewHolder(view, this.activity);
        } else {
            // feed_ad_item_1 and feed_ad_item_2 look up the same ids. feed_ad_item_3_4, which
            // templates 3, 4 and 5 all use, has only the picture, so the other fields stay null.
            FeedAdViewHolder adHolder = new FeedAdViewHolder();
            if (layoutId == R.layout.feed_ad_item_1) {
                adHolder.titleText = (TextView) view.findViewById(R.id.text_title);
                adHolder.userNameText = (TextView) view.findViewById(R.id.text_user_name);
                adHolder.clipNameText = (TextView) view.findViewById(R.id.text_clip_name);
                adHolder.avatarImage = (ImageView) view.findViewById(R.id.image_user_avatar);
                adHolder.commentsCountText = (TextView) view.findViewById(R.id.text_comments_count);
                adHolder.commentsIcon = (ImageView) view.findViewById(R.id.image_comments_count);
                adHolder.picImage = (ImageView) view.findViewById(R.id.iv);
                adHolder.adLogo = (ImageView) view.findViewById(R.id.iv_adLogo);
                adHolder.cpcTagLayout = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            } else if (layoutId == R.layout.feed_ad_item_2) {
                adHolder.userNameText = (TextView) view.findViewById(R.id.text_user_name);
                adHolder.clipNameText = (TextView) view.findViewById(R.id.text_clip_name);
                adHolder.avatarImage = (ImageView) view.findViewById(R.id.image_user_avatar);
                adHolder.commentsCountText = (TextView) view.findViewById(R.id.text_comments_count);
                adHolder.commentsIcon = (ImageView) view.findViewById(R.id.image_comments_count);
                adHolder.titleText = (TextView) view.findViewById(R.id.text_title);
                adHolder.picImage = (ImageView) view.findViewById(R.id.iv);
                adHolder.adLogo = (ImageView) view.findViewById(R.id.iv_adLogo);
                adHolder.cpcTagLayout = (LinearLayout) view.findViewById(R.id.ll_pcptag_lin1);
            } else if (layoutId == R.layout.feed_ad_item_3_4) {
                adHolder.picImage = (ImageView) view.findViewById(R.id.iv);
            }
            viewHolder = adHolder;
        }
        return viewHolder;
    }

    /**
     * Same as getLayoutIdFull with every flag false.
     */
    public static int getLayoutId(MixFeedItemBvo item) {
        return getLayoutId(item, false);
    }

    /**
     * listSubject changes the result only for template 2 ads.
     */
    public static int getLayoutId(MixFeedItemBvo item, boolean listSubject) {
        return getLayoutIdFull(item, listSubject, false, false);
    }

    /**
     * Checks the item types in a fixed order and returns the first match. Most types also need
     * their payload to be non-null; a null item or anything unmatched gives feed_item_invalid.
     * Example: an article with getFeedAbtest() 0, posts false and secondhand true gives
     * secondhand_item_new. With getFeedAbtest() 1 it gives nav_district_menu_feed_new_item
     * whatever the flags are.
     */
    public static int getLayoutIdFull(MixFeedItemBvo item, boolean listSubject, boolean posts, boolean secondhand) {
        int layoutId = R.layout.feed_item_invalid;
        if (item == null) {
            return layoutId;
        }
        // An "ad" item with a null ad falls through to the later checks, none of which match "ad",
        // so it ends at feed_item_invalid. Templates 3, 4 and 5 share one layout, and any other
        // template number gives feed_item_invalid.
        if (StringUtils.equals(item.getType(), "ad") && item.getAd() != null) {
            int template = item.getAd().getTemplate();
            if (template == 1) {
                return R.layout.feed_ad_item_1;
            }
            if (template == 2) {
                return listSubject ? R.layout.layout_item_list_subject : R.layout.feed_ad_item_2;
            } else {
                if (template == 3 || template == 4 || template == 5) {
                    return R.layout.feed_ad_item_3_4;
                }
                return layoutId;
            }
        } else if (StringUtils.equals(item.getType(), "article") && item.getArticle() != null) {
            // Precedence: the abtest flag first, then posts, then secondhand, with the district
            // feed item as the default.
            return item.getFeedAbtest() == 1 ? R.layout.nav_district_menu_feed_new_item : posts ? R.layout.layout_item_list_posts : secondhand ? R.layout.secondhand_item_new : R.layout.nav_district_menu_feed_item;
        } else if (StringUtils.equals(item.getType(), "multiUser") && item.getMultiUser() != null) {
            return R.layout.feed_item_multi_user;
        } else {
            if (StringUtils.equals(item.getType(), "multiArticle") && item.getMultiArticle() != null) {
                return R.layout.feed_item_multi_article;
            }
            if (StringUtils.equals(item.getType(), "multiSubject") && item.getMultiSubject() != null) {
                return R.layout.feed_item_multi_subject;
            }
            if (StringUtils.equals(item.getType(), "any") && item.getShow() != null) {
                return R.layout.feed_item_universal;
            }
            // This type and several below are matched on the type string alone, with no payload
            // check.
            if (StringUtils.equals(item.getType(), "userDynamic")) {
                return R.layout.item_square_new_dynamic;
            }
            if (StringUtils.equals(item.getType(), "tabloid")) {
                return R.layout.item_square_tabloid;
            }
            if (StringUtils.equals(item.getType(), "subjectArticle") && item.getSubject() != null) {
                return R.layout.layout_item_list_subject;
            }
            if (StringUtils.equals(item.getType(), "newFeedSubject") && item.getSubject() != null) {
                return R.layout.feed_item_multi_article_item;
            }
            if (StringUtils.equals(item.getType(), "littleVideo")) {
                return R.layout.item_little_video;
            }
            if (StringUtils.equals(item.getType(), "multiLabel") && item.getSubject() != null) {
                return R.layout.item_multi_mutual_label;
            }
            if (StringUtils.equals(item.getType(), "multiQuestion") && item.getSubject() != null) {
                return R.layout.item_multi_mutual_question;
            }
            if (StringUtils.equals(item.getType(), "helpItem") && item.getArticles() != null) {
                return R.layout.item_mutual_answer;
            }
            if (StringUtils.equals(item.getType(), "areaNews")) {
                return R.layout.item_area_news;
            }
            if (StringUtils.equals(item.getType(), "toutiaoAd")) {
                return R.layout.item_toutiao_ad_item;
            }
            if (StringUtils.equals(item.getType(), "baiduAd")) {
                return R.layout.item_baidu_ad_item;
            }
            if (StringUtils.equals(item.getType(), "corporate")) {
                return R.layout.feed_item_corporate;
            }
            if (StringUtils.equals(item.getType(), "ticket")) {
                return R.layout.layout_ticket_list_item;
            }
            return StringUtils.equals(item.getType(), "html") ? R.layout.layout_feed_item_html : layoutId;
        }
    }

    /**
     * Fills a DistrictFeedViewHolder row for one article. It sets the title and flag tag, the
     * thumbnail or video cover, the summary, the author line, the location or author label, the
     * date, the comment count, an embedded dynamic or area block, the keyword chip, the CPC tags
     * and the row click. Nothing is bound when article is null. Many views are set in every branch
     * because a holder can be bound again with another item, and older values would otherwise
     * remain.
     */
    final void bindArticleView(View view, MixFeedAdapter.ItemEntity entity, VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo hotFeedInfo, int location, boolean showDate, MixFeedItemBvo item, FeedItemOptions options) {
        DistrictFeedViewHolder holder = (DistrictFeedViewHolder) view.getTag();
        // Set whenever an image or a video cover is shown; it makes bindCpcTags cap the tag row at
        // 4 instead of leaving it unlimited.
        boolean isImageShow = false;
        // Becomes SHARE when shareExtScore is 1, otherwise TOP when pin > 0, otherwise stays
        // empty; it is passed to the row's click listener.
        String flagStr = "";
        if (article != null) {
            ArticleBvo.TitleTag tag = null;
            List<ArticleBvo.TitleTag> tags = article.getTitleTags();
            // Only the first tag is used, and only when it has a non-blank name.
            if (tags != null && tags.size() > 0 && tags.get(0) != null && StringUtils.isNotBlank(tags.get(0).getName())) {
                tag = tags.get(0);
            }
            String flagTagS;
            if (tag != null) {
                String tagColor = tag.getColor();
                flagTagS = tag.getName();
                // Tag colors arrive as hex text with an optional "0x" or "#" prefix and are parsed
                // base 16. For example "0xFF6A28" becomes 0xFF6A28, and OR-ing with -16777216
                // (0xFF000000) gives the opaque color 0xFFFF6A28; an alpha byte is overridden the
                // same way. A missing color, or text that is not hex, gives opaque black.
                String tagColorHex = tagColor == null ? "" : tagColor.replace("0x", "").replace("#", "");
                // The flag stays invisible while its text, indent and background change, and is
                // made visible at the end. The title indent passed is the tag name's length in
                // characters.
                holder.titleFlagLeftText.setVisibility(View.INVISIBLE);
                holder.titleFlagLeftText.setText(flagTagS);
                TitleTextUtils.setTextWithIndent(holder.titleText, article.getTitle(), flagTagS.length());
                int tagColorInt = 0;
                try {
                    tagColorInt = (int) Long.parseLong(tagColorHex, 16);
                } catch (NumberFormatException e) {
                }
                holder.titleFlagLeftText.setTextColor(-16777216 | tagColorInt);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.WHITE);
                drawable.setCornerRadius(DensityUtils.dp2px(this.activity, 1.0f));
                drawable.setStroke(DensityUtils.dp2px(this.activity, 1.0f), -16777216 | tagColorInt);
                // 153 out of 255 makes the whole white-and-stroke background about 60% opaque.
                drawable.setAlpha(153);
                holder.titleFlagLeftText.setBackground(drawable);
                holder.titleFlagLeftText.setVisibility(View.VISIBLE);
            } else {
                holder.titleFlagLeftText.setVisibility(View.GONE);
                holder.titleText.setText(article.getTitle());
            }
            if (article.getShareExtScore() == 1) {
                flagStr = this.SHARE;
            } else if (article.getPin() > 0) {
                flagStr = this.TOP;
            }
            // Read articles turn gray only when the item requests it through needShowReadGray.
            if (item.needShowReadGray && article.getRead() == 1) {
                holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.iOS7_b__district));
            } else {
                holder.titleText.setTextColor(this.activity.getResources().getColor(R.color.iOS7_a__district));
            }
            boolean hasVideo = false;
            String videoImage = null;
            List<VideoBvo> videoBvos = article.getVideos();
            // Only the first video counts, and a null first entry means there is no video.
            if (videoBvos != null && videoBvos.size() > 0 && videoBvos.get(0) != null) {
                hasVideo = true;
                videoImage = videoBvos.get(0).getImage();
            }
            boolean showImage = false;
            // A row gets the image area when it has an image id, a non-empty image id list, a link
            // image or a video.
            if (StringUtils.isNotBlank(article.getImageId()) || ((article.getImageIds() != null && article.getImageIds().size() > 0) || ((article.getItemLink() != null && StringUtils.isNotBlank(article.getItemLink().getLinkImg())) || hasVideo))) {
                int num;
                holder.imagesLayout.setVisibility(View.VISIBLE);
                // Without a video, the image source is chosen in order: imageId, then the link
                // image when the list is empty, then the first id in the list. With a video
                // nothing is loaded here; the cover is loaded further down.
                if (!hasVideo) {
                    if (StringUtils.isNotBlank(article.getImageId())) {
                        isImageShow = true;
                        ImageLoader.getInstance().displayImageId(article.getImageId(), holder.firstImage, ImageLoader.getImageOptions());
                    } else if (article.getImageIds() == null || article.getImageIds().size() <= 0) {
                        isImageShow = true;
                        ImageLoader.getInstance().displayUri(article.getItemLink().getLinkImg(), holder.firstImage, ImageLoader.getImageOptions());
                    } else {
                        ImageLoader.getInstance().displayImageId(article.getImageIds().get(0), holder.firstImage, ImageLoader.getImageOptions());
                        isImageShow = true;
                    }
                }
                if (article.getImageIds() == null) {
                    num = 0;
                } else {
                    num = article.getImageIds().size();
                }
                holder.imageCountText.setText(String.valueOf(num));
                // The count badge shows only for more than one image and no video. With a video it
                // is GONE (8); for 0 or 1 images it is INVISIBLE, so it keeps its space.
                if (num > 1) {
                    int visibility;
                    LinearLayout linearLayout = holder.imageCountLayout;
                    if (hasVideo) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }
                    linearLayout.setVisibility(visibility);
                } else {
                    holder.imageCountLayout.setVisibility(View.INVISIBLE);
                }
                holder.imagesLayout.setVisibility(View.VISIBLE);
                holder.titleText.setMinLines(0);
                holder.contentText.setMinLines(2);
                // Measuring with 0, 0, meaning UNSPECIFIED for both, gives the image area's
                // natural height. That height becomes the text block's minimum height, so the text
                // is never shorter than the picture.
                holder.imagesLayout.measure(0, 0);
                holder.textContentLayout.setMinimumHeight(holder.imagesLayout.getMeasuredHeight());
                showImage = true;
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
                holder.textContentLayout.setMinimumHeight(0);
            }
            // The summary is hidden, and the title allowed 3 lines, only when the summary is blank
            // but an imageId exists.
            if (StringUtils.isNotBlank(article.getSummary()) || StringUtils.isBlank(article.getImageId())) {
                holder.contentText.setText(article.getSummary());
                holder.contentText.setVisibility(View.VISIBLE);
                holder.titleText.setMaxLines(2);
            } else {
                holder.titleText.setMaxLines(3);
                holder.contentText.setVisibility(View.GONE);
            }
            holder.titleText.setMinLines(0);
            holder.contentText.setMinLines(0);
            holder.contentText.setMaxLines(2);
            // Screen width minus 30dp, rounded. At 1080px and density 3 this is 1080 − 90 + 0.5 =
            // 990.5, cast to 990.
            int winW = (int) ((ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - (ZhiyueApplication.getInstance().getDisplayMetrics().density * 30.0f)) + 0.5);
            // Measuring now makes getLineCount below reflect the text just set, before any layout
            // pass has run.
            holder.textContentLayout.measure(View.MeasureSpec.makeMeasureSpec(winW, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int mTitleLines = holder.titleText.getLineCount();
            int mSummaryLines = holder.contentText.getLineCount();
            // Extra dp reserved for the CPC tag row: 18 when the title and summary together exceed
            // 3 lines, 8 otherwise, and 0 when there is no CPC tag.
            int h = 0;
            if (StringUtils.isNotBlank(article.getCpcTag())) {
                if (mTitleLines + mSummaryLines > 3) {
                    h = 18;
                } else {
                    h = 8;
                }
            }
            // Short text-only rows get a height of h + 64 dp. Every other row gets an 85dp square
            // thumbnail and h + 85 dp. Example: a CPC tag with 2 title lines and 2 summary lines
            // gives h = 18, so a row with an image is 103dp tall.
            if (mTitleLines + mSummaryLines < 3 && !showImage && !hasVideo) {
                holder.textContentLayout.getLayoutParams().height = DensityUtils.dp2px(view.getContext(), h + 64);
            } else {
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layout.width = DensityUtils.dp2px(view.getContext(), 85.0f);
                layout.height = DensityUtils.dp2px(view.getContext(), 85.0f);
                this.thumbHeight = 85;
                this.thumbWidth = 85;
                holder.firstImage.setLayoutParams(layout);
                holder.textContentLayout.getLayoutParams().height = DensityUtils.dp2px(view.getContext(), h + 85);
            }
            // A video always reaches the thumbnail branch above, so thumbWidth and thumbHeight are
            // 85 here and the cover is resized to 85dp on each side.
            if (StringUtils.isNotBlank(videoImage)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayResized(holder.firstImage, videoImage, DensityUtils.dp2px(this.activity, this.thumbWidth), DensityUtils.dp2px(this.activity, this.thumbHeight), null, ImageLoader.getImageOptions());
                isImageShow = true;
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            boolean isHelpUser = false;
            HelpUser helpUser = null;
            String jobPostName = null;
            String bigCityName = "";
            FrameLayout flUserAvatar = holder.userAvatarLayout;
            TextView tvUserName = holder.userNameText;
            TextView tvCorporate = holder.corporateAuthText;
            TextView tvTicket = holder.ticketLabel;
            ImageView ivUserAvatar = holder.userAvatar;
            TextView tvClipName = holder.clipNameText;
            TextView tvCommentsCount = holder.commentsCountText;
            ImageView ivCommentsCount = holder.commentsCountIcon;
            // With a creator, the help-user flag, skill text, badges and avatar come from that
            // creator. Without one, the row shows the admin name and a built-in drawable avatar,
            // and hides both badges.
            if (article.getCreator() != null) {
                UserInfo creator = article.getCreator();
                jobPostName = creator.getSkillDesc();
                helpUser = creator.getHelpUser();
                if (helpUser == null || helpUser.getHelpCnt() <= 0) {
                    isHelpUser = false;
                } else {
                    isHelpUser = true;
                }
                flUserAvatar.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                ivUserAvatar.setVisibility(View.VISIBLE);
                tvUserName.setText(article.getCreator().getName());
                if (article.getCreator().getCorporateAuth()) {
                    tvCorporate.setVisibility(View.VISIBLE);
                } else {
                    tvCorporate.setVisibility(View.GONE);
                }
                if (article.getCreator().getTicketStatus() == 1) {
                    tvTicket.setVisibility(View.VISIBLE);
                } else {
                    tvTicket.setVisibility(View.GONE);
                }
                String avatarId = article.getCreator().getAvatar();
                ImageLoader.getInstance().displayAvatar(avatarId, ivUserAvatar, ImageLoader.getAvatarOptions());
            } else {
                tvUserName.setVisibility(View.VISIBLE);
                ivUserAvatar.setVisibility(View.VISIBLE);
                flUserAvatar.setVisibility(View.VISIBLE);
                tvCorporate.setVisibility(View.GONE);
                tvTicket.setVisibility(View.GONE);
                tvUserName.setText(R.string.admin_name);
                ImageLoader.getInstance().displayUri("drawable://2130838184", ivUserAvatar, ImageLoader.getAvatarOptions());
            }
            // bigCityName stays empty when there is no user. Every string contains the empty
            // string, so in that case a non-blank district always fails the two checks below and
            // the district chip is shown.
            if (this.zhiyueModel.getUser() != null) {
                bigCityName = this.zhiyueModel.getUser().getBigcityAreaName();
            }
            Resources resources = ZhiyueApplication.getInstance().getResources();
            // Label priority: the skill text first, then the help count, each only when the
            // district is blank or does not contain the user's big-city name. Next, the label is
            // hidden when there is no district; otherwise a tappable district chip is shown. Each
            // branch resets the listener, drawables, background and padding that another branch
            // may have set on this reused view.
            if (StringUtils.isNotBlank(jobPostName) && (!StringUtils.isNotBlank(article.getDistrictName()) || !article.getDistrictName().contains(bigCityName))) {
                tvClipName.setVisibility(View.VISIBLE);
                tvClipName.setOnClickListener(null);
                tvClipName.setText("| " + jobPostName);
                tvClipName.setTextColor(resources.getColor(R.color.iOS7_c));
                tvClipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvClipName.setBackgroundColor(Color.TRANSPARENT);
                tvClipName.setPadding(0, 0, 0, 0);
            } else if (isHelpUser && (!StringUtils.isNotBlank(article.getDistrictName()) || !article.getDistrictName().contains(bigCityName))) {
                tvClipName.setVisibility(View.VISIBLE);
                tvClipName.setOnClickListener(null);
                tvClipName.setText("");
                // The help count is formatted into the label text, and a help icon is placed at
                // its left.
                tvClipName.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
                tvClipName.setTextColor(resources.getColor(R.color.iOS7_h0__district));
                tvClipName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
                tvClipName.setCompoundDrawablePadding(DensityUtils.dp2px(tvClipName.getContext(), 2.0f));
                tvClipName.setBackgroundColor(Color.TRANSPARENT);
                tvClipName.setPadding(0, 0, 0, 0);
            } else if (article == null || !StringUtils.isNotBlank(article.getDistrictName())) {
                tvClipName.setVisibility(View.INVISIBLE);
                tvClipName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvClipName.setOnClickListener(null);
            } else {
                tvClipName.setVisibility(View.VISIBLE);
                tvClipName.setTextColor(resources.getColor(R.color.iOS7_b));
                Drawable leftDrawable = this.activity.getResources().getDrawable(R.drawable.icon_location47x47);
                leftDrawable.setBounds(0, 0, DensityUtils.dp2px(this.activity, 12.0f), DensityUtils.dp2px(this.activity, 12.0f));
                tvClipName.setCompoundDrawables(leftDrawable, null, null, null);
                tvClipName.setBackgroundColor(Color.parseColor("#F7F7F9"));
                tvClipName.setPadding(DensityUtils.dp2px(this.activity, 6.0f), 0, DensityUtils.dp2px(this.activity, 6.0f), 0);
                tvClipName.setText(" " + article.getDistrictName());
                tvClipName.setOnClickListener(new DistrictClickListener(this, article));
                // Passes margins of 10, 10, 2 and 10 for left, top, right and bottom to widen the
                // chip's touch area.
                expandTouchArea(tvClipName, 10, 10, 2, 10);
            }
            // With dates on, the date goes into dateText when there is no stat or there are
            // comments. It goes into secondDateText when a stat reports zero or fewer comments.
            if (showDate) {
                if (article.getStat() == null || article.getStat().getComments() > 0) {
                    holder.secondDateText.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.VISIBLE);
                    if (item.isFromDing) {
                        // Ding items show the update time and other items show the article time.
                        // Times are in seconds, and the cast to long comes before the ×1000, so
                        // the multiplication is done in long.
                        holder.dateText.setText(DateUtils.formatTime(((long) article.getUpdateTime()) * 1000));
                    } else {
                        holder.dateText.setText(DateUtils.formatTime(((long) article.getArticleTime()) * 1000));
                    }
                } else {
                    holder.secondDateText.setVisibility(View.VISIBLE);
                    holder.dateText.setVisibility(View.GONE);
                    if (item.isFromDing) {
                        holder.secondDateText.setText(DateUtils.formatTime(((long) article.getUpdateTime()) * 1000));
                    } else {
                        holder.secondDateText.setText(DateUtils.formatTime(((long) article.getArticleTime()) * 1000));
                    }
                }
            } else {
                holder.dateText.setVisibility(View.GONE);
                holder.secondDateText.setVisibility(View.GONE);
            }
            // Queued with post, so it runs on the UI thread after this method returns, once the
            // date views have their new visibility.
            holder.dateText.post(new DateLayoutRunnable(this, holder, showDate));
            // The count and its icon show only for a non-zero count; a missing stat hides them.
            if (article.getStat() == null || article.getStat().getComments() == 0) {
                tvCommentsCount.setVisibility(View.GONE);
                ivCommentsCount.setVisibility(View.GONE);
            } else {
                tvCommentsCount.setVisibility(View.VISIBLE);
                ivCommentsCount.setVisibility(View.VISIBLE);
                tvCommentsCount.setText(StringUtils.formatCount(article.getStat().getComments()));
                // on the main screen the count opens its comment panel for the article
                if (this.activity instanceof FixNavActivity) {
                    tvCommentsCount.setOnClickListener(new CommentCountClickListener(this, article));
                }
            }
            // Emptied on every bind so that views added for an earlier item don't pile up.
            holder.dynamicRootLayout.removeAllViews();
            holder.rootLayout.setVisibility(View.VISIBLE);
            if (item.getDynamic() != null) {
                // Created once per holder and reused; setDynamic gives it this item's dynamic
                // before it is bound.
                if (holder.dynamicView == null) {
                    holder.dynamicView = new FeedDynamicView(this.activity);
                }
                holder.dynamicView.setDynamic(item.getDynamic()).bind(view, item);
                holder.dynamicRootLayout.addView(holder.dynamicView.getView());
            } else if (options != null && ZhiyueApplication.getInstance().getModel().isCity()) {
                AreaDesc areaDesc = item.getAreaDesc();
                if (areaDesc != null) {
                    if (areaDesc.isClose()) {
                        holder.rootLayout.setVisibility(View.GONE);
                    } else {
                        // The controller is built with the first description seen and then updated
                        // with setAreaDesc on later binds.
                        if (holder.areaDescController == null) {
                            holder.areaDescController = new AreaDescController(this.activity, areaDesc, new AreaDescListener(this, holder));
                        }
                        holder.dynamicRootLayout.addView(holder.areaDescController.getView());
                        holder.areaDescController.setAreaDesc(areaDesc);
                        holder.rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            UserInfo creator = article.getCreator();
            if (creator != null) {
                holder.vipIcon.setData(creator.getvIcon(), "");
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            // Hidden first, then shown only when showFeedKeyWord is set and the model holds a key
            // of type 0 with a category for this article id.
            holder.keyRootLayout.setVisibility(View.GONE);
            if (item.showFeedKeyWord) {
                CategoryItemBean categoryItemBean;
                String articleId = article.getId();
                KeyTypeObj keyTypeObj = this.zhiyueModel.getArtKey(articleId);
                if (keyTypeObj != null) {
                    int keyType = keyTypeObj.getKeyType();
                    if (keyType != 2 && keyType == 0) {
                        categoryItemBean = keyTypeObj.getCategoryItemBean();
                        if (categoryItemBean != null) {
                            String key = categoryItemBean.getCategoryId();
                            String keyName = categoryItemBean.getName();
                            int newtype = categoryItemBean.getType();
                            holder.keyRootLayout.setOnClickListener(new KeywordClickListener(this, article, key, keyName, newtype));
                            holder.keyText.setText(keyName);
                            holder.keyRootLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The row's click listener is replaced on each bind with one carrying this item's
            // data, including flagStr and location.
            view.setOnClickListener(new ArticleClickListener(this, item, flagStr, article, location, options, hotFeedInfo, clipMeta));
            // At most 4 CPC tags when an image is shown; no limit otherwise.
            bindCpcTags(this.activity, holder.cpcTagContainer, article.getCpcTag(), isImageShow ? 4 : 0);
        }
    }

    /**
     * Posts to the parent, so the runnable runs later on the UI thread rather than during this
     * bind. A null parent makes the post call throw; that exception, like any other here, is
     * logged instead of propagating.
     */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        try {
            ((View) view.getParent()).post(new TouchDelegateRunnable(view, left, top, right, bottom));
        } catch (Exception e) {
            Logger.e("MixFeedItemViewFactory", "restoreViewTouchDelegate error ", e);
        }
    }

    /**
     * Records a keyword click from the feed list, with keySetId as the last argument.
     */
    final void trackClick(String keySetId) {
        new EventTracker().track(EventTracker.StatsModule.FEED, EventTracker.StatsAction.KEYWORD_CLICK, "", EventTracker.StatsTarget.KEYWORD, EventTracker.TrackSource.FEED_LIST, "", keySetId);
    }

    /**
     * Skipped unless the tag is a FeedItemHolder. The item receives the entity's position before
     * the holder is reset and then rebound.
     */
    final void bindTagItem(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo item) {
        FeedItemHolder holder = view.getTag() instanceof FeedItemHolder ? (FeedItemHolder) view.getTag() : null;
        if (holder != null) {
            item.setPostion(entity.getPosition());
            holder.reset(this.activity, null);
            holder.bind(this.activity, item, null);
        }
    }

    /**
     * Templates 1 and 2 fill the logo, brand, title, location chip and comment count; templates 3,
     * 4 and 5 only size and load the picture. Template 1 chips use the area name and template 2
     * chips use the district name, each with its own click listener. A null adMeta leaves the view
     * as it was.
     */
    final void bindFeedAd(View view, MixFeedAdapter.ItemEntity entity, FeedAdMeta adMeta, FeedInfoBvo hotFeedInfo, MixFeedItemBvo item) {
        FeedAdViewHolder holder = (FeedAdViewHolder) view.getTag();
        if (adMeta != null) {
            long adId = adMeta.getId();
            ArticleStatBvo stat;
            int template = adMeta.getTemplate();
            VoArticleDetail article = adMeta.getArticle();
            adMeta.getClip();
            if (article != null) {
                stat = article.getStat();
            } else {
                stat = null;
            }
            Resources resources = ZhiyueApplication.getInstance().getResources();
            if (template == 1) {
                ImageLoader.getInstance().displayLogo(adMeta.getLogo(), holder.avatarImage, ImageLoader.getAvatarOptions());
                holder.userNameText.setText(adMeta.getBrand());
                holder.titleText.setText(adMeta.getTitle());
                if (article == null || !StringUtils.isNotBlank(article.getAreaName())) {
                    holder.clipNameText.setVisibility(View.INVISIBLE);
                } else {
                    holder.clipNameText.setVisibility(View.VISIBLE);
                    holder.clipNameText.setTextColor(resources.getColor(R.color.iOS7_b));
                    Drawable leftDrawable = this.activity.getResources().getDrawable(R.drawable.icon_location47x47);
                    leftDrawable.setBounds(0, 0, DensityUtils.dp2px(this.activity, 12.0f), DensityUtils.dp2px(this.activity, 12.0f));
                    holder.clipNameText.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.clipNameText.setBackgroundColor(Color.parseColor("#F7F7F9"));
                    holder.clipNameText.setPadding(DensityUtils.dp2px(this.activity, 6.0f), 0, DensityUtils.dp2px(this.activity, 6.0f), 0);
                    holder.clipNameText.setText(" " + article.getAreaName());
                    holder.clipNameText.setOnClickListener(new AdAreaClickListener(this, article));
                    expandTouchArea(holder.clipNameText, 10, 10, 2, 10);
                }
                if (stat == null || stat.getComments() <= 0) {
                    holder.commentsCountText.setVisibility(View.GONE);
                    holder.commentsIcon.setVisibility(View.GONE);
                } else {
                    holder.commentsCountText.setText(String.valueOf(stat.getComments()));
                    holder.commentsCountText.setVisibility(View.VISIBLE);
                    holder.commentsIcon.setVisibility(View.VISIBLE);
                }
                // Template 1 pictures get a fixed height of largeImageHeight and are loaded at
                // screen width by that height.
                holder.picImage.getLayoutParams().height = largeImageHeight;
                ImageLoader.getInstance().displaySized(holder.picImage, adMeta.getPic(), ImageLoader.ImageOptions.screenWidth, largeImageHeight);
                String advertPic = adMeta.getAdvertPic();
                if (TextUtils.isEmpty(advertPic)) {
                    holder.adLogo.setVisibility(View.GONE);
                } else {
                    // When there is an ad mark image, the title is set again with an indent of 2
                    // characters and the mark is loaded into adLogo.
                    holder.adLogo.setVisibility(View.VISIBLE);
                    TitleTextUtils.setTextWithIndent(holder.titleText, adMeta.getTitle(), 2);
                    ImageLoader.getInstance().displayAdLogo(advertPic, holder.adLogo);
                }
            } else if (template == 2) {
                ImageLoader.getInstance().displayLogo(adMeta.getLogo(), holder.avatarImage, ImageLoader.getAvatarOptions());
                holder.userNameText.setText(adMeta.getBrand());
                holder.titleText.setText(adMeta.getTitle());
                if (article == null || !StringUtils.isNotBlank(article.getDistrictName())) {
                    holder.clipNameText.setVisibility(View.INVISIBLE);
                } else {
                    holder.clipNameText.setVisibility(View.VISIBLE);
                    holder.clipNameText.setTextColor(resources.getColor(R.color.iOS7_b));
                    Drawable leftDrawable = this.activity.getResources().getDrawable(R.drawable.icon_location47x47);
                    leftDrawable.setBounds(0, 0, DensityUtils.dp2px(this.activity, 12.0f), DensityUtils.dp2px(this.activity, 12.0f));
                    holder.clipNameText.setCompoundDrawables(leftDrawable, null, null, null);
                    holder.clipNameText.setBackgroundColor(Color.parseColor("#F7F7F9"));
                    holder.clipNameText.setPadding(DensityUtils.dp2px(this.activity, 6.0f), 0, DensityUtils.dp2px(this.activity, 6.0f), 0);
                    holder.clipNameText.setText(" " + article.getDistrictName());
                    holder.clipNameText.setOnClickListener(new AdDistrictClickListener(this, article));
                    expandTouchArea(holder.clipNameText, 10, 10, 2, 10);
                }
                if (stat == null || stat.getComments() <= 0) {
                    holder.commentsCountText.setVisibility(View.GONE);
                    holder.commentsIcon.setVisibility(View.GONE);
                } else {
                    holder.commentsCountText.setText(String.valueOf(stat.getComments()));
                    holder.commentsCountText.setVisibility(View.VISIBLE);
                    holder.commentsIcon.setVisibility(View.VISIBLE);
                }
                // Template 2 loads the picture by image id with no size given, so the layout's own
                // height is kept.
                ImageLoader.getInstance().displayImageId(adMeta.getPic(), holder.picImage, ImageLoader.getImageOptions());
                String headPic = adMeta.getAdvertPic();
                if (TextUtils.isEmpty(headPic)) {
                    holder.adLogo.setVisibility(View.GONE);
                } else {
                    holder.adLogo.setVisibility(View.VISIBLE);
                    TitleTextUtils.setTextWithIndent(holder.titleText, adMeta.getTitle(), 2);
                    ImageLoader.getInstance().displayAdLogo(headPic, holder.adLogo);
                }
            } else if (template == 3 || template == 4) {
                // feed_ad_item_3_4 serves templates 3, 4 and 5, and only the height differs: on a
                // 1080px screen that is 207px for 3 and 4 and 460px for 5.
                holder.picImage.getLayoutParams().height = smallImageHeight;
                ImageLoader.getInstance().displaySized(holder.picImage, adMeta.getPic(), ImageLoader.ImageOptions.screenWidth, smallImageHeight);
            } else if (template == 5) {
                holder.picImage.getLayoutParams().height = mediumImageHeight;
                ImageLoader.getInstance().displaySized(holder.picImage, adMeta.getPic(), ImageLoader.ImageOptions.screenWidth, mediumImageHeight);
            }
            // Tags are capped at 4 only for templates 1 and 2 that have a picture. For templates 3
            // to 5, cpcTagLayout is null in this holder, so bindCpcTags does nothing.
            boolean showLimit = false;
            if (StringUtils.isNotBlank(adMeta.getPic()) && (template == 1 || template == 2)) {
                showLimit = true;
            }
            bindCpcTags(this.activity, holder.cpcTagLayout, adMeta.getCpcTag(), showLimit ? 4 : 0);
            bindClickHandler(view, adMeta, hotFeedInfo, adId, template, article, item);
        }
    }

    /**
     * Turns a comma-separated string into small tag TextViews in the given layout; a limit of 0
     * means no cap. The layout is hidden for a blank string or when splitting leaves no parts, and
     * nothing happens for a null layout. For example, "a,b,c,d,e" with limit 4 adds four tags and
     * stops at the fifth. ",,," splits to an empty array and hides the layout, while "a,,b" adds
     * an empty middle tag. Errors are logged rather than thrown.
     */
    public static void bindCpcTags(Context mContext, LinearLayout cpcTagLayout, String cpcTagStr, int limit) {
        try {
            Logger.d("MixFeedItemViewFactory", "setCpcTagView tags: " + cpcTagStr);
            if (StringUtils.isBlank(cpcTagStr)) {
                if (cpcTagLayout != null) {
                    cpcTagLayout.setVisibility(View.GONE);
                }
            } else if (cpcTagLayout != null) {
                String[] tags = cpcTagStr.split(",");
                if (tags == null || tags.length == 0) {
                    if (cpcTagLayout != null) {
                        cpcTagLayout.setVisibility(View.GONE);
                    }
                } else {
                    cpcTagLayout.setVisibility(View.VISIBLE);
                    // Old tags are removed first, so the limit check below counts only the tags
                    // added by this call.
                    cpcTagLayout.removeAllViews();
                    for (String tag : tags) {
                        TextView tv = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 3.0f), 0);
                        tv.setLayoutParams(layoutParams);
                        tv.setPadding(DensityUtils.dp2px(mContext, 4.0f), DensityUtils.dp2px(mContext, 1.0f), DensityUtils.dp2px(mContext, 4.0f), DensityUtils.dp2px(mContext, 1.0f));
                        tv.setTextColor(Color.parseColor("#ffff6a28"));
                        tv.setBackgroundResource(R.drawable.shape_cpctag);
                        tv.setTextSize(10.0f);
                        tv.setText(tag);
                        // Returning on the first tag over the limit ends the whole method and
                        // skips the rest of the tags.
                        if (limit == 0 || cpcTagLayout.getChildCount() < limit) {
                            cpcTagLayout.addView(tv);
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("MixFeedItemViewFactory", "setCpcTagView error ", e);
        }
    }

    /**
     * A link with a non-empty type on the item takes priority over the ad's own link. Otherwise,
     * templates 1, 2, 3 and 5 pick a listener by the ad's link type, 0 to 3, and template 4 uses
     * AdTemplate4ClickListener whatever the link type. Any other combination leaves the row with
     * no click listener, because the listener was cleared first.
     */
    private void bindClickHandler(View itemView, FeedAdMeta adMeta, FeedInfoBvo hotFeedInfo, long adId, int template, VoArticleDetail article, MixFeedItemBvo item) {
        // Drops any sticky FeedAdEvent still held on the default bus before the new listener is
        // set.
        EventBus.getDefault().removeStickyEvent(FeedAdEvent.class);
        itemView.setOnClickListener(null);
        LinkBvo linkBvo = item.getLink();
        if (linkBvo == null || TextUtils.isEmpty(linkBvo.getType())) {
            int ad_linkType = adMeta.getType();
            String ad_linkUrl = adMeta.getLink();
            if (template == 1 || template == 2 || template == 3 || template == 5) {
                if (ad_linkType == 0) {
                    itemView.setOnClickListener(new AdUrlClickListener(this, ad_linkUrl, hotFeedInfo, item, adId));
                } else if (ad_linkType == 1) {
                    itemView.setOnClickListener(new AdArticleClickListener(this, article, item, adId, hotFeedInfo));
                } else if (ad_linkType == 2) {
                    itemView.setOnClickListener(new AdLinkType2ClickListener(this, ad_linkUrl, hotFeedInfo, item, adId));
                } else if (ad_linkType == 3) {
                    itemView.setOnClickListener(new AdLinkType3ClickListener(this, ad_linkUrl, hotFeedInfo, item, adId));
                }
            } else if (template == 4) {
                itemView.setOnClickListener(new AdTemplate4ClickListener(this, article, adId, item, hotFeedInfo));
            }
        } else {
            itemView.setOnClickListener(new ItemLinkClickListener(this, item, adId));
        }
    }

    /**
     * Sends nothing when entry is blank. A CLIP entry is logged with the fixed CLIP_AD action; any
     * other entry uses entry and subEntry as module and action. The ad id is sent as text.
     */
    final void trackEntry(MixFeedItemBvo item, long adId) {
        if (StringUtils.isNotBlank(item.entry)) {
            if (item.entry.equals(EventTracker.StatsModule.CLIP)) {
                new EventTracker().track(EventTracker.StatsModule.CLIP, EventTracker.StatsAction.CLIP_AD, item.entryId, EventTracker.StatsTarget.AD, "", String.valueOf(adId), "");
                return;
            }
            new EventTracker().track(item.entry, item.subEntry, item.entryId, EventTracker.StatsTarget.AD, "", String.valueOf(adId), "");
        }
    }

    /**
     * This and the small bind methods below delegate to the holder type that createViewHolder made
     * for the layout; a tag of another type throws ClassCastException.
     */
    final void bindUserView(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo) {
        ((MultiUserViewHolder) view.getTag()).setData(mixFeedInfo);
    }

    final void bindMultiArticle(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo, FeedItemOptions options) {
        ((MultiArticleViewHolder) view.getTag()).bind(mixFeedInfo, options);
    }

    final void bindMultiSubject(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo, FeedItemOptions options) {
        ((MultiSubjectViewHolder) view.getTag()).bind(mixFeedInfo, options);
    }

    final void bindArticleItem(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo) {
        ((MultiArticleItemViewHolder) view.getTag()).bind(view, mixFeedInfo);
    }

    final void bindUniversal(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo) {
        ((UniversalViewHolder) view.getTag()).setData(mixFeedInfo);
    }

    final void bindMutualAnswer(View view, MixFeedItemBvo mixItem) {
        ((MutualAnswerViewHolder) view.getTag()).setData(mixItem);
    }

    /**
     * The holder receives the options before bind runs.
     */
    final void bindListSubject(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo, FeedItemOptions options) {
        ListSubjectViewHolder holder = (ListSubjectViewHolder) view.getTag();
        holder.setOptions(options);
        holder.bind(this.activity, mixFeedInfo, null);
    }

    /**
     * Binds an ad shown in the list-subject layout. The holder draws it, and bindClickHandler then
     * sets the row click in the same way as for the other ads.
     */
    final void bindAdItem(View view, MixFeedAdapter.ItemEntity entity, MixFeedItemBvo mixFeedInfo, boolean needShowReadGray) {
        ListSubjectViewHolder holder = (ListSubjectViewHolder) view.getTag();
        holder.bindAd(this.activity, mixFeedInfo, null, true);
        FeedAdMeta adMeta = mixFeedInfo.getAd();
        if (adMeta != null) {
            bindClickHandler(view, adMeta, mixFeedInfo.getFeedInfo(), adMeta.getAdId(), adMeta.getTemplate(), adMeta.getArticle(), mixFeedInfo);
        }
    }

    /**
     * A null tag casts to null and is skipped quietly instead of failing.
     */
    final void bindDynamic(View view, MixFeedAdapter.ItemEntity entity, UserDynamic dynamic) {
        SquareDynamicViewHolder holder = (SquareDynamicViewHolder) view.getTag();
        if (holder != null) {
            holder.bind(this.activity, dynamic);
        }
    }

    /**
     * As in bindDynamic, a view with no tag is left untouched.
     */
    final void bindTabloid(View view, MixFeedAdapter.ItemEntity entity, TabloidFeedBvo tabloid) {
        SquareTabloidViewHolder holder = (SquareTabloidViewHolder) view.getTag();
        if (holder != null) {
            holder.bind(this.activity, tabloid);
        }
    }
}
