package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the BGA adapter's item-click listener (the names the app uses): c(list, item view, position). */
public interface k {
    void c(ViewGroup parent, View itemView, int position);
}
