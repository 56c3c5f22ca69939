package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.view.activity.base.ManagedView;

import java.util.List;

/**
 * The topic tab: shows the topic it is handed as [clip id, title, sort]. Its list is what the
 * host scrolls when the comment input opens over it.
 */
public class TopicManager extends ManagedView {
    ListView listView;

    public TopicManager(Activity activity, View content, boolean showBack) {
        super(activity, content);
        listView = new ListView(activity);
    }

    public TopicManager getListHolder() {
        return this;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        if (data instanceof List && ((List<?>) data).size() > 1) {
            setPageTitle(String.valueOf(((List<?>) data).get(1)));
        }
    }
}
