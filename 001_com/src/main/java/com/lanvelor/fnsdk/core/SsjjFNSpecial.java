package com.lanvelor.fnsdk.core;

import android.app.Activity;

import java.io.File;

/**
 * 渠道特有接口(360, UC, 陌陌). 4399渠道一个也不提供: isSurportApi都为false, 其余方法不做事.
 */
public class SsjjFNSpecial {

	private static final SsjjFNSpecial sInstance = new SsjjFNSpecial();

	public static SsjjFNSpecial getInstance() {
		return sInstance;
	}

	public boolean isSurportApi(String apiName) {
		return false;
	}

	public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
	}

	public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
	}

	public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
	}

	public void momoGetFriendList(int authType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
	}

	public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
	}

	public void momoGetUserInfo(String userId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
	}

	public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId, SsjjFNSpecialAdapter.MomoShareListener listener) {
	}

	public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId, SsjjFNSpecialAdapter.MomoShareListener listener) {
	}

	public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId, SsjjFNSpecialAdapter.MomoShareListener listener) {
	}

	public void momoShowUserCenterLogo(Activity activity, int position) {
	}

	public void momoHideUserCenterLogo(Activity activity) {
	}

	public void momoShowUserCenter(Activity activity) {
	}

	public void momoFeedback(Activity activity) {
	}
}
