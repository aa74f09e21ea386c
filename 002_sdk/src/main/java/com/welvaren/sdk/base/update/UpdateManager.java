/*
 * Drives the in-app update flow from one shared instance: checkUpdate validates the Activity and
 * listener, reads the install path and package tag, and requests version info, whose result either
 * goes to the listener or opens the update dialog. The dialog's buttons and the download callbacks
 * call back into this class, and applyState rewrites the dialog for each step, so progressDialog
 * must be set before they run. downloadHandle, state and contentLengthTask track the single
 * download and size lookup in progress, and starting either one replaces the previous one.
 */
package com.welvaren.sdk.base.update;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.welvaren.net.WelvarenVersionUpdateListener;
import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.util.DialogUtils;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.NetworkUtils;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.base.login.ApiCallback;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.HttpHandler;
import com.welvaren.xutils.http.RequestParams;

import java.io.File;

public class UpdateManager {

	/**
	 * getInstance builds the instance on the first call; all later calls share its fields,
	 * including context and listener.
	 */
	private static UpdateManager instance = null;
	private UpdateManager(){}
	public static UpdateManager getInstance(){
		if(instance == null){
			instance = new UpdateManager();
		}
		return instance;
	}
	
	// 下载状态
	static int stateIdle = 1;
	/**
	 * Download states kept in state: idle at start, downloading from startDownload, and paused
	 * after cancelDownload stops a live handle.
	 */
	static int statePaused = 2;
	static int stateDownloading = 3;

	UpdateInfo latestVersion = null;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that first creates
	 * this manager.
	 */
	Handler handler = new UpdateHandler(this);
	Context context = null;
	WelvarenVersionUpdateListener listener = null;

	// apk包安装路径
	private String apkPath = "";
	// 包标识
	private String packageHd = "";

	// 新版本信息对话框
	UpdateDialogView progressDialog = null;

	// 下载用的http客户端
	private HttpUtils httpClient = new HttpUtils();
	// 暂存下载handle
	HttpHandler downloadHandle = null;
	//当前状态为idle
	int state = stateIdle;

	private ServiceConnection serviceConnection = null;
	ApiCallback checkRequest = null;
	ContentLengthTask contentLengthTask = null;

	/**
	 * 更新进度和大小显示
	 */
	void updateProgress(int have, int total) {
		if (progressDialog == null) {
			return;
		}

		String haveSizeStr = null;
		if (have > 0) {
			haveSizeStr = UpdateUtils.formatSize(have);
		} else {
			haveSizeStr = "0B";
		}

		String totalSizeStr = null;
		if (total > 0) {
			totalSizeStr = haveSizeStr + "/" + UpdateUtils.formatSize(total);
		} else {
			totalSizeStr = haveSizeStr + "/0B";
		}

		if (total == 0) {
			progressDialog.sizeText.setVisibility(View.GONE);
		} else {
			progressDialog.sizeText.setVisibility(View.VISIBLE);
			progressDialog.sizeText.setText(totalSizeStr);
		}

		// Widened to long before multiplying, since 30,000,000 bytes times 100 exceeds the int
		// range; with have 2,500,000 and total 10,000,000 the bar shows 25.
		int progress = (int) (total == 0 ? 0 : ((long) have) * 100 / total);
		// Clamped to 0..100 so that a have larger than total, or a negative total, still gives a
		// valid bar value.
		if (progress > 100) {
			progress = 100;
		}

		if (progress < 0) {
			progress = 0;
		}
    	progressDialog.setProgress(progress);
	}

	/**
	 * 提示开始下载
	 */
	void promptUpdate(final UpdateInfo version) {
		int networkType = NetworkUtils.getNetworkType(context);
		// Types 2, 4 and 8 get a confirmation dialog warning that continuing uses data; -1 is
		// treated as disconnected, and any other type downloads at once.
		switch (networkType) {
		case 2:
		case 4:
		case 8:
			final UpdateDialog dialog = new NetworkPromptDialog(this, context, version);
			dialog.setTexts("游戏更新",
					"当前网络为 " + NetworkUtils.getNetworkName(context)
							+ " 网络，继续更新会消耗流量。",
					"继续更新", version.forceUpdate ? "退出游戏" : "取消更新");
			dialog.setCancelable(false);
			dialog.show();
			break;
		default:
			if (networkType == -1) {
				DialogUtils
						.showAlert(context, "网络已断开，请检查后重试");
				applyState(version, 5);
			} else {
				startDownload(version);
			}
		}
	}

	/**
	 * 清除下载文件
	 */
	void clearDownloadFiles(UpdateInfo version, UpdateDialogView dialog) {
		// Cancels any live download first, which also sets the state to paused, then removes both
		// the finished package and the partial temp file.
		cancelDownload();
		File f = new File(UpdateUtils.getApkPath(context, version));
		if(f.exists()){
			f.delete();
		}
		f = new File(UpdateUtils.getTempPath(context, version));
		if(f.exists()){
			f.delete();
		}
	}

	void parseVersionInfo(String result) {
		if (StringUtils.isEmpty(result)) {
			Log.d("check update", "update: get data null");
			listener.onCheckVersionFailure();
		} else {
			latestVersion = UpdateInfo.parse(context, result, apkPath, DeviceInfo
					.getInstance(context).clientId);
			// Three outcomes: unparsable or non-updatable data fails the check, a newer version
			// opens the dialog, and anything else reports no new version.
			if (latestVersion == null || !latestVersion.isUpdatable()) {
				listener.onCheckVersionFailure();
			} else if (latestVersion.isNewerThanInstalled(context)) {
				showUpdateDialog(latestVersion);
			} else {
				listener.onNotNewVersion();
			}
		}
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			// Nulling the field afterwards lets updateProgress and the progress handler skip their
			// work once the dialog is gone.
			progressDialog.getDialog().dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示退出提示
	 */
	final void showExitDialog(final UpdateInfo version) {
		// Read before cancelDownload, which changes a live download's state to paused;
		// ExitPromptDialog uses this value to resume only a download that was running.
		final int startState = state;
		cancelDownload();

		boolean isDownloaded = isApkDownloaded(version);
		UpdateDialog dialog = new ExitPromptDialog(this,
				context, version, isDownloaded, startState);

		String title = "退出更新";
		String message = "未更新完成，您确定退出更新吗？ ";
		String continueTitle = "继续更新";
		String exitTitle = version.forceUpdate ? "退出游戏" : "退出更新";

		// When the package already exists, the prompt becomes an install offer and the exit button
		// returns to the game unless the update is forced.
		if (isDownloaded) {
			message = "新版本已下载完成，请点击安装 ";
			continueTitle = "立即安装";
			exitTitle = version.forceUpdate ? "退出游戏" : "返回游戏";
		}

		dialog.setTexts(title, message, continueTitle, exitTitle);
		dialog.show();
	}

	/**
	 *  链接点击
	 */
	private void bindLinkListeners(final UpdateInfo version,
								   final UpdateDialogView dialog) {
		final LinkClickListener clickListener = new LinkClickListener(this, version);
		dialog.linkText.setOnClickListener(clickListener);
		dialog.linkText.setOnLongClickListener(clickListener);
	}

	/**
	 * 取消下载
	 */
	final void cancelDownload() {
		if (downloadHandle != null) {
			downloadHandle.cancel();
			downloadHandle = null;
			state = statePaused;
		}
	}

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog(final UpdateInfo version) {
		dismissProgressDialog();

		if (version == null) {
			listener.onCheckVersionFailure();
			return;
		}

		progressDialog = new UpdateDialogView(context);
		progressDialog.descText.setText(version.updateDesc);
		bindLinkListeners(version, progressDialog);
		progressDialog.actionButton
				.setOnLongClickListener(new ActionLongClickListener(this, version));

		if (StringUtils.isNotEmpty(version.versionCode)) {
			progressDialog.versionText.setText("新版本：" + version.versionCode);
		}
		progressDialog.statusText.setVisibility(View.INVISIBLE);
		progressDialog.timeText.setVisibility(View.INVISIBLE);
		progressDialog.setProgress(0);

		// 设置当前进度
		if (isApkDownloaded(version)) {
			// 按钮显示立即安装
			applyState(version, 1);
		} else {
			// Reached when no package is at the apk path; state 2 shows start, or continue if a
			// temp file exists, while state 1 shows install.
			applyState(version,
					2);
		}

		// 点击后显示退出提示
		progressDialog.exitButton.setOnClickListener(new ExitClickListener(this, version));

		progressDialog.getDialog().setOnKeyListener(new KeyCancelListener(this, version));
		progressDialog.getDialog().show();

		// The size lookup runs after the dialog is shown, so its result can fill the size text or
		// the partial progress.
		fetchContentLength(version);
	}

	/**
	 * 请求版本信息
	 */
	private void requestVersionInfo() {
		String url = ApiConfig.baseUrl + "service/version/get_info";
		// The installed package's MD5 and the package tag are sent as query parameters along with
		// the device fields.
		String md5 = QueryParamsBuilder.fileMd5(apkPath);

		RequestParams params = new RequestParams();
		params.addParameter("packageHd", packageHd);
		params.addParameter("packageMd5", md5);

		DeviceInfo.getInstance(context).fillPostParams(params);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(100L);
		// An earlier version check still in flight is cancelled so that only the newest request
		// reports back.
		if(checkRequest != null){
			checkRequest.cancel();
		}
		final long startTime = System.currentTimeMillis();
		Analytics.onEvent(context, "update", "start_check_update", "");
		checkRequest = new VersionCheckCallback(this, context, startTime);
		http.send(com.welvaren.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, checkRequest);
	}

	/**
	 * 开始下载
	 */
	final void startDownload(UpdateInfo version) {
		DebugLog.log("check update", "startDownload, "
				+ version.downloadUrl + ", " + version.apkPath);

		// Any previous download is cancelled before a new one starts writing to the temp path.
		if (downloadHandle != null) {
			downloadHandle.cancel();
		}

		state = stateDownloading;
		String downloadTempPath = UpdateUtils.getTempPath(context, version);
		httpClient.configCurrentHttpCacheExpiry(1L);

		// DownloadCallback keeps downloadHandle in step by clearing it on success, failure and
		// cancel.
		downloadHandle = httpClient.download(version.downloadUrl,
				downloadTempPath, true, false, new DownloadCallback(this, version));
	}

	private void cancelContentLengthTask() {
		if (this.contentLengthTask != null) {
			// The flag makes onPostExecute return early if the cancelled task still reaches it.
			contentLengthTask.cancelled = true;
			contentLengthTask.cancel(true);
			contentLengthTask = null;
		}
	}

	/** 是否已下载完成 */
	final boolean isApkDownloaded(UpdateInfo version) {
		// True once a download has succeeded and the temp file has been renamed to the apk path,
		// or whenever a file already sits there.
		return new File(UpdateUtils.getApkPath(context, version)).exists();
	}

	/**
	 * 获取下载文件大小
	 */
	final void fetchContentLength(UpdateInfo version) {
		cancelContentLengthTask();

		this.contentLengthTask = new ContentLengthTask(this, version);
		contentLengthTask.execute();
	}

	/**
	 * 版本更新
	 *
	 * @param activity
	 * @param listener
	 */
	public void checkUpdate(Context activity, WelvarenVersionUpdateListener listener) {
		// The context must be a non-null Activity and the listener non-null; otherwise
		// IllegalArgumentException is thrown before any field changes.
		if(activity == null){
			throw new IllegalArgumentException("update, 传入的context 不能为空");
		}else if(!(activity instanceof Activity)){
			throw new IllegalArgumentException("update, 传入的context必须是Activity, 请传入xxActivity.this");
		}else if(listener == null){
			throw new IllegalArgumentException("update, 传入的SsjjsyVersionUpdateListener listener 不能为空");
		}
		context = activity;
		this.listener = listener;
		
		// 获取安装路径
		try {
			// sourceDir is the installed package file whose MD5 goes into the version request; if
			// the lookup fails, apkPath keeps its previous value.
			apkPath = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// The packageHd meta-data value has its 'packageHd_' prefix removed, so
			// 'packageHd_1024' becomes '1024'; missing meta-data leaves it null.
			packageHd = ai.metaData == null ? null : ai.metaData.getString("com.welvaren.packageHd");
			if (packageHd != null) {
				packageHd = packageHd.replace("packageHd_", "");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// With no network, the listener gets onNetWorkError and no request is sent.
		if (!QueryParamsBuilder.isNetworkAvailable(context)) {
			// 如果网络不可用，则直接回调网络错误
			this.listener.onNetWorkError();
		} else {
			requestVersionInfo();
		}
	}

	/**
	 * 设置UI状态
	 */
	void applyState(UpdateInfo version,
			int stateAction) {
		applyState(version, stateAction, "");
	}

	/**
	 * 设置UI状态
	 */
	void applyState(final UpdateInfo version, int resultState,
			String errorMessage) {
		// Requires progressDialog to be set; the status colour is reset to black each time so that
		// a red error from an earlier state does not carry over.
		progressDialog.statusText.setTextColor(Color.BLACK);

		switch (resultState) {

		// 显示立即安装
		case 1:
			// Install view: full bar, progress bar and hint hidden, and the button bound to
			// InstallClickListener, which checks the size before installing.
			progressDialog.setProgress(100);
			progressDialog.sizeText.setText("已下载完成，请点击安装");

			progressDialog.setLayoutMode(1);
			progressDialog.progressBar.setVisibility(View.GONE);
			progressDialog.hintView.setVisibility(View.GONE);
			progressDialog.actionButton.setText("立即安装");

			progressDialog.statusText.setText("");
			progressDialog.timeText.setText("");

			progressDialog.actionButton.setOnClickListener(new InstallClickListener(this, version));
			break;

		// 显示开始更新
		case 2:
			progressDialog.sizeText.setText("点击更新");

			progressDialog.setLayoutMode(1);
			progressDialog.actionButton.setText("开始更新");
			progressDialog.actionButton.setOnClickListener(new StartDownloadClickListener(this, version));

			// A leftover temp file means a paused download, so the button reads continue and, when
			// the size is known, the partial length is shown as progress.
			File file = new File(UpdateUtils.getTempPath(context, version));
			if (file.exists()) {
				progressDialog.actionButton.setText("继续更新");

				if (version.fileSize > 0) {
					updateProgress((int) file.length(),
							version.fileSize);
					progressDialog.statusText.setText("");
					progressDialog.timeText.setText("");
				}
			}
			break;

		// 显示暂停
		case 3:
			progressDialog.setLayoutMode(1);
			progressDialog.actionButton.setText("暂停");

			progressDialog.actionButton.setOnClickListener(new PauseClickListener(this, version));
			break;

		case 5:
			progressDialog.setLayoutMode(1);
			progressDialog.actionButton.setText("重试更新");
			progressDialog.statusText.setTextColor(0xFFFF1111);
			// 显示错误
			String errorText = "(更新出错，请重试)";
			// The error line reads as disconnected either when no network is found or when
			// checkNetworkError recognises the failure message; otherwise it shows a generic retry
			// message.
			if (NetworkUtils.getNetworkType(context) == -1) {
				errorText = "(网络已断开，请检查后重试)";
			} else if (NetworkUtils.checkNetworkError(errorMessage) > 0) {
				errorText = "(网络已断开，请检查后重试)";
			}
			progressDialog.statusText.setText(errorText);
			progressDialog.timeText.setText("");

			progressDialog.actionButton.setOnClickListener(new RetryClickListener(this, version));
			break;
		}
	}
}
