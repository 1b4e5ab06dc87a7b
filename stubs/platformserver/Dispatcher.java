// Stand-in for the platform's sign-in, billing and game server, used by tests and local runs.
package platformserver;

import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import platformserver.Store.Msg;
import platformserver.Store.Order;
import platformserver.Store.Product;
import platformserver.Store.Score;
import platformserver.Store.Session;
import platformserver.Store.User;

/**
 * Answers one service request from the store: one method per service id. Hidden field names (hex
 * tokens) are used as keys exactly as the client sends them.
 */
final class Dispatcher {

	static final int OK = 0;
	static final int ERROR = 1;
	static final int SESSION_INVALID = 2;
	/** Answer of the sign-in service when the server hands out a value to keep (service 1, 17). */
	static final int RETRY_WITH_VALUE = 1002;
	/** Service 1: the session sent in the head is still valid. */
	static final int SESSION_KEPT = 1005;
	static final int NO_IMSI = 17001;
	/** Login refused: wrong password or sign; unknown account (the two codes the login callbacks handle). */
	static final int WRONG_PASSWORD = 104;
	static final int NO_ACCOUNT = 114;
	static final int INSUFFICIENT_BALANCE = 4003;
	static final int ACCOUNT_EXISTS = 25004;

	/** Services that need a session (from service 1) but no signed-in user. */
	private static final Set<Integer> SESSION_ONLY = ids(2, 7, 21, 31, 34, 36, 57, 58, 60, 61, 62, 91, 100);
	/** Services open without a session. Every other id needs a signed-in user. */
	private static final Set<Integer> OPEN = ids(1, 3, 13, 14, 15, 16, 17, 19, 32, 39, 41, 42, 53, 54, 92, 461, 462, 502,
			503, 511, 602, 603, 610);

	static final class Reply {
		final int code;
		final Map<String, Object> fields = new LinkedHashMap<String, Object>();

		Reply(int code) {
			this.code = code;
		}

		/** A null value puts nothing: the field is left out. */
		Reply put(String key, Object value) {
			if (value != null) {
				fields.put(key, value);
			}
			return this;
		}
	}

	private final Store store;
	String baseUrl = "";

	private Map<String, Object> head;
	private Map<String, Object> p;
	private Session session;
	private User user;

	Dispatcher(Store store) {
		this.store = store;
	}

	Reply handle(int serviceId, Map<String, Object> head, Map<String, Object> body) {
		synchronized (store) {
			this.head = head;
			this.p = body;
			session = store.sessions.get(str(head, "SessionId"));
			user = session == null ? null : store.users.get(session.uin);
			if (!OPEN.contains(serviceId) && (session == null || (user == null && !SESSION_ONLY.contains(serviceId)))) {
				Reply r = new Reply(SESSION_INVALID);
				// the buy listener reads only the code in the body
				return serviceId == 104 ? r.put("AD9A8C8A938BBC909B9A", String.valueOf(SESSION_INVALID)) : r;
			}
			return service(serviceId);
		}
	}

	private Reply service(int id) {
		switch (id) {
		case 1: return init();
		case 2: return login();
		case 3: return registerWithNickName();
		case 4: return new Reply(OK);
		case 5: return changePassword();
		case 6: return new Reply(OK).put("CanPayType", "0");
		case 7: return phoneBindStatus();
		case 8: return editProfile();
		case 9: return setEmotion();
		case 10: return privacySettings();
		case 11: return userInfo();
		case 12: return uploadPortrait();
		case 13: return photo();
		case 14: return new Reply(OK).put("IconData", "").put("CheckSum", Store.NO_PICTURE);
		case 15: return appUpdate();
		case 16: return new Reply(OK);
		case 17: return publicKey();
		case 18: return new Reply(OK);
		case 19: return appInfo();
		case 20: return batchUserInfo();
		case 21: return accountLogin();
		case 24: return new Reply(OK).put("ThirdPlatformUserList", new ArrayList<Object>()).put("TotalCount", "0");
		case 31: return tokenVerify();
		case 32: return thirdPartyLoginUrls();
		case 34: return defaultAccount();
		case 35: return new Reply(OK);
		case 36: return registerAndLogin("UserName", "Password", "ResultCode", "Uin", "UserName", "NickName", "PayUserName",
				"LastUploadContactTime", "AutoLoginSign", "MaxUserCount", "CheckSum", "HasSetPassword", "IsOwner");
		case 37: // the form's account is one of the stand-in's own, as at login (21), and needs its password
			User account = store.byName(str(p, "AccountName"));
			return account != null && account.accepts(str(p, "AccountPass"))
					? bindAccount(str(p, "AccountType"), str(p, "AccountName")) : new Reply(ERROR);
		case 38: return boundAccounts();
		case 39: return thirdPlatforms();
		case 41: return thirdPlatformLogin();
		case 42: return new Reply(OK).put("ThirdPlatformId", thirdPlatformId());
		case 43: return bindAccount(str(p, "ThirdPlatformType"), thirdPlatformId());
		case 52: return icon();
		case 53: return new Reply(OK).put("ModuleList", new ArrayList<Object>());
		case 54: return newProducts();
		case 55: return bindCheck();
		case 56: case 57: return sendCode(null);
		case 58: return sendCode(str(p, "UserName"));
		case 59: return bindPhone();
		case 60: return checkCode() ? new Reply(OK) : new Reply(ERROR);
		case 61: return verifyAccountCode();
		case 62: return resetPassword();
		case 63: return new Reply(OK).put("ResultCode", "0").put("Result", "").put("Prize", "");
		case 91: return registerAndLogin("UserName", "Password", "ResultCode", "Uin", "UserName", "NickName", "PayUserName",
				"LastUploadContactTime", "AutoLoginSign", "CheckSum", "MaxUserCount", "IsOwner");
		case 92: return deviceAccounts();
		case 100: return logout();
		case 101: return user.accepts(str(p, "PayPassword")) ? new Reply(OK).put("NeedCheckPayPassword", "0") : new Reply(WRONG_PASSWORD);
		case 103: return balance();
		case 104: return buy();
		case 105: return payRecords();
		case 106: return askFriendsToPay();
		case 108: return orderStatus();
		case 209: return rechargeRecords();
		case 302: return new Reply(OK);
		case 303: return searchUsers();
		case 305: return addFriend();
		case 307: return removeFriend();
		case 308: return friendRows();
		case 309: return strangers("FriendList");
		case 311: return inviteUsers();
		case 315: return friendList();
		case 316: return setRemark();
		case 331: return friendApps();
		case 332: return strangers("UserList");
		case 333: return searchStrangers();
		case 334: return friendRows();
		case 401: return sendMessage();
		case 402: return activities(nz(str(p, "FriendUin")).trim());
		case 403: return activities(null);
		case 413: return notices();
		case 404: return conversation();
		case 411: return messageCount();
		case 412: return messageBox();
		case 431: case 432: case 462: return keepFeedback();
		case 451: return new Reply(OK).put("ErrorCode", "0").put("ErrorText", "");
		case 461: return new Reply(OK).put("Merchant", "Stand-in merchant").put("ServicePhone", "00000000");
		case 501: return submitScores();
		case 502: return leaderBoards();
		case 503: return ranking();
		case 511: return achievements();
		case 602: return new Reply(OK).put("Promotion", "");
		case 603: return productList();
		case 604: return purchaseCheck();
		case 610: return productInfo();
		case 621: return currency();
		case 622: return payOrder();
		default: return new Reply(ERROR);
		}
	}

	// ---- sign-in and accounts ----

	/** 1: device sign-in; hands out the session that later heads carry. */
	private Reply init() {
		Reply r;
		if (session != null) {
			r = new Reply(SESSION_KEPT);
		} else if (blank(str(p, "AF8A9DB49A86"))) {
			return new Reply(RETRY_WITH_VALUE).put("AF8A9DB49A86", store.token());
		} else {
			session = store.newSession();
			r = new Reply(OK);
		}
		return r.put("AC9A8C8C969091B69B", session.id).put("AC9A8D899A8DAB96929A", user == null ? "" : user.name)
				.put("AC9A8D89969C9AAF9790919A", user == null ? "" : user.uin).put("BE8F8FB19E929A", session.key);
	}

	/** 2: account login, or auto login with the sign handed out before. */
	private Reply login() {
		User u = store.byName(str(p, "AA8C9A8DB19E929A"));
		int refused = u == null ? NO_ACCOUNT : u.accepts(str(p, "AF9E8C8C88908D9B")) ? OK : WRONG_PASSWORD;
		Reply r = new Reply(OK).put("AD9A8C8A938BBC909B9A", String.valueOf(refused));
		if (refused != OK) {
			return r;
		}
		signIn(u);
		return r.put("AA9691", u.uin).put("AA8C9A8DB19E929A", u.name).put("B1969C94B19E929A", u.nick)
				.put("BECDFEA2CE029A3C73F369918F", u.sign).put("B68CBB9A9D8A98", "0").put("B68CB088919A8D", "0");
	}

	/** 3: register with a nickname and sign in; the reply carries the session. */
	private Reply registerWithNickName() {
		String name = str(p, "AA8C9A8DB19E929A");
		String pass = str(p, "AF9E8C8C88908D9B");
		if (store.byName(name) != null) {
			return new Reply(OK).put("AD9A8C8A938BBC909B9A", String.valueOf(ACCOUNT_EXISTS));
		}
		if (blank(name) || blank(pass)) {
			return new Reply(OK).put("AD9A8C8A938BBC909B9A", String.valueOf(ERROR));
		}
		User u = store.addUser(name.trim(), pass, str(p, "B1969C94B19E929A"));
		if (session == null) {
			session = store.newSession();
		}
		signIn(u);
		return new Reply(OK).put("AD9A8C8A938BBC909B9A", "0").put("AA9691", u.uin).put("AA8C9A8DB19E929A", u.name)
				.put("B1969C94B19E929A", u.nick).put("BE8A8B90B390989691AC969891", u.sign)
				.put("AC9A8C8C969091B69B", session.id).put("B68CB088919A8D", "0");
	}

	/** 36, 91: register with name and password and sign in; refusals go in ResultCode. */
	private Reply registerAndLogin(String nameKey, String passKey, String... fields) {
		String name = str(p, nameKey);
		String pass = str(p, passKey);
		if (store.byName(name) != null) {
			return new Reply(OK).put("ResultCode", String.valueOf(ACCOUNT_EXISTS));
		}
		if (blank(name) || blank(pass)) {
			return new Reply(OK).put("ResultCode", String.valueOf(ERROR));
		}
		User u = store.addUser(name.trim(), pass, null);
		signIn(u);
		return userFields(new Reply(OK), u, fields);
	}

	/** 21: login with an account of a type (its bound name, or the platform name). */
	private Reply accountLogin() {
		String type = str(p, "AccountType");
		String name = str(p, "AccountName");
		User u = null;
		for (User each : store.users.values()) {
			if (name != null && name.equals(each.bound.get(type))) {
				u = each;
			}
		}
		if (u == null) {
			u = store.byName(name);
		}
		int refused = u == null ? NO_ACCOUNT : u.accepts(str(p, "AccountPass")) ? OK : WRONG_PASSWORD;
		if (refused != OK) {
			return new Reply(OK).put("ResultCode", String.valueOf(refused));
		}
		signIn(u);
		return userFields(new Reply(OK), u, "ResultCode", "Uin", "UserName", "NickName", "PayUserName", "PhoneNum",
				"LastUploadContactTime", "MaxUserCount", "CheckSum", "HasSetPassword", "HasBind91", "IsOwner");
	}

	/** 34: the account of this session; a session without one gets a new default account. */
	private Reply defaultAccount() {
		User u = user;
		if (u == null) {
			u = store.addUser("user" + store.nextId(), null, null);
			signIn(u);
		}
		return userFields(new Reply(OK), u, "ResultCode", "SessionId", "Uin", "UserName", "NickName", "PayUserName",
				"LastUploadContactTime", "AutoLoginSign", "MaxUserCount", "CheckSum", "HasBind91", "HasSetPassword",
				"IsOwner").put("AccountType", "0").put("AccountName", u.name);
	}

	/** 5: change the password (no OldPassword: set one). */
	private Reply changePassword() {
		String old = str(p, "OldPassword");
		String pass = str(p, "NewPassword");
		if (blank(pass)) {
			return new Reply(ERROR);
		}
		if (old != null && !old.equals(user.password)) {
			return new Reply(WRONG_PASSWORD);
		}
		user.password = pass;
		return new Reply(OK);
	}

	/** 17: public key exchange; without the encrypted key the server sends its own to keep. */
	private Reply publicKey() {
		if (blank(str(p, "IMSI"))) {
			return new Reply(NO_IMSI);
		}
		if (blank(str(p, "PhoneNum"))) {
			return new Reply(RETRY_WITH_VALUE).put("PubKey", store.publicKey);
		}
		return new Reply(OK);
	}

	/** 31: a third-platform token is verified when one is given. */
	private Reply tokenVerify() {
		return new Reply(OK).put("HasVerify", blank(str(p, "Token")) ? 0 : 1);
	}

	/** 32: the pages of the third-platform sign-in. */
	private Reply thirdPartyLoginUrls() {
		String page = baseUrl + "WapCenter/ThirdLogin.htm?type=" + nz(str(p, "ThirdplatformType"));
		return new Reply(OK).put("loginUrl", page).put("BackupUrl", page).put("CallBackUrl", baseUrl + "WapCenter/ThirdCallback.htm");
	}

	/** 41: sign in with a third-platform identity; a new identity gets a new account. */
	private Reply thirdPlatformLogin() {
		String thirdId = thirdPlatformId();
		User u = null;
		for (User each : store.users.values()) {
			if (each.bound.containsValue(thirdId)) {
				u = each;
			}
		}
		if (u == null) {
			u = store.addUser("tp" + store.nextId(), null, null);
			u.bound.put(nz(str(p, "ThirdPlatformType")), thirdId);
		}
		if (session == null) {
			session = store.newSession();
		}
		signIn(u);
		return userFields(new Reply(OK), u, "SessionId", "Uin", "UserName", "NickName", "PayUserName", "PhoneNum",
				"LastUploadContactTime", "ResultCode", "MaxUserCount", "CheckSum", "HasSetPassword", "IsOwner")
				.put("ThirdPlatformId", thirdId);
	}

	private String thirdPlatformId() {
		return Store.md5(nz(str(p, "ThirdPlatformType")) + ":" + nz(str(p, "OAuthParams"))).substring(0, 12);
	}

	/** 37, 43: bind an account of a type to the user; one bound elsewhere is refused. */
	private Reply bindAccount(String type, String name) {
		if (blank(name)) {
			return new Reply(ERROR);
		}
		for (User each : store.users.values()) {
			if (each != user && name.equals(each.bound.get(type))) {
				return new Reply(ERROR);
			}
		}
		user.bound.put(nz(type), name);
		return new Reply(OK);
	}

	/** 38; the stand-in's access tokens do not expire, so every bound account can be posted to. */
	private Reply boundAccounts() {
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, String> e : user.bound.entrySet()) {
			list.add(obj("AccountType", toInt(e.getKey(), 0), "AccountName", e.getValue(), "HasAccessToken", 1));
		}
		return new Reply(OK).put("AccountList", list);
	}

	/** 39. */
	private Reply thirdPlatforms() {
		List<Object> list = new ArrayList<Object>();
		list.add(obj("PlatformType", "1", "PlatformName", "Stand-in platform", "CheckSum", Store.NO_PICTURE, "ClientLogin", 0));
		// signs in with its own account name and password on the SDK's form (ClientLogin 1)
		list.add(obj("PlatformType", "2", "PlatformName", "Stand-in form platform", "CheckSum", Store.NO_PICTURE, "ClientLogin", 1));
		return new Reply(OK).put("ThirdPlatformList", list).put("HasAttention", "0");
	}

	/** 92: the accounts signed in on this device, comma separated. */
	private Reply deviceAccounts() {
		Set<String> names = new LinkedHashSet<String>();
		for (String device : new String[] { str(head, "DeviceId"), str(p, "B6B2ACB6"), str(p, "B6B2BAB6") }) {
			if (!blank(device) && store.deviceAccounts.containsKey(device)) {
				names.addAll(store.deviceAccounts.get(device));
			}
		}
		return new Reply(OK).put("BE9C9C908A918BB3968C8B", String.join(",", names));
	}

	/** 100: sign out; the session ends. */
	private Reply logout() {
		store.sessions.remove(session.id);
		return new Reply(OK);
	}

	// ---- phone binding ----

	/** 56, 57, 58: send a verification code to the phone (58: for the account whose password is reset). */
	private Reply sendCode(String account) {
		String phone = str(p, "PhoneNo");
		if (account != null && store.byName(account) == null) {
			return new Reply(NO_ACCOUNT);
		}
		if (blank(phone)) {
			return new Reply(ERROR);
		}
		store.codes.put(phone.trim(), store.code());
		return new Reply(OK);
	}

	private boolean checkCode() {
		String phone = str(p, "PhoneNo");
		String code = str(p, "VerifyCode");
		return phone != null && code != null && code.trim().equals(store.codes.get(phone.trim()));
	}

	/** 59: bind the phone with its code. */
	private Reply bindPhone() {
		if (!checkCode()) {
			return new Reply(OK).put("ResultCode", String.valueOf(ERROR));
		}
		user.phone = str(p, "PhoneNo").trim();
		return new Reply(OK).put("ResultCode", "0").put("HasReward", "0").put("Result", "");
	}

	/** 61: the code sent for an account (58) checked; its password may then be set by 62. */
	private Reply verifyAccountCode() {
		String name = str(p, "UserName");
		if (store.byName(name) == null || !checkCode()) {
			return new Reply(ERROR);
		}
		session.verifiedName = name.trim();
		return new Reply(OK);
	}

	/** 62: set the password of the account verified in this session (or the session's own). */
	private Reply resetPassword() {
		User u = store.byName(str(p, "UserName"));
		if (u == null) {
			return new Reply(OK).put("ResultCode", String.valueOf(NO_ACCOUNT));
		}
		if (blank(str(p, "NewPassword")) || !(u == user || u.name.equalsIgnoreCase(nz(session.verifiedName)))) {
			return new Reply(OK).put("ResultCode", String.valueOf(ERROR));
		}
		u.password = str(p, "NewPassword");
		return new Reply(OK).put("ResultCode", "0");
	}

	private Reply phoneBindStatus() {
		if (user == null) {
			// before a login (the register screen's lookup): no account is bound to this device
			return new Reply(OK).put("HasPhoneNum", "0").put("UserName", "").put("SmsServerPhoneNum", "10000000");
		}
		return new Reply(OK).put("HasPhoneNum", user.phone == null ? "0" : "1").put("UserName", user.name)
				.put("SmsServerPhoneNum", "10000000");
	}

	private Reply bindCheck() {
		return new Reply(OK).put("NeedBind", "0").put("HasActivity", "0").put("ActivityInfo", "").put("PhoneNo", nz(user.phone));
	}

	// ---- user info ----

	/** 8: a blank nickname is refused. */
	private Reply editProfile() {
		if (str(p, "NickName") != null && blank(str(p, "NickName"))) {
			return new Reply(ERROR);
		}
		for (String key : new String[] { "NickName", "BornYear", "BornMonth", "BornDay", "Sex", "Province", "City", "TrueName" }) {
			String value = str(p, key);
			if (value == null) {
				continue;
			}
			switch (key) {
			case "NickName": user.nick = value; break;
			case "BornYear": user.bornYear = value; break;
			case "BornMonth": user.bornMonth = value; break;
			case "BornDay": user.bornDay = value; break;
			case "Sex": user.sex = value; break;
			case "Province": user.province = value; break;
			case "City": user.city = value; break;
			default: user.trueName = value; break;
			}
		}
		return new Reply(OK);
	}

	/** 9. */
	private Reply setEmotion() {
		user.emotion = nz(str(p, "Emotion"));
		return new Reply(OK);
	}

	/** 10: who may add me and the pay-password flags; "-1" or absent keeps a value. */
	private Reply privacySettings() {
		String v = str(p, "CanAdd");
		user.canAdd = blank(v) || v.equals("-1") ? user.canAdd : v;
		v = str(p, "CanPayPassword");
		user.canPayPassword = blank(v) || v.equals("-1") ? user.canPayPassword : v;
		v = str(p, "CanPassword");
		user.canPassword = blank(v) || v.equals("-1") ? user.canPassword : v;
		return new Reply(OK).put("CanAdd", user.canAdd).put("CanPayPassword", user.canPayPassword).put("CanPassword", user.canPassword);
	}

	/** 11: one user's info; no Uin means the signed-in user. */
	private Reply userInfo() {
		String uin = str(p, "Uin");
		User u = blank(uin) ? user : store.users.get(uin.trim());
		if (u == null) {
			return new Reply(ERROR);
		}
		return profile(new Reply(OK), u, str(p, "GetBaseInfo"), str(p, "GetPoint"), str(p, "GetEmotion"));
	}

	/** 20: several users' info, known uins only. */
	private Reply batchUserInfo() {
		List<Object> list = new ArrayList<Object>();
		for (String uin : nz(str(p, "UinList")).split(",")) {
			User u = store.users.get(uin.trim());
			if (u != null) {
				list.add(profile(new Reply(OK), u, str(p, "GetBaseInfo"), str(p, "GetPoint"), str(p, "GetEmotion")).fields);
			}
		}
		return new Reply(OK).put("UserList", list);
	}

	private Reply profile(Reply r, User u, String base, String point, String emotion) {
		r.put("Uin", u.uin);
		if ("1".equals(base)) {
			userFields(r, u, "NickName", "BornYear", "BornMonth", "BornDay", "Sex", "Province", "City", "TrueName");
		}
		if ("1".equals(point)) {
			r.put("Point", "0");
		}
		if ("1".equals(emotion)) {
			r.put("Emotion", u.emotion);
		}
		return r.put("CheckSum", u.photoSum);
	}

	/** 12: the portrait, kept as sent; its checksum is the MD5 of the text. */
	private Reply uploadPortrait() {
		String data = str(p, "PhotoData");
		user.photo = blank(data) ? null : data;
		user.photoSum = user.photo == null ? Store.NO_PICTURE : Store.md5(data);
		return new Reply(OK).put("CheckSum", user.photoSum);
	}

	/** 13: a user's portrait; none is sent when the caller already has this checksum. */
	private Reply photo() {
		String uin = str(p, "Uin");
		User u = blank(uin) ? user : store.users.get(uin.trim());
		if (u == null || u.photo == null) {
			return new Reply(OK).put("PhotoData", "").put("CheckSum", Store.NO_PICTURE);
		}
		return new Reply(OK).put("PhotoData", u.photoSum.equals(str(p, "CheckSum")) ? "" : u.photo).put("CheckSum", u.photoSum);
	}

	/** 52: icons; a user id gives the user's portrait, anything else has none. */
	private Reply icon() {
		User u = store.users.get(nz(str(p, "Id")).trim());
		if (u == null || u.photo == null) {
			return new Reply(OK).put("IconData", "").put("CheckSum", Store.NO_PICTURE);
		}
		return new Reply(OK).put("IconData", u.photo).put("CheckSum", u.photoSum);
	}

	// ---- friends ----

	/** 303: users whose name or nickname holds the text, or whose uin it is. */
	private Reply searchUsers() {
		String text = nz(str(p, "UserName")).trim().toLowerCase();
		List<User> found = new ArrayList<User>();
		for (User u : store.users.values()) {
			if (u != user && (u.uin.equals(text) || (text.length() > 0
					&& (u.name.toLowerCase().contains(text) || u.nick.toLowerCase().contains(text))))) {
				found.add(u);
			}
		}
		return rows(new Reply(OK), "UserList", found);
	}

	/** 309, 332: users who are not friends yet. */
	private Reply strangers(String key) {
		List<User> found = new ArrayList<User>();
		for (User u : store.users.values()) {
			if (u != user && !user.friends.containsKey(u.uin)) {
				found.add(u);
			}
		}
		return rows(new Reply(OK), key, found);
	}

	/** 333: strangers by sex, province, city and age (from the birth year), each when given. */
	private Reply searchStrangers() {
		String sex = str(p, "Sex");
		int minAge = toInt(str(p, "MinAge"), -1);
		int maxAge = toInt(str(p, "MaxAge"), -1);
		int year = Year.now().getValue();
		List<User> found = new ArrayList<User>();
		for (User u : store.users.values()) {
			int age = year - toInt(u.bornYear, year + 1);
			if (u != user && !user.friends.containsKey(u.uin) && (blank(sex) || sex.equals("0") || sex.equals(u.sex))
					&& (blank(str(p, "Province")) || str(p, "Province").equals(u.province))
					&& (blank(str(p, "City")) || str(p, "City").equals(u.city))
					&& (minAge < 0 || age >= minAge) && (maxAge < 0 || (age >= 0 && age <= maxAge))) {
				found.add(u);
			}
		}
		return rows(new Reply(OK), "UserList", found);
	}

	/** Rows "uin,nickName,sex,nickName,emotion,relation,checkSum,level". */
	private Reply rows(Reply r, String key, List<User> users) {
		StringBuilder sb = new StringBuilder();
		for (Object o : page(users)) {
			User u = (User) o;
			row(sb, u.uin, u.nick, u.sex, u.nick, u.emotion, user.friends.containsKey(u.uin) ? "1" : "0", u.photoSum, "0");
		}
		return r.put(key, sb.toString()).put("TotalCount", String.valueOf(users.size()));
	}

	/** 305: added at once; RequestResult 1. */
	private Reply addFriend() {
		String uin = nz(str(p, "FriendUin")).trim();
		if (!store.users.containsKey(uin) || uin.equals(user.uin)) {
			return new Reply(ERROR);
		}
		user.friends.put(uin, nz(str(p, "Note")));
		user.friendSince.put(uin, Store.now());
		notice(uin, "<U1|" + user.uin + ">" + user.nick + "</U> added you as a friend.");
		activity(1, "added <U1|" + uin + ">" + store.users.get(uin).nick + "</U> as a friend.");
		return new Reply(OK).put("RequestResult", "1");
	}

	/** 307: the friend-removal service (its caller confirms a delete). */
	private Reply removeFriend() {
		if (user.friends.remove(nz(str(p, "FriendUin")).trim()) != null) {
			notice(nz(str(p, "FriendUin")).trim(), user.nick + " removed you from the friend list.");
		}
		return new Reply(OK);
	}

	/** 308, 334: rows "uin,nickName,note,nickName,checkSum,friendType" of the friends (308: of FriendUin when given). */
	private Reply friendRows() {
		String uin = str(p, "FriendUin");
		User owner = blank(uin) ? user : store.users.get(uin.trim());
		List<User> friends = new ArrayList<User>();
		if (owner != null) {
			for (String f : owner.friends.keySet()) {
				friends.add(store.users.get(f));
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : page(friends)) {
			User f = (User) o;
			row(sb, f.uin, f.nick, owner.friends.get(f.uin), f.nick, f.photoSum, "0");
		}
		return new Reply(OK).put("FriendList", sb.toString()).put("TotalCount", String.valueOf(friends.size()));
	}

	/** 315. */
	private Reply friendList() {
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, String> e : user.friends.entrySet()) {
			list.add(obj("Uin", e.getKey(), "Comment", e.getValue(), "UpdateTime", user.friendSince.get(e.getKey())));
		}
		return new Reply(OK).put("FriendList", list);
	}

	/** 316: the remark the user keeps for a friend (FriendUin, Comment). */
	private Reply setRemark() {
		String uin = nz(str(p, "FriendUin")).trim();
		if (!user.friends.containsKey(uin)) {
			return new Reply(ERROR);
		}
		user.friends.put(uin, nz(str(p, "Comment")));
		return new Reply(OK);
	}

	/** 311: the note goes to each user as a message. */
	private Reply inviteUsers() {
		for (String uin : nz(str(p, "UinList")).split(",")) {
			if (store.users.containsKey(uin.trim())) {
				message(uin.trim(), nz(str(p, "Note")));
			}
		}
		return new Reply(OK);
	}

	/** 331: the apps a friend has; every user has the stand-in's app. */
	private Reply friendApps() {
		List<Object> list = new ArrayList<Object>();
		if (store.users.containsKey(nz(str(p, "FriendUin")).trim())) {
			list.add(obj("Id", store.app[0], "Name", store.app[1], "CheckSum", Store.NO_PICTURE, "Desc", store.app[2], "Grade", "5",
					"Opinion", "0"));
		}
		return new Reply(OK).put("AppList", page(list)).put("TotalCount", String.valueOf(list.size()));
	}

	// ---- messages ----

	/** 401 (send a message: FriendUin, Content). */
	private Reply sendMessage() {
		String to = nz(str(p, "FriendUin")).trim();
		if (!store.users.containsKey(to) || blank(str(p, "Content"))) {
			return new Reply(ERROR);
		}
		message(to, str(p, "Content"));
		return new Reply(OK);
	}

	private void message(String to, String content) {
		store.messages.add(msg(user.uin, to, 0, content));
	}

	/** A system message to a user. */
	private void notice(String to, String content) {
		store.notices.add(msg(null, to, 0, content));
	}

	/** An activity of the user, shown to the user's friends. */
	private void activity(int type, String content) {
		store.activities.add(msg(user.uin, null, type, content));
	}

	private Msg msg(String from, String to, int type, String content) {
		Msg m = new Msg();
		m.id = store.nextId();
		m.from = from;
		m.to = to;
		m.type = type;
		m.content = content;
		m.time = Store.now();
		return m;
	}

	/** 413: the user's system messages, newest first; read on listing. */
	private Reply notices() {
		List<Object> all = newestFirst(store.notices, m -> m.to.equals(user.uin));
		List<Object> list = new ArrayList<Object>();
		for (Object o : page(all)) {
			Msg m = (Msg) o;
			m.read = true;
			list.add(obj("MsgId", m.id, "SendTime", m.time, "Content", m.content, "AppName", store.app[1], "AppId", store.app[0],
					"CheckSum", Store.NO_PICTURE));
		}
		return new Reply(OK).put("MsgList", list).put("TotalCount", String.valueOf(all.size()));
	}

	/** 402 (of FriendUin), 403 (of the user's friends): activities, newest first. */
	private Reply activities(String of) {
		List<Object> all = newestFirst(store.activities, m -> of == null ? user.friends.containsKey(m.from) : m.from.equals(of));
		List<Object> list = new ArrayList<Object>();
		for (Object o : page(all)) {
			Msg m = (Msg) o;
			list.add(obj("MsgId", m.id, "Uin", m.from, "NickName", store.users.get(m.from).nick, "Content", m.content, "Type", m.type,
					"SendTime", m.time));
		}
		return new Reply(OK).put("MsgList", list).put("TotalCount", String.valueOf(all.size()));
	}

	/**
	 * 404: the messages between the user and FriendUin, newest first, with the sender's Uin; read
	 * on listing.
	 */
	private Reply conversation() {
		String other = nz(str(p, "FriendUin")).trim();
		List<Object> all = newestFirst(store.messages,
				m -> (m.from.equals(user.uin) && m.to.equals(other)) || (m.from.equals(other) && m.to.equals(user.uin)));
		List<Object> list = new ArrayList<Object>();
		for (Object o : page(all)) {
			Msg m = (Msg) o;
			if (m.to.equals(user.uin)) {
				m.read = true;
			}
			list.add(obj("MsgId", m.id, "Uin", m.from, "SendTime", m.time, "Content", m.content));
		}
		return new Reply(OK).put("MsgList", list).put("TotalCount", String.valueOf(all.size()));
	}

	/** 412: one row per correspondent: the latest message and the count of unread ones. */
	private Reply messageBox() {
		Map<String, Msg> latest = new LinkedHashMap<String, Msg>();
		Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
		for (Msg m : store.messages) {
			String other = m.from.equals(user.uin) ? m.to : m.to.equals(user.uin) ? m.from : null;
			if (other != null) {
				latest.remove(other);
				latest.put(other, m);
				int count = unread.containsKey(other) ? unread.get(other) : 0;
				unread.put(other, count + (m.to.equals(user.uin) && !m.read ? 1 : 0));
			}
		}
		List<Object> rows = new ArrayList<Object>(latest.keySet());
		Collections.reverse(rows);
		List<Object> list = new ArrayList<Object>();
		for (Object o : page(rows)) {
			User other = store.users.get(o);
			Msg m = latest.get(o);
			int count = unread.get(o);
			list.add(obj("MsgId", m.id, "Uin", other.uin, "NickName", other.nick, "CheckSum", other.photoSum, "Content", m.content,
					"SendTime", m.time, "NewCount", String.valueOf(count), "State", count > 0 ? "1" : "0"));
		}
		return new Reply(OK).put("MsgList", list).put("TotalCount", String.valueOf(rows.size()));
	}

	/** 411 (unread message count: MsgCount, and SysMsgCount). */
	private Reply messageCount() {
		int count = 0;
		for (Msg m : store.messages) {
			if (m.to.equals(user.uin) && !m.read) {
				count++;
			}
		}
		int notices = 0;
		for (Msg m : store.notices) {
			if (m.to.equals(user.uin) && !m.read) {
				notices++;
			}
		}
		return new Reply(OK).put("MsgCount", String.valueOf(count)).put("SysMsgCount", String.valueOf(notices));
	}

	/** 431, 432, 462: kept, nothing answered. */
	private Reply keepFeedback() {
		store.feedback.add(nz(str(p, "Content")));
		return new Reply(OK);
	}

	// ---- leaderboards ----

	/** 501: body {LeaderBoardList:[{LeaderBoardId, CurrentScore, HighScore, LowScore, DisplayText}]}; the best HighScore is kept. */
	private Reply submitScores() {
		Object boards = p.get("LeaderBoardList");
		if (boards instanceof List) {
			for (Object o : (List<?>) boards) {
				if (!(o instanceof Map)) {
					continue;
				}
				@SuppressWarnings("unchecked")
				Map<String, Object> entry = (Map<String, Object>) o;
				String board = str(entry, "LeaderBoardId");
				long value = toLong(str(entry, "HighScore"), toLong(str(entry, "CurrentScore"), 0));
				Map<String, Score> scores = store.scores.get(board);
				if (scores == null) {
					scores = new LinkedHashMap<String, Score>();
					store.scores.put(board, scores);
				}
				Score s = scores.get(user.uin);
				if (s == null || value > s.high) {
					s = new Score();
					s.uin = user.uin;
					s.high = value;
					s.text = str(entry, "DisplayText");
					s.time = Store.now();
					scores.put(user.uin, s);
					activity(2, "scored " + value + " on " + (store.boards.containsKey(board) ? store.boards.get(board) : board) + ".");
				}
			}
		}
		return new Reply(OK);
	}

	/** 502: the held boards and those scored on. */
	private Reply leaderBoards() {
		Set<String> ids = new LinkedHashSet<String>(store.boards.keySet());
		ids.addAll(store.scores.keySet());
		List<Object> list = new ArrayList<Object>();
		for (String id : ids) {
			String name = store.boards.containsKey(id) ? store.boards.get(id) : "Leaderboard " + id;
			list.add(obj("LeaderBoardId", id, "LeaderBoardName", name, "Description", name, "CheckSum", Store.NO_PICTURE));
		}
		return new Reply(OK).put("LeaderBoardList", list).put("TotalCount", String.valueOf(list.size()));
	}

	/** 503: the board's users by best score, highest first. */
	private Reply ranking() {
		List<Score> ranked = new ArrayList<Score>();
		Map<String, Score> scores = store.scores.get(str(p, "LeaderBoardId"));
		if (scores != null) {
			ranked.addAll(scores.values());
		}
		ranked.sort((a, b) -> Long.compare(b.high, a.high));
		List<Object> list = new ArrayList<Object>();
		List<Object> all = new ArrayList<Object>(ranked);
		for (Object o : page(all)) {
			list.add(rankEntry((Score) o, ranked.indexOf(o) + 1));
		}
		Reply r = new Reply(OK).put("UserLeaderBoardList", list).put("TotalCount", String.valueOf(ranked.size()));
		Score mine = user == null || scores == null ? null : scores.get(user.uin);
		if (mine != null) {
			r.put("MyLeaderBoard", Json.write(rankEntry(mine, ranked.indexOf(mine) + 1))).put("ShareText", "My best score: " + mine.high);
		}
		return r;
	}

	private Map<String, Object> rankEntry(Score s, int rank) {
		User u = store.users.get(s.uin);
		Map<String, Object> m = obj("Uin", s.uin, "NickName", u.nick, "CheckSum", u.photoSum, "Score", String.valueOf(s.high),
				"UserRank", String.valueOf(rank), "UpdateTime", s.time);
		if (!blank(s.text)) {
			m.put("DisplayText", s.text);
		}
		return m;
	}

	/** 511: the held achievements, none unlocked. */
	private Reply achievements() {
		List<Object> all = new ArrayList<Object>();
		for (String[] a : store.achievements) {
			all.add(obj("AchievementId", a[0], "AchievementName", a[1], "Description", a[2], "IsUnlock", 0, "CheckSum",
					Store.NO_PICTURE, "CurrentValue", "0", "CompletValue", a[3]));
		}
		return new Reply(OK).put("AchievementList", page(all)).put("TotalCount", String.valueOf(all.size()));
	}

	// ---- app center and update ----

	/** 15: an update only when a test set a newer version. */
	private Reply appUpdate() {
		String version = nz(str(p, "AppVersion"));
		boolean newer = store.latestVersion != null && toDouble(store.latestVersion) > toDouble(version);
		Reply r = new Reply(OK).put("AppVersion", newer ? store.latestVersion : version)
				.put("UpdateUrl", newer ? baseUrl + "download/update.apk" : "").put("MustUpdate", newer ? String.valueOf(store.mustUpdate) : "0")
				.put("AppName", nz(str(p, "AppIdentifier"))).put("UpdateLog", newer ? "Stand-in update " + store.latestVersion : "")
				.put("Notify", "");
		return r.put("SoftSize", String.valueOf(newer ? store.files.get("update.apk").length : 0));
	}

	/** 19: the held app. */
	private Reply appInfo() {
		return new Reply(OK).put("AppInfo", store.app[2]).put("AppUrl", baseUrl + "download/" + store.app[3]).put("DateTime", Store.now());
	}

	/** 54: every held product is new to a caller that never asked (no LastTime). */
	private Reply newProducts() {
		int count = blank(str(p, "LastTime")) ? store.products.size() : 0;
		return new Reply(OK).put("ProductNum", obj("CurrentTime", Store.now(), "NewProductNum", count));
	}

	// ---- billing: unpaid unless setPaid(true) ----

	private String balanceText() {
		return store.paid ? "10000.00" : "0.00";
	}

	/** 103. */
	private Reply balance() {
		return new Reply(OK).put("NeedCheckPayPassword", "0").put("HasPassword", user.password == null ? "0" : "1")
				.put("Balance", balanceText());
	}

	/** 621. */
	private Reply currency() {
		return new Reply(OK).put("NeedCheckPayPassword", "0").put("HasPassword", user.password == null ? "0" : "1")
				.put("Name", "Coin").put("Ratio", "1").put("Unit", "coin").put("Money", "0").put("Balance", balanceText());
	}

	/** 104: buy; the order keeps the request's fields in the order the client puts them. Unpaid: insufficient balance. */
	private Reply buy() {
		store.addOrder(user, str(p, "BC9090B08D9B9A8DAC9A8D969E93"), str(p, "AF8D909B8A9C8BB69B"), str(p, "AF8D909B8A9C8BB19E929A"),
				str(p, "AF8D909B8A9C8BBC908A918B"), str(p, "AF8D909B8A9C8BAF8D969C9A"),
				str(p, "AF9E86BB9A8C9C8D968F8B969091"));
		return new Reply(OK).put("AD9A8C8A938BBC909B9A", String.valueOf(store.paid ? OK : INSUFFICIENT_BALANCE))
				.put("BD9E939E919C9A", balanceText());
	}

	/** 622: pay for a product. */
	private Reply payOrder() {
		Product product = store.product(nz(str(p, "ProductId")));
		String id = product == null ? str(p, "ProductId") : product.id;
		String name = product == null ? str(p, "ProductId") : product.name;
		String price = product == null ? "0" : String.valueOf(product.price);
		Order o = store.addOrder(user, null, id, name, nz(str(p, "ProductCount")), price, str(p, "PayDescription"));
		Reply r = new Reply(OK).put("Balance", balanceText());
		if (!o.paid) {
			return r.put("CanBuy", "0").put("ErrDesc", "Insufficient balance").put("ErrCode", String.valueOf(INSUFFICIENT_BALANCE));
		}
		return r.put("CanBuy", "1").put("OrderSerial", o.serial);
	}

	/** 604: opens an order for a product of the catalog, paid later (the client then pays or recharges); unknown product: 1. */
	private Reply purchaseCheck() {
		Product product = store.product(nz(str(p, "ProductId")));
		if (product == null) {
			return new Reply(ERROR);
		}
		Order o = store.addOrder(user, null, product.id, product.name, nz(str(p, "BuyCount")), String.valueOf(product.price), str(p, "ExtParam"));
		o.paid = false;
		return new Reply(OK).put("CanBuy", "1").put("OrderSerial", o.serial);
	}

	/** 106: ask friends to pay; each request becomes an unpaid order of that friend. */
	private Reply askFriendsToPay() {
		List<Object> results = new ArrayList<Object>();
		Object requests = p.get("RequestInfo");
		if (requests instanceof List) {
			for (Object o : (List<?>) requests) {
				if (!(o instanceof Map)) {
					continue;
				}
				@SuppressWarnings("unchecked")
				Map<String, Object> req = (Map<String, Object>) o;
				String coo = str(req, "CooOrderSerial");
				String uin = nz(str(req, "RequestUin")).trim();
				User friend = store.users.get(uin);
				String serial = "";
				if (friend != null) {
					Order order = store.addOrder(friend, coo, str(p, "GoodsId"), str(p, "GoodsName"), nz(str(p, "GoodsCount")),
							str(p, "GoodsPrice"), str(p, "PayDescription"));
					order.paid = false;
					serial = order.serial;
				}
				results.add(obj("CooOrderSerial", coo, "RequestUin", uin, "OrderSerial", serial, "Succeed", friend == null ? "0" : "1"));
			}
		}
		return new Reply(OK).put("RequestResultInfo", results);
	}

	/** 108: OrderStatus 3 paid (the client counts 3, 11 and 21 as paid), 0 not paid (also for an unknown order). */
	private Reply orderStatus() {
		String coo = str(p, "CooOrderSerial");
		for (Order o : store.orders) {
			if (o.uin.equals(user.uin) && (o.cooSerial.equals(coo) || o.serial.equals(coo))) {
				return new Reply(OK).put("OrderStatus", o.paid ? "3" : "0").put("GoodsId", o.productId).put("GoodsInfo", o.productName)
						.put("GoodsCount", String.valueOf(toInt(o.count, 0))).put("PayDescription", o.desc);
			}
		}
		return new Reply(OK).put("OrderStatus", "0").put("GoodsCount", "0");
	}

	/** 105: the user's paid orders "serial,time,productId,productName,count,price;...", newest first. */
	private Reply payRecords() {
		List<Object> paid = new ArrayList<Object>();
		for (Order o : store.orders) {
			if (o.paid && o.uin.equals(user.uin)) {
				paid.add(0, o);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Object each : page(paid)) {
			Order o = (Order) each;
			row(sb, o.serial, o.time, nz(o.productId), nz(o.productName), String.valueOf(toInt(o.count, 1)),
					String.valueOf(toDouble(o.price)));
		}
		return new Reply(OK).put("TotalCount", String.valueOf(paid.size())).put("Data", sb.toString());
	}

	/** 209: recharges "serial,time,status,amount;...": a paid stand-in's balance came from one; unpaid, none. */
	private Reply rechargeRecords() {
		StringBuilder sb = new StringBuilder();
		if (store.paid) {
			row(sb, "RC" + user.uin, Store.now(), "Recharged", balanceText());
		}
		return new Reply(OK).put("TotalCount", store.paid ? "1" : "0").put("Data", sb.toString());
	}

	/** 603: the held products, by CateId when one is given. */
	private Reply productList() {
		String cate = str(p, "CateId");
		List<Object> all = new ArrayList<Object>();
		for (Product each : store.products) {
			if (blank(cate) || cate.equals(each.cate)) {
				all.add(productFields(new LinkedHashMap<String, Object>(), each, obj("Money", "0", "Limited", 0, "AuthCntPerGoods", 0,
						"TimeLong", 0, "BuyLimitPerUser", each.buyLimit, "LimitTimePeriod", "", "StockCount", 0)));
			}
		}
		return new Reply(OK).put("ProductList", page(all)).put("TotalCount", String.valueOf(all.size()));
	}

	/** 610: one product; unknown product: 1. */
	private Reply productInfo() {
		Product product = store.product(nz(str(p, "ProductId")));
		if (product == null) {
			return new Reply(ERROR);
		}
		Reply r = new Reply(OK);
		productFields(r.fields, product, obj("Money", "0", "Limited", 0, "AuthCntPerGoods", 0, "TimeLong", 0, "BuyLimitPerUser", product.buyLimit,
				"LimitTimePeriod", "", "StockCount", 0));
		return r;
	}

	private static Map<String, Object> productFields(Map<String, Object> m, Product product, Map<String, Object> fee) {
		m.put("ProductId", product.id);
		m.put("ProductName", product.name);
		m.put("CateId", product.cate);
		m.put("OriginPrice", product.price);
		m.put("SalePrice", product.price);
		m.put("CheckSum", Store.NO_PICTURE);
		m.put("Unit", product.unit);
		m.put("GoodsDesc", product.desc);
		m.put("FeeType", product.feeType);
		m.put("FeeInfo", fee);
		return m;
	}

	// ---- helpers ----

	/** Binds the user to this session and records the account on the device. */
	private void signIn(User u) {
		session.uin = u.uin;
		session.verifiedName = null;
		user = u;
		String device = str(head, "DeviceId");
		if (!blank(device)) {
			store.deviceAccounts.computeIfAbsent(device, k -> new LinkedHashSet<String>()).add(u.name);
		}
	}

	/** Puts the named plain fields of a user. */
	private Reply userFields(Reply r, User u, String... names) {
		for (String name : names) {
			r.put(name, userField(u, name));
		}
		return r;
	}

	private String userField(User u, String name) {
		switch (name) {
		case "ResultCode": return "0";
		case "SessionId": return session.id;
		case "Uin": return u.uin;
		case "UserName": case "PayUserName": return u.name;
		case "NickName": return u.nick;
		case "PhoneNum": return nz(u.phone);
		case "AutoLoginSign": return u.sign;
		case "MaxUserCount": return "5";
		case "CheckSum": return u.photoSum;
		case "HasSetPassword": return u.password == null ? "0" : "1";
		case "HasBind91": return "1";
		case "BornYear": return u.bornYear;
		case "BornMonth": return u.bornMonth;
		case "BornDay": return u.bornDay;
		case "Sex": return u.sex;
		case "Province": return u.province;
		case "City": return u.city;
		case "TrueName": return u.trueName;
		default: return name.equals("IsOwner") ? "0" : "";
		}
	}

	/** The messages that keep holds, newest first. */
	private static List<Object> newestFirst(List<Msg> msgs, Predicate<Msg> keep) {
		List<Object> all = new ArrayList<Object>();
		for (Msg m : msgs) {
			if (keep.test(m)) {
				all.add(0, m);
			}
		}
		return all;
	}

	/** The page of PageNo (from 1) and PageSize (default 5; 0 or less: all). */
	private List<Object> page(List<?> all) {
		int size = toInt(str(p, "PageSize"), 5);
		int no = Math.max(1, toInt(str(p, "PageNo"), 1));
		if (size <= 0) {
			return new ArrayList<Object>(all);
		}
		int from = Math.min(all.size(), (no - 1) * size);
		return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
	}

	/** Appends a ';' row of ',' fields; the separators are blanked out of the values. */
	private static void row(StringBuilder sb, String... fields) {
		if (sb.length() > 0) {
			sb.append(';');
		}
		for (int i = 0; i < fields.length; i++) {
			sb.append(i == 0 ? "" : ",").append(nz(fields[i]).replace(',', ' ').replace(';', ' '));
		}
	}

	private static Map<String, Object> obj(Object... pairs) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	static String str(Map<String, Object> map, String key) {
		Object v = map == null ? null : map.get(key);
		return v == null || v instanceof Map || v instanceof List ? null : v.toString();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	private static int toInt(String s, int otherwise) {
		return (int) toLong(s, otherwise);
	}

	private static long toLong(String s, long otherwise) {
		try {
			return (long) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static Set<Integer> ids(Integer... ids) {
		return new HashSet<Integer>(Arrays.asList(ids));
	}
}
