package com.welvaren.sdk.base.push;

import android.os.Environment;

import java.io.File;

public class PushStorage {

	/** 推送数据目录 <SD 卡>/welvaren/push，各应用共用 */
	public static String getDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), "welvaren/push");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
