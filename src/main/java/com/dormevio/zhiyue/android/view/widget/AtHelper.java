package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The users a comment mentions: a pick adds "@name " to the input; a mention counts while its
 * text is still there.
 */
class AtHelper implements FriendsDialog.OnItemClickListener {
    final EditText input;
    // user id -> name
    final Map<String, String> users = new LinkedHashMap<>();

    AtHelper(EditText input) {
        this.input = input;
    }

    @Override
    public void onItemClick(NewFriendsMeta.ItemsBean bean) {
        users.put(bean.getUserId(), bean.getHead());
        input.getText().insert(Math.max(input.getSelectionStart(), 0), "@" + bean.getHead() + " ");
    }

    void setInput(String text) {
        input.setText(text);
    }

    /** The ids of the users still mentioned, joined with ",". */
    String getAtUserIds() {
        StringBuilder ids = new StringBuilder();
        String text = input.getText().toString();
        for (Map.Entry<String, String> user : users.entrySet()) {
            if (text.contains("@" + user.getValue())) {
                if (ids.length() > 0) ids.append(',');
                ids.append(user.getKey());
            }
        }
        return ids.toString();
    }
}
