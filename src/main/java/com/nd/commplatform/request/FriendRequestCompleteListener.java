/*
 * Forwards a completion callback to the owning LoginRequest's onResponse, but only when the id
 * matches that request's current requestId.
 */
package com.nd.commplatform.request;

final class FriendRequestCompleteListener implements CompleteListener{
	
	 FriendRequestCompleteListener(LoginRequest owner) { 
		 super(); 
		 this.owner = owner;
	 }
	 final LoginRequest owner;
	
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			owner.onResponse(requestId);
		}
	}
}
