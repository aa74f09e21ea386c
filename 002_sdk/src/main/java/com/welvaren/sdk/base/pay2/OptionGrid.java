package com.welvaren.sdk.base.pay2;

import android.content.Context;

import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayType;

/** 充值面板的选项栏：子渠道（PayType）或金额（"10元"） */
class OptionGrid extends PayOptionBar {
	/** reset() 选中的位置，-1 为不选 */
	final int first;

	OptionGrid(Context context, int first) {
		super(context);
		this.first = first;
	}

	@Override
	String getItemText(int position) {
		Object item = getItems().get(position);
		return item instanceof PayType ? super.getItemText(position) : "" + item;
	}

	void reset() {
		select(false, first);
	}

	boolean isActive() {
		return getSelectedIndex() >= 0 && getSelectedIndex() < getCount();
	}

	/** 重新选中当前项 */
	void restore() {
		select(false, getSelectedIndex());
	}

	/** 选中的金额，没选为 0 */
	int getAmount() {
		return isActive() ? StringUtils.toInt(StringUtils.filterNumber("" + getItems().get(getSelectedIndex())), 0) : 0;
	}
}
