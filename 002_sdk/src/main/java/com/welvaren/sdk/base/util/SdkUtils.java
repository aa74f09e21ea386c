package com.welvaren.sdk.base.util;

import android.content.Context;
import android.os.Bundle;

import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.base.AppPackageUtils;

public class SdkUtils {

	private static final String[] SIM_NAMES = {"未知", "中国移动", "中国联通", "中国电信"};

	/** url 的查询串和 # 后的参数 */
	public static Bundle parseBundle(String url) {
		return AppPackageUtils.parseSchemeUrl(url);
	}

	/** 1 移动，2 联通，3 电信，0 未知 */
	public static int getSimType(Context context) {
		String operator = QueryParamsBuilder.getOperator(context);
		if (operator.matches("4600[02478]")) {
			return 1;
		}
		if (operator.matches("4600[169]")) {
			return 2;
		}
		return operator.matches("4600[35]|46011") ? 3 : 0;
	}

	public static String getSimTypeName(int type) {
		return SIM_NAMES[type];
	}
}
