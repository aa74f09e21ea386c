/*
 * Turns battery broadcasts into a "1" or "0" charging flag on the DeviceInfo it was built with.
 */
package com.welvaren.sdk.base.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver
{
	final DeviceInfo owner;

	BatteryReceiver(DeviceInfo owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
		{
		}
		// The status is read whatever the intent's action. Both charging and full count as
		// charging, and any other status gives "0".
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
		if (isCharging)
		{
			owner.charging = "1";
		}
		else
		{
			owner.charging = "0";
		}
	}
}
