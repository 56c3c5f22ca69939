package cn.bingoogolapple.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the BGA adapter's view-holder helper (the names the app uses): looks up views of one item. */
public class p {
    private final View itemView;

    public p(View itemView) {
        this.itemView = itemView;
    }

    public View bZ(int id) {
        return itemView.findViewById(id);
    }

    public ImageView ca(int id) {
        return itemView.findViewById(id);
    }

    public TextView cb(int id) {
        return itemView.findViewById(id);
    }
}
