/*
 * Hosts the manual bank-transfer screens in one vertical container and swaps the page that fills
 * it: a remit page, an edit page, a bank tab page or a remittance query list. setPayData should
 * run before a remit or edit page is shown, because each show call hands those pages whatever bank
 * list was last parsed. Tab clicks go through TabChangeHandler back into showRemitPage or
 * showListPage. Every show method clears the container, creates its page on first use, and scrolls
 * the enclosing ScrollContainer to the top.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;
import com.welvaren.sdk.pay.PayType;

public class BankPayView extends BasePage {

	PayOptionBar tabBar = null; //我要汇款、汇款查询（切换页面）
	/**
	 * True only while the query list is showing; every other show method resets it, so
	 * isManualList tells callers whether that tab is active.
	 */
	private boolean manualList = false;

	TabPage bankTabPage = null;
	BaseTransferPage transferPage = null;
	EditPage editPage = null;
	BankListPage listPage = null;
	private OnOptionSelectedListener tabListener = new TabChangeHandler(this); //切换点击事件

	private LinearLayout container;
	private ChannelListener callback = null; //充值回调函数。成功or失败
	List bankList = null; //获得payConfig中json数据转换的银行列表

	private PayGroup payConfig;
	private PayStatusInfo payInfo;

	BankPayView(Context context) {
		super(context);
		initView(context);
	}

	//构建容器和切换栏
	private void initView(Context context) {
		container = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.width = LayoutParams.MATCH_PARENT;
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.VERTICAL);

		// Two items are set here; through TabChangeHandler, index 0 leads to showRemitPage and
		// index 1 to showListPage.
		tabBar = new BankTabBar(this, context);
        tabBar.setOnSelectedListener(tabListener);

        List items = new ArrayList();
        PayType type = new PayType();
        type.name = "我要汇款";
        items.add(type);
        type = new PayType();
        type.name = "汇款查询";
        items.add(type);
        tabBar.setItems(items);
        
        manualList = false;
	}
	
	//显示汇款页面
	final void showRemitPage() {
		Analytics.onEvent(getContext(), "pay", "s_manual_bank", "");

		manualList = false;

		if (transferPage == null) {
			transferPage = new TransferPage(this, getContext());
		}

		// Set on every show, not only at creation, so a reused page picks up a list parsed by a
		// later setPayData call; it is null before that.
		transferPage.setBankList(bankList);

		// Clearing first keeps the container holding only the tab bar and one page, whatever was
		// shown before.
		container.removeAllViews();
		tabBar.selectItem(0);
		container.addView(tabBar.getView());
		container.addView(transferPage.getView());
		scrollToTop();
	}

	View getView() {
		return container;
	}

	List parseBankList(PayGroup group) {
	    List ret = null;
	    // Only a group whose key is "104" and that has at least one item is parsed; anything else
	    // yields null. The banks come from the first item's ext string, read as a JSON array of
	    // objects.
	    if (group != null && "104".equals(group.key) && group.items != null && group.items.size() > 0) {
	        PayType type = (PayType) group.items.get(0);
	        try {
	            JSONArray arr = new JSONArray(type.ext);
	            ret = new ArrayList();
	            for (int i = 0; i < arr.length(); i++) {
	                JSONObject item = arr.getJSONObject(i);
	                BankInfo bank = new BankInfo(this);
	                bank.tag = item.getString("tag");
	                bank.bankName = item.getString("name");
	                bank.cardNo = item.getString("card");
	                bank.iconUrl = item.getString("icon");
	                bank.address = item.getString("address");
	                ret.add(bank);
	            }
	        } catch(JSONException e) {
	            e.printStackTrace();
	        }
	    }
	    return ret;
	}

	void setCallback(ChannelListener callback) {
		this.callback = callback;
	}

	void setPayData(PayGroup data, PayStatusInfo status) {
	    this.payConfig = data;
	    this.payInfo = status;
	    bankList = parseBankList(data);
	}

	boolean isManualList() {
		return manualList;
	}

	//显示人工充值的选项页
	protected void showBankTabs() {
        manualList = false;

        if(bankTabPage == null) {
            bankTabPage = new BankTabPage(this, getContext());
        }
        container.removeAllViews();
        container.addView(bankTabPage.getView());
        scrollToTop();
    }
	
	//手动充值界面，我要汇款
	void showEditPage() {
        Analytics.onEvent(getContext(), "pay", "s_manual_edit", "");
		manualList = false;

		if(editPage == null) {
			editPage = new EditPage(getContext());

		}
		editPage.setBankList(bankList);
		editPage.setCallback(callback);

		container.removeAllViews();
		tabBar.selectItem(0);
		container.addView(tabBar.getView());
		container.addView(editPage.getView());

		// Resets the edit page's own scroller as well as the outer one, since the page is reused
		// and may still be scrolled from an earlier visit.
		editPage.scroller.scrollToTop();
		refreshEditPage();
		scrollToTop();
	}
	
	void refreshEditPage() {
		if(editPage != null) {
			editPage.refresh();
		}
	}

	//汇款查询
	void showListPage() {
        Analytics.onEvent(getContext(), "pay", "s_manual_list", "");
		manualList = true;

		if(listPage == null) {
			listPage = new BankListPage(getContext());
		}

		container.removeAllViews();
		tabBar.selectItem(1);
		// Reset and reloaded on every visit, so the query tab fetches its records again each time.
		listPage.reset();
		listPage.load();
		container.addView(tabBar.getView());
		container.addView(listPage.getView());
		scrollToTop();
	}
	
	void scrollToTop() {
		// Climbs three levels from the container and scrolls only if that ancestor is a
		// ScrollContainer; any other hierarchy leaves the position unchanged.
		ViewGroup parent = (ViewGroup)container.getParent();
		if(parent != null) parent = (ViewGroup)parent.getParent();
		if(parent != null) parent = (ViewGroup)parent.getParent();
		if(parent != null && parent instanceof ScrollContainer) {
			((ScrollContainer)parent).scrollTo(0, 0);
		}
	}
}
