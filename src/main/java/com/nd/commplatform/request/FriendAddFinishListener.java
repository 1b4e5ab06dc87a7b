/*
 * Handles completion of the add-friend call: reads the reply buffer for the request id, detaches
 * the callback group, removes the pending entry, parses the body and reports a code with no result
 * object. An empty or invalid body gives -3; otherwise the server code is passed on, after code 0
 * asks FriendBgManager to update the added uin and code 2 clears the shared login state.
 */
package com.nd.commplatform.request;

final class FriendAddFinishListener implements CompleteListener {
	final FriendAddRequest owner;

	FriendAddFinishListener(FriendAddRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int i) {
		if (i == owner.requestId) {
			ResponseData responseData = (ResponseData)owner.pendingRequests.get(i);
			try {
				// Failures while detaching or removing are only printed, so parsing and reporting
				// still go ahead.
				NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
				owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null || responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3,null);
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if( !owner.response.isValid()){
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3,null);
			}else{
				int result = owner.response.getResultCode();
				switch (result) {
					case 0:
						Logger.debug(owner.tag, "success request data!", owner.context);
						FriendBgManager.getInstance().requestUpdate(owner.friendUin);
						break;
					case 2:
						Logger.error(owner.tag, "this error code is " + result, owner.context);
						PlatformState.loggedIn = false;
						PlatformState.sessionState = null;
						break;
					default:
						Logger.error(owner.tag, "this error code is " + result, owner.context);
						break;
				}
				owner.dispatchResult(owner.response, result,null);
			}
		}
	}
}
