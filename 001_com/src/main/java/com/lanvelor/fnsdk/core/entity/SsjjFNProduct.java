package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
	public String uid;
	public String productName;
	public String productDesc;
	/** 商品单价(元) */
	public String price;
	public String productCount;
	/** 兑换比例: 一元人民币兑换的游戏币数 */
	public int rate;
	public String productId;
	public String coinName;
	public String callbackInfo;
	public String serverId;
	public String roleName;
	public String roleId;
	public String level;

	@Override
	public String toString() {
		return "uid=" + uid + ", productName=" + productName + ", price=" + price + ", productCount=" + productCount + ", rate=" + rate
				+ ", productId=" + productId + ", serverId=" + serverId + ", roleId=" + roleId + ", callbackInfo=" + callbackInfo;
	}
}
