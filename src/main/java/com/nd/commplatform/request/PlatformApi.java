/*
 * Static entry point for the SDK's requests, session state and saved-login handling. Most request
 * methods create one request object and pass it the caller's arguments, sometimes reformatted or
 * checked first, along with the Context and ResponseHandler. Shared state lives in static fields
 * of PlatformState and AccountPrefs: the getters read these fields, and the login, logout and
 * reset methods write them. getInstance builds the single PlatformApi lazily and does one-time
 * cleanup and debug-file loading on that first call. Saved login data flows through getLoginInfo
 * into a LoginInput, which loginFromContext, loginByName and isVipLogin check before anything is
 * sent.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.entry.ConfigHolder;
import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.entry.LoginType;
import com.nd.commplatform.entry.ModeSetting;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.entry.ProfileInfo;
import com.nd.commplatform.entry.QueryOptions;
import com.nd.commplatform.entry.ValueHolder;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class PlatformApi {
	
	/**
	 * Holds the instance that getInstance builds. It stays null until the first call, and that
	 * first call is what runs the cleanup and debug-file setup.
	 */
	private static PlatformApi apiInstance = null;
	private boolean initSdk;

	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private PlatformApi() {
	}

	public static boolean isGuestLogin() {
		return PlatformState.guestLogin;
	}

	public static boolean isOnline() {
		return PlatformState.loggedIn;
	}

	/**
	 * Account login is checked before guest login, so AccountLogin wins when both flags are set.
	 * NotLogin is returned only when neither flag is set, and in that case getSessionId returns
	 * null.
	 */
	public static LoginType getLoginType() {
		return PlatformState.loggedIn ? LoginType.AccountLogin
				: PlatformState.guestLogin ? LoginType.GuestLogin
						: LoginType.NotLogin;
	}

	/**
	 * Builds address?SessionId=<id>&HasSimCard=<0 or 1>. The address is AdrsCache's text for
	 * UrlConstants.encodedKeyI. Because of String.valueOf and StringBuilder.append, a null address
	 * becomes the text null, and so does a null session id when not logged in.
	 */
	public static String getSessionUrl(Context context) {
		// The SIM card is reported only when a network is available
		String status = "1";
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The Android telephony service returns null for the subscriber id when no SIM identity
		// can be read. This marks the SIM as absent.
		if (telMgr.getSubscriberId() == null) {
			status = "0";
		}
		// A SIM is reported only when both checks pass: a subscriber id with no network, or a
		// network with no subscriber id, both give HasSimCard=0.
		if (!DeviceInfo.isNetworkAvailable(context)) {
			status = "0";
		}
		// encodedKeyI can be replaced by the ActWebRechargeUrl entry of debugUrl.xml while
		// getInstance runs, so the address depends on whether that ran first.
		AdrsCache adrsCache = AdrsCache.getInstance();
		String url = adrsCache
				.getText(-1, UrlConstants.encodedKeyI);

		StringBuilder strb = new StringBuilder(String.valueOf(url));
		strb.append("?").append("SessionId").append("=").append(getSessionId());
		strb.append("&").append("HasSimCard").append("=").append(status);

		return strb.toString();
	}

	/**
	 * Returns only the value ThirdPlatformPrefs holds under key; nothing is added to it here.
	 */
	public static String getUrlWithParams(Context context, String key) {
		return ThirdPlatformPrefs.getValue(context, key);
	}

	/**
	 * Logs the value of getSdkVersion, then drops the cached account, the session id and the rest
	 * of PlatformState, so no login survives a new start. appId and appKey are not touched by this
	 * method itself.
	 */
	public static void initSdk() {
		final String TAG = "91SDK version";
		Log.d(TAG, getSdkVersion());

		AccountPrefs.cachedAccount = null;
		PlatformState.sessionId = null;
		PlatformState.resetState();
	}

	/**
	 * Kept globally in PlatformState. requestDefaultPage sends it, and saveAppInfoToBundle and
	 * restoreAppInfoFromBundle carry it through a saved-instance Bundle.
	 */
	public static void setAppId(int appId) {
		PlatformState.appId = appId;
	}

	public static void requestGetAccountInfo(int appId, Context context,
			ResponseHandler handler) {
		AppIdRequest req = new AppIdRequest();
		req.requestAppId(appId, context, handler);
	}

	/**
	 * The account id is sent as text through String.valueOf, with no check, so 0 or negative ids
	 * go out unchanged.
	 */
	public static void requestListByPage(int accountId,
			NdPagination pagination, Context context, ResponseHandler handler) {
		StrangerListRequest req = new StrangerListRequest();
		req.requestStrangerList(String.valueOf(accountId), pagination, context,
				handler);
	}

	public static void requestQueryByPage(int accountId, String itemId,
			int quantity, int costMode, NdPagination pagination,
			Context context, ResponseHandler handler) {
		ProductListRequest req = new ProductListRequest();
		req.requestProductList(accountId, itemId, quantity, costMode,
				pagination, context, handler);
	}

	public static void requestQueryItem(int accountId, String itemId,
			int quantity, Context context, ResponseHandler handler) {
		PurchaseCheckRequest req = new PurchaseCheckRequest();
		req.requestPurchaseCheck(accountId, itemId, quantity, context, handler);
	}

	public static void requestQueryString(int accountId, String query,
			Context context, ResponseHandler handler) {
		AppInfoRequest req = new AppInfoRequest();
		req.request(accountId, query, context, handler);
	}

	/**
	 * Username and password are passed straight through with the account id; nothing is stored or
	 * checked here.
	 */
	public static void requestQueryPair(int accountId, String username,
			String password, Context context, ResponseHandler handler) {
		AccountLoginTask req = new AccountLoginTask();
		req.requestAccountLogin(accountId, username, password, context, handler);
	}

	/**
	 * Splits the bit mask into three 1/0 strings: 0x1 is useCache, 0x2 is forceRefresh and 0x4 is
	 * background; higher bits are ignored. Example: flags 5 (binary 101) sends 1, 0, 1, and flags
	 * 8 sends 0, 0, 0.
	 */
	public static void requestByFlags(String param0, int flags, Context context,
			ResponseHandler handler) {
		boolean useCache = (0x0001 & flags) != 0;
		boolean forceRefresh = (0x0002 & flags) != 0;
		boolean background = (0x0004 & flags) != 0;
		UserInfoRequest2 req = new UserInfoRequest2();
		req.request(param0, useCache ? "1" : "0", forceRefresh ? "1" : "0",
				background ? "1" : "0", context, handler);
	}

	/**
	 * Only types 1 and 2 pass through; any other value, such as 0 or 7, is sent as 1. pagination
	 * must not be null, since its index and size are read here.
	 */
	public static void requestByTypeAndPage(String keyword, int type,
			NdPagination pagination, Context context, ResponseHandler handler) {
		switch (type) {
		case 1:
		case 2:
			break;
		default:
			type = 1;
			break;
		}
		UserSearchRequest request = new UserSearchRequest();
		request.requestUserSearch(keyword, String.valueOf(type),
				pagination.getPageIndex(), pagination.getPageSize(), context,
				handler);
	}

	public static void requestByIdAndName(String id, int gender,
			String nickname, Context context, ResponseHandler handler) {
		ContentSubmitRequest request = new ContentSubmitRequest();
		request.sendRequest(id, gender, nickname, context, handler);
	}

	public static void requestByName(Context context, String argument0,
			ResponseHandler handler) {
		ThirdPartyLoginTask req = new ThirdPartyLoginTask();
		req.requestThirdPartyLogin(argument0, context, handler);
	}

	public static void requestByTwoNames(Context context, String appId,
			String code, ResponseHandler handler) {
		ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
		request.startRequest(appId, code, context, handler);
	}

	public static void requestByThreeNames(Context context, String arg0,
			String sourceType, String token, ResponseHandler handler) {
		TokenVerifyTask req = new TokenVerifyTask();
		req.requestTokenVerify(arg0, sourceType, token, context, handler);
	}

	/**
	 * loginFromContext calls this with a SessionCheckCallback as the handler; other callers supply
	 * their own handler.
	 */
	public static void requestInitData(Context context, ResponseHandler handler) {
		LoginRequest request = new LoginRequest();
		request.start(context, handler);
	}

	/**
	 * Returns true only when it has started a login from saved data. That needs saved input that
	 * is complete and has auto-login on, plus a non-empty sign in AccountPrefs. The stored sign
	 * replaces the masked password that getLoginInfo sets. A false return means nothing was sent,
	 * so the caller must collect credentials itself.
	 */
	public boolean loginFromContext(Context context,
			ResponseHandler responseHandler, ResultListener resultListener) {
		boolean loginFromCache = false;

		LoginInput loginInput = getLoginInfo(context);
		if (null != loginInput && loginInput.isComplete()
				&& loginInput.isAutoLogin()) {
			String password = AccountPrefs.getAutoLoginSign(context);
			if (null != password && !password.equals("")) {
				loginInput.setPassword(password);

				// The listener goes into CallbackHub's global field only when one is given; a null
				// argument leaves any earlier listener in place.
				if (null != resultListener) {
					CallbackHub.resultListener = (resultListener);
				}

				// SessionCheckCallback receives this instance, the filled-in input and the
				// caller's handler, and it is the handler for the init-data request.
				requestInitData(context, new SessionCheckCallback(this,
						loginInput, context, responseHandler));

				loginFromCache = true;
			}
		}
		return loginFromCache;
	}

	/**
	 * Changes only stored preferences: auto-login goes off and, when asked, the saved user name is
	 * blanked, and save persists both. Session state in PlatformState is left alone; logoutRequest
	 * or resetSession handle that.
	 */
	public static void logoutAndClear(Context context,
			boolean clearSavedUserName) {
		if (clearSavedUserName) {
			AccountPrefs.setUserName(context, "");
		}
		AccountPrefs.setAutoLogin(context, false);
		AccountPrefs.save(context);
	}

	/**
	 * Writes appId and appKey under ndappid and ndappkey, the keys restoreAppInfoFromBundle reads
	 * back. A null bundle is ignored. Calling getInstance here runs its first-time setup if no
	 * instance exists yet.
	 */
	public static void saveAppInfoToBundle(Bundle outBundle) {
		if (null != outBundle) {
			outBundle.putInt("ndappid", PlatformApi.getInstance().getAppId());
			PlatformApi.getInstance();
			outBundle.putString("ndappkey", PlatformState.appKey);
		}
	}

	/**
	 * If the friend cache is already loaded, the new listener gets the current list immediately,
	 * before it is registered, so it does not start empty. It is then registered with
	 * FriendBgManager in every case.
	 */
	public static void addListener(FriendListObserver listener) {
		if (FriendListCache.getInstance().isLoaded()) {
			List snapshot = FriendListCache.getInstance()
					.getFriends();
			listener.update(FriendBgManager.getInstance(), snapshot);
		}
		FriendBgManager.getInstance().addListener(listener);
	}

	/**
	 * Prices go out as text with exactly two decimals through the 0.00 pattern, e.g. 3.5 becomes
	 * 3.50 and 12 becomes 12.00. Quantity is sent through String.valueOf.
	 */
	public static void requestBuy(NdBuyInfo buyInfo, Context context,
			ResponseHandler handler) {
		DecimalFormat df = new DecimalFormat("0.00");
		ChannelInfoRequest request = new ChannelInfoRequest();
		request.requestChannelInfo(buyInfo.getProductName(),
				buyInfo.getProductDesc(), buyInfo.getProductCode(),
				df.format(buyInfo.getPrice()),
				df.format(buyInfo.getOriginalPrice()),
				String.valueOf(buyInfo.getQuantity()), buyInfo.getCurrency(),
				context, handler);
	}

	public static void requestByMonth(NdPagination pagination, int year,
			int month, Context context, ResponseHandler handler) {
		// Builds a yyyyMM filter; a missing year or month (-1) is taken from the current date
		RechargeRecordRequest request = new RechargeRecordRequest();
		String monthStr = null;
		// Cases: both values given produces yyyyMM after the month range check; only the month
		// given takes the current year; only the year given takes the current month; both -1
		// leaves monthStr null, and null is sent.
		if (year == -1 || month == -1) {
			if (-1 == year && month != -1) {
				// An out-of-range month, e.g. 0 or 13, returns before any request is made, so the
				// handler is never called.
				if (month <= 0 || month > 12) {
					return;
				}
				long datetime = System.currentTimeMillis();
				Date dateobj = new Date(datetime);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
				String formattedYears = formatter.format(dateobj);
				monthStr = String
						.format("%s%02d", formattedYears, Integer.valueOf(month));
			} else if (year != -1 && -1 == month) {
				long datetime = System.currentTimeMillis();
				Date dateobj = new Date(datetime);
				SimpleDateFormat formatter = new SimpleDateFormat("MM");
				String formattedMonths = formatter.format(dateobj);
				// The year is not range-checked. %04d only pads, so year 7 becomes 0007 and a year
				// above 9999 gives five digits.
				monthStr = String.format("%04d%s", Integer.valueOf(year),
						formattedMonths);
			}
		} else {
			if (month <= 0 || month > 12) {
				return;
			}
			// Example: year 5 and month 7 give 000507, because both fields are zero-padded.
			monthStr = String.format("%04d%02d", Integer.valueOf(year),
					Integer.valueOf(month));
		}
		request.requestRechargeRecords(pagination.getPageIndex(),
				pagination.getPageSize(), monthStr, context, handler);
	}

	/**
	 * The year is sent as text through String.valueOf without any check.
	 */
	public static void requestByYear(NdPagination pagination, int year,
			Context context, ResponseHandler handler) {
		FriendListRequest3 request = new FriendListRequest3();
		request.requestFriendList(pagination, String.valueOf(year), context,
				handler);
	}

	public static void requestByTypeAndName(NdPagination pagination, int type,
			String name, Context context, ResponseHandler handler) {
		AchievementListRequest req = new AchievementListRequest();
		req.send(pagination, type, name, context, handler);
	}

	/**
	 * Sends the global appId from setAppId or restoreAppInfoFromBundle, not a value passed by the
	 * caller.
	 */
	public static void requestDefaultPage(NdPagination pagination,
			Context context, ResponseHandler handler) {
		PayRecordRequest request = new PayRecordRequest();
		request.requestPayRecords(PlatformState.appId, pagination.getPageIndex(),
				pagination.getPageSize(), context, handler);
	}

	public static void requestPagedQuery(NdPagination pagination, String arg0,
			String arg1, int arg2, int arg3, Context context,
			ResponseHandler handler) {
		// A null arg1 is replaced by the uin last stored in PlatformState.
		if (arg1 == null) {
			arg1 = PlatformState.uin;
		}
		UserRankRequest request = new UserRankRequest();
		request.sendRequest(pagination, arg0, arg1, arg2, arg3, context, handler);
	}

	public static void requestUpdateUserInfo(NdUserInfo userInfo,
			Context context, ResponseHandler handler) {
		UserInfoRequest request = new UserInfoRequest();
		request.sendRequest(userInfo, context, handler);
	}

	/**
	 * Nothing is sent for a null holder. Otherwise only the middle of PayPasswordRequest's three
	 * arguments is filled, with the holder's value as text. requestByDetail fills the first,
	 * requestDefaultTask the third, and requestDefaultAccount sends -1 for all three.
	 */
	public static void requestByCode(ValueHolder valueHolder, Context context,
			ResponseHandler handler) {
		if (valueHolder != null) {
			PayPasswordRequest request = new PayPasswordRequest();
			request.request(null, String.valueOf(valueHolder.getValue()), null,
					context, handler);
		}
	}

	/**
	 * offset and limit become ageMin and ageMax, where -1 means no bound and is sent as null.
	 * Gender maps NULL to 0, Male to 1 and Female to 2; any other value leaves it null.
	 */
	public static void requestFilteredList(QueryOptions queryOpt,
			NdPagination pagination, Context context, ResponseHandler handler) {

		StrangerSearchRequest request = new StrangerSearchRequest();

		String ageMin = null;
		String ageMax = null;
		String gender = null;

		if (queryOpt.getOffset() != -1) {
			ageMin = String.valueOf(queryOpt.getOffset());
		}

		if (queryOpt.getLimit() != -1) {
			ageMax = String.valueOf(queryOpt.getLimit());
		}

		Gender value = queryOpt.getGender();
		if (Gender.NULL == value) {
			gender = "0";
		} else if (Gender.Male == value) {
			gender = "1";
		} else if (Gender.Female == value) {
			gender = "2";
		}

		request.search(ageMin, ageMax, gender, queryOpt.getKeyword(),
				queryOpt.getCategory(), pagination.getPageIndex(),
				pagination.getPageSize(), context, handler);
	}

	public static void requestByEntry(com.nd.commplatform.entry.PurchaseRequest profileInfo,
			Context context, ResponseHandler handler) {
		ProfileUploadRequest request = new ProfileUploadRequest();
		request.requestProfileUpload(profileInfo, context, handler);
	}

	/**
	 * Sends nothing unless both the holder and its mode are present. The counter is optional: with
	 * it, mode and counter value are sent; without it, only the mode.
	 */
	public static void requestByDetail(ConfigHolder configHolder,
			Context context, ResponseHandler handler) {
		if (configHolder != null) {
			ModeSetting modeSetting = configHolder.getMode();
			if (null != modeSetting) {
				PayPasswordRequest request = new PayPasswordRequest();
				if (null != configHolder.getCounter()) {
					request.request(
							String.valueOf(modeSetting.getMode()),
							String.valueOf(configHolder.getCounter().getValue()),
							null, context, handler);
				} else {
					request.request(String.valueOf(modeSetting.getMode()),
							null, null, context, handler);
				}
			}
		}
	}

	public static void setAppKey(String appKey) {
		PlatformState.appKey = appKey;
	}

	public static void requestByKeyPage(String key, NdPagination pagination,
			Context context, ResponseHandler handler) {
		FriendListRequest2 request = new FriendListRequest2();
		request.requestFriendList(key, pagination.getPageIndex(),
				pagination.getPageSize(), context, handler);
	}

	public static void requestPagedByKey(String key, NdPagination pagination,
			Context context, ResponseHandler handler) {
		MsgRecordListRequest request = new MsgRecordListRequest();
		request.request(key, pagination, context, handler);
	}

	/**
	 * Only the text of parsedContent is sent, so parsedContent must not be null.
	 */
	public static void requestByMode(String key, ParsedContent parsedContent,
			Context context, ResponseHandler handler) {
		SendMsgRequest request = new SendMsgRequest();
		request.sendMessage(key, parsedContent.getText(), context, handler);
	}

	public static void requestByKeyValue(String key, String value,
			Context context, ResponseHandler handler) {
		ChangePasswordRequest request2 = new ChangePasswordRequest();
		request2.requestChangePassword(key, value, context, handler);
	}

	public static void requestByKeyValues(String key, String value1,
			String value2, Context context, ResponseHandler handler) {
		UserNameBindRequest request = new UserNameBindRequest();
		request.request(key, value1, value2, context, handler);
	}

	public static void requestWithFlag(String key, String value1, String value2,
			boolean flag, Context context, ResponseHandler handler) {
		LoginRequest2 request = new LoginRequest2();
		request.requestLogin(key, value1, value2, flag, context, handler);
	}

	public static void requestUpload(String key, String value, byte[] data,
			Context context, ResponseHandler handler) {
		ImageSubmitRequest request = new ImageSubmitRequest();
		request.sendRequest(key, value, data, context, handler);
	}

	/**
	 * Passes false for both of BatchUserInfoRequest's boolean arguments on every call.
	 */
	public static void requestByList(List userIds, Context context,
			ResponseHandler handler) {
		BatchUserInfoRequest request = new BatchUserInfoRequest();
		request.requestUserInfos(userIds, false, false, context, handler);
	}

	public static void requestByListAndName(List userIds,
			String inviteName, Context context, ResponseHandler handler) {
		MultiUinNoteRequest request = new MultiUinNoteRequest();
		request.sendInvites(userIds, inviteName, context, handler);
	}

	/**
	 * Writes PlatformState.autoLogin, the flag isAutoLogin returns. PlatformState.debugMode, which
	 * isDebugMode reads, is not changed here.
	 */
	public static void setDebugMode(boolean state) {
		PlatformState.autoLogin = state;
	}

	/**
	 * Disabling calls clearAutoLogin instead of setting the flag false; enabling sets the flag. In
	 * both cases save persists the change.
	 */
	public static void setAutoLogin(boolean enable, Context context) {
		if (enable == false) {
			AccountPrefs.clearAutoLogin(context);
		} else {
			AccountPrefs.setAutoLogin(context, enable);
		}
		AccountPrefs.save(context);
	}

	public static void requestByBytes(byte[] imageData, Context context,
			ResponseHandler handler) {
		PortraitUploadRequest request = new PortraitUploadRequest();
		request.upload(imageData, context, handler);
	}

	/**
	 * Returns false, sending nothing, for null or incomplete input. Otherwise it stores a non-null
	 * listener in CallbackHub and returns the result of loginWithInfoAndCallback.
	 */
	public static boolean loginWithInfo(LoginInput loginInput, Context context,
			ResponseHandler requestHandler, ResultListener resultListener) {
		if (loginInput != null && loginInput.isComplete()) {
			if (null != resultListener) {
				CallbackHub.resultListener = (resultListener);
			}
			return loginWithInfoAndCallback(loginInput, context, requestHandler);
		}
		return false;
	}

	/**
	 * Needs saved data with remember-me on and a non-empty stored sign. The given username then
	 * replaces the saved one, the sign becomes the password, and auto-login and remember-me are
	 * both forced on. Unlike loginWithInfo, it leaves CallbackHub's listener unchanged.
	 */
	public static boolean loginByName(String username, Context context,
			ResponseHandler handler) {

		LoginInput loginInfo = getLoginInfo(context);
		if (null != loginInfo && loginInfo.isComplete() && loginInfo.isRememberMe()) {
			String password = AccountPrefs.getAutoLoginSign(context);
			if (null != password && !password.equals("")) {
				loginInfo.setUsername(username);
				loginInfo.setPassword(password);
				loginInfo.setAutoLogin(true);
				loginInfo.setRememberMe(true);
				return loginWithInfoAndCallback(loginInfo, context, handler);
			}
		}
		return false;
	}

	/**
	 * The IconCache3 singleton's directory is set to portrait before every request, and the
	 * cache's boolean answer is returned unchanged.
	 */
	public static boolean requestPortraitQuery(String key, String param1,
			int imageType, Context context, ResponseHandler handler) {
		IconCache3 iconCache = IconCache3.getInstance();
		iconCache.setCacheDirectory("portrait");
		return iconCache.requestIcon(key, imageType, param1, context, handler);
	}

	/**
	 * Only the first call does work, in this order: cancel pending network calls; prune caches if
	 * storage is mounted and the mark has expired; read the debug XML files; delete the cache
	 * directory. Later calls just return the stored instance.
	 */
	public static PlatformApi getInstance() {
		if (null == apiInstance) {
			NetworkFacade networkFacade = NetworkFacade.getInstance();
			networkFacade.cancelAll();
			apiInstance = new PlatformApi();

			// Pruning clears stale icons in six directories and the friend file cache, then
			// re-initialises device info and records a new mark, so the pruning waits until that
			// mark expires.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)
					&& LoginPreferences.isMarkExpired()) {
				IconCache2 iconCache = new IconCache2("portrait");
				iconCache.clearStaleIcons();

				iconCache = new IconCache2("app");
				iconCache.clearStaleIcons();

				iconCache = new IconCache2("achievement");
				iconCache.clearStaleIcons();

				iconCache = new IconCache2("3rd_platform");
				iconCache.clearStaleIcons();

				iconCache = new IconCache2("leaderboard");
				iconCache.clearStaleIcons();

				iconCache = new IconCache2("goods");
				iconCache.clearStaleIcons();

				FriendFileCache.deleteStaleCache();
				DeviceInfo.initDevice();
				LoginPreferences.recordMark();
			}

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory()
						.getPath();
				// Falls back to /sdcard when the platform reports an empty or null path.
				if (path == null || path.equals("")) {
					path = "/sdcard";
				}

				// A versionupdate_debug.xml containing "true" switches the flag on
				StringBuilder builder = new StringBuilder(path);
				builder.append(File.separator).append(
						"versionupdate_debug.xml");

				File file = new File(builder.toString());
				if (file.exists()) {
					try {
						DocumentBuilderFactory factory = DocumentBuilderFactory
								.newInstance();
						DocumentBuilder builder2 = factory
								.newDocumentBuilder();
						// External entities in the file are resolved through EmptyEntityResolver
						// instead of the parser's default resolver.
						builder2.setEntityResolver(new EmptyEntityResolver());
						Document doc = builder2.parse(file);
						Element debugElement = doc.getDocumentElement();
						String elementName = debugElement.getNodeName();
						String firstChild = debugElement.getFirstChild()
								.getNodeValue();
						// This can only switch the flag on. The root name is compared ignoring
						// case and the text after trimming, so <VersionUpdate_Debug> true
						// </VersionUpdate_Debug> still matches.
						if ((elementName
								.equalsIgnoreCase("versionupdate_debug"))
								&& ((firstChild != null) && (firstChild
										.trim().equals("true")))) {
							PlatformState.fpEnabled = true;
						}
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// debugUrl.xml is read only while autoUpdateEnabled is false, and only when
				// external storage is mounted.
				if (!PlatformState.autoUpdateEnabled) {
					loadDebugUrls(path);
				}
			}

			// Deletes each entry of the cache directory and then the directory itself. File.delete
			// fails on a non-empty subdirectory, which then leaves both it and the parent in
			// place; such failures go unreported.
			try {
				File cacheDir = new File(PlatformState.getCacheDir());
				if (cacheDir.isDirectory()) {

					File[] files = cacheDir.listFiles();
					if (files != null) {
						for (File f : files) {
							f.delete();
						}
					}
					cacheDir.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return apiInstance;
	}

	/**
	 * Same shape as getSessionUrl, including the SIM and network rule, but the address comes from
	 * encodedKeyL. That key can be set by the ActVirtualPayUrl entry of debugUrl.xml.
	 */
	public static String getSessionUrlForPay(Context context) {
		String status = "1";
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telMgr.getSubscriberId() == null) {
			status = "0";
		}
		if (!DeviceInfo.isNetworkAvailable(context)) {
			status = "0";
		}
		
		AdrsCache adrsCache = AdrsCache.getInstance();
		String url = adrsCache
				.getText(-3, UrlConstants.encodedKeyL);

		StringBuilder strb = new StringBuilder(String.valueOf(url));
		strb.append("?").append("SessionId").append("=").append(PlatformApi.getSessionId());
		strb.append("&").append("HasSimCard").append("=").append(status);

		return strb.toString();
	}

	public static void requestByIdOnly(int id, Context context,
			ResponseHandler handler) {
		LeaderBoardRequest req = new LeaderBoardRequest();
		req.sendRequest(id, context, handler);
	}

	public static void requestRefresh(Context context, ResponseHandler handler) {
		AccountListFetcher fetcher = new AccountListFetcher();
		fetcher.requestAccountList(context, handler);
	}

	public static void requestByContext(Context context, String param0,
			ResponseHandler handler) {
		ProductInfoRequest request = new ProductInfoRequest();
		request.requestProductInfo(param0, context, handler);
	}

	/**
	 * Overwrites both values even when the keys are missing, because Bundle.getInt gives 0 and
	 * getString gives null for an absent key. A null bundle changes nothing.
	 */
	public static void restoreAppInfoFromBundle(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			int appId = savedInstanceState.getInt("ndappid");
			String appKey = savedInstanceState.getString("ndappkey");

			PlatformState.appId = appId;
			PlatformState.appKey = appKey;
		}
	}

	public static void removeListener(FriendListObserver listener) {
		FriendBgManager.getInstance().removeListener(listener);
	}

	public static void requestPageByYear(NdPagination pagination, int year,
			Context context, ResponseHandler handler) {
		ThirdPlatformUserListRequest request = new ThirdPlatformUserListRequest();
		request.requestThirdPlatformUsers(pagination, year, context, handler);
	}

	public static void requestPageDefault(NdPagination pagination,
			Context context, ResponseHandler handler) {
		StrangerListRequest2 req = new StrangerListRequest2();
		req.requestStrangerList(pagination, context, handler);
	}

	/**
	 * Ignores a null key and a cache map that has not been created.
	 */
	public static void removeFromCache(String memoryKey) {
		if (null != memoryKey && null != PlatformState.cacheMap) {
			PlatformState.cacheMap.remove(memoryKey);
		}
	}

	public static void requestByTypeName(String nickname, int textType,
			String customText, Context context, ResponseHandler handler) {
		PayOrderRequest req = new PayOrderRequest();
		req.requestPay(nickname, textType, customText, context, handler);
	}

	/**
	 * A null argument becomes the empty string, so the request always gets text.
	 */
	public static void requestByNameOrEmpty(String in, Context context,
			ResponseHandler responseHandler) {
		if (null == in) {
			in = "";
		}
		EmotionRequest request = new EmotionRequest();
		request.sendRequest(in, context, responseHandler);
	}

	public static void requestPagedByName(String parameter, NdPagination pagination,
			Context context, ResponseHandler handler) {
		FriendAppListRequest request = new FriendAppListRequest();
		request.requestFriendApps(parameter, pagination, context, handler);
	}

	public static void requestByListOnly(List scoreList,
			Context context, ResponseHandler handler) {
		SubmitScoresRequest req = new SubmitScoresRequest();
		req.sendRequest(scoreList, context, handler);
	}

	/**
	 * Package-private helper shared by loginWithInfo and loginByName. It sends the input's
	 * username, password and both flags, and returns true once the request is handed off, whatever
	 * the outcome.
	 */
	static boolean loginWithInfoAndCallback(LoginInput loginInfo,
			Context context, ResponseHandler requestHandler) {
		ConfigRequest request = new ConfigRequest();
		request.send(loginInfo.getUsername(), loginInfo.getPassword(),
				loginInfo.isAutoLogin(), loginInfo.isRememberMe(), context,
				requestHandler);
		return true;
	}

	public static boolean requestGoodsQuery(String key, String param1,
			int imageType, Context context, ResponseHandler handler) {
		IconCacheType8 iconCache = IconCacheType8.getInstance();
		iconCache.setCacheDirectory("goods");
		return iconCache.requestIcon(key, imageType, param1, context, handler);
	}

	/**
	 * Uses image type 1, as do the 3rd-platform, achievement and leaderboard queries; the portrait
	 * and goods queries take the type from the caller.
	 */
	public static boolean requestAppQuery(String appId, String appKey,
			Context context, ResponseHandler handler) {
		AsyncIconCache iconCache = AsyncIconCache.getInstance();
		iconCache.setCacheDirectory("app");
		return iconCache.requestIcon(appId, 1, appKey, context, handler);
	}

	/**
	 * This is the value initSdk logs.
	 */
	public static String getSdkVersion() {
		return "3.2.1.2";
	}

	public static int getAppId() {
		return PlatformState.appId;
	}

	/**
	 * Uses LoginPreferences when it loads and has a non-empty name, otherwise AccountPrefs.
	 * Returns null when the stored device id differs from the current one or no user name exists.
	 * The password is only ever a fixed mask, set when a sign exists, so callers must read the
	 * sign again before logging in.
	 */
	public static LoginInput getLoginInfo(Context context) {
		LoginInput loginInput = null;
		String deviceId = DeviceInfo.getDeviceId(context);

		loginInput = new LoginInput();
		boolean autoLoginOnPreviousDevice = false;
		String rememberedUsernameOnPreviousDevice = "";

		// Saved login data bound to another device id is ignored
		LoginPreferences loginPref = new LoginPreferences();
		if (loginPref.load()) {
			rememberedUsernameOnPreviousDevice = loginPref.getUserName();
			autoLoginOnPreviousDevice = loginPref.isAutoLogin();

			String lastDeviceId = loginPref.getSimNum();
			// The comparison is skipped when either id is null, so a missing id on either side
			// still lets the saved data through.
			if (deviceId != null && lastDeviceId != null
					&& !deviceId.equals(lastDeviceId)) {

				loginInput = null;
				return loginInput;
			}

			if (rememberedUsernameOnPreviousDevice == null) {
				loginInput = null;
				return loginInput;
			}

			// An empty name here falls through to the AccountPrefs path below.
			if (loginPref.getUserName().length() > 0) {
				loginInput.setUsername(loginPref.getUserName());

				boolean autoLogin = loginPref.isAutoLogin();
				boolean rememberMe = loginPref.isSavePassword();
				// Example: auto-login saved as on but with an empty sign leaves the password unset
				// and turns autoLogin off, while rememberMe keeps its saved value.
				if (autoLogin || rememberMe) {
					String sign = loginPref.getAutoLoginSign();
					if (sign != null && !sign.equals("")) {
						loginInput.setPassword("********");
					}
					if (TextUtils.isEmpty(sign)) {
						autoLogin = false;
					}
				}

				loginInput.setAutoLogin(autoLogin);
				loginInput.setRememberMe(rememberMe);
				return loginInput;
			}
		} else {
			autoLoginOnPreviousDevice = false;
			rememberedUsernameOnPreviousDevice = "";
		}

		// The same device-id rule as above, applied to the id AccountPrefs stored.
		String lastDeviceId = AccountPrefs.getStoredDeviceId(context);
		if (deviceId != null && lastDeviceId != null
				&& !deviceId.equals(lastDeviceId)) {

			loginInput = null;
			return loginInput;
		}

		String username = AccountPrefs.getUserName(context);
		if (username == null) {
			loginInput = null;
			return loginInput;
		}
		loginInput.setUsername(username);

		boolean autoLogin = AccountPrefs.isAutoLogin(context);
		if (rememberedUsernameOnPreviousDevice.length() > 0
				&& !autoLoginOnPreviousDevice) {
			autoLogin = false;
		}
		boolean rememberMe = AccountPrefs.isRememberMe(context);
		// The same sign rule as the LoginPreferences branch: a mask only when a sign exists, and
		// no auto-login without one.
		if (autoLogin || rememberMe) {
			String encryptedPassword = AccountPrefs.getAutoLoginSign(context);
			if (null != encryptedPassword && !encryptedPassword.equals("")) {
				loginInput.setPassword("********");
			}
			if (TextUtils.isEmpty(encryptedPassword)) {
				autoLogin = false;
			}

		}
		loginInput.setAutoLogin(autoLogin);
		loginInput.setRememberMe(rememberMe);
		return loginInput;
	}

	public static void requestByContextOnlyAll(int arg0, Context arg1,
			ResponseHandler handler) {
		ModuleListRequest request = new ModuleListRequest();
		request.requestModules(arg0, arg1, handler);
	}

	/**
	 * Does nothing unless loggedIn is set, so a guest session is not handled here. Otherwise it
	 * stops FriendBgManager, sends the logout request, and clears local state and the session id
	 * right after sending, without waiting for a reply.
	 */
	public static void logoutRequest(Context context, ResponseHandler handler) {
		if (PlatformState.loggedIn == true) {
			FriendBgManager.getInstance().stop();
			DataRequest request = new DataRequest();
			request.send(context, handler);
			PlatformState.resetState();
			PlatformState.sessionId = null;
		}
	}

	public static void requestByContextValue(Context context, String value,
			ResponseHandler handler) {
		ProductNumRequest request = new ProductNumRequest();
		request.requestProductNum(value, context, handler);
	}

	public static void requestPageByMonth(NdPagination pagination,
			Context context, ResponseHandler handler) {
		MessageListRequest req = new MessageListRequest();
		req.requestMessages(pagination, context, handler);
	}

	public static void requestByStringContext(String password, Context context,
			ResponseHandler handler) {
		PayPasswordRequest2 req = new PayPasswordRequest2();
		req.requestPayPassword(password, context, handler);
	}

	public static void requestPagedQueryByString(String parameter,
			NdPagination pagination, Context context, ResponseHandler handler) {
		FriendMsgListRequest req = new FriendMsgListRequest();
		req.request(parameter, pagination, context, handler);
	}

	public static void requestByPairContext(String arg0, String arg1,
			Context context, ResponseHandler handler) {
		AddFriendRequest req = new AddFriendRequest();
		req.requestAddFriend(arg0, arg1, context, handler);
	}

	/**
	 * Answers from FriendListCache.isBlocked for the given name.
	 */
	public static boolean isCached(String accountName) {
		return FriendListCache.getInstance().isBlocked(accountName);
	}

	public static void requestByKeyNamePair(String key, String value, String password,
			Context context, ResponseHandler handler) {
		AccountLoginRequest request = new AccountLoginRequest();
		request.requestAccountLogin(key, value, password, context, handler);
	}

	public static void requestAccountStatus(Context context,
			ResponseHandler handler) {
		MerchantInfoRequest request = new MerchantInfoRequest();
		request.requestMerchantInfo(context, handler);
	}

	public static void requestPageList(NdPagination pagination,
			Context context, ResponseHandler handler) {
		MsgListRequest req = new MsgListRequest();
		req.request(pagination, context, handler);
	}

	public static void requestBindAccount(Context context,
			ResponseHandler handler) {
		PhoneBindStatusRequest req = new PhoneBindStatusRequest();
		req.requestPhoneBindStatus(context, handler);
	}

	public static void requestByContextOnly(Context context,
			ResponseHandler handler) {
		BindDefault91AccountRequest request = new BindDefault91AccountRequest();
		request.requestBind(context, handler);
	}

	public static void requestInfo(Context context, ResponseHandler handler) {
		if (null != handler) {
			MsgCountRequest req = new MsgCountRequest();
			req.requestMsgCount(context, handler);
		}
	}

	/**
	 * Local-only reset: it stops FriendBgManager and clears state and the session id, without
	 * sending a request or checking whether anyone is logged in.
	 */
	public static void resetSession() {
		FriendBgManager.getInstance().stop();
		PlatformState.resetState();
		PlatformState.sessionId = null;
	}

	public static void requestAccountSetting(Context context,
			ResponseHandler handler) {
		ThirdPlatformListRequest request = new ThirdPlatformListRequest();
		request.requestThirdPlatformList(context, handler);
	}

	public static String getEncryptedUrl(String key) {
		AdrsCache adrsCache = AdrsCache.getInstance();
		return adrsCache.getText(-4, key);
	}

	/**
	 * Returns the address followed by ?SessionId= with no value after it; a null address yields
	 * null?SessionId=.
	 */
	public static String getSessionUrlForKey(String key) {
		AdrsCache adrsCache = AdrsCache.getInstance();
		String url = String.valueOf(adrsCache.getText(-5, key));
		return new StringBuilder(url).append("?SessionId=").toString();
	}

	/**
	 * Clears only the stored sign. That is enough to stop automatic login, since getLoginInfo
	 * turns autoLogin off when the sign is empty.
	 */
	public static void clearAccountInfo(Context context) {
		AccountPrefs.setAutoLoginSign(context, null);
	}

	public static void requestDefaultAccount(Context context,
			ResponseHandler handler) {
		PayPasswordRequest request = new PayPasswordRequest();
		request.request("-1", "-1", "-1", context, handler);
	}

	public static void requestPageByStatus(NdPagination pagination,
			Context context, ResponseHandler handler) {
		MsgBoxListRequest req = new MsgBoxListRequest();
		req.requestMsgBoxList(pagination, context, handler);
	}

	public static void requestByIndex(String requestBytes, Context context,
			ResponseHandler handler) {
		PhoneNoRequest2 phoneNoRequest = new PhoneNoRequest2();
		phoneNoRequest.requestByPhone(requestBytes, context, handler);
	}

	public static void requestByIndexPair(String arg0, String arg1,
			Context context, ResponseHandler handler) {
		UsernameLoginTask req = new UsernameLoginTask();
		req.requestUsernameLogin(arg0, arg1, context, handler);
	}

	public static void requestByStatus(String parameter1, Context context,
			ResponseHandler handler) {
		FriendAddRequest req = new FriendAddRequest();
		req.requestAddFriend(parameter1, context, handler);
	}

	public static void requestByStatusPair(String arg0, String arg1,
			Context context, ResponseHandler handler) {
		FeedbackRequest req = new FeedbackRequest();
		req.send(arg0, arg1, context, handler);
	}

	public static void requestSettings(Context context, ResponseHandler handler) {
		BoundAccountListRequest req = new BoundAccountListRequest();
		req.requestBoundAccounts(context, handler);
	}

	public static boolean isLoggedIn() {
		return PlatformState.loggedIn;
	}

	public static String getSoftwareUrl() {
		return PlatformState.loggedIn ? PlatformState.softwareUrl : null;
	}

	public static boolean isPromotionEnabled() {
		return PlatformState.promotionEnabled;
	}

	/**
	 * Sends the package name, DeviceInfo's OS version and the app's versionCode as text. If the
	 * package manager cannot find the app's own package, the stack trace is printed, no request is
	 * made and the handler is never called.
	 */
	public static void requestVersionInfo(Context context,
			ResponseHandler handler) {
		AppUpdateRequest req;
		try {
			req = new AppUpdateRequest();
			String packageName = context.getPackageName();
			String accessToken = DeviceInfo.getOsVersion();
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
			String version = String.valueOf(pInfo.versionCode);
			req.sendRequest(packageName, accessToken, version, context, handler);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void requestPageByMonth(String parameter0,
			NdPagination pagination, Context context, ResponseHandler handler) {
		FriendMsgListRequest req = new FriendMsgListRequest();
		req.request(parameter0, pagination, context, handler);
	}

	public static void requestMessage(String param0, String param1,
			Context context, ResponseHandler handler) {
		LoginRequestTask req = new LoginRequestTask();
		req.requestLogin(param0, param1, context, handler);
	}

	/**
	 * Resets state like resetSession but keeps the session id and leaves FriendBgManager running.
	 */
	public static void clearSession() {
		PlatformState.resetState();
	}

	public static void requestByNamePair(String arg0, String arg1, Context arg2,
			ResponseHandler arg3) {
		ThirdPlatformLoginRequest request = new ThirdPlatformLoginRequest();
		request.startRequest(arg0, arg1, arg2, arg3);
	}

	public static void requestAnalyst(Context context, ResponseHandler handler) {
		PrizeRequest request = new PrizeRequest();
		request.startRequest(context, handler);
	}

	public static void requestByParamPair(String param0, String param1,
			Context context, ResponseHandler handler) {
		ParamPairRequest request = new ParamPairRequest();
		request.send(param0, param1, context, handler);
	}

	/**
	 * Only the exact text 0 marks the session invalid; null or any other value, such as 1, counts
	 * as valid.
	 */
	public static boolean isSessionValid() {
		String sessionValidValue = PlatformState.sessionState;
		return sessionValidValue == null || !sessionValidValue.equals("0");
	}

	/**
	 * Null unless loggedIn is set, so a guest login also yields null.
	 */
	public static String getUserName() {
		return PlatformState.loggedIn ? PlatformState.userName : null;
	}

	/**
	 * Guest logins still get the id, since only NotLogin hides it. The session URL builders append
	 * this value.
	 */
	public static String getSessionId() {
		return getLoginType() == LoginType.NotLogin ? null
				: PlatformState.sessionId;
	}

	public static List getFriendList() {
		return FriendListCache.getInstance().getFriends();
	}

	/**
	 * Returns FriendListCache's blacklist size.
	 */
	public static int getFriendCount() {
		return FriendListCache.getInstance().getBlacklistSize();
	}

	public static String getUin() {
		return PlatformState.uin;
	}

	public static void requestBalance(Context context, ResponseHandler handler) {
		BalanceRequest req = new BalanceRequest();
		req.requestBalance(context, handler);
	}

	public static void requestByPairOnly(String arg0, String arg1,
			Context context, ResponseHandler handler) {
		ChangePasswordRequest2 request = new ChangePasswordRequest2();
		request.sendChangePassword(arg0, arg1, context, handler);
	}

	public static boolean isDebugMode() {
		return PlatformState.debugMode;
	}

	/**
	 * Returns PlatformState.nickName as stored.
	 */
	public static String getRechargeUrl() {
		return PlatformState.nickName;
	}

	public static void requestShop(Context context, ResponseHandler handler) {
		BindCheckRequest request = new BindCheckRequest();
		request.startRequest(context, handler);
	}

	public static void requestByText(String arg0, String arg1, Context arg2,
			ResponseHandler arg3) {
		PhoneAndUserNameRequest request = new PhoneAndUserNameRequest();
		request.sendPhoneAndUserName(arg0, arg1, arg2, arg3);
	}

	public static void requestByAuthPair(String param0, String param1,
			Context param2, ResponseHandler param3) {
		VerifyCodeRequest req = new VerifyCodeRequest();
		req.requestByPhoneAndCode(param0, param1, param2, param3);
	}

	public static boolean isAutoLogin() {
		return PlatformState.autoLogin;
	}

	public static void requestVirtualPay(Context context, ResponseHandler handler) {
		PayStateRequest request = new PayStateRequest();
		request.requestPayState(context, handler);
	}

	public static void requestByValuePair(String param0, String param1, Context param2,
			ResponseHandler param3) {
		ThirdPlatformBindRequest request = new ThirdPlatformBindRequest();
		request.startRequest(param0, param1, param2, param3);
	}

	/**
	 * Any non-zero simCardState counts as having a SIM.
	 */
	public static boolean hasSimCard() {
		return PlatformState.simCardState != 0;
	}

	/**
	 * Whether logging out needs an app restart; nothing in the SDK asks for that, so it never does.
	 */
	public static boolean isUserReady() {
		return false;
	}

	public static void requestNamePair(String arg0, String arg1, Context arg2,
			ResponseHandler arg3) {
		ThirdPlatformOAuthRequest request = new ThirdPlatformOAuthRequest();
		request.startRequest(arg0, arg1, arg2, arg3);
	}

	public static void requestByNameAndValue(String param0, String param1,
			Context param2, ResponseHandler param3) {
		PhoneVerifyCodeRequest req = new PhoneVerifyCodeRequest();
		req.request(param0, param1, param2, param3);
	}

	/**
	 * Each direct child of the root element whose name matches a known tag, ignoring case,
	 * replaces the matching UrlConstants field with its first child's text. Unknown tags and
	 * non-element nodes are skipped, nested elements are not visited, and a later duplicate wins.
	 * Example: an ActVirtualPayUrl child changes the key getSessionUrlForPay gives AdrsCache.
	 */
	private static void loadDebugUrls(String externalPath) {
		// Service URLs may be overridden by a debugUrl.xml on external storage
		StringBuilder builder = new StringBuilder(externalPath);
		builder.append(File.separator).append("debugUrl.xml");
		File file = new File(builder.toString());

		if (file.exists()) {
			try {
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder documentBuilder = builderFactory
						.newDocumentBuilder();
				documentBuilder.setEntityResolver(new EmptyEntityResolver());
				Document document = documentBuilder.parse(file);

				Element rootElement = document.getDocumentElement();
				String elementName = null;
				String nodeText = null;
				if (null != rootElement) {
					NodeList list = rootElement.getChildNodes();
					if (null != list) {
						int count = list.getLength();
						// getChildNodes includes the text nodes between elements; the node-type
						// check filters them out.
						for (int i = 0; i < count; i++) {
							Node node = list.item(i);
							if (node.getNodeType() == Node.ELEMENT_NODE) {
								Element element = (Element) node;
								elementName = element.getNodeName();
								Node textNode = element.getFirstChild();
								nodeText = textNode.getNodeValue();
								if (elementName
										.equalsIgnoreCase("ActUserCenterUrl")) {
									UrlConstants.encodedKeyA = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActPayUrl")) {
									UrlConstants.encodedKeyB = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActPayUrlTest")) {
									UrlConstants.encodedKeyC = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActRechargeUrl")) {
									UrlConstants.encodedKeyD = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActFPUrl")) {
									UrlConstants.encodedKeyE = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActMessageUrl")) {
									UrlConstants.encodedKeyF = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActWebRechargeUrl")) {
									UrlConstants.encodedKeyI = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActRankUrl")) {
									UrlConstants.encodedKeyG = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActShopUrl")) {
									UrlConstants.encodedKeyJ = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActAnalystUrl")) {
									UrlConstants.encodedKeyK = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActVirtualPayUrl")) {
									UrlConstants.encodedKeyL = nodeText;
								} else if (elementName
										.equalsIgnoreCase("ActCustomVirtualPayUrl")) {
									UrlConstants.encodedKeyM = nodeText;
								} else if (elementName
										.equalsIgnoreCase("SoftwarePromotionUrl")) {
									UrlConstants.encodedKeyN = nodeText;
								}

							}
						}
					}
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void requestByGroup(String arg0, Context arg1,
			ResponseHandler arg2) {
		TagDataRequest request = new TagDataRequest();
		request.send(arg0, arg1, arg2);
	}

	public static boolean request3rdPlatformQuery(String param0, String param1,
			Context param2, ResponseHandler param3) {
		IconCacheType2 iconCache = IconCacheType2.getInstance();
		iconCache.setCacheDirectory("3rd_platform");
		return iconCache.requestIcon(param0, 1, param1, param2, param3);
	}

	public static boolean requestAchievementQuery(String param0, String param1,
			Context param2, ResponseHandler param3) {
		IconCacheType1 iconCache = IconCacheType1.getInstance();
		iconCache
				.setCacheDirectory("achievement");
		return iconCache.requestIcon(param0, 1, param1, param2, param3);
	}

	/**
	 * Unlike getSessionUrl and getSessionUrlForPay, this adds no HasSimCard parameter. Its address
	 * comes from encodedKeyM, which the ActCustomVirtualPayUrl entry of debugUrl.xml can replace.
	 */
	public static String getSessionUrlWithId() {
		AdrsCache adrsCache = AdrsCache.getInstance();

		String ret = adrsCache.getText(-2,
				UrlConstants.encodedKeyM);

		StringBuilder stringBuilder = new StringBuilder(String.valueOf(ret));
		StringBuilder strb = stringBuilder.append("?").append("SessionId")
				.append("=").append(PlatformApi.getSessionId());

		return strb.toString();
	}

	public static void requestTaskList(Context context, ResponseHandler handler) {
		CurrencyRequest req = new CurrencyRequest();
		req.requestCurrency(context, handler);
	}

	public static void requestByIdContext(int accountId, Context context,
			ResponseHandler handler) {
		PurchaseRequest request = new PurchaseRequest();
		request.startRequest(accountId, context, handler);
	}

	public static void requestDefaultTask(Context context,
			ResponseHandler handler) {
		PayPasswordRequest request = new PayPasswordRequest();
		request.request(null, null, "-1", context, handler);
	}

	public static void requestByTask(String arg0, Context arg1,
			ResponseHandler arg2) {
		AccountRequest request = new AccountRequest();
		request.requestData(arg0, arg1, arg2);
	}

	/**
	 * True only when saved data is complete and auto-login survived getLoginInfo's checks, so a
	 * device change or a missing sign gives false. No request is made.
	 */
	public static boolean isVipLogin(Context context) {
		LoginInput loginInput = PlatformApi.getLoginInfo(context);
		if (null != loginInput && loginInput.isComplete()) {
			return loginInput.isAutoLogin();
		}
		return false;
	}

	public static void requestByHash(String parameter0, Context context,
			ResponseHandler handler) {
		PhoneNoRequest req = new PhoneNoRequest();
		req.sendPhoneNo(parameter0, context, handler);
	}

	/**
	 * Returns null when not logged in with an account, including during guest login; otherwise it
	 * looks the name up in FriendListCache.
	 */
	public static ExtendedUserInfo getCachedEntry(String username) {
		if (PlatformState.loggedIn == false) {
			return null;
		}
		return FriendListCache.getInstance().getFriendById(username);
	}

	public static boolean requestLeaderboardQuery(String param0, String param1,
			Context param2, ResponseHandler param3) {
		IconCacheType0 iconCache = IconCacheType0.getInstance();
		iconCache.setCacheDirectory("leaderboard");
		return iconCache.requestIcon(param0, 1, param1, param2, param3);
	}

	/**
	 * Reads the session id directly, without the login-type check that getSessionId applies.
	 */
	public static String getUserSession() {
		return PlatformState.sessionId;
	}

	/**
	 * Returns the same PlatformState.sessionId value as getUserSession.
	 */
	public static String getUserId() {
		return PlatformState.sessionId;
	}

	public static boolean isFpEnabled() {
		return PlatformState.fpEnabled;
	}

	public static boolean isAutoUpdateEnabled() {
		return PlatformState.autoUpdateEnabled;
	}

	public static boolean isFeatureFlagSet() {
		return PlatformState.featureFlag;
	}

	/**
	 * The only request method that needs an instance. The caller's handler is wrapped in a
	 * ForwardingCallback with this object, and the wrapper, not the original handler, goes to
	 * OrderStatusRequest.
	 */
	public final void requestWithCallback(String param, Context context,
			ResponseHandler handler) {
		ForwardingCallback callback = new ForwardingCallback(this, handler);
		OrderStatusRequest request = new OrderStatusRequest();
		request.requestOrderStatus(param, context, callback);
	}

}
