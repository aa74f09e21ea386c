/*
 * Stores the push on/off setting as a marker file, push.disable, in PushStorage's directory, where
 * the file's presence means disabled. setEnabled creates or deletes the file only when the state
 * changes.
 */
package com.welvaren.sdk.base.push;

import com.welvaren.sdk.DebugLog;

import java.io.File;
import java.io.IOException;

public class PushSwitch {

	private static final String TAG = PushSwitch.class.getSimpleName();
	
	public static void setEnabled(boolean enabled) {
		DebugLog.log(TAG, "setEnable " + enabled);
		
		File switchFile = new File(PushStorage.getDirectory(), "push.disable");
		if (switchFile.exists()) {
			if (enabled)
				switchFile.delete();
		} else {
			if (!enabled) {
				try {
					switchFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean isEnabled() {
		File switchFile = new File(PushStorage.getDirectory(), "push.disable");
		return !switchFile.exists();
	}
}
