/*
 * Sends command 305 with the target uin and a note, and wires three listeners that share this
 * object's fields to handle the reply. requestAddFriend has to run before any listener fires,
 * because it sets requestId, requestTask and the pendingRequests entry that the complete listener
 * reads.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class AddFriendRequest extends BaseRequest{
	
	 public AddFriendRequest() { 
		 super(); 
		 this.commandId = (short)305;
	 }
	 
	 private String note;
	 
	 String friendUin;
	    
	 int requestId;
	    
	 ResponseParser response;
	    
	 private final short commandId;
	    
	 CallbackGroup requestTask;
	    
	 /**
	  * Maps a request id to the ResponseData buffer that the network layer fills; the complete
	  * listener removes the entry once the reply arrives.
	  */
	 HashMap pendingRequests = new HashMap();
	 
	 

	public final int requestAddFriend(String friendUin, String note, Context context, ResponseHandler callback) {
		this.friendUin = friendUin;
		this.note = note;
		this.context = context;
		super.callback = callback;
		this.requestTask = new CallbackGroup();
		this.requestTask.add(new AddFriendCompleteListener(this));
		this.requestTask.add(new AddFriendProgressListener(this));
		this.requestTask.add(new AddFriendErrorListener(this));
		Logger.info(super.tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
        String url = AdrsCache.getInstance().getText(commandId, UrlConstants.encodedKeyE);
        RequestPacker messager = new RequestPacker((byte)1, commandId, context);
        Logger.info("TAG", "Set request parameters!", context);
        HashMap hashMap = new HashMap();
		hashMap.put("FriendUin", this.friendUin);
		hashMap.put("Note", this.note);
		byte[] packedData = messager.pack(hashMap);
		// The returned id is what every listener compares incoming callbacks against.
		this.requestId = NetworkFacade.sendRequestWithBytes(url, packedData, responseData,this.requestTask, context);
        // Autoboxed to an Integer key, which matches the Integer.valueOf lookup in
        // AddFriendCompleteListener.
        this.pendingRequests.put(requestId, responseData);
        return requestId;
	}
}
