/*
 * Hosts a plain ListView of IM conversations. onCreateView creates the adapter. setUri stores the
 * uri and asks the Rong client for the list, and ConversationListCallback delivers the result into
 * the adapter. onResume asks again once a uri has been set.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imlib.RongIMClient;

/**
 * The list of IM conversations; setUri (the IM library's conversation list uri) loads it.
 */
public class CuttConversationListFragment extends Fragment {
    CuttConversationListAdapter adapter;
    Uri uri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new CuttConversationListAdapter(inflater.getContext());
        list.setAdapter(adapter);
        return list;
    }

    public void setUri(Uri uri) {
        // Call this after onCreateView, because the callback writes into adapter.
        this.uri = uri;
        RongIMClient.getInstance().getConversationList(new ConversationListCallback(this));
    }

    /** Back from a conversation: the list reloads, with the conversations opened meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        // Before setUri nothing loads, so resuming a fragment that has no uri yet fetches nothing.
        if (uri != null) {
            RongIMClient.getInstance().getConversationList(new ConversationListCallback(this));
        }
    }

    public Uri getUri() {
        return uri;
    }

    public void setNotifyListener(CuttConversationListAdapter.NotifyDataSetChangedListener listener) {
        // Call after onCreateView: the listener is stored on the adapter, which that method
        // creates.
        adapter.notifyListener = listener;
    }
}
