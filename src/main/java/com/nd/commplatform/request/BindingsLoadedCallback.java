package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;

/**
 * Keeps the account's bindings for the account binding entry.
 */
final class BindingsLoadedCallback extends ResponseHandler {
	final BindAccountContent2 owner;

	BindingsLoadedCallback(BindAccountContent2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		owner.adjustLoadDepth(false);
		// no bindings come as null; the bind screens add the new binding to this list
		owner.bindings = data == null ? new ArrayList() : data;
		owner.onListLoaded();
	}
}
