/*
 * Transfer page that passes edit requests to its owning BankPayView, which shows the edit page.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;

class TransferPage extends BaseTransferPage {
	final BankPayView owner;

	TransferPage(BankPayView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	void onEditRequested() {
		owner.showEditPage();
	}

}
