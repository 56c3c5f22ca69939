package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * Stand-in for Rong IMKit's message view of one conversation, the one its screen's uri names
 * (rong://<package>/conversation/<type>?targetId=..&title=..): opening it makes the in-memory IM
 * client hold that conversation; with no IM server it has no messages to list.
 */
public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        RongIMClient.getInstance().openConversation(Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US)),
                uri.getQueryParameter("targetId"), uri.getQueryParameter("title"));
        return new ListView(inflater.getContext());
    }
}
