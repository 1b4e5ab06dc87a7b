/*
 * Handles completion of the stranger list call: reads the reply buffer for the request id,
 * detaches the callback group, removes the pending entry and parses the body. An empty or invalid
 * body gives -3 and code 2 clears the shared login state, both with an empty page. On code 0 the
 * UserList text is decoded into stranger records and returned with TotalCount in one page result;
 * other codes return an empty page.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class RequestFinishListener implements CompleteListener {
	final StrangerListRequest owner;

	RequestFinishListener(StrangerListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int i) {
		if (i == owner.requestId) {
			ResponseData responseData = (ResponseData)owner.pendingRequests.get(i);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
				owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null || responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, owner.buildResult());
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if(!owner.response.isValid()){
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, owner.buildResult());
			}else{	
				int result = owner.response.getResultCode();
				switch(result){
					case 0:
						PagedResult ndPageResult;
						Logger.debug(owner.tag, "success request data!", owner.context);
						List<NdStrangerUserInfo> infoList = new ArrayList<NdStrangerUserInfo>();
						String usersInfo = owner.response.getString("UserList");
						// UserList holds ';'-separated records of comma-separated fields: user
						// name, nickname, gender, a name stored on the stranger record, signature,
						// relation, avatar and an optional level; for example
						// "u1,N,2,n,hi,3,img,5" gives a female stranger with relation 3 and level
						// 5.
						if( null != usersInfo ){
							String[] strDetail = usersInfo.split(";");
							if( null != strDetail && strDetail.length > 0 ){
								for (String record : strDetail) {
									String[] fields = record.split(",");
									// Records of fewer than seven pieces are dropped; String.split
									// discards trailing empty fields, so a record ending in an
									// empty avatar is dropped too.
									if (fields.length >= 7) {
										NdStrangerUserInfo friendUserInfo = new NdStrangerUserInfo();
										NdBaseUserInfo baseUserInfo = new NdBaseUserInfo();
										baseUserInfo.setUserName(fields[0]);
										baseUserInfo.setNickName(fields[1]);
										baseUserInfo.setAvatarUrl(fields[6]);
										friendUserInfo.setBaseInfo(baseUserInfo);
										String gender = fields[2];
										// Only "1" and "2" map to a gender; any other text leaves
										// Gender.NULL.
										Gender gender2 = Gender.NULL;
										if(gender != null){
											if(gender.equals("1")){
												gender2 = Gender.Male;
											}else if(gender.equals("2")){
												gender2 = Gender.Female;
											}
										}
										friendUserInfo.setExtra(gender2);
										friendUserInfo.setNickname(fields[3]);
										friendUserInfo.setSignature(fields[4]);
										String post = fields[5];
										// A relation made only of spaces is read as 0.
										post = (post==null || post.trim().equals("".trim()))? "0" : post;
										friendUserInfo.setRelation(Integer.parseInt(post));
										// Level is read only from an eighth field; without one it
										// is left unset on the record.
										if(fields.length >= 8){
											String level = fields[7];
											level = (level==null || level.trim().length()==0)? "0" : level;
											friendUserInfo.setLevel(Integer.parseInt(level));
										}
										infoList.add(friendUserInfo);
									}
								}
							}
						}
						// TotalCount, blank-to-0, becomes the page index while the pagination
						// remains the caller's object.
						String num = owner.response.getString("TotalCount");
						num =(num==null||num.trim().equals("".trim()))? "0" : num;
						ndPageResult = owner.buildResult();
						ndPageResult.setItems(infoList);
						ndPageResult.setIndex(Integer.parseInt(num));
						owner.dispatchResult(owner.response, result, ndPageResult);
						break;
					case 2:
						Logger.error(owner.tag, "this error code is " + result, owner.context);
						PlatformState.loggedIn = false;
						PlatformState.sessionState = null;
						owner.dispatchResult(owner.response, result, owner.buildResult());
						break;
					default:
						Logger.error(owner.tag, "this error code is " + result, owner.context);
						owner.dispatchResult(owner.response, result, owner.buildResult());
						break;
				}
			}
		}
	}
}
