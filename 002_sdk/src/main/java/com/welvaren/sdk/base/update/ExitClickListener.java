/*
 * Exit-button click handler that passes the version to the manager, which pauses any download and
 * asks whether to quit the update.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class ExitClickListener implements View.OnClickListener{
	final UpdateManager manager;
	final UpdateInfo version;
	
	ExitClickListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}
	
	@Override
	public void onClick(View v) {
		manager.showExitDialog(version);
	}

}
