/*
 * Handles taps on the dialog's link text: two taps within 250 ms open the download link in another
 * app, a long press copies it to the clipboard, and a long press after exactly five taps shows
 * version details instead.
 */
package com.welvaren.sdk.base.update;

import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.welvaren.sdk.DebugLog;

class LinkClickListener implements View.OnClickListener, View.OnLongClickListener{
	final UpdateManager manager;
	UpdateInfo version;
	int clickCount;
	long lastClickTime;
	
	LinkClickListener(UpdateManager instance, UpdateInfo info){
		this.manager = instance;
		clickCount = 0;
		lastClickTime = 0;
		this.version = info;
	}
	
	String getLinkText() {
		String url = null;
		// Prefers apkUrl when it is non-blank and falls back to downloadUrl.
		if (version.apkUrl != null && version.apkUrl.trim().length() != 0) {
			url = version.apkUrl;
		} else {
			url = version.downloadUrl;
		}

		return "" + url;
	}

	@Override
	public void onClick(View v) {
		// clickCount counts every tap, fast or slow, and only a long press resets it.
		clickCount++;
		// 检测连续两次点击
		if (System.currentTimeMillis() - lastClickTime < 250) {
			Uri uri = Uri.parse(getLinkText());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			manager.context.startActivity(it);
			Toast.makeText(manager.context, "用其他方式更新", Toast.LENGTH_SHORT).show();
		}
		// Stored after the check so each tap is compared with the one before it.
		lastClickTime = System.currentTimeMillis();
	}
	
	@Override
	public boolean onLongClick(View v) {
		String message = null;

		if (clickCount == 5) {
			String details = version.versionCode + "\n";
			details += "force: " + version.forceUpdate + "\n";
			details += "patch: " + version.hasPatch + "\n";
			details += version.downloadUrl;
			if (version.apkUrl != null && version.apkUrl.trim().length() > 0
					&& !version.apkUrl.equalsIgnoreCase(version.downloadUrl)) {
				details += "\n\n" + version.apkUrl;
			}
			message = details;
		} else {
			// 复制到粘贴板
			ClipboardManager cmb = (ClipboardManager) manager.context.getSystemService("clipboard");
			cmb.setText(getLinkText());

			Toast.makeText(manager.context, "已复制下载链接", Toast.LENGTH_SHORT).show();
		}

		if (message != null) {
			DebugLog.showMessage(manager.context, message);
		}

		// Resetting here means the five taps must be made again before each details view.
		clickCount = 0;
		return true;
	}
}
