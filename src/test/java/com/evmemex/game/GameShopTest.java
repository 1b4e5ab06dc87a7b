package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evmemex.game.menu.MenuActivity;
import com.evmemex.game.menu.ShopActivity;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.StandIn;
import com.nd.dianjin.DianJinPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop against the stand-in's billing, and the offer wall. */
@RunWith(RobolectricTestRunner.class)
public class GameShopTest {

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() {
		Game.closeAll();
		StandIn.server().setPaid(false);
	}

	private static ShopActivity shop(MenuActivity menu) {
		Game.click(menu, "商店");
		return Game.follow(ShopActivity.class);
	}

	/** The platform's pay screen the SDK opens for the order. */
	private static SNSControlCenterActivity payScreen() {
		Game.idleUntil(() -> Game.next() != null);
		return Game.follow(SNSControlCenterActivity.class);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("IavaGamePrefs", Context.MODE_PRIVATE);
	}

	@Test
	public void unpaidOrderGrantsNothing() {
		Game.platform();
		ShopActivity shop = shop(Game.menuAsGuest());

		Game.click(shop, "游戏币 ×10");
		Game.back(payScreen());

		assertEquals(3, Game.coins());
		assertNull("order still stored", prefs().getString("serialID", null));
	}

	@Test
	public void paidOrderGrantsWhatItBuys() {
		Game.platform();
		StandIn.server().setPaid(true);
		ShopActivity shop = shop(Game.menuAsGuest());

		Game.click(shop, "游戏币 ×10");
		SNSControlCenterActivity pay = payScreen();
		Game.idleUntil(() -> pay.findViewById(ResIds.payButton) != null);
		pay.findViewById(ResIds.payButton).performClick();
		// the platform asks for the account's password
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(ResIds.dialogInput)).setText(StandIn.PASSWORD);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// paid: the platform's notice page follows; the result comes when the user leaves
		Game.idleUntil(() -> pay.findViewById(ResIds.warningMessage) != null);
		Game.back(pay);

		assertEquals(13, Game.coins());
		assertNull("order still stored", prefs().getString("serialID", null));
	}

	/** An order whose result never came (the game was stopped) is checked again when the shop opens. */
	@Test
	public void storedOrderIsCheckedAgainWhenShopOpens() {
		Game.platform();
		StandIn.server().setPaid(true);
		boolean[] done = new boolean[1];
		NdBuyInfo order = new NdBuyInfo();
		order.setProductName("paid-order");
		order.setProductDesc("0");
		order.setProductCode("游戏币 ×10");
		order.setPrice(2.0);
		order.setQuantity(1);
		order.setCurrency("游戏币 ×10");
		PlatformApi.requestBuy(order, RuntimeEnvironment.getApplication(), new ResponseHandler() {
			@Override
			public void onResult(int code, Object data) {
				done[0] = true;
			}
		});
		Game.idleUntil(() -> done[0]);
		MenuActivity menu = Game.menuAsGuest();

		// as the shop stores an order before the platform answers
		prefs().edit().putString("serialID", "paid-order").putInt("serialType", 0).commit();
		shop(menu);
		Game.idleUntil(() -> Game.coins() == 13);
		assertNull(prefs().getString("serialID", null));

		prefs().edit().putString("serialID", "unknown-order").putInt("serialType", 0).commit();
		shop(menu);
		Game.idleUntil(() -> prefs().getString("serialID", null) == null);
		assertEquals(13, Game.coins());
	}

	@Test
	public void offerWallRewardsOnlyAnActivatedApp() {
		MenuActivity menu = Game.menuAsGuest();
		Game.click(menu, "免费领取游戏币");

		DianJinPlatform.reportAppActivated(7, 2.5f);
		assertEquals(6, Game.coins());
		DianJinPlatform.reportAppActivated(0, 5f);
		assertEquals(6, Game.coins());
	}
}
