/*
 * Acts as the confirm-button listener that deletes one item. On click it launches a
 * DeleteItemTask, which reads this listener's frame, itemId and resultHandler to call the model
 * and then report back. The click handling is wrapped in instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.tasks.ActionTasks;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDeleteClickListener implements ConfirmDialogs.ClickListener {
	/**
	 * Supplies zhiyueModel, through which DeleteItemTask performs the removal.
	 */
	final ArticleActivityFrame frame;
	final String itemId;
	final ActionTasks.ResultHandler resultHandler;

	ArticleDeleteClickListener(ArticleActivityFrame frame, String itemId,
			ActionTasks.ResultHandler resultHandler) {
		super();
		this.frame = frame;
		this.itemId = itemId;
		this.resultHandler = resultHandler;		
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// A task instance can be executed only once, so each click builds a new task, and two
		// clicks send two delete requests.
		new DeleteItemTask(this).execute();
		NBSActionInstrumentation.onClickEventExit();
	}
}
