/*
 * Install-button handler that checks the downloaded package's length against the expected size
 * before installing.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
	final UpdateManager manager;
	final UpdateInfo version;

	InstallClickListener(UpdateManager instance, UpdateInfo info) {
		this.manager = instance;
		this.version = info;
	}

	@Override
	public void onClick(View v) {
		// 如果设置了尺寸，则进行检查
		if (version.fileSize > 0) {
			// Example: expected 10,485,760 bytes but 10,000,000 on disk, so both files are
			// deleted, a red error appears and the dialog returns to the start-update state.
			if (new File(UpdateUtils.getApkPath(manager.context, version)).length() != version.fileSize) {
				manager.clearDownloadFiles(version, manager.progressDialog);
				manager.progressDialog.statusText.setTextColor(0xFFFF1111);
				manager.progressDialog.statusText.setText("(校验出错，请重新下载)");
				manager.applyState(version, 2);
			} else {
				UpdateUtils.install(manager.context, version);
			}
		} else {
			UpdateUtils.install(manager.context, version);
		}
	}
};
