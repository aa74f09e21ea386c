/*
 * Notified with the selected option's position and whether the selection was manual.
 */
package com.welvaren.sdk.base.pay2;

public interface OnOptionSelectedListener {
	void onSelected(boolean manual, int position);
}
