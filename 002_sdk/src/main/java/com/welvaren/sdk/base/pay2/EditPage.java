package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 汇款信息填写页：汇款人、联系方式、金额、汇入银行、汇款时间 */
class EditPage extends BasePage {
	Scroller scroller;
	InputView payerInput;
	InputView contactInput;
	InputView moneyInput;
	private InputView timeInput;
	private RadioGroup bankGroup;
	private List bankList = null;
	private ChannelListener callback = null;

	static class Scroller extends ScrollView {
		Scroller(Context context) {
			super(context);
		}

		void scrollToTop() {
			scrollTo(0, 0);
		}
	}

	EditPage(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		payerInput = addInput(layout, "汇款人姓名");
		contactInput = addInput(layout, "联系方式（手机/QQ）");
		moneyInput = addInput(layout, "汇款金额（元）");
		moneyInput.setKeyType(1);
		TextView bankLabel = createLabel(textSize, captionColor);
		bankLabel.setText("汇入银行");
		layout.addView(bankLabel);
		bankGroup = new RadioGroup(context);
		layout.addView(bankGroup);
		timeInput = addInput(layout, "汇款时间");
		PayButton submit = new PayButton(context);
		submit.setLabel("提交汇款信息");
		submit.setCallback(new PayCallback() {
			@Override
			public void onConfirm() {
				submit();
			}
		});
		layout.addView(submit.getView());
		scroller = new Scroller(context);
		scroller.addView(layout);
	}

	private InputView addInput(LinearLayout layout, String title) {
		InputView input = new InputView(getContext());
		input.setSuffixMode(1);
		input.setCaption(title);
		layout.addView(input.getView());
		return input;
	}

	void setBankList(List banks) {
		bankList = banks;
	}

	void setCallback(ChannelListener callback) {
		this.callback = callback;
	}

	/** 按银行列表重建银行选项（保留已选的银行），未填时间时填入当前时间 */
	void refresh() {
		String checked = checkedBank();
		bankGroup.removeAllViews();
		for (int i = 0; bankList != null && i < bankList.size(); i++) {
			RadioButton button = new RadioButton(getContext());
			button.setText(((BankInfo) bankList.get(i)).bankName);
			bankGroup.addView(button);
			button.setChecked(button.getText().toString().equals(checked));
		}
		if (timeInput.getText().length() == 0) {
			timeInput.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		}
	}

	/** 清空表单（提交成功后） */
	void clear() {
		payerInput.setText("");
		contactInput.setText("");
		moneyInput.setText("");
		timeInput.setText("");
		bankGroup.clearCheck();
		refresh();
	}

	private String checkedBank() {
		View button = bankGroup.findViewById(bankGroup.getCheckedRadioButtonId());
		return button == null ? "" : ((RadioButton) button).getText().toString();
	}

	void submit() {
		PayerInfo info = new PayerInfo();
		info.payer = payerInput.getText().trim();
		info.contact = contactInput.getText().trim();
		info.payMoney = moneyInput.getText().trim();
		info.payBank = checkedBank();
		info.payTime = timeInput.getText().trim();
		String refusal = info.payer.length() == 0 ? "请填写汇款人姓名"
				: info.contact.length() == 0 ? "请填写联系方式"
				: !info.payMoney.matches("[1-9][0-9]*") ? "请填写正确的汇款金额"
				: info.payBank.length() == 0 ? "请选择汇入的银行"
				: info.payTime.length() == 0 ? "请填写汇款时间" : null;
		if (refusal != null) {
			ToastUtil.show(getContext(), refusal);
		} else {
			InputView.hideSoftKeyboard();
			callback.onSubmit(info);
		}
	}

	@Override
	View getView() {
		return scroller;
	}
}
