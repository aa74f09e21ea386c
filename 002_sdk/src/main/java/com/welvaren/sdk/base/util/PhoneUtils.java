package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {

	/** 打开拨号界面 */
	public static void call(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
