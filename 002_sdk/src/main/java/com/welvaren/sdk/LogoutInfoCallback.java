package com.welvaren.sdk;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exit-dialog info of logout_info, in the shape of WelvarenExitDialogManager.buildJson plus a status:
 * {"status":1,"btnText":"..","btnUrl":"..","imgList":[{"imgFile":"image url","gotoUrl":".."}]}.
 * status 1 with images: mode 1, the images are cached and the pages rebuilt when they are all there;
 * status 1 without images: the "confirm exit" page; anything else: the error page.
 */
class LogoutInfoCallback extends RequestCallBack<String> {
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		DebugLog.log("sdk", "exit dialog info: " + response.result);
		try {
			JSONObject json = new JSONObject(response.result);
			JSONArray list = json.optJSONArray("imgList");
			WelvarenExitDialogManager.hasUrls = json.optInt("status") == 1 ? 1 : 0;
			if (WelvarenExitDialogManager.hasUrls == 1 && list != null && list.length() > 0) {
				WelvarenExitDialogManager.imageUrls.clear();
				WelvarenExitDialogManager.gotoUrlSources.clear();
				for (int i = 0; i < list.length(); i++) {
					JSONObject img = list.getJSONObject(i);
					WelvarenExitDialogManager.imageUrls.add(img.getString("imgFile"));
					WelvarenExitDialogManager.gotoUrlSources.add(img.optString("gotoUrl"));
				}
				WelvarenExitDialogManager.btnText = json.optString("btnText", "取消退出");
				WelvarenExitDialogManager.btnUrl = json.optString("btnUrl");
				WelvarenExitDialogManager.mode = 1;
				WelvarenExitDialogManager.cacheImages();
				if (WelvarenExitDialogManager.imagePaths.size() < Math.min(list.length(), 5))
					return; // ImageDownloadCallback rebuilds the pages
			}
		} catch (JSONException e) {
			WelvarenExitDialogManager.hasUrls = 0;
		}
		ExitDialogHandler.refresh();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		DebugLog.log("sdk", "exit dialog info failed: " + msg);
		WelvarenExitDialogManager.hasUrls = 0;
		ExitDialogHandler.refresh();
	}
}
