/*
 * Handles completion of a stranger-list request. It detaches the callback group, drops the
 * buffered entry, parses the reply and reports one result through the owner's dispatchResult. On
 * code 0 it splits FriendList into records on ';' and fields on ','. Each record with at least
 * seven fields becomes an NdStrangerUserInfo, and the list is returned in a PagedResult whose
 * index holds TotalCount. Empty or invalid data gives -3, code 2 also clears the shared login
 * state, and other codes are passed on with an item-less result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class StrangerListCompleteListener implements CompleteListener{
	
	 StrangerListCompleteListener(StrangerListRequest2 owner) { super(); this.owner = owner; }
	 final StrangerListRequest2 owner;
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			// This buffer was stored by requestStrangerList under this id.
			ResponseData responseData = (ResponseData)owner.pendingRequests.get(Integer.valueOf(requestId));
		    try
		    {
		    	NetworkFacade.getInstance();
		    	NetworkFacade.detachCallback(owner.requestId, owner.requestTask);
		    	owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
		    }
		    catch (Exception e)
		    {
		    	e.printStackTrace();
		    }
		    if ((responseData.getData() == null) || (responseData.getData().length == 0)) {
		    	owner.dispatchResult(owner.response,-3,owner.buildResult());
		    		
		    } else {
		    	owner.response = new ResponseParser(responseData.getData());
		    	if (!owner.response.isValid()) {
		    		Logger.error(owner.tag, "Invalid data!", owner.context);
		    		owner.dispatchResult(owner.response,-3, owner.buildResult());
		    	} else {
		    		int resultCode = owner.response.getResultCode();
		    		switch(resultCode){
		    		
		    		case 0:
		    			Logger.info(owner.tag,"success request data!", owner.context);
		    			List list = new ArrayList();
		    			String allFriendString = owner.response.getString("FriendList");
		    			if(allFriendString != null){
		    				String[] friendList = allFriendString.split(";");
		    				if(friendList != null){
		    					if(friendList.length > 0){
		    						for(String baseInfo:friendList){
		    							// Records with no comma are skipped outright, and a record
		    							// with commas still needs seven fields. The field order is
		    							// user name, nick name, gender, stranger nickname,
		    							// signature, relation and avatar url, then an optional
		    							// level.
		    							if(-1 != baseInfo.indexOf(",")){
		    								String[] userInfo = baseInfo.split(",");
		    								if(userInfo.length >= 7){
		    									NdStrangerUserInfo strangerUserInfo = new NdStrangerUserInfo();
		    									NdBaseUserInfo baseUserInfo = new NdBaseUserInfo();
		    									baseUserInfo.setUserName(userInfo[0]);
		    									baseUserInfo.setNickName(userInfo[1]);
		    									baseUserInfo.setAvatarUrl(userInfo[6]);
		    									strangerUserInfo.setBaseInfo(baseUserInfo);
		    									String gender = userInfo[2];
		    									// A gender of "1" maps to Male and "2" to Female;
		    									// anything else, blank included, stays Gender.NULL.
		    									Gender genderType = Gender.NULL;
		    									if(gender != null){
		    											if(gender.equals("1")){
		    												genderType = Gender.Male;
		    											}else if(gender.equals("2")){
		    												genderType = Gender.Female;
		    											}
		    									}
		    									strangerUserInfo.setExtra(genderType);
		    									strangerUserInfo.setNickname(userInfo[3]);
		    									strangerUserInfo.setSignature(userInfo[4]);
		    									String relation = userInfo[5];
		    									// A blank relation counts as 0. For "u,n,1,k,s, ,a"
		    									// the sixth field is a space, so the relation is 0
		    									// and the gender is Male.
		    									if ((relation == null) || (relation.trim().equals("".trim()))) {
		                                            relation = "0";
		                                        }
		    									strangerUserInfo.setRelation(Integer.parseInt(relation));
		    									// An eighth field sets the level, and a blank one is
		    									// treated as 0. Because split drops trailing empty
		    									// fields, "u,n,1,k,s,0,a," has only seven fields and
		    									// no level is set.
		    									if (userInfo.length > 7) {
		                                            String level = userInfo[7];
		                                            if ((level == null) || (level.trim().length() == 0)) {
		                                                level = "0";
		                                            }
		                                            strangerUserInfo.setLevel(Integer.parseInt(level));
		                                        }
		    									list.add(strangerUserInfo);
		    								}
		    							}
		    						}
		    					}
		    				}
		    				
		    			}
		    			String totalCount = owner.response.getString("TotalCount");
		    			if ((totalCount == null) || (totalCount.trim().equals("".trim()))) {
		    				totalCount = "0";
		    			}
		    			// The list is set even when empty, so a missing FriendList still reports
		    			// success with zero items.
		    			PagedResult result = owner.buildResult();
		    			result.setItems(list);
		    			result.setIndex(Integer.parseInt(totalCount));
		    			owner.dispatchResult(owner.response,resultCode, result);
		    		break;
		    		case 2:
		    			Logger.error(owner.tag,"this error code is " + resultCode,owner.context);
		    			PlatformState.loggedIn = false;
		                PlatformState.sessionId = null;
		                owner.dispatchResult(owner.response, resultCode,owner.buildResult());
		    			break;
		    		default:
		    			Logger.error(owner.tag,"this error code is " + resultCode, owner.context);
		                owner.dispatchResult(owner.response, resultCode, owner.buildResult());
		    			break;
		    		}
		    	}
		    }
		}
	}
}
