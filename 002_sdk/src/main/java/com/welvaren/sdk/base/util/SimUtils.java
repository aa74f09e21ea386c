package com.welvaren.sdk.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtils {

	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
