/*
 * Callback handed to the clip reload that RegionSelectCallback starts after a same-app region
 * choice, so the task has a listener while its result goes unused.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipLoadTask;

class EmptyClipLoadCallback implements ClipLoadTask.ClipLoadCallback {

	final RegionSelectCallback parent;

	EmptyClipLoadCallback(RegionSelectCallback parent) {
		this.parent = parent;
	}

	// The reload result is ignored.
	@Override
	public void onClipsLoaded(Exception e, ClipMetaList clips) {
	}

}
