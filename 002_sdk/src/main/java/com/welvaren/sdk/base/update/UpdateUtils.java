/*
 * Helpers for the update flow: readable size and duration strings, file names derived from a
 * hashed key for each update, and installing the finished package. Downloads go to a ".apk.temp"
 * file in the app's external files directory. install then turns that file into the ".apk" and
 * opens it with the system package installer.
 */
package com.welvaren.sdk.base.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvaren.sdk.PackJNI;
import com.welvaren.sdk.QueryParamsBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateUtils {
	/**
	 * Whole kilobytes pick the unit. For example, 3,000,000 bytes gives k = 2929, which prints as
	 * "2.86MB". 1,048,576 bytes gives k = 1024, which is not above 1024, so it prints as "1024KB".
	 * 500 bytes gives k = 0, so it prints as "500B".
	 */
	public static String formatSize(long size) {
		int k = (int) (size / 1024L);
		String sizeStr = "";
		if (k > 1024) {
			float f = k / 1024.0F;
			sizeStr = String.format("%.2fMB", new Object[] { Float.valueOf(f) });
		} else {
			if (k > 0)
				sizeStr = k + "KB";
			else {
				sizeStr = size + "B";
			}
		}
		return sizeStr;
	}

	/**
	 * Relies on SimpleDateFormat being lenient by default, so extra seconds roll over: 75,000 ms
	 * becomes "00:00:75", which parses and prints as "00:01:15". Parsing and formatting use the
	 * same time zone, and fractions of a second are dropped.
	 */
	public static String formatDuration(long ms) {
		String str = "00:00:" + (int) (ms / 1000L);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatter.format(date);
	}

	/**
	 * The same name and downloadUrl always give the same key, so a repeat download of one update
	 * reuses the same temp and apk file names.
	 */
	public static String getFileKey(UpdateInfo ui) {
		return QueryParamsBuilder.hash(ui.name + "_" + ui.downloadUrl);
	}

	/**
	 * A null UpdateInfo does nothing.
	 */
	public static void install(Context context, UpdateInfo ui) {
		if (ui != null) {
			File src = new File(getTempPath(context, ui));
			File dst = new File(getApkPath(context, ui));
			// A patch download is merged with the source package, a full download is moved in place
			if (ui.hasPatch) {
				new PackJNI().pack(ui.sourcePath, dst.getAbsolutePath(),
						src.getAbsolutePath());
			} else {
				src.renameTo(dst);
			}

			// Existence is checked for both the merge path and the rename path, since neither
			// result is checked where it happens.
			File file = new File(getApkPath(context, ui));
			if (!file.exists())
				Toast.makeText(context, "1", 1000).show();
			else {
				Intent intent = new Intent("android.intent.action.VIEW");
				// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(
						Uri.parse("file://" + file.toString()),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}

	// 安装包放在应用自己的目录（外部存储上的应用专属目录），不放共享的根目录；安装程序按 file:// 读取
	public static String getTempPath(Context context, UpdateInfo ui) {
		return new File(context.getExternalFilesDir(null),
				getFileKey(ui) + ".apk.temp").getAbsolutePath();
	}

	/**
	 * This is the final install file, which sits next to the ".apk.temp" file and shares its key.
	 */
	public static String getApkPath(Context context, UpdateInfo ui) {
		return new File(context.getExternalFilesDir(null),
				getFileKey(ui) + ".apk").getAbsolutePath();
	}
}
