/*
 * Option bar of pay types for a BankPayView, labelled by each PayType's name.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;

import com.welvaren.sdk.pay.PayType;

class BankTabBar extends PayOptionBar {
	final BankPayView owner;

	BankTabBar(BankPayView owner, Context context) {
		super(context);
		this.owner = owner;
	}

    @Override
    String getItemText(int pos) {
 
      // The cast throws if an item is not a PayType.
      return ((PayType) this.getItems().get(pos)).name;
    }
}
