/*
 * Exit confirmation shown by the manager: cancel dismisses the update dialog and calls the
 * listener's forced or normal cancel callback, and continue installs a downloaded package or runs
 * the network prompt again.
 */
package com.welvaren.sdk.base.update;

import android.content.Context;

class ExitPromptDialog extends UpdateDialog {

	final UpdateManager manager;
	final UpdateInfo version;
	final boolean isDownloaded;
	final int startState;
	
	ExitPromptDialog(
			UpdateManager instance,
			Context ctx,
			UpdateInfo info,
			boolean downloaded,
			int state) {
		super(ctx);
		this.manager = instance;
		this.version = info;
		this.isDownloaded = downloaded;
		this.startState = state;
	}

	@Override
	public void onCancel() {
		manager.dismissProgressDialog();
		if (version.forceUpdate) {
			manager.listener.onCancelForceUpdate();
		} else {
			manager.listener.onCancelNormalUpdate();
		}
	}

	@Override
	public void onContinue() {
		if (isDownloaded) {
			UpdateUtils.install(manager.context, version);
		} else {
			manager.promptUpdate(version);
		}
	}

	@Override
	public void onClose() {
		if (isDownloaded) {
			UpdateUtils.install(manager.context, version);
		} else {
			// Resumes only if a download was running when the prompt opened; cancelDownload has
			// already set the state to paused by then.
			if (manager.state != UpdateManager.stateIdle
					&& startState == UpdateManager.stateDownloading) {
				manager.startDownload(version);
			}
		}
	}
}
