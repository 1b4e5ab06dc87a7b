/*
 * Handles the completion callback for an add-friend request. It looks up the buffered response for
 * the owner's current request, unregisters the owner's callback group and parses the bytes. It
 * then turns the server's result code into a single dispatchResult call on the owner. Empty or
 * unparsable data is reported as -3. Code 0 yields a NamedValue that pairs the friend's uin with
 * the request outcome, and code 2 also clears the shared login state before reporting.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NamedValue;

final class AddFriendCompleteListener implements CompleteListener{
	
	 AddFriendCompleteListener(AddFriendRequest owner) { super(); this.owner = owner; }
	 final AddFriendRequest owner;
	public final void onComplete(int requestId) {
		// Callbacks for other request ids are ignored, so a listener left over from an earlier
		// send does nothing.
		if (requestId == owner.requestId) {
			ResponseData responseData = (ResponseData)owner.pendingRequests.get(Integer.valueOf(requestId));
		    try
		    {
		    	NetworkFacade.getInstance();
		    	// The callback is detached and the map entry removed before parsing, so the group
		    	// is not called again for this id. A failure here is only printed, and parsing
		    	// still goes on.
		    	NetworkFacade.detachCallback(owner.requestId, owner.requestTask);
		    	owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
		    }
		    catch (Exception e)
		    {
		    	e.printStackTrace();
		    }
		    if ((responseData.getData() == null) || (responseData.getData().length == 0)) {
		    	owner.dispatchResult(owner.response,-3,null);
		    } else {
		    	// Stored on the owner so that later error or progress reports pass the same
		    	// parser.
		    	owner.response = new ResponseParser(responseData.getData());
		    	if (!owner.response.isValid()) {
		    		Logger.error(owner.tag, "Invalid data!", owner.context);
		    		owner.dispatchResult(owner.response, -3,null);
		    	} else {
		    		int resultCode = owner.response.getResultCode();
		    		switch(resultCode){
		    			case 0:
			    			Logger.info(owner.tag,"success request data!", owner.context);
			    			String requestResultStr = owner.response.getString("RequestResult");
			    			// A missing or blank RequestResult counts as 0 (none of added, pending or
			    			// rejected), so the caller still gets its callback.
			    			if(requestResultStr == null || requestResultStr.trim().equals("".trim())){
			    				requestResultStr = "0";
			    			}
			    			int requestResult = Integer.valueOf(requestResultStr);
			    			// Example: a RequestResult of "1" triggers a FriendBgManager load for
			    			// the new friend before the result is dispatched; any other value
			    			// skips it.
			    			if(requestResult == 1){
			    				FriendBgManager.getInstance().requestLoad(owner.context, owner.friendUin);
			    			}
			    			NamedValue namedValue =new NamedValue();
			    			namedValue.setName(owner.friendUin);
			    			namedValue.setValue(requestResult);
			    			owner.dispatchResult(owner.response,resultCode,namedValue);
			    			break;
			    		case 2:
			    			Logger.error(owner.tag,"this error code is " + resultCode, owner.context);
		    			    // Code 2 marks the platform as logged out and drops the session id,
		    			    // then reports the code with no value.
		    			    PlatformState.loggedIn = false;
		                    PlatformState.sessionId = null;
		                    owner.dispatchResult(owner.response, resultCode,null);
		    			    break;
		    		  default:
		    			    Logger.error(owner.tag,"this error code is " + resultCode, owner.context);
		                    owner.dispatchResult(owner.response, resultCode,null);
		    			break;
		    		}
		    	}
		    }
		}
	}
}
