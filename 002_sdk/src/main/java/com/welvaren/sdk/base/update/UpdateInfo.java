/*
 * Holds an update description parsed from a JSON string, together with the local file paths
 * derived from it. parse builds an instance and fills apkPath last. isUpdatable and
 * isNewerThanInstalled then decide whether to offer the update. The class is Serializable, so an
 * instance can travel as a Serializable extra.
 */
package com.welvaren.sdk.base.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welvaren.sdk.QueryParamsBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo implements Serializable {
	String versionCode = null;
	String downloadUrl = null;
	String apkPath = null;
	String apkUrl = null;
	boolean forceUpdate = true;
	String updateDesc = null;
	boolean hasPatch = false;
	int fileSize = 0;
	String sourcePath = null;
	String name = null;

	/**
	 * Returns null if the text has no "versionCode" substring, or if org.json throws because one
	 * of versionCode, updateDesc, downloadUrl, forceUpdate or hasPatch is missing. apkUrl is
	 * optional. Flags are true only for the string "1", so "0" and "true" both give false.
	 */
	static UpdateInfo parse(Context context, String desString, String appPath, String appName) {
		try {
			if (desString.contains("versionCode")) {
				UpdateInfo ui = new UpdateInfo();
				ui.sourcePath = appPath;
				ui.name = appName;
				JSONObject json = new JSONObject(desString);
				ui.versionCode = json.getString("versionCode");
				ui.updateDesc = json.getString("updateDesc");
				ui.fileSize = 0;
				ui.downloadUrl = json.getString("downloadUrl");
				ui.apkUrl = (json.has("apkUrl") ? json.getString("apkUrl") : null);
				ui.forceUpdate = "1"
						.equalsIgnoreCase(json.getString("forceUpdate"));
				ui.hasPatch = "1".equalsIgnoreCase(json.getString("hasPatch"));
				// org.json's getString turns a JSON null into the string "null", which is why that
				// text is treated like a blank description. The default message is then chosen by
				// forceUpdate.
				if ((ui.updateDesc == null)
						|| (ui.updateDesc.trim().length() == 0)
						|| ("null".equalsIgnoreCase(ui.updateDesc))) {
					if (ui.forceUpdate) {
						ui.updateDesc = "亲，由于添加了新的功能，需要下载新的包才能使用哦~";
					} else {
						ui.updateDesc = "有最新的软件包哦，亲快下载吧~";
					}
				}
				// This must come last, because the path is built from name and downloadUrl, which
				// are both set above.
				ui.apkPath = UpdateUtils.getApkPath(context, ui);
				return ui;
			}
		} catch (JSONException e) {
			Log.d("", "update: parse err");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A versionCode of "0" blocks the update. The download URL must also be non-null, non-blank
	 * and not the literal text "null".
	 */
	boolean isUpdatable() {
		return (!("0".equalsIgnoreCase(this.versionCode)))
				&& (this.downloadUrl != null)
				&& (this.downloadUrl.trim().length() != 0)
				&& (!("null".equals(this.downloadUrl)));
	}

	/**
	 * Compares versionCode with the installed versionName, not with the numeric version code. It
	 * returns false when the result is not greater than zero or when the package lookup fails.
	 */
	boolean isNewerThanInstalled(Context context) {
		boolean newer = false;
		try {
			String installedVersion = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName
					.trim();
			newer = QueryParamsBuilder.compareVersions(this.versionCode,
					installedVersion) > 0;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return newer;
	}

}
