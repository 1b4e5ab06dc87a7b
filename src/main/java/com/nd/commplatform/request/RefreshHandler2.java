/*
 * Handler that reloads its ConfigRequest's configuration on every message it receives, whatever
 * the message holds, on the thread of the handler's looper.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler2 extends Handler {
	
	final ConfigRequest owner;
	
	RefreshHandler2(ConfigRequest owner) {
		this.owner = owner;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.loadConfig();
    }

}
