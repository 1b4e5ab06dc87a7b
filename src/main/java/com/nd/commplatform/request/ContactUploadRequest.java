package com.nd.commplatform.request;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * Uploads the phone's contacts (service 302) after a login, before the friend sync starts. Only
 * the result code comes back.
 */
public final class ContactUploadRequest extends BaseRequest {
	int requestId;
	ResponseParser response;
	CallbackGroup callbacks;
	HashMap pendingRequests = new HashMap();
	private final short serviceId = 302;

	/**
	 * The contacts as "name,phone;name,phone"; separators inside names and numbers become spaces.
	 * Without access to the contacts the list is empty.
	 */
	private static String readContacts(Context context) {
		StringBuilder rows = new StringBuilder();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Phone.CONTENT_URI,
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(0);
				String number = cursor.getString(1);
				if (number == null || number.trim().length() == 0) {
					continue;
				}
				if (rows.length() > 0) {
					rows.append(';');
				}
				rows.append(name == null ? "" : name.replaceAll("[,;]", " ")).append(',')
						.append(number.replaceAll("[,;]", " ").trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rows.toString();
	}

	static void handleResponse(ContactUploadRequest request, int id) {
		ResponseData data = (ResponseData) request.pendingRequests.get(id);
		try {
			NetworkFacade.getInstance();
			NetworkFacade.detachCallback(request.requestId, request.callbacks);
			request.pendingRequests.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or empty body is reported as -3.
		if (data == null || data.getData() == null || data.getData().length == 0) {
			request.dispatchResult(request.response, -3, null);
			return;
		}
		request.response = new ResponseParser(data.getData());
		if (!request.response.isValid()) {
			Logger.error(request.tag, "Invalid data!", request.context);
			request.dispatchResult(request.response, -3, null);
			return;
		}
		int code = request.response.getResultCode();
		if (code == 0) {
			Logger.info(request.tag, "success request data!", request.context);
		} else {
			Logger.error(request.tag, "this error code is " + code, request.context);
			// Code 2 clears the login state and session.
			if (code == 2) {
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
			}
		}
		request.dispatchResult(request.response, code, null);
	}

	public final int startUpload(Context context, ResponseHandler handler) {
		this.context = context;
		this.callback = handler;
		callbacks = new CallbackGroup();
		callbacks.add(new ContactUploadCompleteListener(this));
		callbacks.add(new ContactUploadProgressListener(this));
		callbacks.add(new ContactUploadErrorListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(serviceId, UrlConstants.encodedKeyE);
		RequestPacker packer = new RequestPacker((byte) 0, serviceId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("ContactList", readContacts(this.context));
		requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), responseData, callbacks, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
