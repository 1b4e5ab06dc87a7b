/*
 * Handles completion of a batch user-info request: it takes the buffered response for the owner's
 * request id, unhooks the callback group, parses it, and on success builds one NdUserInfo per
 * entry of the UserList array. The list goes to the owner's dispatchResult; other result codes and
 * bad bodies report with null data.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BatchUserInfoDoneListener implements CompleteListener {

	final BatchUserInfoRequest owner;

	BatchUserInfoDoneListener(BatchUserInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(final int id) {
		// Events for any other request id are ignored.
		if (id == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(id);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.dispatcher);
				// The pending entry is removed inside the try, so a failure from detachCallback
				// leaves it in the map.
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing or empty body, or one ResponseParser rejects, reports -3 with no data;
			// owner.response at this point still holds whatever an earlier response left there,
			// possibly null.
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			owner.response = new ResponseParser(responseData.getData());

			if (!owner.response.isValid()) {
				Logger.warn(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			int result = owner.response.getResultCode();
			switch (result) {
			case 0:

				Logger.info(owner.tag, "success request data!", owner.context);


				// The list starts empty and stays empty, not null, when UserList is missing or has
				// no entries.
				List<NdUserInfo> userInfoList = new ArrayList<NdUserInfo>();
				JSONArray userListArray = owner.response
						.getJsonArray("UserList");
				if (userListArray != null && userListArray.length() > 0) {
					int owners = userListArray.length();
					for (int i = 0; i < owners; i++) {
						try {
							JSONObject singleJSON = (JSONObject) userListArray
									.getJSONObject(i);
							NdUserInfo singleNdUserInfo = new NdUserInfo();
							// Without a Uin field the name comes from userNames at the same index
							// i, so entries are paired by position with the names that were sent;
							// a list shorter than UserList makes get throw here, outside the
							// JSONException catch.
							if (singleJSON.has("Uin")) {
								singleNdUserInfo.setUserName(singleJSON
										.getString("Uin"));
							} else {
								singleNdUserInfo.setUserName((String) owner.userNames
										.get(i));
							}
							if (singleJSON.has("NickName")) {
								singleNdUserInfo.setNickname(singleJSON
										.getString("NickName"));
							}
							if (singleJSON.has("BornYear")) {
								singleNdUserInfo.setAvatar(singleJSON
										.getString("BornYear"));
							}
							if (singleJSON.has("BornMonth")) {
								singleNdUserInfo.setEmail(singleJSON
										.getString("BornMonth"));
							}
							if (singleJSON.has("BornDay")) {
								singleNdUserInfo.setPhone(singleJSON
										.getString("BornDay"));
							}
							if (singleJSON.has("Sex")) {
								String sex = singleJSON
										.getString("Sex");
								String sexString = sex;
								// Sex "1" maps to Male, "2" to Female, and any other value to
								// Gender.NULL.
								Gender sex1 = Gender.NULL;
								if (sexString != null) {
									if (sexString.equals("1")) {
										sex1 = Gender.Male;
									} else if (sexString.equals("2")) {
										sex1 = Gender.Female;
									}
								}
								singleNdUserInfo.setExtra(sex1);
							}
							if (singleJSON.has("Province")) {
								singleNdUserInfo.setAddress(singleJSON
										.getString("Province"));
							}
							if (singleJSON.has("City")) {
								singleNdUserInfo.setRegion(singleJSON
										.getString("City"));
							}
							if (singleJSON.has("TrueName")) {
								singleNdUserInfo.setSignature(singleJSON
										.getString("TrueName"));
							}
							if (singleJSON.has("Point")) {
								singleNdUserInfo.setRealName(singleJSON
										.getString("Point"));
							}
							if (singleJSON.has("Emotion")) {
								singleNdUserInfo.setMobile(singleJSON
										.getString("Emotion"));
							}
							if (singleJSON.has("CheckSum")) {
								singleNdUserInfo.setBirthday(singleJSON
										.getString("CheckSum"));
							}
							userInfoList.add(singleNdUserInfo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}


				owner.dispatchResult(owner.response, result, userInfoList);

				break;
			// Result 2 only logs here; the login flag and session id are left as they are.
			case 2:
				android.util.Log.d("BatchGetUserInfoListact", "true");
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				owner.dispatchResult(owner.response, result, null);

				break;
			default:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				owner.dispatchResult(owner.response, result, null);
				break;
			}
		}
	}
}
