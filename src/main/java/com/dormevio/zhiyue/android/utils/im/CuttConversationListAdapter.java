/*
 * Adapter over Rong IM conversations that uses the platform's one-line list item layout and is
 * filled by setConversations. Its notifyDataSetChanged override passes the new row count to an
 * optional listener, which the fragment assigns.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * The IM conversations, one row each showing its title; every change reports the row count.
 */
public class CuttConversationListAdapter extends ArrayAdapter<Conversation> {
    NotifyDataSetChangedListener notifyListener;

    public interface NotifyDataSetChangedListener {
        void onNotifyDataSetChanged(int listSize);
    }

    public CuttConversationListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setConversations(List<Conversation> conversations) {
        // With ArrayAdapter's default notify-on-change, clear and addAll each notify on their own,
        // so the listener hears 0 first and then the new size.
        clear();
        addAll(conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView root, so the cast holds. The default toString text is
        // then replaced by the conversation title.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getConversationTitle());
        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (notifyListener != null) {
            notifyListener.onNotifyDataSetChanged(getCount());
        }
    }
}
