package com.welvaren.sdk.base.update;

import android.view.View;

// long press on the action button: drop the downloaded files and start over
class ActionLongClickListener implements View.OnLongClickListener {
	final UpdateManager manager;
	final UpdateInfo version;

	ActionLongClickListener(UpdateManager instance, UpdateInfo info) {
		this.manager = instance;
		this.version = info;
	}

	@Override
	public boolean onLongClick(View v) {
		manager.clearDownloadFiles(version, manager.progressDialog);
		manager.applyState(version, 2);
		return true;
	}
}
