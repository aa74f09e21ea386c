package com.welvaren.sdk;

import java.util.LinkedHashMap;

/** 请求参数（不编码），按加入顺序；put(name, value) */
public class UrlParams extends LinkedHashMap<String, String> {
}
