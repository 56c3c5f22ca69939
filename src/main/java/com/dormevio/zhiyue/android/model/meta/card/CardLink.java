package com.dormevio.zhiyue.android.model.meta.card;

/**
 * How a clip's cards are laid out for the app's mode.
 */
public class CardLink {

    public static int getType(int showType, int appMode) {
        return showType;
    }
}
