/*
 * Holds a context, a ResultUrlCallback listener and a UnionPayResultReceiver built with this
 * session. setListener only stores the listener, which SmsWebContent sets to itself.
 */
package com.nd.commplatform.request;

import android.content.Context;

public final class SmsSession {
	String serviceName;
	String serviceUrl;
	ResultUrlCallback listener;
	private int state = 0;
	private UnionPayResultReceiver handler = new UnionPayResultReceiver(this);
	private Context context;

	public SmsSession(Context context) {
		this.context = context;
	}

	public final void setListener(ResultUrlCallback listener) {
		this.listener = listener;
	}
}
