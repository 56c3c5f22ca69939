package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The emoticon input pane; its host receives the backspace key.
 */
public class EmotionInputFragment extends Fragment {

    public interface Callback {
        void onEmoticonBackspaceClicked(View backspace);
    }
}
