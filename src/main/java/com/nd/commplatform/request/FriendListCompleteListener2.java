/*
 * Handles completion of a paged friend-list request. After detaching the callback group and
 * dropping the buffered entry, it parses the reply and reports one result through the owner. On
 * success it splits FriendList into records on ';' and fields on ','. It builds an
 * NdFriendUserInfo for each record with at least five fields and wraps them in a PagedResult that
 * carries the request's pagination and TotalCount. Empty or invalid data gives -3, and code 2 also
 * clears the login state.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

final class FriendListCompleteListener2 implements CompleteListener{
	
	 FriendListCompleteListener2(FriendListRequest3 owner) { super(); this.owner = owner; }
	 final FriendListRequest3 owner;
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
		    	// Even on failure the handler gets a PagedResult that carries the pagination, just
		    	// with no items or index set.
		    	owner.dispatchResult(owner.response,-3,owner.buildResult());
		    		
		    } else {
		    	owner.response = new ResponseParser(responseData.getData());
		    	if (!owner.response.isValid()) {
		    		Logger.error(owner.tag, "Invalid data!", owner.context);
		    		owner.dispatchResult(owner.response, -3, owner.buildResult());
		    	} else {
		    		int resultCode = owner.response.getResultCode();
		    		switch( resultCode){
		    		case 0 :
		    			Logger.info(owner.tag,"success request data!", owner.context);
		    			List list = new ArrayList();
		    				
		    			String friendListStr = owner.response.getString("FriendList");
		    			
		    			// A missing FriendList leaves the list empty, but success is still
		    			// dispatched with the total count.
		    			if(friendListStr != null){
		    				String[] friendUserList = friendListStr.split(";");
		    				if(friendUserList != null){
		    					if(friendUserList.length > 0){
		    						for(String friendUser:friendUserList){
		    							String[] userDetail = friendUser.split(",");
		    								// Records with fewer than five fields are skipped. The
		    								// field order is user name, nick name, remark, alias
		    								// and avatar url, then an optional friend type.
		    								if(userDetail.length >= 5){
		    									NdFriendUserInfo userInfo = new NdFriendUserInfo();
		    									NdBaseUserInfo baseUserInfo = new NdBaseUserInfo();
		    									baseUserInfo.setUserName(userDetail[0]);
		    									baseUserInfo.setNickName(userDetail[1]);
		    									baseUserInfo.setAvatarUrl(userDetail[4]);
		    									userInfo.setUserInfo(baseUserInfo);
		    									userInfo.setRemark(userDetail[2]);
		    									userInfo.setAlias(userDetail[3]);
		    									// A sixth field sets the friend type, and a blank
		    									// one counts as 0. For "a,b,c,d,e, " the sixth field
		    									// is a space and becomes 0. "a,b,c,d,e," splits to
		    									// only five fields because String.split drops
		    									// trailing empty strings, so no type is set.
		    									if (userDetail.length > 5) {
		    										String friendType = userDetail[5];
		    										if ((friendType == null) || (friendType.trim().length() == 0)) {
		    											friendType = "0";
		    										}
		    									userInfo.setFriendType(Integer.parseInt(friendType));
		    									}
		    									list.add(userInfo);
		    								}
		    						}
		    					}
		    				}
		    			}
		    			String totalCount = owner.response.getString("TotalCount");
		    			if ((totalCount == null) || (totalCount.trim().equals("".trim()))) {
		    				totalCount = "0";
		    			}
		    			PagedResult result = owner.buildResult();
		    			result.setItems(list);
		    			// The server's total count goes into the result's index slot; a missing or
		    			// blank TotalCount becomes 0.
		    			result.setIndex(Integer.parseInt(totalCount));
		    			owner.dispatchResult(owner.response,resultCode, result);
		    		break;
		    		case 2:
		    			Logger.error(owner.tag,"this error code is " + resultCode,owner.context);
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
