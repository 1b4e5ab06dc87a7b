/*
 * Uploads a PurchaseRequest as UTF-8 JSON under protocol 106, with the URL from AdrsCache using
 * key B. It wires the three upload listeners, which read requestId, response and pendingRequests
 * from this object. requestProfileUpload stores the profile and context before buildRequestBody
 * reads them.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PurchaseRequest;

public final class ProfileUploadRequest extends BaseRequest {

	private PurchaseRequest profile;
	private short protocolId = 106;
	int requestId;
	ResponseParser response;
	CallbackGroup requestTask;
	HashMap pendingRequests = new HashMap();

	/**
	 * Serializes the profile with toJson and packs the bytes; if serialization or encoding fails,
	 * the body becomes a single zero byte, so pack never receives null.
	 */
	private byte[] buildRequestBody() {
		RequestPacker requestPacker = new RequestPacker(
				(byte) 2, this.protocolId,
				this.context);
		byte[] bytes = null;
		try {
			bytes = this.profile.toJson().toString().getBytes("utf-8");
		} catch (JSONException e) {
            e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (bytes == null) {
			bytes = new byte[1];
		}
		byte[] result = requestPacker.pack(bytes);
		return result;
	}

	public final int requestProfileUpload(PurchaseRequest profile,
			Context context, ResponseHandler callback) {
		this.profile = profile;
		this.context = context;
		this.callback = callback;
		requestTask = new CallbackGroup();
		requestTask.add(new ProfileUploadCompleteListener(this));
		requestTask.add(new ProfileUploadErrorListener(this));
		requestTask.add(new ProfileUploadFailureListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(protocolId, UrlConstants.encodedKeyB);
		// The body is built after context and profile are set, since buildRequestBody reads both.
		byte[] requestBody = buildRequestBody();
		requestId = NetworkFacade.sendRequestWithBytes(url, requestBody,
				responseData, requestTask, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
