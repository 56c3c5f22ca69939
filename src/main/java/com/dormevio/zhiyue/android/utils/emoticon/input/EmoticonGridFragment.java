package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;

/**
 * The emoticon grid; its host receives the picked emoticon.
 */
public class EmoticonGridFragment extends Fragment {

    public interface Callback {
        void onEmoticonClicked(EmoticonItem item);
    }
}
