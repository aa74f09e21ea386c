package com.welvaren.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.welvaren.sdk.base.AppPackageUtils;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.push.PushBroadcaster;
import com.welvaren.xutils.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's foundations: the common request parameters (DeviceInfo), push data, app package helpers. */
@RunWith(RobolectricTestRunner.class)
public class FoundationsTest {

	@Test
	public void commonParamsCarryChannelNumberAndBase64Ic() throws Exception {
		DeviceInfo info = new DeviceInfo(RuntimeEnvironment.getApplication());
		RequestParams params = new RequestParams();
		info.fillPostParams(params);
		Map<String, String> sent = new HashMap<String, String>(); // as the callers gave them to RequestParams.b
		for (String pair : QueryParamsBuilder.build(params).split("&")) {
			String[] nv = pair.split("=", 2);
			sent.put(URLDecoder.decode(nv[0], "UTF-8"), URLDecoder.decode(nv[1], "UTF-8"));
		}
		assertEquals("1", sent.get("channel_id"));
		assertEquals("1", sent.get("packageType")); // the manifest's meta-data, read as a string
		String ic = URLDecoder.decode(sent.get("ic"), "UTF-8");
		assertTrue(ic, ic.matches("M[A-Za-z0-9+/=]+"));
		assertEquals(DeviceInfo.sensorData + "|bk:" + info.buildKey + "|cd:" + info.charging,
				new String(Base64.decode(ic.substring(1), Base64.DEFAULT), "UTF-8"));
	}

	@Test
	public void withoutThePhoneStateRightTheDeviceIdIsThePlaceholder() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals("0000000000000", new DeviceInfo(app).imei); // Android 10+ without the privileged right
	}

	@Test
	public void pushDeviceInfoLoadsWithoutTheChannelMetaData() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		meta.remove("com.welvaren.channelId");
		com.welvaren.sdk.base.push.DeviceInfo info = new com.welvaren.sdk.base.push.DeviceInfo();
		info.loadInfo(app);
		assertEquals("", info.channelId);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		info.loadInfo(app);
	}

	@Test
	public void versionIsSavedForAHostThatTargetsAndroid7() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		PushBroadcaster.saveVersion(app);
		assertEquals(WelvarenSDK.SDK_VERSION, app.getSharedPreferences(app.getPackageName() + ".pub_version_base",
				Context.MODE_PRIVATE).getString("version", null));
	}

	@Test
	public void iconOfAPackageThatIsNotInstalledIsNull() throws Exception {
		assertNull(AppPackageUtils.loadAppIconBitmap(RuntimeEnvironment.getApplication(), "com.example.absent", 48, 48));
	}

	@Test
	public void schemeUrlWithAStrayPercentKeepsItsOtherParameters() throws Exception {
		assertEquals("1", AppPackageUtils.parseSchemeUrl("welvaren://pay/?native=1&tip=100%").getString("native"));
	}
}
