package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The user's sign-in info, also the reply of a make-up signing. Serializable so that the history
 * screen can be handed it.
 */
public class VoUserSign implements Serializable {
    private int code;
    private String message;
    private VoScore userScore;
    // the score one made-up day costs
    private int remedyScore;
    // missed days that make-up by count would fill, and the continuous days it would reach
    private int remedyDays;
    private int remedyTarget;
    private int signAllDays;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public VoScore getUserScore() {
        return userScore;
    }

    public int getRemedyScore() {
        return remedyScore;
    }

    public int getRemedyDays() {
        return remedyDays;
    }

    public int getRemedyTarget() {
        return remedyTarget;
    }

    public int getSignAllDays() {
        return signAllDays;
    }
}
