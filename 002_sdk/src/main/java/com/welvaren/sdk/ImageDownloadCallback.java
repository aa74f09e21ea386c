package com.welvaren.sdk;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

// 缓存一张退出框图片；全部到齐或有一张失败时重建页面
class ImageDownloadCallback extends RequestCallBack<File> {
	final int index;
	final String path;

	ImageDownloadCallback(int index, String path) {
		this.index = index;
		this.path = path;
	}

	@Override
	public void onSuccess(ResponseInfo<File> response) {
		WelvarenExitDialogManager.imagePaths.add(path);
		WelvarenExitDialogManager.gotoUrls.add(WelvarenExitDialogManager.gotoUrlSources.get(index));
		if (WelvarenExitDialogManager.imagePaths.size() == Math.min(WelvarenExitDialogManager.imageUrls.size(), 5))
			ExitDialogHandler.refresh();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		DebugLog.log("sdk", "exit dialog image failed: " + msg);
		// 回到出错页；重试按钮和下次显示时重新请求
		WelvarenExitDialogManager.mode = 0;
		WelvarenExitDialogManager.infoStatus = 0;
		ExitDialogHandler.refresh();
	}
}
