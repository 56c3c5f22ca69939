/*
 * Holds the user's score; it is Serializable so that a VoUserSign containing it can be serialized.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/** The user's score. */
public class VoScore implements Serializable {
    private int score;

    public int getScore() {
        return score;
    }
}
