package com.welvaren.sdk;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

// one exit-dialog image cached; the pages are rebuilt once all of them are there, or when one fails
class ImageDownloadCallback extends RequestCallBack<File> {
	final int index;
	final String path;

	ImageDownloadCallback(int i, String file) {
		this.index = i;
		this.path = file;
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
		// back to the error page; the retry button and the next show ask again
		WelvarenExitDialogManager.mode = 0;
		WelvarenExitDialogManager.hasUrls = 0;
		ExitDialogHandler.refresh();
	}
}
