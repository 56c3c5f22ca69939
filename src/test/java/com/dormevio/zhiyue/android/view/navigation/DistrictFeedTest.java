package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistrictFeedTest {
    static final String USER = "{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"}";
    @Rule
    public BackendRule backend = new BackendRule();
    FixNavActivity activity;
    ListView list;
    MixFeedAdapter feed;

    void open(String userJson) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setUser(JsonMapper.fromJson(userJson, User.class));
        model.loadBuildParam();
        model.queryAppClips();
        shadowOf((Application) ZhiyueApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        MainMeta meta = new MainMeta();
        meta.clipId = "1018";
        activity.getNavPages().navigate(13, meta);
        list = ((LoadMoreListView) activity.findViewById(R.id.lv_district_feed)).getRefreshableView();
        feed = (MixFeedAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        BackendRule.waitFor(() -> feed.getCount() > 0);
    }

    /** Every text of the feed's rows, built as the list builds them. */
    String feedText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < feed.getCount(); i++) {
            texts(feed.getView(i, null, list), sb);
        }
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void pageLoadsFeedAndMore() throws Exception {
        open(USER);
        assertEquals(20, feed.getCount());
        System.out.println(feedText());
    }
}
