package com.welvaren.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.push.ExternalDbOpenHelper;
import com.welvaren.sdk.base.util.NetworkUtils;
import com.welvaren.server.StandInServer;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the SDK's shared helpers: versions, md5, common parameters and signing, the external DB, statistics. */
@RunWith(RobolectricTestRunner.class)
public class FoundationsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	/** Parameters as the callers gave them to RequestParams.b (one URL-decoding of the query string). */
	private static Map<String, String> sent(RequestParams params) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : QueryParamsBuilder.build(params).split("&")) {
			String[] nv = pair.split("=", 2);
			map.put(URLDecoder.decode(nv[0], "UTF-8"), URLDecoder.decode(nv[1], "UTF-8"));
		}
		return map;
	}

	@Test
	public void versionsCompareSegmentByNumber() {
		assertEquals(1, QueryParamsBuilder.compareVersions("1.10", "1.9"));
		assertEquals(-1, QueryParamsBuilder.compareVersions("9", "10"));
		assertEquals(0, QueryParamsBuilder.compareVersions("2.0", "2"));
		assertEquals(1, QueryParamsBuilder.compareVersions("2.0.1", "2.0"));
	}

	@Test
	public void hashAndFileMd5AreMd5Hex() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", QueryParamsBuilder.hash("abc"));
		File file = tmp.newFile();
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("UTF-8"));
		out.close();
		assertEquals("900150983cd24fb0d6963f7d28e17f72", QueryParamsBuilder.fileMd5(file.getPath()));
		assertEquals("", QueryParamsBuilder.fileMd5(new File(tmp.getRoot(), "none").getPath()));
	}

	@Test
	public void commonParamsCarryChannelNumberAndBase64Ic() throws Exception {
		DeviceInfo info = new DeviceInfo(context);
		RequestParams params = new RequestParams();
		info.fillPostParams(params);
		Map<String, String> sent = sent(params);
		assertEquals("1", sent.get("channel_id"));
		String ic = URLDecoder.decode(sent.get("ic"), "UTF-8");
		assertTrue(ic, ic.matches("M[A-Za-z0-9+/=]+"));
		assertEquals(DeviceInfo.sensorData + "|bk:" + info.buildKey + "|cd:" + info.charging,
				new String(Base64.decode(ic.substring(1), Base64.DEFAULT), "UTF-8"));
	}

	@Test
	public void signIsMd5OfClientChannelTimeAndKey() throws Exception {
		DeviceInfo info = new DeviceInfo(context);
		info.clientId = "cid";
		info.clientKey = "ckey";
		RequestParams params = new RequestParams();
		info.signParams(params);
		Map<String, String> sent = sent(params);
		assertEquals(QueryParamsBuilder.hash("cid" + info.channelId + sent.get("ts") + "ckey"), sent.get("sign"));
	}

	@Test
	public void externalDbIsOpenedInTheGivenFolder() throws Exception {
		File dir = tmp.newFolder("bin");
		SQLiteDatabase db = new ExternalDbOpenHelper(context, dir.getPath(), "x.0", null, 3) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE dn(tt text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.openDatabase();
		db.execSQL("INSERT INTO dn VALUES('t')");
		assertTrue(new File(dir, "x.0").isFile());
		assertEquals(3, db.getVersion());
	}

	@Test
	public void onlyConnectionFailuresAreNetworkErrors() {
		assertTrue(NetworkUtils.checkNetworkError(new HttpException(new ConnectException("Connection refused")).getMessage()) > 0);
		assertEquals(0, NetworkUtils.checkNetworkError(new HttpException(500, "Internal Server Error").getMessage()));
	}

	@Test
	public void eventIsReportedToTheStatisticsEndpoint() throws Exception {
		StandInServer server = StandInServer.start();
		ApiConfig.baseUrl = StandInServer.baseUrl();
		int before = server.requestsTo("/service/stat/event").size();
		Analytics.onEvent(context, "pay", "pay_show", "7");
		List<StandInServer.Request> requests = server.requestsTo("/service/stat/event");
		for (int i = 0; i < 200 && requests.size() == before; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			requests = server.requestsTo("/service/stat/event");
		}
		StandInServer.Request request = requests.get(requests.size() - 1);
		assertEquals("pay", request.param("event"));
		assertEquals("pay_show", request.param("type"));
		assertEquals("7", request.param("value"));
		assertEquals("1", request.param("channel_id"));
	}
}
