package com.nd.commplatform.request;

/**
 * Reply of the phone bind check (service 55): whether binding is required, the bind activity
 * text, and the phone number already bound, if any.
 */
final class BindPhoneResponse {
	private boolean needBind;
	private boolean hasActivity;
	private String activityInfo;
	private String phoneNo;

	final void setNeedBind(boolean needBind) {
		this.needBind = needBind;
	}

	final void setHasActivity(boolean hasActivity) {
		this.hasActivity = hasActivity;
	}

	final void setActivityInfo(String activityInfo) {
		this.activityInfo = activityInfo;
	}

	final void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/** Whether the server requires the phone to be bound. */
	final boolean isForced() {
		return needBind;
	}

	/** Whether a phone number is already bound. */
	final boolean isBound() {
		return phoneNo != null;
	}

	final String getPhoneNumber() {
		return phoneNo;
	}

	/** The bind activity text. */
	final String getMessage() {
		return activityInfo;
	}
}
