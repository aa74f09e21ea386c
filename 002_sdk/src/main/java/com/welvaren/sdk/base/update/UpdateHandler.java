/*
 * Turns download messages into dialog updates: code 1 refreshes progress, speed and remaining
 * time, 2 picks the install or start view depending on whether the package file exists, and 3
 * shows the error state.
 */
package com.welvaren.sdk.base.update;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welvaren.sdk.DebugLog;

class UpdateHandler extends Handler {

	final UpdateManager manager;
	// 用于计算下载速度和剩余时间
	long startTime = 0;
	long lastTime = 0;
	int lastBytes = 0;

	UpdateHandler(UpdateManager instance) {
		manager = instance;
	}

	void handleProgress(Message msg) {
		int have = msg.arg1;
		int total = msg.arg2;
		DebugLog.log("check update", "handleMessage, " + have + "/" + total);

		if (manager.progressDialog == null) {
			return;
		}

		// 更新进度和大小
		manager.updateProgress(have, total);

		// 更新速度和剩余时间
		long now = System.currentTimeMillis();
		int speed = 0;
		if (lastBytes != have && now != lastTime) {
			// Speed is in bytes per millisecond: 500,000 new bytes over 250 ms gives 2000, shown
			// as formatSize(2,000,000)/s, and with 8,000,000 bytes left the estimate is 4000 ms.
			speed = (int) ((have - lastBytes) / (now - lastTime));
			lastBytes = have;
			lastTime = now;
		}
		// Seeds the timing fields when the first sample could not, for example when it reported 0
		// bytes.
		if (lastTime == 0) {
			lastTime = now;
			startTime = now;
		}

		if (lastBytes == 0) {
			lastBytes = have;
		}
		if (speed > 0) {
			int remainMillis = (total - have) / speed;
			manager.progressDialog.timeText.setText(UpdateUtils
					.formatDuration(remainMillis));
			manager.progressDialog.timeText.setVisibility(View.VISIBLE);
			manager.progressDialog.timeText.setTextColor(0xFF333333);

			manager.progressDialog.statusText.setVisibility(View.VISIBLE);
			manager.progressDialog.statusText.setText("("
					+ UpdateUtils.formatSize(speed * 1000) + "/s)");
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// download 消息
		case 1:
			handleProgress(msg);
			break;

		// 下载完成
		case 2:
			// Does nothing when no version has been parsed yet.
			if (manager.latestVersion != null) {
				if (manager.isApkDownloaded(manager.latestVersion)) {
					manager.applyState(manager.latestVersion, 1);
				} else {
					manager.applyState(manager.latestVersion,
							2);
				}
			}
			break;

		// 下载失败
		case 3:
			manager.applyState(manager.latestVersion,
					5, (String) msg.obj);
			break;
		}
	}
}
