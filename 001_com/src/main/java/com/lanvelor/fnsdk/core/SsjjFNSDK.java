package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.platform.FNConfig;

/**
 * FNSDK入口(单例): 各方法经SsjjFNAdapterImpl转给渠道的实现.
 */
public class SsjjFNSDK extends SsjjFNAdapterImpl {

	private static final SsjjFNSDK sInstance = new SsjjFNSDK();

	private SsjjFNSDK() {
	}

	public static SsjjFNSDK getInstance() {
		return sInstance;
	}

	/**
	 * 创建渠道的实现, 从FN服务器取开关, 再初始化渠道
	 */
	@Override
	public void init(final Activity activity, final SsjjFNInitListener listener) {
		setSsjjFNAdapter(FNConfig.newAdapter());
		SsjjFNUtility.readServerUrl(activity);
		SsjjFNConfig.getInstance().load(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.super.init(activity, listener);
			}
		});
	}
}
