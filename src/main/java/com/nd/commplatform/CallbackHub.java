/*
 * Holds static listeners that receive platform results: reportResult maps a raw error code through
 * ErrorCodeMapper before passing it to resultListener, and completeCallback hands its code to the
 * listener given to setCallback.
 */
package com.nd.commplatform;

import com.nd.commplatform.request.ErrorCodeMapper;

public final class CallbackHub {

	private static SessionHandle sessionHandle;
	public static SessionListener sessionListener;
	private static CompletionListener callback;
	public static ResultListener resultListener;

	public static void checkSession() {
		if (sessionHandle != null) {
			SessionHandle handle = sessionHandle;
		}
	}

	public static void reportResult(int errorCode) {
		if (resultListener != null) {
			resultListener.onResultCode(ErrorCodeMapper.map(errorCode));
		}
	}

	public static void setCallback(CompletionListener listener) {
		callback = listener;
	}

	public static void completeCallback(int errorCode) {
		if (callback != null) {
			callback.onComplete(errorCode);
			// Cleared so the listener fires once per setCallback.
			callback = null;
		}
	}

}
