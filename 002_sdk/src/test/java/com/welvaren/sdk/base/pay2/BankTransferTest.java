package com.welvaren.sdk.base.pay2;

import com.welvaren.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.List;

import static com.welvaren.sdk.base.pay2.DialogDriver.click;
import static com.welvaren.sdk.base.pay2.DialogDriver.type;
import static com.welvaren.sdk.base.pay2.DialogDriver.waitFor;
import static org.junit.Assert.assertEquals;

/** Channel 104 (bank transfer) as a player goes through it in the recharge dialog. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void closeDialog() {
		PayDialog.dismiss();
	}

	@Before
	public void openBankChannel() throws Exception {
		DialogDriver.open(0);
		click("人工充值");
	}

	private EditPage editPage() throws InterruptedException {
		click("我已汇款，填写汇款信息");
		return PayDialog.content.mainPanel.transferPanel.editPage;
	}

	@Test
	public void banksOfTheChannelAreShown() throws Exception {
		click("查看收款账户");
		waitFor("工商银行广州天河支行");
		waitFor("6227 0000 0000 0000 002");
	}

	@Test
	public void emptyPayerIsRefused() throws Exception {
		int sent = StandInServer.start().requestsTo("/service/pay/order").size();
		EditPage page = editPage();
		type(page.contactInput, "13800000000");
		type(page.moneyInput, "100");
		click("建设银行");
		click("提交汇款信息");
		assertEquals("请填写汇款人姓名", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, StandInServer.start().requestsTo("/service/pay/order").size());
	}

	@Test
	public void submittedTransferIsRecordedAndListed() throws Exception {
		EditPage page = editPage();
		type(page.payerInput, "张小明");
		type(page.contactInput, "13800000000");
		type(page.moneyInput, "300");
		click("建设银行");
		click("提交汇款信息");
		waitFor("您的汇款信息已提交");
		List<StandInServer.Request> orders = StandInServer.start().requestsTo("/service/pay/order");
		StandInServer.Request order = orders.get(orders.size() - 1);
		assertEquals("104 张小明 13800000000 300 建设银行", order.param("pay_type") + " " + URLDecoder.decode(order.param("payer"), "UTF-8")
				+ " " + order.param("contact") + " " + order.param("pay_money") + " " + order.param("pay_bank"));

		click("人工充值");
		click("汇款查询");
		waitFor("汇款人：张小明");
	}
}
