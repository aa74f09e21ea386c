package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.base.device.AccountRecord;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.device.LoginInfo;
import com.welvaren.sdk.base.device.RecordDao;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台登录：输入账号和密码的对话框，向登录接口登录
 */
public class LoginDialog {

	public static void show(final Activity activity, final WelvarenDialogListener listener) {
		final Dialog dialog = DialogFactory.create(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int pad = DisplayUtils.dpToPx(16);
		layout.setPadding(pad, pad, pad, pad);
		layout.setMinimumWidth(DisplayUtils.dpToPx(280));
		final EditText account = new EditText(activity);
		account.setHint("账号");
		account.setSingleLine();
		final EditText password = new EditText(activity);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button login = new Button(activity);
		login.setText("登录");
		Button cancel = new Button(activity);
		cancel.setText("取消");
		layout.addView(account);
		layout.addView(password);
		layout.addView(login);
		layout.addView(cancel);
		dialog.setContentView(layout);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialogInterface) {
				listener.onCancel();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String user = account.getText().toString().trim();
				String pwd = password.getText().toString();
				if (user.length() == 0 || pwd.length() == 0) {
					ToastUtil.show(activity, "请输入账号和密码");
					return;
				}
				dialog.dismiss();
				signIn(activity, user, pwd, listener);
			}
		});
		dialog.show();
	}

	static void signIn(Context context, String user, String pwd, final WelvarenDialogListener listener) {
		RequestParams params = new RequestParams();
		params.addParameter("username", user);
		params.addParameter("password", pwd);
		DeviceInfo.getInstance(context).fillPostParams(params);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiConfig.baseUrl + "service/user/login", params,
				new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LoginInfo login = null;
				String msg = "登录失败";
				try {
					JSONObject obj = new JSONObject(info.result);
					msg = obj.optString("msg", msg);
					login = LoginInfo.fromJson(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (login == null || !login.isValid()) {
					listener.onError(new DialogError(msg));
					return;
				}
				AccountRecord record = new AccountRecord();
				record.key = login.suid;
				record.username = login.username;
				record.token = login.accessToken;
				RecordDao.save(RecordDao.getDatabase(), record);
				ApiConfig.getInstance().setLoginInfo(record);
				listener.onComplete(login.toBundle());
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				listener.onWelvarenException(new WelvarenException(msg));
			}
		});
	}
}
