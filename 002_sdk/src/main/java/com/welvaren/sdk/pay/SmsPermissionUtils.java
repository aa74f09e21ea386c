package com.welvaren.sdk.pay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.welvaren.sdk.ToastUtil;

public class SmsPermissionUtils {

	/**
	 * 检查发送短信的权限。
	 * @param showTip 没有权限时是否提示
	 */
	public static boolean checkPermission(Context context, boolean showTip) {
		boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
		if (!granted && showTip) {
			ToastUtil.show(context, "请允许发送短信后再充值");
		}
		return granted;
	}
}
