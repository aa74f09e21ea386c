/*
 * Routes a released back key on a dialog to the update manager's exit dialog for this update.
 */
package com.welvaren.sdk.base.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyCancelListener implements DialogInterface.OnKeyListener{
	final UpdateManager manager;
	final UpdateInfo version;
	
	KeyCancelListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		this.version = info;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Matching only ACTION_UP fires once per press; true consumes the key, while false leaves
		// other keys to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			manager.showExitDialog(version);
			return true;
		}
		return false;
	}
}
