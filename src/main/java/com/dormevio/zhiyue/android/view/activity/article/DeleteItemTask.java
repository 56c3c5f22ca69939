/*
 * Deletes one item in the background and hands the outcome to the listener's result handler on
 * completion. doInBackground calls the model with the listener's itemId and turns any exception
 * into a failed ActionMessage. onPostExecute passes both that message and the caught exception on.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class DeleteItemTask extends AsyncTask<Void, Void, ActionMessage> {
	/**
	 * Supplies the model, item id and result handler; the task holds no other input.
	 */
	final ArticleDeleteClickListener parent;

	DeleteItemTask(ArticleDeleteClickListener parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Stays null on success; it is set in doInBackground and read in onPostExecute.
	 */
	Exception exception;

	@Override
	protected ActionMessage doInBackground(Void... params) {
		// Created up front so the catch block has a message to fill; on success it is replaced by
		// the model's returned message.
		ActionMessage result = new ActionMessage();
		try {
			result = parent.frame.zhiyueModel
					.userRemoveItem(parent.itemId);
		} catch (Exception e) {
			result.setMessage(e.getMessage());
			// Code -1 marks the failure, and the exception's text becomes the message.
			result.setCode(-1);
			e.printStackTrace();
			this.exception = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(ActionMessage result) {
		super.onPostExecute(result);
		// Without a handler the result is dropped.
		if (parent.resultHandler != null)
			parent.resultHandler.handle(exception, result);
	}
}
