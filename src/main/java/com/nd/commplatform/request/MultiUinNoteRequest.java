/*
 * Sends one note to several users as service 311, joining their uins into a comma-separated list.
 * sendInvites builds that list, registers complete, progress and error listeners in a callback
 * group, packs UinList and Note with a packer whose first argument is 1 rather than the 0 the
 * other requests pass, and maps the returned id to its reply buffer.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public final class MultiUinNoteRequest extends BaseRequest {
	int requestId;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private String uinList;
	private String note;
	private final short serviceId = (short) 311;
	CallbackGroup callbacks;

	/**
	 * Reports -2 with the last parsed response, or null if none has been parsed yet.
	 */
	static void notifyResult(MultiUinNoteRequest multiUinNoteRequest) {
		multiUinNoteRequest.dispatchResult(multiUinNoteRequest.response, -2,null);
	}

	public final int sendInvites(List uinList, String note, Context context, ResponseHandler callback) {
	    
	    super.context = context;
	    super.callback = callback;
	    
		if (null != uinList && !uinList.isEmpty()) {
			StringBuffer stringBuffer = new StringBuffer();
			for (String string : (List<String>) uinList) {
				stringBuffer.append(new StringBuilder(String.valueOf(string)).append(",").toString());
			}
			// The final comma is cut off, so ["11", "22"] becomes "11,22".
			if (stringBuffer.length() > 0) {
				this.uinList = stringBuffer.substring(0, stringBuffer.length() - 1);
			}
		}
		// When no list was built and the field is still null, an empty string is sent instead.
		if (this.uinList == null) {
			this.uinList = "";
		}
		this.note = note;		
		
		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new MultiUinFinishListener(this));
		callbacks.addProgressListener(new MultiUinErrorListener(this));
		callbacks.addErrorListener(new MultiUinFailListener(this));
		
		Logger.debug(tag, "begin request data!", context);
		
		ResponseData responseData = new ResponseData();
		String encodedKey = AdrsCache.getInstance().getText(311, UrlConstants.encodedKeyE);
		RequestPacker requestPacker = new RequestPacker((byte) 1, (short) 311, context);
		Logger.debug("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("UinList", this.uinList);
		params.putSafe("Note", this.note);
		requestId = NetworkFacade.getInstance().sendRequestWithBytes(encodedKey, requestPacker.pack(params), responseData, callbacks, context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

}
