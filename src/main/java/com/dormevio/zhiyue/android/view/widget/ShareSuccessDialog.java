/*
 * Builds and shows a full-screen dialog after a successful share. It shows optional experience and
 * points lines and a five-column grid of share targets. The static factory constructs the dialog,
 * builds its content, and shows it, in that order. Construction only stores the arguments.
 * createContentView inflates the layout, styles the two tip lines, sizes the grid from the screen
 * width, and hands the grid to a ShareTargetBinder. show then stretches the window to the screen
 * size minus the status bar. Two listener classes close the dialog: one is on the close view and
 * one fires when a share completes.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareTarget;
import com.dormevio.zhiyue.android.utils.share.ShareTargetBinder;
import com.dormevio.zhiyue.android.utils.share.ShareTargetFactory;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ShareSuccessDialog extends Dialog {
    String weiboShareText;
    CommunityInfo communityInfo;
    int communityId;
    int shareSource;
    String exp;  //经验值
    String score; //积分
    private Activity activity;

    /**
     * Only stores the arguments. No view exists until createContentView runs, so callers should
     * use showShareSuccessDialog rather than calling show on a bare instance.
     */
    public ShareSuccessDialog(Activity context,
                              CommunityInfo communityInfo,
                              int communityId, String weiboShareText,
                              int shareSource,
                              String exp, String score) {

        super(context, R.style.common_dialog);
        this.shareSource = shareSource;
        this.communityInfo = communityInfo;
        this.communityId = communityId;
        this.weiboShareText = weiboShareText;
        this.exp = exp;
        this.score = score;
        activity = context;
    }


    /**
     * Returns the dialog already showing, so the caller can keep it and dismiss it later.
     */
    public static ShareSuccessDialog showShareSuccessDialog(Activity context,
                                                            CommunityInfo communityInfo,
                                                            int communityId, String weiboShareText,
                                                            int shareSource,
                                                            String exp, String score) {

        ShareSuccessDialog dialog = new ShareSuccessDialog(context, communityInfo, communityId, weiboShareText, shareSource, exp, score);
        dialog.createContentView().show();
        return dialog;
    }

    private Dialog createContentView() {
        View contentView = activity.getLayoutInflater().inflate(
                R.layout.dialog_cutt_tougao_success_share, null);
        // Tapping the close view only dismisses the dialog. Touches outside are disabled further
        // down.
        contentView.findViewById(R.id.iv_dctss_close).setOnClickListener(new ShareDialogCloseListener(this));

        // 经验, 积分
        if (!TextUtils.isEmpty(exp)) {
            TextView expView = (TextView) contentView.findViewById(R.id.tv_dctss_exp);
            String tips = "经验+" + exp;
            SpannableString expSpannableString = new SpannableString(tips);
            // The prefix has 3 characters, so length - 1 is 2. With exp "10", tips is "经验+10" of
            // length 5. White covers [0,2), the label. The resource colour covers [2,5), the plus
            // sign and the number.
            expSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "经验+".length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expSpannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_n0__district)), "经验+".length() - 1, tips.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A single absolute size span over the whole text gives the label and the value the
            // same pixel size.
            int fontScale = activity.getResources().getDimensionPixelSize(R.dimen.font_size_title_large);

            expSpannableString.setSpan(new AbsoluteSizeSpan(fontScale), 0, tips.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expView.setText(expSpannableString);
        }

        // Same styling as the experience line. An empty or null score leaves the view as the
        // layout defines it.
        if (!TextUtils.isEmpty(score)) {
            TextView scoreView = (TextView) contentView.findViewById(R.id.tv_dctss_score);
            String tips = "积分+" + score;
            SpannableString expSpannableString = new SpannableString(tips);
            expSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "积分+".length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expSpannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_n0__district)), "积分+".length() - 1, tips.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int fontScale = activity.getResources().getDimensionPixelSize(R.dimen.font_size_title_large);

            expSpannableString.setSpan(new AbsoluteSizeSpan(fontScale), 0, tips.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreView.setText(expSpannableString);
        }

        // The grid is sized in pixels from the app-wide display metrics, not from the dialog
        // window.
        DisplayMetrics metrics = ZhiyueApplication.getInstance().getDisplayMetrics();
        float density = metrics.density;
        int horizontalSpacing = (int) (density * 19f);
        GridView gv = (GridView) contentView.findViewById(R.id.gv_dctss_share_target);
        int numColumns = 5;
        gv.setNumColumns(numColumns);
        // Five columns share the width left after 40dp of margin and four gaps of 19dp. At density
        // 3 and 1080px wide, the spacing is 57. The calculation is (1080 - 120 - 228) / 5 = 146px
        // per column, and 146 / 3 truncates to 48dp for the icons.
        int iconSize = (int) ((metrics.widthPixels - 40 * density - horizontalSpacing * (numColumns - 1)) / numColumns);
        gv.setColumnWidth(iconSize);
        gv.setHorizontalSpacing(horizontalSpacing);
        gv.setVerticalSpacing(0);
        int iconSizeInDp = (int) (iconSize / density);
        // The icon size is passed in dp, so the targets are created to fit the column width
        // computed above.
        List<ShareTarget> shareTargets = ShareTargetFactory.createShareTargets(activity, iconSizeInDp);
        ShareTargetBinder.ShareCompleteCallback complete = new ShareCompleteListener(this);
        ShareTargetBinder binder;
        // The two branches differ only in the last argument. A non-empty weibo text is passed
        // through, and otherwise null is passed.
        if (StringUtils.isNotEmpty(weiboShareText)) {
            binder = new ShareTargetBinder(activity, ZhiyueApplication.getInstance(), communityInfo, communityId, null, null, shareSource, weiboShareText);
        } else {
            binder = new ShareTargetBinder(activity, ZhiyueApplication.getInstance(), communityInfo, communityId, null, null, shareSource, null);
        }
        // The completion callback dismisses this dialog once any bound target finishes sharing.
        binder.bind(gv, shareTargets, complete, 4);

        setContentView(contentView);
        // The dialog can only be closed from the close view, a completed share, or the framework's
        // own cancel handling.
        setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * The window is sized after super.show(), so the layout applies to the window that is now
     * showing. Its height leaves out the status bar height of the host activity.
     */
    @Override
    public void show() {
        super.show();
        getWindow().setLayout(DensityUtils.width, DensityUtils.height - ImmersionBar.getStatusBarHeight(activity));
    }
}
