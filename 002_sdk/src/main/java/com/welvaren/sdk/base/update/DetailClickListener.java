package com.welvaren.sdk.base.update;

import android.view.View;

class DetailClickListener implements View.OnClickListener{
	final UpdateManager manager;
	final UpdateInfo version;
	
	DetailClickListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}
	
	@Override
	public void onClick(View v) {
		manager.showExitDialog(version);
	}

}
