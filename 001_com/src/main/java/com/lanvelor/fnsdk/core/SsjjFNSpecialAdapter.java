package com.lanvelor.fnsdk.core;

import java.util.ArrayList;

/**
 * 渠道特有接口的回调
 */
public class SsjjFNSpecialAdapter {

	public interface QihooRegRealNameListener {
		void onCompleted(String value);
	}

	public interface QihooQueryAntiAddictionListener {
		void onCompleted(String value);
	}

	public interface UCShowVipPageListener {
		void onExitPage();

		void onFailed();
	}

	public interface MomoFriendListListener {
		void onFriendListSuccess(ArrayList<MomoUserInfo> friendList);

		void onFriendListFailed();
	}

	public interface MomoGetUserInfoListener {
		void onGetInfoSuccess(MomoUserInfo userInfo);

		void onGetInfoFailed();
	}

	public interface MomoShareListener {
		void onShareSuccess();

		void onShareFailed();

		void onShareCancel();
	}

	public static class MomoUserInfo {
		public String name;
	}
}
