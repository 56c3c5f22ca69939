/*
 * Plain holder of the view references in a district feed article row, kept as the row's tag so
 * later binds skip repeated view lookups. It extends the adapter's empty ViewHolder base and
 * contains no logic. Every field stays null until something assigns it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.MixFeedAdapter;
import com.dormevio.zhiyue.android.view.controller.AreaDescController;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * The views of a district feed article row; MixFeedItemViewFactory fills and binds them.
 */
public class DistrictFeedViewHolder extends MixFeedAdapter.ViewHolder {
    public FrameLayout imagesLayout;
    public LinearLayout imageCountLayout;
    public ImageView firstImage;
    public ImageView videoIcon;
    public TextView imageCountText;
    public FrameLayout userAvatarLayout;
    public TextView userNameText;
    public TextView clipNameText;
    public ImageView userAvatar;
    public TextView commentsCountText;
    public ImageView commentsCountIcon;
    public TextView titleText;
    public TextView titleFlagText;
    public TextView titleFlagLeftText;
    public LinearLayout keyRootLayout;
    public TextView keyText;
    public TextView contentText;
    public RelativeLayout textContentLayout;
    public LinearLayout dynamicRootLayout;
    public RelativeLayout rootLayout;
    public TextView dateText;
    public TextView secondDateText;
    public VImageView vipIcon;
    public TextView corporateAuthText;
    public TextView ticketLabel;
    public LinearLayout cpcTagContainer;
    /**
     * A FeedDynamicView helper rather than a plain view; it renders the line about what a user did
     * with the article.
     */
    public FeedDynamicView dynamicView;
    /**
     * The area introduction card controller, for rows that show one.
     */
    public AreaDescController areaDescController;
}
