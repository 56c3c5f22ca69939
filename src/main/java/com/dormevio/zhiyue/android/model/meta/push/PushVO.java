package com.dormevio.zhiyue.android.model.meta.push;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.io.Serializable;

/**
 * The payload of a push notification that opened the app: its type, the article (or item) id,
 * and for chat pushes the task id and task name. It travels between screens as a Serializable
 * extra.
 */
public class PushVO implements Serializable {

    private String type;
    private String aid;
    private String articleContent;
    private String taskid;
    private String task;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    /** A like in the dating clip: the main screen shows its dating page. */
    public static void toJiaoYouLike(Activity activity, PushVO push) {
        if (activity instanceof FixNavActivity) {
            ((FixNavActivity) activity).getNavPages().navigate(22,
                    ZhiyueApplication.getInstance().getModel().getAppClips().getJiaoYouClip());
        }
    }

    public static void toJiaoYouSuperLike(Activity activity, PushVO push) {
        toJiaoYouLike(activity, push);
    }

    /** A message push opens that message's list. */
    public static void toMsgLst(Activity activity, PushVO push) {
        MsgListActivity.start(activity, push.getAid(), push.getType());
    }
}
