package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

/**
 * Installs a finished index into the adapter on the thread this handler belongs to.
 */
final class IndexingHandler extends Handler
{
	final IndexingTask owner;
	
	IndexingHandler(IndexingTask owner)
	{
		this.owner = owner;
	}

	public final void handleMessage(Message msg)
	{
		// A cancelled task has dropped its items; its late index must not replace a newer one.
		if (msg.what == 235 && owner.items != null)
		{
			// Replaces the adapter's index; the list is not refreshed here, so onIndexReady must
			// trigger that.
			owner.adapter.index = (SectionIndex) msg.obj;
			if (owner.callback != null)
				owner.callback.onIndexReady();
		}
	}	
}
