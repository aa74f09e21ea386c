package com.welvaren.sdk.base.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.UrlParams;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.NetworkUtils;
import com.welvaren.xutils.http.RequestParams;

import java.net.URLEncoder;

/**
 * Device, app and channel fields attached to every SDK request. Share one copy through getInstance
 * rather than constructing new ones.
 */
public class DeviceInfo
{

	public String clientId = "";
	public String clientKey = "";
	public String appVersion = "";
	public String netName = "";
	public String operator = "";
	public String screenSize = "";
	public String imei = "";
	public String deviceId = "";
	public String packageType = "";
	public String packageName = "";
	public String channelId = "";
	public String channelNumber = ""; // 不带channel_ 前缀;

	public String serverId = "0";
	public String areaId = "0";

	public String os = "android";
	public String deviceType = "android";
	public String comeFrom = "0";
	public String display = "mobile";

	public String responseType = "token";
	public static String sensorData = "0";
	public String buildKey = "0";
	public String charging = "0";
	public String extra = "";

	public String osVersion = "";
	public String deviceModel = "";
	public String appLabel = "";

	public int screenWidth = 0;
	public int screenHeight = 0;

	public static int NET_TYPE_NONE = 0;
	public static int NET_TYPE_WIFI = 1;
	public static int NET_TYPE_MOBILE = 2;
	private static DeviceInfo instance = null;
	/**
	 * Static and shared by every instance. Both init and refreshNetwork reset it, so either one
	 * postpones the next refresh in getInstance.
	 */
	private static long lastUpdateTime = 0;

	private static String prefsName = "welvaren_infos";
	private static String channelIdKey = "ssjjsylocalchannelid";

	private Context context = null;
	private boolean receiverRegistered;
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	public DeviceInfo()
	{
	}

	public DeviceInfo(Context context)
	{
		init(context);
	}

	/**
	 * Client id and key are copied from WelvarenSDK only when the instance is first created. Later
	 * calls refresh only the network name and operator, and only if more than 6000 ms (1000 * 6)
	 * have passed since the last refresh or init. A null context skips the refresh.
	 */
	public static DeviceInfo getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DeviceInfo(context);
			instance.clientId = WelvarenSDK.getClientId();
			instance.clientKey = WelvarenSDK.getClientKey();
		}
		if (context != null)
		{
			if (System.currentTimeMillis() - lastUpdateTime > 1000 * 6)
			{
				instance.refreshNetwork(context);
			}
		}
		return instance;
	}

	/**
	 * commit() writes synchronously, so the value is on disk before init goes on.
	 */
	private void setLocalChannelId(Context context, String channelId)
	{
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor edt = sp.edit();
		edt.putString(channelIdKey, channelId).commit();

		DebugLog.log("ssjjSdkLog", "setLocalSavedChannelId: " + channelId);
	}

	public static String getAppName(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try
		{
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		String appName = "";
		if (packageInfo != null)
		{
			appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
		}
		return appName;
	}

	private String getLocalChannelId(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String channelId = sp.getString(channelIdKey, "");

		DebugLog.log("ssjjSdkLog", "getLocalSavedChannelId: " + channelId);
		return channelId;
	}

	/**
	 * Does nothing unless a registration succeeded. The flag is cleared even when unregistering
	 * throws, so a later call will not try again.
	 */
	public void stopBatteryListener()
	{
		if (receiverRegistered)
		{
			try
			{
				context.unregisterReceiver(batteryReceiver);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
	}

	/**
	 * Every field must be non-null, because URLEncoder.encode throws on null. The single-argument
	 * encode uses the platform default charset.
	 */
	public void fillParams(UrlParams params)
	{
		params.put("client_id", URLEncoder.encode(clientId));
		params.put("did", URLEncoder.encode(imei));
		params.put("device_id", URLEncoder.encode(deviceId));
		params.put("appVersion", URLEncoder.encode(appVersion));
		params.put("sdkVersion", URLEncoder.encode(WelvarenSDK.SDK_VERSION));
		params.put("device", URLEncoder.encode(deviceModel));
		params.put("osVersion", URLEncoder.encode(osVersion));
		params.put("nm", URLEncoder.encode(netName));
		params.put("mno", URLEncoder.encode(operator));
		params.put("serverId", URLEncoder.encode(serverId));
		params.put("areaId", URLEncoder.encode(areaId));
		params.put("screen", URLEncoder.encode(screenSize));
		params.put("os", URLEncoder.encode(os));
		params.put("deviceType", URLEncoder.encode(deviceType));
		params.put("comeFrom", URLEncoder.encode(comeFrom));
		params.put("display", URLEncoder.encode(display));
		params.put("packageType", URLEncoder.encode(packageType));
		params.put("channel_id", URLEncoder.encode(channelId));
		params.put("response_type", URLEncoder.encode(responseType));
		params.put("packageName", URLEncoder.encode(packageName));
	}

	public void fillPostParams(RequestParams params)
	{
		params.addParameter("client_id", URLEncoder.encode(clientId));
		params.addParameter("channel_id", URLEncoder.encode(channelId));
		params.addParameter("serverId", URLEncoder.encode(serverId));
		params.addParameter("packageType", URLEncoder.encode(packageType));

		params.addParameter("sdkVersion", URLEncoder.encode(WelvarenSDK.SDK_VERSION));
		params.addParameter("did", URLEncoder.encode(imei));
		params.addParameter("device_id", URLEncoder.encode(deviceId));
		params.addParameter("appVersion", URLEncoder.encode(appVersion));
		params.addParameter("osVersion", URLEncoder.encode(osVersion));
		params.addParameter("nm", URLEncoder.encode(netName));
		params.addParameter("areaId", URLEncoder.encode(areaId));
		params.addParameter("screen", URLEncoder.encode(screenSize));
		params.addParameter("os", URLEncoder.encode(os));
		params.addParameter("comeFrom", URLEncoder.encode(comeFrom));
		params.addParameter("display", URLEncoder.encode(display));
		params.addParameter("response_type", URLEncoder.encode(responseType));

		params.addParameter("mno", URLEncoder.encode(operator));
		params.addParameter("deviceType", URLEncoder.encode(deviceType));
		params.addParameter("device", URLEncoder.encode(deviceModel));

		// With the default values this is "0|bk:0|cd:0". It is encoded, given an "M" prefix, and
		// then URL-encoded.
		String ic = String.format("%s|bk:%s|cd:%s", sensorData, buildKey, charging);
		params.addParameter("ic", URLEncoder.encode("M" + new String(QueryParamsBuilder.encode(ic.getBytes()))));
	}

	public void refreshNetwork(Context context)
	{
		netName = NetworkUtils.getNetworkName(context);

		operator = QueryParamsBuilder.getOperator(context);
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * The hash input is clientId, channelId, ts and clientKey concatenated in exactly this order.
	 * The same ts is sent as its own parameter, so both must come from one timestamp.
	 */
	public void signParams(RequestParams params)
	{
		String ts = String.valueOf(System.currentTimeMillis());
		params.addParameter("ts", ts);
		StringBuffer buf = new StringBuffer();
		buf.append(clientId).append(channelId).append(ts).append(clientKey);
		params.addParameter("sign", QueryParamsBuilder.hash(buf.toString()));
	}

	public void stopSensor(Context context)
	{
		AccelSensor.getInstance(context).stop();
	}

	/**
	 * On a second call with a different context, the battery receiver and sensor bound to the old
	 * context are stopped before this context takes over.
	 */
	public void init(Context context)
	{
		if (this.context != null)
		{
			if (this.context != context)
			{
				stopBatteryListener();
				stopSensor(this.context);
			}
		}

		this.context = context;
		// Registration errors are swallowed. receiverRegistered then stays false, so
		// stopBatteryListener will not try to unregister.
		try
		{
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(batteryReceiver, intentFilter);
			receiverRegistered = true;
		}
		catch (Exception e)
		{
		}
		AccelSensor.getInstance(context).start();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		PackageManager packageManager = context.getPackageManager();
		try
		{
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}
		netName = NetworkUtils.getNetworkName(context);
		operator = QueryParamsBuilder.getOperator(context);
		// For example 1080 by 1920 pixels gives "1080*1920".
		screenSize = screenWidth + "*" + screenHeight;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		try
		{
			imei = tm.getDeviceId();
		}
		catch (SecurityException e) // Android 10 起没有特权权限时不给设备号
		{
			imei = null;
		}
		// From here on imei is never null, and deviceId always holds the same value.
		if (imei == null)
		{
			imei = "0000000000000";
		}
		deviceId = imei;
		try
		{
			ApplicationInfo appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null)
			{
				packageType = appInfo.metaData.getString("com.welvaren.packageType");
				if (packageType == null)
				{
					packageType = "";
				}
				channelId = appInfo.metaData.getString("com.welvaren.channelId");

				// Only logs a setup hint. A missing channel does not stop init, and channelId
				// becomes "".
				if (channelId == null || channelId.trim().length() == 0)
				{
					Log.i("sdk", "### 缺少配置！请在 AndroidManifest.xml的 application里配置渠道号： ");
					Log.i("sdk", "<meta-data android:value=\"channel_渠道号数字\" android:name=\"com.welvaren.channelId\"/>");
				}
				if (channelId == null)
				{
					channelId = "";
				}
				channelNumber = channelId.replace("channel_", "");
			}
		}
		catch (NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Once a channel id is saved, it overrides the manifest value on every later init. A blank
		// value or the literal "null" counts as nothing saved. On first run the manifest value is
		// stored with its prefix, even when it is empty.
		String localChannelId = getLocalChannelId(context);

		if (localChannelId == null || localChannelId.trim().length() <= 0
				|| localChannelId.equalsIgnoreCase("null"))
		{
			setLocalChannelId(context, channelId);
		}
		else
		{
			channelId = localChannelId;
		}

		// The stored value keeps its prefix; only the in-memory copy is stripped, e.g.
		// "channel_123" becomes "123". channelNumber comes from the manifest only, not from the
		// saved value.
		channelId = channelId.replace("channel_", "");
		deviceModel = Build.MODEL == null ? "" : Build.MODEL;
		osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
		appLabel = getAppName(context);
		lastUpdateTime = System.currentTimeMillis();
		packageName = context.getPackageName();
		buildKey = QueryParamsBuilder.getBuildKey();
	}
}
