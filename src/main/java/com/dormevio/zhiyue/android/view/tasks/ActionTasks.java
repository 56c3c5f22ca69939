/*
 * Holds ResultHandler, which receives an action's ActionMessage or its exception.
 */
package com.dormevio.zhiyue.android.view.tasks;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class ActionTasks {
    public interface ResultHandler {
        void handle(Exception e, ActionMessage result);
    }
}
