/*
 * Looks up the size of an update download on a background thread and, back on the UI thread,
 * records it in the version info and shows either the total size or the progress of an existing
 * partial temp file in the manager's dialog.
 */
package com.welvaren.sdk.base.update;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

class ContentLengthTask extends AsyncTask<String, Void, Integer> {

	final UpdateManager manager;
	
	UpdateInfo version = null;
	boolean cancelled = false;

	ContentLengthTask(UpdateManager instance, UpdateInfo info) {
		this.manager = instance;
		this.version = info;
	}

	@Override
	protected Integer doInBackground(String... params) {
		int contentLength = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					version.downloadUrl + "")
					.openConnection();
			// getContentLength gives -1 when the server sends no length, and any exception leaves
			// the 0 default; onPostExecute ignores both.
			contentLength = conn.getContentLength();
			conn.disconnect();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return contentLength;
	}

	// 任务结束后，显示文件大小
	@Override
	protected void onPostExecute(Integer contentLength) {
		manager.contentLengthTask = null;

		if (cancelled) {
			return;
		}

		if (contentLength > 0) {
			version.fileSize = contentLength;

			// 更新UI，显示明细
			File file = new File(
					UpdateUtils.getTempPath(manager.context, version));

			if (!file.exists()) {
				manager.progressDialog.sizeText.setVisibility(View.VISIBLE);
				manager.progressDialog.sizeText
						.setText(UpdateUtils.formatSize(version.fileSize));
			} else if (version.fileSize > 0) {
				manager.updateProgress((int) file.length(),
						version.fileSize);
			}
		}
		return;
	}
}
