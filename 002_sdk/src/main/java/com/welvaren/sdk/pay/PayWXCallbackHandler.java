/*
 * Receives WeChat pay callbacks and reports them to a PayResultListener as a code and message. The
 * shared instance from getInstance is configured with setOrderId and setOnPayResultListener. An
 * activity then passes its intents to doOnCreate or doOnNewIntent, which hand WeChat intents to
 * the IWXAPI with this object as event handler. onResp posts the error code as a message to
 * mHandler. doPayCallback maps a code to 200 for success, 202 for cancel, 201 for failure or 0 for
 * unlisted codes.
 */
package com.welvaren.sdk.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welvaren.sdk.DebugLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayWXCallbackHandler implements IWXAPIEventHandler {
    private static final int MSG_RET = 1;
    private static PayWXCallbackHandler mPayWXCallbackHandler = null;
    private PayResultListener mOnPayResultListener = null;
    private String mOrderId = "";
    private IWXAPI api;
    private Handler mHandler;
    /**
     * Never changed in this class, so doOnCreate and doOnNewIntent both return true.
     */
    private boolean isFinish = true;
    /**
     * Records whether the last intent passed to handleWeixin was handled by the IWXAPI.
     */
    private boolean mHasHandle = false;

    public PayWXCallbackHandler() {
	this.mHandler = new WXResultHandler(this);
    }

    /**
     * Does nothing when no listener is set. For example, -2 gives 202 with "充值取消", -1 gives 201
     * with the order id appended, and an unlisted code such as the -999 from onResp gives 0 with
     * an empty message. On success the message is just the id from setOrderId, so that id must be
     * set before the result arrives.
     */
    final void doPayCallback(int retCode) {
	if (mOnPayResultListener != null) {
	    int code = 201;
	    String msg = "";

	    switch (retCode) {
	    case 0: // 成功
		code = 200;
		msg = mOrderId;
		break;
	    case -1: // 失败
		msg = "充值失败(ERR_COMM)" + "\n订单号: " + mOrderId;
		break;
	    case -2: // 取消
		code = 202;
		msg = "充值取消";
		break;
	    case -3: // 发送失败
		msg = "发送失败" + "\n订单号: " + mOrderId;
		break;
	    case -4: // 微信验证失败
		msg = "微信验证失败";
		break;
	    case -5: // 微信版本不支持，请升级
		msg = "您的微信版本不支持充值，请升级微信";
		break;
	    default:
		code = 0;
		break;
	    }
	    mOnPayResultListener.onResult(code, msg);
	}
    }

    public static PayWXCallbackHandler getInstance() {
	if (mPayWXCallbackHandler == null) {
	    mPayWXCallbackHandler = new PayWXCallbackHandler();
	}

	return mPayWXCallbackHandler;
    }

    private boolean handleWeixin(Intent intent) {
	boolean ret = false;
	int sdkVersion = intent.getIntExtra("_mmessage_sdkVersion", -1);
	boolean isWXMessage = true;

	// An intent counts as a WeChat message if it has an SDK version extra or, lacking one, a
	// content extra; other intents return false without touching api.
	if (sdkVersion == -1) {
	    String content = intent.getStringExtra("_mmessage_content");
	    if (content == null) {
		isWXMessage = false;
	    }
	}

	if (isWXMessage) {
	    ret = api.handleIntent(intent, this);
	}

	return ret;
    }

    /**
     * Only logs and returns false.
     */
    public boolean doOnActivityResult(int requestCode, int resultCode,
	    Intent data) {
	DebugLog.log("", "wx pay callback, onActivityResult");
	return false;
    }

    public boolean doOnCreate(Context context, Intent intent, Bundle savedInstanceState) {
	// api is assigned only here, so doOnNewIntent relies on doOnCreate having run first.
	api = WXAPIFactory.createWXAPI(context, "");
	mHasHandle = handleWeixin(intent);
	DebugLog.log("", "wx pay callback, onCreate");
	return isFinish;
    }

    public boolean doOnNewIntent(Intent intent) {
	mHasHandle = handleWeixin(intent);
	DebugLog.log("", "wx pay callback, onNewIntent");
	return isFinish;
    }

    public boolean hasHandle() {
	return mHasHandle;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
	int errCode = -999;
	// Responses of any other type keep errCode -999.
	if (resp.getType() == 5 && resp != null) {
	    errCode = resp.errCode;
	}

	// The result is posted to mHandler rather than sent to the listener directly, so it is
	// delivered through that handler's queue.
	Message message = new Message();
	message.what = MSG_RET;
	message.arg1 = errCode;
	mHandler.sendMessage(message);
    }

    public void setOnPayResultListener(PayResultListener mOnPayResultListener) {
	this.mOnPayResultListener = mOnPayResultListener;
    }

    public void setOrderId(String mOrderId) {
	this.mOrderId = mOrderId;
    }
}
