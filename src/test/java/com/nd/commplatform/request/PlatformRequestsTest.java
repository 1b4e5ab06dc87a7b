package com.nd.commplatform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.nd.commplatform.entry.ConfigEntry;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.NamedValue;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdUserRankInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.entry.ProductDetail;
import com.nd.commplatform.entry.RangeConfig;
import com.nd.commplatform.entry.RecipientInfo;
import com.nd.commplatform.entry.StatusInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nd.commplatform.request.StandIn.Result;

/** One request of each feature group through PlatformApi to the stand-in server, and the result codes the listeners branch on. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRequestsTest {

	private static NdPagination pages() {
		NdPagination pagination = new NdPagination();
		pagination.setPageSize(100);
		return pagination;
	}

	private static Result login(String name, String password) {
		LoginInput input = new LoginInput();
		input.setUsername(name);
		input.setPassword(password);
		Result result = new Result();
		PlatformApi.loginWithInfo(input, StandIn.context(), result, null);
		return StandIn.await(result);
	}

	@Test
	public void accountLogsOutAndInAndRefusesWrongPasswordAndTakenName() {
		String name = StandIn.signIn();
		assertEquals("account exists", -25004, StandIn.register(name).code);

		Result logout = new Result();
		PlatformApi.logoutRequest(StandIn.context(), logout);
		assertEquals(0, StandIn.await(logout).code);
		assertFalse(PlatformApi.isLoggedIn());
		Result init = new Result();
		PlatformApi.requestInitData(StandIn.context(), init);
		assertEquals(0, StandIn.await(init).code);

		assertEquals("wrong password", -104, login(name, "wrong").code);
		assertFalse(PlatformApi.isLoggedIn());
		assertEquals(0, login(name, StandIn.PASSWORD).code);
		assertTrue(PlatformApi.isLoggedIn());
		assertEquals(name, PlatformApi.getUserName());
	}

	@Test
	public void sessionWithoutDeviceIdIsRefusedToTheCaller() {
		StandIn.server();
		Settings.Secure.putString(StandIn.context().getContentResolver(), Settings.Secure.ANDROID_ID, null);
		PlatformState.deviceId = null;
		try {
			Result init = new Result();
			PlatformApi.requestInitData(StandIn.context(), init);
			assertEquals(-7, StandIn.await(init).code);
		} finally {
			StandIn.server();
			PlatformState.deviceId = null;
		}
	}

	@Test
	public void sessionGoneOnServerClearsLoginState() {
		StandIn.signIn();
		PlatformState.sessionId = "ended-on-the-server";

		Result result = new Result();
		PlatformApi.requestByFlags(PlatformState.uin, 7, StandIn.context(), result);

		assertEquals(-2, StandIn.await(result).code);
		assertFalse(PlatformApi.isLoggedIn());
		assertNull(PlatformState.sessionId);
	}

	@Test
	public void phoneIsBoundWithTheCodeSentToIt() {
		StandIn.signIn();
		String phone = "13800000001";
		Result send = new Result();
		PlatformApi.requestByHash(phone, StandIn.context(), send);
		assertEquals(0, StandIn.await(send).code);

		Result wrong = new Result();
		PlatformApi.requestByNameAndValue("wrong", phone, StandIn.context(), wrong);
		assertEquals(-1, StandIn.await(wrong).code);
		Result bind = new Result();
		PlatformApi.requestByNameAndValue(StandIn.server().verifyCode(phone), phone, StandIn.context(), bind);
		assertEquals(0, StandIn.await(bind).code);

		Result status = new Result();
		PlatformApi.requestBindAccount(StandIn.context(), status);
		assertEquals(0, StandIn.await(status).code);
		assertEquals(1, PlatformState.hasPhoneNum);
	}

	@Test
	public void userInfoOfTheSignedInUser() {
		String name = StandIn.signIn();
		Result result = new Result();
		PlatformApi.requestByFlags(PlatformState.uin, 7, StandIn.context(), result);

		assertEquals(0, StandIn.await(result).code);
		NdUserInfo info = (NdUserInfo) result.data;
		assertEquals(PlatformState.uin, info.getUserName());
		assertEquals(name, info.getNickname());
	}

	@Test
	public void addedFriendIsInTheFriendList() {
		String friend = StandIn.signIn();
		String friendUin = PlatformState.uin;
		StandIn.signIn();

		Result add = new Result();
		PlatformApi.requestByPairContext(friendUin, "hello", StandIn.context(), add);
		assertEquals(0, StandIn.await(add).code);
		assertEquals(1, ((NamedValue) add.data).getValue());

		Result list = new Result();
		PlatformApi.requestByKeyPage(null, pages(), StandIn.context(), list);
		assertEquals(0, StandIn.await(list).code);
		NdFriendUserInfo listed = (NdFriendUserInfo) ((PagedResult) list.data).getItems().get(0);
		assertEquals(friendUin, listed.getUserInfo().getUserName());
		assertEquals(friend, listed.getUserInfo().getNickName());
	}

	@Test
	public void sentMessageIsInTheConversation() {
		StandIn.signIn();
		String otherUin = PlatformState.uin;
		StandIn.signIn();

		ParsedContent text = new ParsedContent();
		text.setText("see you at eight");
		Result send = new Result();
		PlatformApi.requestByMode(otherUin, text, StandIn.context(), send);
		assertEquals(0, StandIn.await(send).code);

		Result list = new Result();
		PlatformApi.requestPagedByKey(otherUin, pages(), StandIn.context(), list);
		assertEquals(0, StandIn.await(list).code);
		ConfigEntry message = (ConfigEntry) ((PagedResult) list.data).getItems().get(0);
		assertEquals("see you at eight", message.getConfig().getText());
	}

	@Test
	public void submittedScoreIsRanked() {
		StandIn.signIn();
		RangeConfig score = new RangeConfig();
		score.setName("265");
		score.setMinValue(1234567);
		score.setMaxValue(1234567);
		Result submit = new Result();
		PlatformApi.requestByListOnly(Collections.singletonList(score), StandIn.context(), submit);
		assertEquals(0, StandIn.await(submit).code);

		Result rank = new Result();
		PlatformApi.requestPagedQuery(pages(), "265", null, 0, 0, StandIn.context(), rank);
		assertEquals(0, StandIn.await(rank).code);
		boolean found = false;
		for (Object item : ((PagedResult) rank.data).getItems()) {
			NdUserRankInfo info = (NdUserRankInfo) item;
			found |= PlatformState.uin.equals(info.getUserId()) && "1234567".equals(info.getScore());
		}
		assertTrue("my score is ranked", found);
	}

	@Test
	public void purchaseCheckOpensAnOrderForAKnownProductOnly() {
		StandIn.signIn();
		Result order = new Result();
		PlatformApi.requestQueryItem(PlatformState.appId, "1001", 1, StandIn.context(), order);
		assertEquals(0, StandIn.await(order).code);
		StatusInfo status = (StatusInfo) order.data;
		assertTrue(status.isSuccess());
		assertFalse(status.getDetail().isEmpty());

		Result unknown = new Result();
		PlatformApi.requestQueryItem(PlatformState.appId, "no such product", 1, StandIn.context(), unknown);
		assertEquals(-1, StandIn.await(unknown).code);
	}

	@Test
	public void appCenterGivesTheAppAndItsDownload() {
		StandIn.signIn();
		Result result = new Result();
		PlatformApi.requestQueryString(1, "1", StandIn.context(), result);

		assertEquals(0, StandIn.await(result).code);
		RecipientInfo app = (RecipientInfo) result.data;
		assertEquals(StandIn.server().baseUrl() + "download/app.apk", app.getPhone());
		assertNotNull(app.getName());
	}

	@Test
	public void newerVersionIsOffered() {
		StandIn.signIn();
		StandIn.server().setLatestVersion("99999", 2);
		try {
			Result result = new Result();
			PlatformApi.requestVersionInfo(StandIn.context(), result);

			assertEquals(0, StandIn.await(result).code);
			ProductDetail update = (ProductDetail) result.data;
			assertEquals("99999", update.getTitle());
			assertEquals(StandIn.server().baseUrl() + "download/update.apk", update.getImageUrl());
			assertEquals(2, update.getKind());
		} finally {
			StandIn.server().setLatestVersion(null, 0);
		}
	}
}
