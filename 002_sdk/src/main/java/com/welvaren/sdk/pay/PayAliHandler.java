/*
 * Turns the Alipay result string posted to this handler into a code and message for the owner's
 * listener. A message with what 1 carries the raw result in msg.obj. Its status is cut out and the
 * order is checked for tampering. The outcome is then reported as success (200), tampering (301)
 * or a failure mapped by the owner. A message with what 5 re-runs owner.pay with the stored order
 * and listener, while any other what and any exception are reported as 201.
 */
package com.welvaren.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.pay.ali.AliOrderChecker;

class PayAliHandler extends Handler {
	final PayAliHelper owner;

	PayAliHandler(PayAliHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			int code = 201;
			String message = "";
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
			{
				owner.dismissProgress();

				DebugLog.log(PayAliHelper.TAG, result);
				try {
					// 返回结果
					int index = result.indexOf("resultStatus=");
					int memoIndex = result.indexOf("};memo=");
					// Takes the text between "resultStatus={" and "};memo=", so
					// "resultStatus={9000};memo={}" gives "9000". A missing memo marker makes the
					// end index -1, substring throws, and the catch below reports 201.
					String retCode = result.substring(index + "resultStatus={".length(), memoIndex);
					AliOrderChecker checker = new AliOrderChecker(result);
					// The tampering check runs before the status is read, so a tampered result
					// whose status is 9000 still gets 301.
					if (checker.check() == 1) {
						message = "您的订单信息已被非法篡改！";
						code = 301;
					} else if (retCode.equals("9000")) {
						message = null;
						try {
							// 提取订单信息
							String key = "out_trade_no=\"";
							int start = result.indexOf(key);
							if (start >= 0) {
								// Reads up to the next quote, so out_trade_no="A1"&... yields
								// "A1". With no closing quote, end is -1 and substring throws;
								// message stays null and the text falls back to "支付成功！".
								String orderInfo = result.substring(start + key.length());
								int end = orderInfo.indexOf("\"");
								orderInfo = orderInfo.substring(0, end);
								message = orderInfo;
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorReporter.report(e);
						}

						if (message != null) {
							message = "订单号: " + message;
						} else {
							message = "支付成功！";
						}
						code = 200;
						// After a success a later what 5 message passes a null order to pay.
						owner.orderInfo = null;
					} else {
						// Integer.valueOf throws NumberFormatException on a non-numeric status,
						// which lands in the catch below as 201.
						message = owner.getResultMessage(Integer.valueOf(retCode));
						code = owner.getResultCode(Integer.valueOf(retCode));
					}

					DebugLog.log(PayAliHelper.TAG, "" + code + ", " + message);
					if (owner.listener != null) {
						owner.listener.onResult(code, message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorReporter.report(e);
					message = "支付失败！1";
					DebugLog.log(PayAliHelper.TAG, message + result);
					if (owner.listener != null) {
						owner.listener.onResult(201, message);
					}
				}

				break;
			}
			case 5:
			{
				// 再次支付
				owner.pay(owner.orderInfo, owner.listener, true);
			}
				break;
			default:
				message = "支付失败！2";
				DebugLog.log(PayAliHelper.TAG, message + result);
				if (owner.listener != null) {
					owner.listener.onResult(201, message);
				}
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(e);
			String message = "支付失败！3";
			DebugLog.log(PayAliHelper.TAG, message + msg);
			if (owner.listener != null) {
				owner.listener.onResult(201, message);
			}

		}
	}
}
