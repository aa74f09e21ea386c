/*
 * Click handler that stops the running download, then sets this update's state to 2 through the
 * manager.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
	final UpdateManager manager;
	final UpdateInfo version;
	
	PauseClickListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}

	@Override
	public void onClick(View v) {
		manager.cancelDownload();
		manager.applyState(version, 2);
	}
}
