package com.dormevio.zhiyue.android.feature;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.adapter.JiaoyouAdapter;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.widget.TaskHost;

/**
 * The dating tab: the clip it is handed and its dating users; a user opens as a card, or as the
 * match for users who like each other.
 */
public class JiaoyouManager extends ManagedView {
    final JiaoyouAdapter adapter;
    // reloads the users a while after a card closes, once its like or dislike has gone out
    final TaskHost taskHost = new TaskHost(this);

    public JiaoyouManager(Activity activity, View content, Object data, boolean showBack) {
        super(activity, content);
        adapter = new JiaoyouAdapter(activity);
        ListView list = (ListView) findViewById(R.id.lv_jiaoyou);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new JiaoyouItemClickListener(this));
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        if (data instanceof ClipMeta) {
            setPageTitle(((ClipMeta) data).getName());
        }
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        ZhiyueApplication.getInstance().getModel().jiaoyouUsers(activity, new JiaoyouListCallback(this));
    }
}
