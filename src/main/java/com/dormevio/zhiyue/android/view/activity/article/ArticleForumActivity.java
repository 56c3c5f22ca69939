package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum: the articles of a clip (extra "clipId"; all without one) under a top bar that shows
 * while the finger moves down the list and hides while it moves up. A row opens its article.
 */
public class ArticleForumActivity extends ZhiyueActivity {
    View topView;
    float lastTouchY;
    LoadMoreListView list;
    final List<Article> articles = new ArrayList<Article>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_forum);
        topView = findViewById(R.id.forum_top);
        list = (LoadMoreListView) findViewById(R.id.forum_list);
        list.setTouchEventListener(new ForumScrollListener(this));
        list.setOnItemClickListener(new ForumItemClickListener(this));
        new ForumLoader(this, getIntent().getStringExtra("clipId")).execute();
    }

    void onLoaded(List<Article> result) {
        articles.addAll(result);
        List<String> titles = new ArrayList<String>();
        for (Article a : result) titles.add(a.getTitle());
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
