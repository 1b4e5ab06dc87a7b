/*
 * Builds and fully sorts a SectionIndex from the task's current items away from the UI thread,
 * then posts it to the task's handler as message 235.
 */
package com.nd.commplatform.request;

final class IndexingRunnable implements Runnable
{
	final IndexingTask owner;

	IndexingRunnable(IndexingTask owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		SectionIndex index = new SectionIndex(owner.items,owner.extractor);
		index.buildKeys();
		index.sortAll();
		owner.handler.sendMessage(owner.handler.obtainMessage(235, index));
	}
}
