package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the BGA adapter's view holder (the name the app uses): an item view and its helper. */
public class n extends RecyclerView.ViewHolder {
    final p helper;

    public n(View itemView) {
        super(itemView);
        helper = new p(itemView);
    }
}
