/*
 * Handles the reply to an unbind request. On success it removes the matching binding from the
 * list's bound entries and redraws the list; on failure it shows the error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

import java.util.Iterator;

final class BindResultCallback extends ResponseHandler {
	final PlatformListContent owner;

	BindResultCallback(PlatformListContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int errorCode, Object response) {
		String platformType = (String) response;

		// Runs on every reply, before the error code is checked.
		owner.adjustLoadDepth(false);
		if (errorCode == 0) {
			Iterator iterator = owner.bound.iterator();
			while (iterator.hasNext()) {
				ResultStatus status = (ResultStatus) iterator.next();
				if (status
						.getCode() == Integer.valueOf(platformType).intValue()) {
					owner.bound.remove(status);
					break;
				}
			}
			owner.showPlatforms(owner.platforms);
		} else {
			ErrorHandler.showError(this, owner.getContext(), errorCode);
		}
	}
}
