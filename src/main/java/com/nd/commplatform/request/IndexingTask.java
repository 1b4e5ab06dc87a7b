/*
 * Runs one indexing pass for FriendListAdapter. start stores the items and extractor and launches
 * a thread with IndexingRunnable, whose result returns through the handler. cancel interrupts the
 * thread and clears the items, which makes the handler drop a late result.
 */
package com.nd.commplatform.request;

import android.os.Handler;

final class IndexingTask
{
	final FriendListAdapter adapter;
	Object[] items;
	IndexingCallback callback;
	SearchTextProvider extractor;
	Handler handler;
	
	private Thread thread;
	
	public IndexingTask(FriendListAdapter owner,IndexingCallback callback)
	{
		adapter = owner;
		// Handler binds to the constructing thread's Looper, so the task must be built on such a
		// thread.
		handler = new IndexingHandler(this);
		this.callback = callback;
	}
	
	public void cancel()
	{
		if (thread != null && thread.isAlive())
			thread.interrupt();
		
		thread = null;
		items = null;
		extractor = null;
	}
	
	public void start(Object[] items,SearchTextProvider extractor)
	{
		cancel();
		this.items = items;
		this.extractor = extractor;
		thread = new Thread(new IndexingRunnable(this));
		thread.start();
	}
}
