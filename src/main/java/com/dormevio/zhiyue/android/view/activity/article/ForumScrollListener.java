/*
 * Shows or hides the activity's top view as the user drags the forum list. A downward finger move
 * reveals it, and an upward or zero move hides it. The last touch Y is kept on the activity, so
 * ACTION_DOWN must set it before moves are compared.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ForumScrollListener implements LoadMoreListView.TouchEventListener {
    final ArticleForumActivity activity;
    ForumScrollListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // Example: with lastTouchY 200 and moveY 215 the difference is +15, so the view
                // shows; a following move to 210 gives -5 and hides it.
                if (moveY - this.activity.lastTouchY > 0.0F) {
                    this.activity.topView.setVisibility(View.VISIBLE);
                } else  {
                    this.activity.topView.setVisibility(View.GONE);
                }
                this.activity.lastTouchY = moveY;
                break;
            case MotionEvent.ACTION_DOWN:
                this.activity.lastTouchY = event.getY();
                break;
        }
        // Returning false leaves the event to the list, so scrolling still works.
        return false;
    }
}
