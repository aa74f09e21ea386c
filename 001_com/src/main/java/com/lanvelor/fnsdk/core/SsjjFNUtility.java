package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fnsdk.platform.FNConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class SsjjFNUtility {

	/** FN服务器地址, 取自应用的meta-data com.lanvelor.fnsdk.serverUrl */
	public static String sServerUrl;

	public static AlertDialog.Builder getAlertDialogBuilder(Activity activity) {
		return new AlertDialog.Builder(activity);
	}

	static void readServerUrl(Context context) {
		try {
			sServerUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.lanvelor.fnsdk.serverUrl");
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.i("no serverUrl, " + e);
		}
	}

	/** FN服务器的回答(失败为null), 在主线程上交给它 */
	interface Answer {
		void onAnswer(String answer);
	}

	/**
	 * 在工作线程上把参数(名, 值, 名, 值...)POST到FN服务器的path; 有done时, 回答到后在主线程上交给done
	 */
	static void request(final String path, final Answer done, final String... params) {
		final String[] answer = new String[1];
		Thread thread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					StringBuilder body = new StringBuilder("gameId=" + FNConfig.fn_gameId + "&platformId=" + FNConfig.fn_platformId);
					for (int i = 0; i + 1 < params.length; i += 2) {
						body.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
					}
					conn = (HttpURLConnection) new URL(sServerUrl + path).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
					answer[0] = in.hasNext() ? in.next() : "";
					in.close();
				} catch (Exception e) {
					LogUtil.i("request " + path + " failed, " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				if (done != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							done.onAnswer(answer[0]);
						}
					});
				}
			}
		};
		thread.start();
	}
}
