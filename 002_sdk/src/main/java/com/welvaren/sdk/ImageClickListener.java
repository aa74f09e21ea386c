package com.welvaren.sdk;

import android.content.Context;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final Context context;
	final String url;

	ImageClickListener(Context ctx, String gotoUrl) {
		this.context = ctx;
		this.url = gotoUrl;
	}

	@Override
	public void onClick(View v) {
		WelvarenExitDialogManager.openUrl(context, url);
	}
}
