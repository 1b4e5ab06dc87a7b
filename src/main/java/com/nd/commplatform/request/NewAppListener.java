/*
 * Callbacks NewAppNotifier uses to report position and count changes.
 */
package com.nd.commplatform.request;

public interface NewAppListener {

	public abstract void onPositionChanged(int viewId, int count);

	public abstract void onCountChanged(int count);
}
