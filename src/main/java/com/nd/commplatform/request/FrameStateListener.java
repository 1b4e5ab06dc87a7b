/*
 * Close listener for RegisterContent. On event state 1 it removes queued messages with the given
 * code from the owner's handler and nulls the handler; other states, or no handler, do nothing.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.widget.CacheEventListener;

final class FrameStateListener implements CacheEventListener {
	final RegisterContent owner;
	FrameStateListener(RegisterContent registerContent) {
		owner = registerContent;
	}
	@Override
	public final void onEvent(int state) {
		if (state == 1 && owner.handler != null) {
			owner.handler.removeMessages(31314341);
			owner.handler = null;
		}
	}
}
