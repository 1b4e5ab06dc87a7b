/*
 * Sends an add-friend request as service 307 and keeps what the completion listeners read back:
 * the request id, the buffer the reply lands in, the target uin and the parsed response.
 * requestAddFriend wires the complete, progress and error listeners into one group before sending,
 * packs the uin under FriendUin, and records the buffer under the returned id so the finish
 * listener can find it.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class FriendAddRequest extends BaseRequest {
	int requestId;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	String friendUin;
	private final short serviceId = (short) 307;
	CallbackGroup callbacks;
	
	/**
	 * Reports -2 with whatever response was last parsed, which is null if none has been parsed
	 * yet.
	 */
	static void notifyResult(FriendAddRequest friendAddRequest) {
		friendAddRequest.dispatchResult(friendAddRequest.response, -2,null);
	}

	public final int requestAddFriend(String string, Context context, ResponseHandler callback) {
	    
	    super.context = context;
	    super.callback = callback;
	    
		friendUin = string;
			
		callbacks = new CallbackGroup();		
		callbacks.addCompleteListener(new FriendAddFinishListener(this));
		callbacks.addProgressListener(new FriendAddErrorListener(this));
		callbacks.addErrorListener(new FriendAddFailListener(this));
			
		Logger.debug(tag, "begin request data!", context);
		
		ResponseData responseData = new ResponseData();
		String encodedKey = AdrsCache.getInstance().getText(307, UrlConstants.encodedKeyE);
		RequestPacker requestPacker = new RequestPacker((byte) 0, (short)307, context);
		Logger.debug("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("FriendUin", friendUin);
		requestId = NetworkFacade.getInstance().sendRequestWithBytes(encodedKey, requestPacker.pack(params), responseData, callbacks, context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

}
