package com.vivo.push;

/** Stand-in for vivo push's state listener (state 0 means success). */
public interface IPushActionListener {
    void onStateChanged(int state);
}
