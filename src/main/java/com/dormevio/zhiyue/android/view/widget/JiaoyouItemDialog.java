/*
 * Builds and at once shows a full-screen card for one dating profile. The constructor inflates the
 * card layout and fills a JiaoyouItemViewHolder with the photos, name, area, description, age, sex
 * icon, relation styling and tags. It then sets the view as content and calls show. Unless
 * showClose is set, it also queries the server through ZhiyueModel.datingAboutUser, and
 * DatingAboutUserCallback later swaps the close icon for rating buttons. The width, model and item
 * fields are package-visible so those callbacks and listeners can use them.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.adapter.JiaoyouAdapter.JiaoyouItemViewHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaoyouItemDialog extends Dialog {

    /**
     * Card width in pixels, which is the screen width minus 16 dp on each side; for example, if 16
     * dp is 48 px on a 1080 px screen, width is 1080 - 96 = 984.
     */
    int width;
    ZhiyueModel zhiyueModel;
    JiaoyouItemsBean item = null;

    private Activity activity;

    public JiaoyouItemDialog(final Activity context, final JiaoyouItemsBean item, boolean showClose) {
        super(context, R.style.normal_dialog);

        this.item = item;
        this.activity = context;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // The window is made to fill the screen, and the root view's minimum size is set to the
        // display size below.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.item_jiaoyou_main_copy, null);
        if (context instanceof Activity) {
            Display display = context.getWindowManager().getDefaultDisplay();
            view.setMinimumHeight(display.getHeight());
            view.setMinimumWidth(display.getWidth());
            width = display.getWidth() - DensityUtils.dpToPx(context, 16.0F) * 2;
        }
        if (item != null) {
            // With showClose true the close icon appears at once and no request is sent; with
            // false, DatingAboutUserCallback later shows either the rating row or a close icon.
            if (!showClose) {
                zhiyueModel.datingAboutUser(context, item.getId()
                        , new DatingAboutUserCallback(JiaoyouItemDialog.this,view,context,item));
            } else {
                view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_ijm_close).setOnClickListener(new JiaoyouCloseClickListener(JiaoyouItemDialog.this));
            }


            JiaoyouItemViewHolder holder = new JiaoyouItemViewHolder(view, width, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 13.0F), true, 0);

            List<Object> photos = new ArrayList<>();
            String images = item.getImageId();
            if (!TextUtils.isEmpty(images)) {
                // Image ids are comma-separated, and the limit -1 keeps trailing empty entries,
                // which the loop then drops; for example, "a,,b," splits into four entries and
                // yields photos [a, b]. The first entry is displayed at width by width.
                String[] imageList = images.split(",", -1);
                if (imageList != null && imageList.length > 0) {
                    ImageLoader.getInstance().display(holder.photoView, imageList[0], width, width);
                    for (int i = 0; i < imageList.length; i++) {
                        if (!TextUtils.isEmpty(imageList[i]))
                            photos.add(imageList[i]);
                    }
                }
            }

            // The count badge appears only for two or more non-empty photos, and it shows the
            // filtered count.
            if(photos.size() > 1) {
                holder.photoCountText.setText(String.valueOf(photos.size()));
                holder.photoCountBadge.setVisibility(View.VISIBLE);
            } else {
                holder.photoCountBadge.setVisibility(View.GONE);
            }
            // Tapping the photo previews the filtered list, starting at index 0.
            holder.photoView.setOnClickListener(new JiaoyouPhotoClickListener(JiaoyouItemDialog.this,context,photos));

            holder.name.setText(item.getName());
            if (TextUtils.isEmpty(item.getArea())) {
                holder.areaText.setVisibility(View.GONE);
            } else {
                holder.areaText.setVisibility(View.VISIBLE);
                holder.areaText.setText(item.getArea());
            }
            // With no description, the join time is shown if it is positive, and the line is
            // hidden otherwise.
            if (TextUtils.isEmpty(item.getDescription())) {
                long time = item.getJoinAppTime();
                if (time > 0) {
                    String joinTime = DateUtils.formatTime(time);
                    holder.descText.setText("已加入生活圈：" + joinTime);
                    holder.descText.setVisibility(View.VISIBLE);
                } else {
                    holder.descText.setVisibility(View.GONE);
                }
            } else {
                holder.descText.setText(item.getDescription());
            }
            holder.ageText.setText(item.getAge() + "岁");
            // Sex 2 gets the woman icon, and any other value gets the man icon.
            if (item.getSex() == 2) {
                holder.sexIcon.setImageResource(R.drawable.icon_user_info_woman);
            } else {
                holder.sexIcon.setImageResource(R.drawable.icon_user_info_man);
            }
            // Relation 0 shows neither icon on the plain background, 1 shows the like icon and
            // like background, and 3 shows the super-like icon and background. 100 shows the like
            // icon and sets the like background on matchBackground. Any other value leaves the
            // views as inflated.
            int kind = item.getRelations();
            if (kind == 0) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.cardBackground.setBackgroundResource(R.drawable.andriod_meet_picture_back);
            } else if (1 == kind) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.cardBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
            } else if (3 == kind) {
                holder.superLikeIcon.setVisibility(View.VISIBLE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.cardBackground.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
            } else if (100 == kind) {
                holder.superLikeIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.matchBackground.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
            }

            List<JiaoYouTagsBean> tags = item.getTags();
            holder.tagsView.setData(tags);

        }
        // The content is set and shown even when item is null, in which case the bare layout
        // appears; touches outside the dialog do not cancel it.
        setContentView(view);
        setCanceledOnTouchOutside(false);
        show();
    }

}
