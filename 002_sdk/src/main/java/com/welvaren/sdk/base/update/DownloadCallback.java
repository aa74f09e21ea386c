/*
 * Receives the update download's events, clears the manager's download handle when the download
 * ends, renames the finished temp file to the install path, and turns progress, success and
 * failure into handler messages 1, 2 and 3.
 */
package com.welvaren.sdk.base.update;

import android.os.Message;
import android.view.View;

import com.welvaren.sdk.DebugLog;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

	final UpdateManager manager;
	final UpdateInfo version;
	
	DownloadCallback(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}
	
	/**
	 * 开始下载
	 */
	@Override
	public void onStart() {
		DebugLog.log("check update", "download: start");
		manager.progressDialog.statusText.setVisibility(View.VISIBLE);
		manager.progressDialog.statusText.setText("(正在连接...)");
		// State 3 switches the action button to its pause mode while the download runs.
		manager.applyState(version,
				3);
	}

	/**
	 * 更新下载进度
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		DebugLog.log("check update", "download: onLoading, " + current + "/" + total);

		Message msg = manager.handler.obtainMessage();
		msg.what = 1; // download 消息
		msg.arg1 = (int) current;
		msg.arg2 = (int) total;

		// handleMessage is called directly rather than sent, so the handler runs synchronously on
		// whatever thread delivers this callback.
		manager.handler.handleMessage(msg);
	}

	/**
	 * 提示下载失败
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		manager.downloadHandle = null;

		DebugLog.log("check update", "download: onFailure, " + msg);
		manager.downloadHandle = null;

		Message message = manager.handler.obtainMessage();
		message.what = 3;
		message.obj = msg;
		manager.handler.handleMessage(message);
	}

	/**
	 * 下载完成
	 */
	@Override
	public void onSuccess(ResponseInfo<File> response) {
		manager.downloadHandle = null;

		String path = response.result.getPath();
		DebugLog.log("check update", "download: onSuccess, " + path);
		manager.downloadHandle = null;

		// 临时文件改名为安装包路径
		new File(path).renameTo(new File(UpdateUtils
				.getApkPath(manager.context, version)));

		// The rename must come first, because message 2 checks whether the apk path exists to
		// choose the install view (1) or the start view (2).
		Message message = manager.handler.obtainMessage();
		message.what = 2;
		manager.handler.handleMessage(message);
	}

	/**
	 * 发生取消事件
	 */
	@Override
	public void onCancelled() {
		manager.downloadHandle = null;
		super.onCancelled();
	}
}
