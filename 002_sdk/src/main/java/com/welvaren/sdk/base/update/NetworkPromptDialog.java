/*
 * Update dialog that hands each of its three callbacks to the update manager for one update:
 * cancel closes the progress dialog and tells the listener, continue starts the download, and
 * close stops it.
 */
package com.welvaren.sdk.base.update;

import android.content.Context;

class NetworkPromptDialog extends UpdateDialog{
	final UpdateManager manager;
	final UpdateInfo version;
	
	NetworkPromptDialog(UpdateManager instance, Context ctx, UpdateInfo info) {
		super(ctx);
		this.manager = instance;
		this.version = info;
	}

	@Override
	public void onCancel() {
		manager.dismissProgressDialog();
		// forceUpdate picks which cancel event the listener gets.
		if (version.forceUpdate) {
			manager.listener.onCancelForceUpdate();
		} else {
			manager.listener.onCancelNormalUpdate();
		}
	}

	@Override
	public void onContinue() {
		manager.startDownload(version);
	}

	@Override
	public void onClose() {
		manager.cancelDownload();
		manager.applyState(version,
				2);
	}
}
