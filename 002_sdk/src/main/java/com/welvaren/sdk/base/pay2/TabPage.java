package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 人工充值的选项页：查看收款账户、填写汇款信息、汇款查询 */
class TabPage extends BasePage {
	private LinearLayout layout;

	TabPage(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		String[] titles = {"银行转账：查看收款账户", "我已汇款，填写汇款信息", "汇款查询"};
		for (int i = 0; i < titles.length; i++) {
			final int index = i;
			TextView row = createLabel(normalTextSize, textColor);
			row.setText(titles[i]);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTabSelected(index);
				}
			});
			layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(rowHeight)));
		}
	}

	void onTabSelected(int index) {
	}

	@Override
	View getView() {
		return layout;
	}
}
