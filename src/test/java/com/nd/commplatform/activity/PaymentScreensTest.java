package com.nd.commplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evmemex.game.R;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.request.AccountPanel;
import com.nd.commplatform.request.BuyConfirmContent;
import com.nd.commplatform.request.ConfigConstants;
import com.nd.commplatform.request.EntryMenuContent;
import com.nd.commplatform.request.FrameState;
import com.nd.commplatform.request.GoodsListView;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PayConfirmView;
import com.nd.commplatform.request.PayRecordDetailContent;
import com.nd.commplatform.request.PayRecordListContent;
import com.nd.commplatform.request.PaySuccessView;
import com.nd.commplatform.request.PayWebContent;
import com.nd.commplatform.request.PayWebView;
import com.nd.commplatform.request.PaymentWebContent;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ProductPurchaseView;
import com.nd.commplatform.request.RechargeRecordDetailContent;
import com.nd.commplatform.request.RechargeRecordListContent;
import com.nd.commplatform.request.ServerConfig;
import com.nd.commplatform.request.StandIn;
import com.nd.commplatform.request.WarningContent;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The payment screens: buy with the balance, recharge, pay and recharge records, goods and a product's purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentScreensTest.PostingWebView.class)
public class PaymentScreensTest {

	/** Robolectric's WebView drops a POST; this one keeps the last URL and body posted. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		static String postedUrl;
		static String postedBody;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			postedUrl = url;
			postedBody = new String(postData, StandardCharsets.UTF_8);
		}
	}

	private final List<Integer> results = new ArrayList<Integer>();

	/** The user closes the platform (which drops a pending purchase); the stand-in is unpaid again. */
	@After
	public void closeUnpaid() {
		NavigationManager.refreshCurrent();
		StandIn.server().setPaid(false);
	}

	/** Signed in on the stand-in, which answers paid (a balance of 10000) when paid is true. */
	private static void signIn(boolean paid) {
		StandIn.server().setPaid(paid);
		Platform.signIn();
	}

	/** The game's buy call; the control center it starts, opened on the view it names. */
	private ActivityController<SNSControlCenterActivity> buy(NdBuyInfo order, int expectedView) {
		assertEquals(0, CommPlatform.buy(order, Platform.context(), results::add));
		Platform.idleUntil("the pay screen is started",
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expectedView, intent.getIntExtra("intent_view", -1));
		return Platform.open(Robolectric.buildActivity(SNSControlCenterActivity.class, intent));
	}

	/** Presses pay on the buy screen and types the pay password into the dialog it asks for. */
	private static void payWithPassword(SNSControlCenterActivity activity, String password) {
		activity.findViewById(R.id.payButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull("the pay password is asked for", dialog);
		((EditText) dialog.findViewById(R.id.dialogInput)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Clicks the list row (its item, inside the row's wrapper) that shows this text. */
	private static void clickRow(View root, String text) {
		View found = Platform.find(root, text);
		assertNotNull(text + " is listed", found);
		while (!found.hasOnClickListeners() && !(found.getParent() instanceof ListView)) {
			found = (View) found.getParent();
		}
		found.performClick();
	}



	/** The settings tab's recharge menu (the coupon entry), then one of its two entries. */
	private static void rechargeMenu(int entry) {
		SNSControlCenterActivity activity = Platform.controlCenter(4, 5);
		Platform.shown(AccountPanel.class);
		activity.findViewById(R.id.couponEntry).performClick();
		Platform.shown(EntryMenuContent.class);
		activity.findViewById(entry).performClick();
	}

	/**
	 * The goods list of category 1 (coins), headed by the balance. Nothing in the SDK opens it: it is
	 * opened here with its arguments (FrameState 7060) through the SDK's launcher.
	 */
	private static GoodsListView goods(String balance) {
		FrameState arguments = new FrameState(7060);
		arguments.setAttribute("appId", Platform.APP_ID);
		arguments.setAttribute("cateId", "1");
		NavigationManager.startControlCenter(Platform.context(), -1, 605, arguments);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Platform.open(Robolectric.buildActivity(SNSControlCenterActivity.class, intent));
		GoodsListView list = Platform.shown(GoodsListView.class);
		Platform.idleUntil("the goods are listed", () -> Platform.showsText(list, "600 coins"));
		assertTrue("the balance heads the list", Platform.showsText(list, "余额：" + balance + "coinCoin"));
		return list;
	}

	/** The goods list's "600 coins" pack (at most 10 at once) on its purchase screen. */
	private static ProductPurchaseView purchase(String balance) {
		clickRow(goods(balance), "600 coins");
		ProductPurchaseView purchase = Platform.shown(ProductPurchaseView.class);
		Platform.idleUntil("the product is shown", () -> Platform.showsText(purchase, "600 coins"));
		assertEquals("Coins x600", Platform.text(purchase, R.id.nameText));
		return purchase;
	}

	private static void toast(String text) {
		Platform.idleUntil("the message " + text + " is shown", () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void enoughBalanceBuysAfterThePayPassword() {
		signIn(true);
		ActivityController<SNSControlCenterActivity> center = buy(StandIn.order("pay-1", 2.5, 2), 1202);
		SNSControlCenterActivity activity = center.get();
		BuyConfirmContent screen = Platform.shown(BuyConfirmContent.class);
		Platform.idleUntil("the balance is shown", () -> Platform.text(screen, R.id.balanceText).startsWith("10000"));
		assertEquals("Coins x100", Platform.text(screen, R.id.nameText));
		assertEquals("2", Platform.text(screen, R.id.countText));
		assertEquals("5.00 虚拟币", Platform.text(screen, R.id.totalText));

		payWithPassword(activity, Platform.PASSWORD);

		WarningContent done = Platform.shown(WarningContent.class);
		done.findViewById(R.id.warningClose).performClick();
		assertTrue(activity.isFinishing());
		center.pause().stop().destroy();
		assertEquals(List.of(0), results);
	}

	@Test
	public void wrongOrEmptyPayPasswordBuysNothing() {
		signIn(true);
		ActivityController<SNSControlCenterActivity> center = buy(StandIn.order("pay-2", 1.0, 1), 1202);
		SNSControlCenterActivity activity = center.get();
		BuyConfirmContent screen = Platform.shown(BuyConfirmContent.class);

		payWithPassword(activity, "");
		toast(activity.getString(R.string.inputEmpty));

		payWithPassword(activity, "wrong-" + Platform.PASSWORD);
		toast("操作失败（错误码：-104）");
		assertTrue(Platform.shown() == screen);
	}

	@Test
	public void notEnoughBalanceOpensTheRechargePageWithTheOrder() {
		signIn(false);
		PostingWebView.postedUrl = null;

		buy(StandIn.order("pay-3", 2.5, 2), 1114);

		PayWebView page = Platform.shown(PayWebView.class);
		String url = PostingWebView.postedUrl;
		assertNotNull("the recharge page is posted", url);
		assertTrue(url, url.contains("SessionId=" + PlatformApi.getSessionId() + "&") && url.endsWith("&Ver=1"));
		String body = PostingWebView.postedBody;
		assertTrue(body, body.contains("\"CooOrderSerial\":\"pay-3\"") && body.contains("\"ProductCount\":2"));

		// the page's link to the recharge records
		WebView web = Platform.webView(page);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ConfigConstants.urlPrefix + "QueryCreditRecord");
		Platform.shown(RechargeRecordListContent.class);
	}

	@Test
	public void payRecordsListThePaidOrderWithItsDetail() {
		signIn(true);
		StandIn.Result paid = new StandIn.Result();
		PlatformApi.requestBuy(StandIn.order("pay-4", 3.0, 2), Platform.context(), paid);
		assertEquals(0, Platform.await(paid));

		rechargeMenu(R.id.menuSecondItem);
		PayRecordListContent list = Platform.shown(PayRecordListContent.class);
		Platform.idleUntil("the paid order is listed", () -> Platform.showsText(list, "Coins x100"));
		clickRow(list, "Coins x100");

		PayRecordDetailContent detail = Platform.shown(PayRecordDetailContent.class);
		assertEquals("Coins x100", Platform.text(detail, R.id.payRecordTitle));
		assertEquals("2", Platform.text(detail, R.id.payRecordCount));
		assertEquals("3.00", Platform.text(detail, R.id.payRecordAmount));
	}

	@Test
	public void rechargeRecordsListTheRechargeWithItsDetail() {
		signIn(true);

		rechargeMenu(R.id.menuFirstItem);
		RechargeRecordListContent list = Platform.shown(RechargeRecordListContent.class);
		Platform.idleUntil("the recharge is listed", () -> Platform.showsText(list, "Recharged"));
		clickRow(list, "Recharged");

		RechargeRecordDetailContent detail = Platform.shown(RechargeRecordDetailContent.class);
		assertEquals("Recharged", Platform.text(detail, R.id.recordNameText));
		assertEquals("10000.00", Platform.text(detail, R.id.recordAmountText));
	}

	@Test
	public void goodsListBuysAProductWithTheBalance() {
		signIn(true);
		ProductPurchaseView purchase = purchase("10000.00");

		purchase.findViewById(R.id.buyButton).performClick();
		PayConfirmView confirm = Platform.shown(PayConfirmView.class);
		assertEquals("1002", Platform.text(confirm, R.id.product_name));
		confirm.findViewById(R.id.buy_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_edit)).setText(Platform.PASSWORD);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Platform.shown(PaySuccessView.class);
	}

	@Test
	public void purchaseCountStaysWithinOneAndTheLimit() {
		signIn(false);
		ProductPurchaseView purchase = purchase("0.00");
		EditText count = purchase.findViewById(R.id.countEdit);
		View buy = purchase.findViewById(R.id.buyButton);
		String atLeastOne = purchase.getContext().getString(R.string.minCountTip, "pack");
		assertEquals("1", count.getText().toString());

		purchase.findViewById(R.id.minusButton).performClick();
		toast(atLeastOne);
		assertEquals("1", count.getText().toString());

		count.setText("11");
		buy.performClick();
		toast(purchase.getContext().getString(R.string.maxCountTip, 10, "pack"));
		assertEquals("10", count.getText().toString());

		count.setText("0");
		buy.performClick();
		toast(atLeastOne);
		assertEquals("1", count.getText().toString());

		// within the limits the order goes out; with no balance the recharge page comes first
		purchase.findViewById(R.id.plusButton).performClick();
		assertEquals("2", count.getText().toString());
		PostingWebView.postedUrl = null;
		buy.performClick();
		assertFalse(buy.isEnabled());
		Platform.shown(PayWebView.class);
		assertTrue(PostingWebView.postedUrl, PostingWebView.postedUrl.endsWith("&Ver=2"));
		assertTrue(PostingWebView.postedBody, PostingWebView.postedBody.contains("\"ProductCount\":2"));
	}

	@Test
	public void balanceSpentMeanwhileShowsInsufficientBalance() {
		signIn(true);
		purchase("10000.00").findViewById(R.id.buyButton).performClick();
		PayConfirmView confirm = Platform.shown(PayConfirmView.class);
		StandIn.server().setPaid(false);

		confirm.findViewById(R.id.buy_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_edit)).setText(Platform.PASSWORD);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		String insufficient = confirm.getContext().getString(R.string.insufficient_balance);
		Platform.idleUntil("the refusal is shown", () -> ShadowAlertDialog.getLatestDialog() != dialog);
		assertEquals(insufficient, shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		assertTrue(Platform.shown() == confirm);
	}

	@Test
	public void payPagesLoadWithTheArgumentsHandedToThem() {
		String name = Platform.signIn();
		PostingWebView.postedUrl = null;
		FrameState order = new FrameState(9001);
		order.setAttribute("cooOrderSerial", "pay-5");
		order.setAttribute("productCount", 3);
		order.setAttribute("payDescription", "for the test");

		NavigationManager.startControlCenter(Platform.context(), -1, 1122, order);
		Platform.open(Robolectric.buildActivity(SNSControlCenterActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
		Platform.shown(PaymentWebContent.class);
		assertTrue(PostingWebView.postedUrl, PostingWebView.postedUrl.endsWith("?SessionId=" + PlatformApi.getSessionId()));
		String body = PostingWebView.postedBody;
		assertTrue(body, body.contains("\"CooOrderSerial\":\"pay-5\"") && body.contains("\"ProductCount\":3"));

		FrameState account = new FrameState(7002);
		account.setAttribute("account", name);
		NavigationManager.showCategory(1011, account);
		PayWebContent page = Platform.shown(PayWebContent.class);
		assertEquals(ServerConfig.baseUrl + "WapCenter/UserLogin.htm?usr=" + name, shadowOf(Platform.webView(page)).getLastLoadedUrl());
	}

	/** An order link (paid for by another user) while the pay server can't be reached: the page says so. */
	@Test
	public void orderLinkWithTheServerUnreachableShowsTheError() throws IOException {
		signIn(false);
		Platform.controlCenter(4, 5);
		String baseUrl = ServerConfig.baseUrl;
		try (ServerSocket socket = new ServerSocket(0)) {
			ServerConfig.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		}
		try {
			PayWebView.requestOrderSerial("agency-1");
			PayWebView page = Platform.shown(PayWebView.class);
			Platform.idleUntil("the error is shown", () -> page.findViewById(R.id.error_text) != null);
			assertTrue(Platform.text(page, R.id.error_text), Platform.text(page, R.id.error_text).contains("refused"));
		} finally {
			ServerConfig.baseUrl = baseUrl;
		}
	}
}
