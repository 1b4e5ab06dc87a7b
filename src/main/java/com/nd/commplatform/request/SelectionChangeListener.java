package com.nd.commplatform.request;

/**
 * Delivers result -2 to the frame's listener when progress reports a nonzero count for the frame's
 * own request code.
 */
final class SelectionChangeListener implements ProgressListener
{
	final PlatformFrame owner;
	
	SelectionChangeListener(PlatformFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onProgress(int viewType, int affixCount)
	{
		if (affixCount != 0 && viewType == owner.requestCode)
			owner.deliverResult(owner.resultListener, -2, null);
	}
}
