/*
 * Maps numeric payment type codes to icons, labels, channel codes and categories, and groups
 * PayType entries for a picker. normalizeKey folds related codes into shared keys such as "29_52".
 * groupByKey uses those keys to bucket a list and attaches the icon found by lookupInfo, and
 * filterByType expands a shared key back into its member entries. Each lookup table is a static
 * map built on its method's first call and reused after that. getDisplayName falls back to
 * lookupInfo, while getChannelCode and getCategory fall back to the code itself.
 */
package com.welvaren.sdk.pay;

import java.util.ArrayList;
import java.util.HashMap;

public class PayTypeInfo {
    /**
     * Each of the four maps stays null until its lookup method first runs.
     */
    private static HashMap infoMap = null;
    private static HashMap displayNameMap = null;
    private static HashMap channelCodeMap = null;
    private static HashMap categoryMap = null;

    public String label;
    public String iconName;

    /**
     * Takes the icon file first and the label second, the reverse of the field order.
     */
    PayTypeInfo(String iconName, String label) {
	this.label = label;
	this.iconName = iconName;
    }

    public static PayTypeInfo lookupInfo(String type) {
	// The table holds both single codes and the grouped keys from normalizeKey, so lookupInfo
	// works on either; an unknown code returns null.
	if (infoMap == null) {
	    infoMap = new HashMap();
	    infoMap.put("29", new PayTypeInfo(
		    "pay_icon_ali.png", "支付宝"));
	    infoMap.put("52", new PayTypeInfo(
		    "pay_icon_ali.png", "支付宝安全充值"));

	    infoMap.put("28",
		    new PayTypeInfo("pay_icon_phone_card.png", "移动充值卡"));
	    infoMap.put("30",
		    new PayTypeInfo("pay_icon_phone_card.png", "联通充值卡"));
	    infoMap.put("41",
		    new PayTypeInfo("pay_icon_phone_card.png", "电信充值卡"));
	    infoMap.put("31", new PayTypeInfo(
		    "pay_icon_phone_card.png", "手机充值卡"));

	    infoMap.put("43", new PayTypeInfo(
		    "pay_icon_tencent.png", "财付通"));
	    infoMap.put("95", new PayTypeInfo(
		    "pay_icon_bank.png", "网银"));
	    infoMap.put("20", new PayTypeInfo(
		    "pay_icon_ssjj_card.png", "示例一卡通"));
	    infoMap.put("96", new PayTypeInfo(
		    "pay_icon_exchange.png", "手游币兑换"));
	    infoMap.put("110", new PayTypeInfo(
		    "pay_icon_exchange.png", "游戏盒游币"));
	    infoMap.put("81", new PayTypeInfo(
		    "pay_icon_union.png", "银行卡"));
	    infoMap.put("86", new PayTypeInfo(
		    "pay_icon_union.png", "信用卡"));
	    infoMap.put("78", new PayTypeInfo(
		    "pay_icon_mo9.png", "先玩后付"));
	    infoMap.put("34", new PayTypeInfo(
		    "pay_icon_phone_sms.png", "移动短信充值"));
	    infoMap.put("33", new PayTypeInfo(
		    "pay_icon_phone_sms.png", "联通短信充值"));
	    infoMap.put("32",
		    new PayTypeInfo("pay_icon_phone_sms.png", "电信短信充值"));
	    infoMap.put("104", new PayTypeInfo(
		    "pay_icon_bank.png", "人工充值"));
	    infoMap.put("87", new PayTypeInfo(
                    "pay_icon_bank.png", "微信支付"));

	    infoMap.put("29_52", new PayTypeInfo("pay_icon_ali.png", "支付宝"));
	    infoMap.put("28_30_41", new PayTypeInfo("pay_icon_phone_card.png",
		    "手机充值卡"));
	    infoMap.put("31", new PayTypeInfo("pay_icon_phone_card.png", "手机充值卡"));
	    infoMap.put("32_33_34", new PayTypeInfo("pay_icon_phone_sms.png",
		    "短信充值"));

	    infoMap.put("222", new PayTypeInfo("pay_icon_computer.png", "电脑充值"));
	}

	// "" + type turns a null argument into "null", which is not a key, so null comes back.
	return (PayTypeInfo) infoMap.get("" + type);
    }

    public static ArrayList groupByKey(ArrayList payList) {
	ArrayList groupList = new ArrayList();
	// linkedMap is only used to find an existing group; output order comes from groupList, so
	// groups appear in the order of their first member. For example, types 52, 95, 29 give "29_52"
	// holding [52, 29], then "95" holding [95].
	HashMap linkedMap = new HashMap();
	for (int i = 0; i < payList.size(); i++) {
	    PayType info = (PayType) payList.get(i);
	    String key = normalizeKey(info.payType);

	    PayGroup group = (PayGroup) linkedMap.get(key);
	    if (group != null) {
		group.items.add(info);
	    } else {
		PayTypeInfo typeInfo = lookupInfo(key);
		PayGroup payGroup = new PayGroup();
		payGroup.key = key;
		// When lookupInfo has no entry for the key, iconFile is left unset.
		if (typeInfo != null) {
		    payGroup.iconFile = "" + typeInfo.iconName;
		}
		payGroup.items = new ArrayList();
		payGroup.items.add(info);

		groupList.add(payGroup);
		linkedMap.put(key, payGroup);
	    }
	}

	return groupList;
    }

    public static ArrayList filterByType(ArrayList payList, String type) {
	ArrayList list = new ArrayList();
	// Grouped keys expand in a fixed order, taking the first matching entry for each member.
	// Members missing from payList are skipped, so the result can be empty. For example,
	// "32_33_34" returns 34, then 33, then 32.
	if ("29_52".equalsIgnoreCase(type)) {
	    PayType card = findByType(payList, "29");
	    if (card != null) {
		list.add(card);
	    }
	    card = findByType(payList, "52");
	    if (card != null) {
		list.add(card);
	    }
	} else if ("28_30_41".equalsIgnoreCase(type)) {
	    PayType card = findByType(payList,
		    "28");
	    if (card != null) {
		list.add(card);
	    }
	    card = findByType(payList, "30");
	    if (card != null) {
		list.add(card);
	    }
	    card = findByType(payList, "41");
	    if (card != null) {
		list.add(card);
	    }
	} else if ("32_33_34".equalsIgnoreCase(type)) {
	    PayType card = findByType(payList,
		    "34");
	    if (card != null) {
		list.add(card);
	    }
	    card = findByType(payList, "33");
	    if (card != null) {
		list.add(card);
	    }
	    card = findByType(payList, "32");
	    if (card != null) {
		list.add(card);
	    }
	} else {
	    // Any other key is treated as a single code and yields at most one entry.
	    PayType card = findByType(payList, type);
	    if (card != null) {
		list.add(card);
	    }
	}
	return list;
    }

    public static PayType findByType(ArrayList payList, String type) {
	// Matches payType case-insensitively and returns the first hit, or null when there is none.
	for (int i = 0; i < payList.size(); i++) {
	    PayType info = (PayType) payList.get(i);
	    if (info.payType.equalsIgnoreCase(type)) {
		return (PayType) payList.get(i);
	    }
	}
	return null;
    }

    public static String getDisplayName(String type) {
	// These names tell apart the members of one group; for example, "28" and "41" both fall under
	// "28_30_41" and show as 移动 and 电信. Codes missing here fall back to the lookupInfo label, and
	// unknown codes fall back to "".
	if (displayNameMap == null) {
	    displayNameMap = new HashMap();

	    displayNameMap.put("52", "安全支付");
	    displayNameMap.put("29", "网页支付");
	    displayNameMap.put("28", "移动");
	    displayNameMap.put("41", "电信");
	    displayNameMap.put("30", "联通");
	    displayNameMap.put("34", "移动");
	    displayNameMap.put("33", "联通");
	    displayNameMap.put("32", "电信");
	}

	String display = "";
	display = (String) displayNameMap.get(type);
	if (display == null) {
	    PayTypeInfo info = PayTypeInfo.lookupInfo(type);
	    if (info == null) {
		display = "";
	    } else {
		display = info.label;
	    }
	}

	return display;
    }

    public static String getChannelCode(String type) {
	// Unlisted codes pass through unchanged, so "222" returns "222".
	if (channelCodeMap == null) {
	    channelCodeMap = new HashMap();

	    channelCodeMap.put("29", "ali_web");
	    channelCodeMap.put("52", "ali_plugin");
	    channelCodeMap.put("28", "card_yd");
	    channelCodeMap.put("30", "card_lt");
	    channelCodeMap.put("41", "card_dx");
	    channelCodeMap.put("31", "card_007");
	    channelCodeMap.put("43", "tencent");
	    channelCodeMap.put("95", "bank");
	    channelCodeMap.put("20", "card_4399");
	    channelCodeMap.put("96", "exchange");
	    channelCodeMap.put("110", "exchange_hezi");
	    channelCodeMap.put("81", "union");
	    channelCodeMap.put("86", "union_xyk");
	    channelCodeMap.put("78", "mo9");
	    channelCodeMap.put("34", "sms_yd");
	    channelCodeMap.put("33", "sms_lt");
	    channelCodeMap.put("32", "sms_dx");
	    channelCodeMap.put("104", "manual");
	    channelCodeMap.put("87", "wx");
	}

	String code = "";
	code = (String) channelCodeMap.get(type);
	if (code == null) {
	    code = "" + type;
	}

	return code;
    }

    public static String getCategory(String type) {
	// Grouped codes are keyed by their grouped key, so "29" is not found and comes back as "29";
	// only "29_52" gives "ali".
	if (categoryMap == null) {
	    categoryMap = new HashMap();

	    categoryMap.put("29_52", "ali");
	    categoryMap.put("95", "bank");
	    categoryMap.put("20", "card_4399");
	    categoryMap.put("28_30_41", "card_phone");
	    categoryMap.put("31", "card_007");
	    categoryMap.put("96", "exchange");
	    categoryMap.put("110", "exchange_hezi");
	    categoryMap.put("104", "manual");
	    categoryMap.put("32_33_34", "sms");
	    categoryMap.put("43", "tencent");
	    categoryMap.put("81", "union");
	    categoryMap.put("86", "union_xyk");
	    categoryMap.put("78", "mo9");
	    categoryMap.put("87", "wx");
	}

	String category = "";
	category = (String) categoryMap.get(type);
	if (category == null) {
	    category = "" + type;
	}

	return category;
    }

    public static String normalizeKey(String type) {
	// Comparison is case-insensitive, and codes outside the three groups, null included, are
	// returned as given.
	String key = type;
	if ("29".equalsIgnoreCase(type)
		|| "52".equalsIgnoreCase(type)) {
	    key = "29_52";
	} else if ("28".equalsIgnoreCase(type)
		|| "30".equalsIgnoreCase(type)
		|| "41".equalsIgnoreCase(type)) {
	    key = "28_30_41";
	} else if ("34".equalsIgnoreCase(type)
		|| "32".equalsIgnoreCase(type)
		|| "33".equalsIgnoreCase(type)) {
	    key = "32_33_34";
	}

	return key;
    }

    /**
     * The key is not used; every call returns "".
     */
    public static String emptyValue(String key) {
	return "";
    }
}
