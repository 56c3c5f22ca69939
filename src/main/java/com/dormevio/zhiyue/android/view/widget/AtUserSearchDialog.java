/*
 * Full-window dialog for picking a user to mention: the user types a query, presses the keyboard's
 * search action, and results load page by page into a list whose rows close the dialog and hand
 * the chosen user to an ItemSelectListener. The helper listeners and the response callback all
 * reach back into fields set in init, so init must finish before any of them runs. The items list
 * and next cursor are shared: loadUsers sends the cursor, AtUserResponseCallback stores the new
 * cursor and fills items, and the adapter reads items to place sort-key headers.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.refresh.RefreshViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Timer;

public class AtUserSearchDialog extends Dialog implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Used as an Activity by show and by the editor action listener, which both cast it.
     */
    Context context;
    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;
    private View contentView;

    EditText searchEditText;
    ImageView clearButton;
    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    ItemSelectListener itemSelectListener;
    private TextView cancelButton;
    AtUserAdapter adapter;
    ArrayList<NewFriendsMeta.ItemsBean> items = new ArrayList<>();
    /**
     * Paging cursor sent with each request: 0 starts a fresh query, and -1, when a response writes
     * it back, stops further page loads.
     */
    int next;


    public AtUserSearchDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        init();
    }

    public void init() {
        contentView = View.inflate(getContext(), R.layout.dialog_at_user_search, null);
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        initView();
        initListener();
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshViewHolder(context, true));
        adapter = new AtUserAdapter(recyclerView, R.layout.item_atuser_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter.iR());
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * A refresh resets the cursor to 0, and a further page is refused with a toast once a response
     * has set the cursor to -1. Example: a search sends 0, the reply sets next to 20, and the next
     * pull-up sends 20.
     */
    public void loadUsers(boolean refresh) {
        if (refresh) {
            next = 0;
        } else {
            if (next == -1) {
                ToastUtils.show(context, "没有了！");
                return;
            }
        }
        // The callback carries the refresh flag, so the reply knows whether to clear the list
        // before adding.
        zhiyueModel.searchAtUsers(this, searchEditText.getText().toString(), String.valueOf(next), new AtUserResponseCallback(this, refresh));
    }

    private void initView() {
        searchEditText = contentView.findViewById(R.id.et_aus_search_in);
        searchEditText.selectAll();
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        clearButton = contentView.findViewById(R.id.iv_aus_delete);
        refreshLayout = contentView.findViewById(R.id.bgarl_aus);
        recyclerView = contentView.findViewById(R.id.rv_aus);
        emptyLayout = contentView.findViewById(R.id.rl_empty);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        // The keyboard request is delayed 500 ms from setup instead of made now, before the dialog
        // is shown.
        new Timer().schedule(new ShowKeyboardTask(this), 500);

    }

    @Override
    public void show() {
        super.show();
        // Sized after super.show() so the window exists: full screen width, and screen height
        // minus the status bar.
        getWindow().setLayout(DensityUtils.width, DensityUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadUsers(false);
        return false;
    }

    /**
     * Binds each user row with its avatar, its name and a sort-key header that appears only at the
     * start of a run of equal keys.
     */
    public class AtUserAdapter extends cn.bingoogolapple.a.a.m<NewFriendsMeta.ItemsBean> {
        final AtUserSearchDialog atUserSearchDialog = AtUserSearchDialog.this;

        public AtUserAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p viewHolderHelper, int position, NewFriendsMeta.ItemsBean model) {

            String icon = model.getIcon();
            ImageView imageView = viewHolderHelper.ca(R.id.riv_icon);
            ImageLoader.getInstance().displayImage(ExchangeUrls.buildUrl(icon), imageView);
            String head = model.getHead();
            TextView name = viewHolderHelper.cb(R.id.riv_tv_name);
            name.setText(TextUtils.isEmpty(head) ? "" : head);

            TextView tvSortKey = viewHolderHelper.cb(R.id.tv_sortkey);
            String itemSortKey = model.getSortKey();
            tvSortKey.setText(itemSortKey);

            // The sort key header is shown only where it differs from the previous item's key
            if (position == 0) {
                tvSortKey.setVisibility(View.VISIBLE);
            } else {
                // Reads the dialog's items list directly, so it must match the list last given to
                // setData. Example: keys A, A, B show headers at positions 0 and 2, and a row with
                // an empty key shows one only at position 0.
                String previousSortKey = items.get(position - 1).getSortKey();
                if (!TextUtils.isEmpty(itemSortKey) && !itemSortKey.equals(previousSortKey)) {
                    tvSortKey.setVisibility(View.VISIBLE);
                } else {
                    tvSortKey.setVisibility(View.GONE);
                }
            }

            // A new listener per bind carries this row's model, so a tap reports the user shown
            // now, not one from a recycled row.
            viewHolderHelper.bZ(R.id.ial_root).setOnClickListener(new AtUserItemClickListener(this, model));

        }

    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

}
