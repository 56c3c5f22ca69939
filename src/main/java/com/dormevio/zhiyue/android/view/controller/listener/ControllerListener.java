package com.dormevio.zhiyue.android.view.controller.listener;

/** Told when an opened page controller is done. */
public interface ControllerListener {
}
