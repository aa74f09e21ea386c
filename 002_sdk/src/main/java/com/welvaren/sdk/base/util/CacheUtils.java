package com.welvaren.sdk.base.util;

import com.welvaren.sdk.QueryParamsBuilder;

public class CacheUtils {

	/** 缓存文件名：url 的 md5 */
	public static String getCacheFileName(String url) {
		return QueryParamsBuilder.hash(url);
	}
}
