/*
 * Handles completion of a user search. It detaches the callback group, drops the buffered entry,
 * parses the reply and reports one result through the owner. On code 0 it reads TotalCount first,
 * then splits UserList into records on ';' and fields on ','. It builds an NdStrangerUserInfo for
 * each record with at least seven fields. Empty or invalid data gives -3, code 2 also clears the
 * shared login state, and each path passes a PagedResult built from the owner's page number and
 * size.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class UserSearchCompleteListener implements CompleteListener{
	
	 UserSearchCompleteListener(UserSearchRequest owner) { super(); this.owner = owner; }
	final UserSearchRequest owner;
	
	
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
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
		    		owner.dispatchResult(owner.response,-3,owner.buildResult());
		    	} else {
		    		int resultCode = owner.response.getResultCode();
		    		switch(resultCode){
		    		case 0:
		    			Logger.info(owner.tag,"success request data!", owner.context);
		    			PagedResult pagedResult = owner.buildResult();
		    			String totalCount = owner.response.getString("TotalCount");
		    			if ((totalCount == null) || (totalCount.trim().equals("".trim()))) {
		    				totalCount = "0";
		    			}
		    			// The total is stored before parsing because the loop below checks it; a
		    			// missing or blank TotalCount becomes 0.
		    			pagedResult.setIndex(Integer.parseInt(totalCount));
		    			String finalUserList = owner.response.getString("UserList");
		    			List responseList = new ArrayList();
		    			if(finalUserList != null){
		    				String[] strangerInfoList = finalUserList.split(";");
		    				if(strangerInfoList != null){
		    					// When the total is 0 the records are not parsed at all, so the
		    					// result carries an empty list even if UserList has text.
		    					if((strangerInfoList.length > 0) && (pagedResult.getIndex() != 0)){
		    						for(String userDetail:strangerInfoList){
		    							String[] userProperties = userDetail.split(",");
		    							// The fields are user name, nick name, gender, stranger
		    							// nickname, signature, relation and avatar url, with an
		    							// optional level after them; shorter records are skipped.
		    							if(userProperties.length >= 7){
		    								NdStrangerUserInfo userInfo = new NdStrangerUserInfo();
		    								NdBaseUserInfo baseInfo = new NdBaseUserInfo();
		    								baseInfo.setUserName(userProperties[0]);
		    								baseInfo.setAvatarUrl(userProperties[6]);
		    								baseInfo.setNickName(userProperties[1]);
		    								userInfo.setBaseInfo(baseInfo);
		    								Gender gender = Gender.NULL;
		    								// A gender of "1" is Male and "2" is Female; any other
		    								// value stays Gender.NULL.
		    								if(userProperties[2].equals("1")){
		    									gender = Gender.Male;
		    								}else if(userProperties[2].equals("2")){
		    									gender = Gender.Female;
		    								}
		    								userInfo.setExtra(gender);
		    								userInfo.setNickname(userProperties[3]);
		    								userInfo.setSignature(userProperties[4]);
		    								userInfo.setRelation(Integer.parseInt(userProperties[5]));
		    								// Example: "u,n,2,k,s,0,a,3" gives Female, relation 0
		    								// and level 3. A blank eighth field gives level 0.
		    								if (userProperties.length > 7) {
		    		                            String level = userProperties[7];
		    		                            if ((level == null) || (level.trim().length() == 0)) {
		    		                                level = "0";
		    		                            }
		    		                            userInfo.setLevel(Integer.parseInt(level));
		    		                        }
		    								responseList.add(userInfo);
		    							}
		    						}
		    					}
		    				}
		    			}
		    			// Items are set after the loop, so an empty list is still reported on
		    			// success.
		    			pagedResult.setItems(responseList);
		    			owner.dispatchResult(owner.response,resultCode, pagedResult);
		    		break;
		    		case 2:
		    			Logger.error(owner.tag,"this error code is " + resultCode, owner.context);
		    			PlatformState.loggedIn = false;
		                PlatformState.sessionId = null;
		                // Code 2 logs the platform out and clears the session id before reporting
		                // the code.
		                owner.dispatchResult(owner.response, resultCode,owner.buildResult());
		    			break;
		    		default:
		    			Logger.error(owner.tag,"this error code is " + resultCode,owner.context);
		                owner.dispatchResult(owner.response, resultCode,owner.buildResult());
		    			break;
		    		}
		    	}
		    }
		}
	}
}
