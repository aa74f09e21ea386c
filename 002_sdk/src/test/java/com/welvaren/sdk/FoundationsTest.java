package com.welvaren.sdk;

import android.util.Base64;

import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.xutils.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The common request parameters of the SDK (DeviceInfo.fillPostParams). */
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
}
