/*
 * Shows payment types as a row of equal-width tappable labels laid out in a DividerLayout.
 * setItems stores the list and rebuilds the row through refresh. A tap or selectItem goes through
 * select, which marks one label and tells the OnOptionSelectedListener whether the change was
 * manual. refresh does not call select, so rebuilt labels start unselected while selectedIndex
 * keeps its old value.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.pay.PayType;
import com.welvaren.sdk.pay.PayTypeInfo;

import java.util.List;

public class PayOptionBar extends BasePage {
	private List items = null;
	private LinearLayout container;
	/**
	 * Used for the label size and by DividerLayout for separator height; existing labels only pick
	 * up a change on the next refresh.
	 */
	int textSize = normalTextSize;
	
	private View.OnClickListener itemClickListener = new OptionBarClickListener(this);
	private int selectedIndex = 0;
	private OnOptionSelectedListener listener = null;

	PayOptionBar(Context context) {
		super(context);
		
		initView(context);
	}

	private void initView(Context context) {
		container = new DividerLayout(this, context);
				
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.height = dp(tabHeight);
		container.setLayoutParams(layoutParams);

		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		container.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	View getView() {
		return container;
	}


	/**
	 * Items must be PayType objects; the label is the display name for their payType.
	 */
	String getItemText(int position) {
		return PayTypeInfo.getDisplayName(((PayType)items.get(position)).payType);
	}
	


	public void setOnSelectedListener(OnOptionSelectedListener listener) {
		this.listener = listener;
	}

	void setItems(List items) {
		this.items = items;

		refresh();
	}
	

	 
	public void selectItem(int position) {
		select(false, position);
	}
	
	void refresh() {
		container.removeAllViews();
		
		// Visibility is only adjusted while the bar is showing; an empty list then hides it and
		// returns before any label is built.
		if (isShowing()) {
			/* 显示的情况下，无item时隐藏，有item时显示 */
			if (getCount() == 0) {
				getView().setVisibility(View.GONE);
				return;
			} else {
				getView().setVisibility(View.VISIBLE);
			}
		}


		for (int i = 0, n = getCount(); i < n; i++) {
			TextView optionView = new OptionItemView(this, getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.FILL_PARENT,
			        LinearLayout.LayoutParams.FILL_PARENT);
			// Weight 1 on every label splits the row evenly, matching the width / n spacing
			// DividerLayout uses for separators.
			layoutParams.weight = 1.0f;
			optionView.setLayoutParams(layoutParams);
			optionView.setGravity(Gravity.CENTER);
			optionView.setText(getItemText(i));
			optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(textSize));
			optionView.setTextColor(primaryTextColor);
			optionView.setTag(Integer.valueOf(i));
			optionView.setOnClickListener(itemClickListener);
			
			container.addView(optionView);
		}
	}
	
	public void select(boolean manual, int position) {
		int n = container.getChildCount();
		
		// With no labels the index resets to 0 and the listener is not notified.
		if (n <= 0) {
			selectedIndex = 0;
			return;
		}
		
		// Any position is stored and reported; one outside 0..n-1 leaves no label selected.
		selectedIndex = position;
		
		for (int i = 0; i < n; i++) {
			View v = container.getChildAt(i);
			((OptionItemView)v).setSelected(i == position);
		}
		
		if (listener != null) {
			listener.onSelected(manual, position);
		}
	}

 

	int getSelectedIndex() {
		return selectedIndex;
	}

	List getItems() {
		return items;
	}
	
	int getCount() {
		return items == null ? 0 : items.size();
	}
}
