package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the BGA RecyclerView adapter (the names the app uses): one item layout, a data list, fillData a(...). */
public abstract class m<M> extends RecyclerView.Adapter<n> {
    private final int itemLayoutId;
    private List<M> data = new ArrayList<>();

    public m(RecyclerView recyclerView, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    // a custom holder, or null for the default one
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    // fill one item
    protected abstract void a(p helper, int position, M model);

    // the adapter to set on the list (no header or footer here)
    public RecyclerView.Adapter iR() {
        return this;
    }

    public void setData(List<M> data) {
        this.data = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    @Override
    public n onCreateViewHolder(ViewGroup parent, int viewType) {
        n holder = e(parent, viewType);
        return holder != null ? holder
                : new n(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(n holder, int position) {
        a(holder.helper, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
