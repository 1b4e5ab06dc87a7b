/*
 * Continues a login after a session check: result 0 goes on to
 * PlatformApi.loginWithInfoAndCallback with the saved input, context and handler, while any other
 * result is passed straight to the saved handler with null data.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.LoginInput;

final class SessionCheckCallback extends ResponseHandler {
	final PlatformApi outer;
	SessionCheckCallback(PlatformApi outer, LoginInput _profile, Context _context, ResponseHandler _callback) {
		this.outer = outer;
		profile = _profile;
		context = _context;
		callback = _callback;
	}
	private final LoginInput profile;
	private final Context context;
	private final ResponseHandler callback;
	@Override
	public final void onResult(int result, Object data) {
		if (result == 0) {
			PlatformApi.loginWithInfoAndCallback(profile, context, callback);
		} else {
			callback.onResult(result, null);
		}
	}
}
