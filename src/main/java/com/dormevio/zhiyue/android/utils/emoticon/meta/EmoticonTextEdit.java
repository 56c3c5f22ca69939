package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.widget.EditText;

/**
 * The text field emoticons are typed into; its host receives the emoticon picks.
 */
public class EmoticonTextEdit extends EditText {

    public interface Callback {
        void onEmoticonClicked(EmoticonItem item);
    }

    public EmoticonTextEdit(Context context) {
        super(context);
    }

    public void insertEmoticon(EmoticonItem item) {
        getText().insert(Math.max(getSelectionStart(), 0), item.getCode());
    }
}
