/*
 * Sends the public key to the server under command 17. start stores the context, callback and key,
 * and wires a completion listener plus progress and error listeners that report -2. It then calls
 * sendRequest, which packs the device id and the encrypted key and keeps the reply buffer by
 * request id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PublicKeyRequest extends BaseRequest {
	
	HashMap pendingRequests = new HashMap();
	int requestId;
	CallbackGroup task;
	ResponseParser response;
	private String pubKey;
	/**
	 * True until the first 1002 reply is retried; after that, 1002 replies are dispatched.
	 */
	boolean retryPubKey = true;

	
	/**
	 * Runs again on a retry, which assigns a new request id that the listeners then match against.
	 */
	final int sendRequest() {
		ResponseData handler = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		String url = AdrsCache.getText(17, UrlConstants.encodedKeyA);
		RequestPacker params = new RequestPacker((byte) 0, (short) 17, context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap paramPacker = new NullSafeMap();
		paramPacker.putSafe("IMSI", DeviceIdStore.resolveDeviceId(this.context));
		paramPacker.putSafe("PhoneNum", getPhoneNumber());
		requestId = NetworkFacade.sendRequestWithBytes(url, params.pack(paramPacker), handler, task, context);
		pendingRequests.put(requestId, handler);	
		return requestId;
	}
	/**
	 * Encrypts the stored key with a cipher built from the Base64-decoded platform key and returns
	 * it Base64 encoded. Any exception is printed and null is returned for the PhoneNum field.
	 */
	private String getPhoneNumber() {
		byte[] key = Base64Codec.decode(PlatformState.cipherKey) ;
		SymmetricCipher sc = new SymmetricCipher(key);
		try {
			return Base64Codec.encode(sc.encrypt(this.pubKey));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return null;
	}
	public final void start(String paramString, Context paramContext,ResponseHandler callback) {
		this.context = paramContext;
		this.callback = callback;
		this.pubKey = paramString;
		this.task = new CallbackGroup();
		this.task.addCompleteListener(new PublicKeyCompleteListener(this));
		this.task.addProgressListener(new PublicKeyFailListener(this));
		this.task.addErrorListener(new PayRecordFailListener(this));
		Logger.info(tag, "begin request data!", paramContext);
		sendRequest();
	}
}
