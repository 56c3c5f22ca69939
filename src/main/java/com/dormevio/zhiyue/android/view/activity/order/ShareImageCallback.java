/*
 * Ends the share flow started by ShareClickListener. When the image load completes, it shows the
 * share dialog with the share text, description, name, code and URL taken from the order's data
 * map, together with the bitmap.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialogs;

class ShareImageCallback extends BitmapLoader.Request.Callback {
	final ShareClickListener parent;
	ShareImageCallback(ShareClickListener parent) {this.parent = parent;}
	@Override
	public void onComplete(BitmapLoader.Request request, Bitmap bitmap) {
		// A null bitmap is replaced with the launcher icon, so the dialog always gets an image;
		// this relies on that drawable being a BitmapDrawable.
		if (bitmap == null) bitmap = ((BitmapDrawable) parent.holder.holder.fragment.getActivity().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
		ConfirmDialogs.showShareDialog(
				(ZhiyueApplication) parent.holder.holder.fragment.getActivity().getApplication(),
				parent.holder.holder.fragment.getActivity(), parent.holder.holder.fragment.getLayoutInflater(),
				parent.holder.holder.fragment.getActivity().getString(R.string.title_share_group_dialog),
				(String) parent.meta.getData().get("shareText"),
				(String) parent.meta.getData().get("shareDesc"),
				(String) parent.meta.getData().get("shareName"),
				(String) parent.meta.getData().get("shareCode"),
				(String) parent.meta.getData().get("shareUrl"),
				bitmap);
	}
}
