package com.welvaren.sdk;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * logout_info 返回的退出框信息，格式同 WelvarenExitDialogManager.buildJson，另加 status：
 * {"status":1,"btnText":"..","btnUrl":"..","imgList":[{"imgFile":"图片地址","gotoUrl":".."}]}。
 * status 为 1 且有图片：mode 1，缓存图片，全部到齐后重建页面；
 * status 为 1 但没有图片：“确认退出”页；其他：出错页。
 */
class LogoutInfoCallback extends RequestCallBack<String> {
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		DebugLog.log("sdk", "exit dialog info: " + response.result);
		try {
			JSONObject json = new JSONObject(response.result);
			JSONArray list = json.optJSONArray("imgList");
			WelvarenExitDialogManager.infoStatus = json.optInt("status") == 1 ? 1 : 0;
			if (WelvarenExitDialogManager.infoStatus == 1 && list != null && list.length() > 0) {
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
					return; // 由 ImageDownloadCallback 重建页面
			}
		} catch (JSONException e) {
			WelvarenExitDialogManager.infoStatus = 0;
		}
		ExitDialogHandler.refresh();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		DebugLog.log("sdk", "exit dialog info failed: " + msg);
		WelvarenExitDialogManager.infoStatus = 0;
		ExitDialogHandler.refresh();
	}
}
