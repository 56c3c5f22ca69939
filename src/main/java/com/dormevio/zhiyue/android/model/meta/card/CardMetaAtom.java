package com.dormevio.zhiyue.android.model.meta.card;

/** Card parts; LinkParam tells an opened page where it was entered from. */
public class CardMetaAtom {

    public static class LinkParam {
        public String entry;
        public String subEntry;
    }
}
