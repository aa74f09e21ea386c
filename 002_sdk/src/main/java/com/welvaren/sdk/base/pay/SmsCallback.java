package com.welvaren.sdk.base.pay;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.Logger;
import com.welvaren.sdk.base.util.SendCallback;

/**
 * On success only updates the progress dialog's message.
 */
class SmsCallback extends SendCallback
{
	final SmsSendTask owner;

	SmsCallback(SmsSendTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess()
	{
		Logger.log("sdk", "send sms ok");
		owner.dialog.setMessage("短信发送成功...");
		Analytics.onEvent(owner.parent.host.context, "pay", "pay_" + owner.parent.payType + "_send_sms_1", "");
	}

	@Override
	public void onFailure()
	{
		// Each task is cancelled inside its own try, so a failed cancel does not skip the other
		// cancel or the failure screen.
		Logger.log("sdk", "send sms fail");
		Analytics.onEvent(owner.parent.host.context, "pay", "pay_" + owner.parent.payType + "_send_sms_0", "");
		PayProgressDialog progressDialog = owner.dialog;
		progressDialog.hideProgress();
		try
		{
			if (owner.checkTask != null && !owner.checkTask.isCancelled())
			{
				owner.checkTask.cancel(true);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		try
		{
			if (owner.countdownTask != null && !owner.countdownTask.isCancelled())
			{
				owner.countdownTask.cancel(true);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		progressDialog.actionButton.setOnClickListener(new RetryClickListener(this));
		progressDialog.showFailure("充值失败。短信无法\n发送或发送被取消！");
		progressDialog.actionLabel.setText("返回充值");
	}
}
