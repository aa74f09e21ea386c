/*
 * Click handler that sets the update's state to 3, then asks the manager to prompt for this update
 * again.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final UpdateManager manager;
	final UpdateInfo version;
	
	RetryClickListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}
	
	@Override
	public void onClick(View v) {
		manager.applyState(version, 3);
		manager.promptUpdate(version);
	}
};
