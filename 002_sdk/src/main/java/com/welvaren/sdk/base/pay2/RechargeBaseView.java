package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;
import com.welvaren.sdk.pay.PayType;

/**
 * 充值面板的基类：子渠道标签、充值账号、金额（游戏指定的金额，或金额列表/其他金额）、
 * 卡号卡密（默认隐藏）和提交按钮。
 */
class RechargeBaseView extends BasePage implements InputListener {
	private LinearLayout layout;
	OptionGrid tabBar;
	InfoLabel accountView;
	AmountSection amountSection;
	View amountLabel;
	OptionGrid amountGrid;
	InputView otherAmountInput;
	View inputRow;
	InputView cardNumberInput;
	InputView cardPasswordInput;
	InputView focusedInput = null;
	PayButton submitButton;
	private RechargeSubmitCallback listener = null;
	private PayGroup group = null;
	private PayStatusInfo status = null;

	RechargeBaseView(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		tabBar = new OptionGrid(context, 0);
		tabBar.setOnSelectedListener(new OnOptionSelectedListener() {
			@Override
			public void onSelected(boolean manual, int position) {
				onTabSelected(position);
			}
		});
		add(layout, tabBar.getView());
		accountView = new InfoLabel(context);
		add(layout, accountView.getView());
		amountSection = new AmountSection(context);
		add(layout, amountSection.getView());
		TextView label = createLabel(textSize, captionColor);
		label.setText("选择金额");
		amountLabel = add(layout, label);
		amountGrid = new OptionGrid(context, -1);
		amountGrid.setOnSelectedListener(new OnOptionSelectedListener() {
			@Override
			public void onSelected(boolean manual, int position) {
				if (position >= 0) {
					otherAmountInput.setText("");
				}
			}
		});
		add(layout, amountGrid.getView());
		otherAmountInput = newInput(layout, "其他金额", 2);
		otherAmountInput.setMaxLength(4);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		inputRow = add(layout, row);
		inputRow.setVisibility(View.GONE);
		cardNumberInput = newInput(row, "请输入卡号", 1);
		cardPasswordInput = newInput(row, "请输入密码", 1);
		submitButton = new PayButton(context);
		submitButton.setLabel("立即充值");
		submitButton.setCallback(new PayCallback() {
			@Override
			public void onConfirm() {
				submit();
			}
		});
		add(layout, submitButton.getView());
	}

	private View add(LinearLayout parent, View view) {
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = dp(smallSpacing * 2);
		parent.addView(view);
		return view;
	}

	private InputView newInput(LinearLayout parent, String hint, int suffixMode) {
		InputView input = new InputView(getContext());
		input.setSuffixMode(suffixMode);
		input.setHint(hint);
		input.setKeyType(1);
		input.setListener(this);
		add(parent, input.getView());
		return input;
	}

	@Override
	View getView() {
		return layout;
	}

	void setPayListener(RechargeSubmitCallback listener) {
		this.listener = listener;
	}

	void applyOption(PayGroup group, PayStatusInfo status) {
		applyStatus(status);
		boolean fixed = status.code > 0;
		amountSection.reset();
		if (fixed) {
			amountSection.setAmount(status.code);
			otherAmountInput.getView().setVisibility(View.GONE);
		}
		amountLabel.setVisibility(fixed ? View.GONE : View.VISIBLE);
		amountGrid.getView().setVisibility(fixed ? View.GONE : View.VISIBLE);
		setData(group);
	}

	void applyStatus(PayStatusInfo status) {
		this.status = status;
		accountView.setLabeledValue("充值账号", ApiConfig.getInstance().getLoginInfo().username);
	}

	/** 子渠道标签，只有一个时隐藏；选中第一个 */
	void setData(PayGroup group) {
		this.group = group;
		tabBar.getView().setVisibility(group.items.size() > 1 ? View.VISIBLE : View.GONE);
		tabBar.setItems(group.items);
		tabBar.reset();
	}

	/** 换子渠道：列出它的金额 */
	protected void onTabSelected(int index) {
		amountGrid.setItems(((PayType) group.items.get(index)).getAmountOptions());
		amountGrid.reset();
	}

	void resetInputs() {
		otherAmountInput.setText("");
		cardNumberInput.setText("");
		cardPasswordInput.setText("");
		amountGrid.reset();
	}

	void refresh() {
		applyOption(group, status);
		resetInputs();
	}

	/** 充值金额：游戏指定的，或选的，或输入的 */
	int getPayMoney() {
		if (status.code > 0) {
			return status.code;
		}
		return amountGrid.isActive() ? amountGrid.getAmount() : StringUtils.toInt(otherAmountInput.getText(), 0);
	}

	void submit() {
		if (getPayMoney() <= 0) {
			ToastUtil.show(getContext(), "请选择或输入充值金额");
			return;
		}
		request();
	}

	void request() {
		PayType type = (PayType) group.items.get(tabBar.getSelectedIndex());
		listener.onRechargeRequested(this, type, getPayMoney(), amountGrid.getAmount());
	}

	@Override
	public void onInputClicked(InputView inputView) {
	}

	@Override
	public void onInputTextChanged(InputView inputView, String text) {
		if (inputView == otherAmountInput && StringUtils.isNotEmpty(text)) {
			amountGrid.reset();
		}
	}

	@Override
	public void onInputFocusChanged(InputView inputView, boolean hasFocus) {
		if (hasFocus) {
			focusedInput = inputView;
		}
	}
}
