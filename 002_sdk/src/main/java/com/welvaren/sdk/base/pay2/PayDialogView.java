/*
 * A PayPanel that stretches PayDialog's window to fill the screen in both width and height each
 * time it gains focus while that dialog exists.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.WindowManager;

final class PayDialogView extends PayPanel {

	PayDialogView(Context context) {
		super(context);
	}

	@Override
	public void onFocusChanged(boolean gainFocus) {
		if (gainFocus && PayDialog.dialog != null) {
			WindowManager.LayoutParams params = PayDialog.dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			PayDialog.dialog.getWindow().setAttributes(params);
		}
	}
}
