package com.welvaren.sdk.base.update;

import android.view.View;

// 长按操作按钮：清除已下载的文件，重新开始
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
