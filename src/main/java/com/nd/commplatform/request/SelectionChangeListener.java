/*
 * Relays progress to its LoginRequestTask: when affixCount is nonzero and viewType equals the
 * task's requestId, it dispatches the stored response with code -2.
 */
package com.nd.commplatform.request;

final class SelectionChangeListener implements ProgressListener
{
	final LoginRequestTask owner;
	
	SelectionChangeListener(LoginRequestTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onProgress(int viewType, int affixCount)
	{
		if (affixCount != 0 && viewType == owner.requestId)
			owner.dispatchResult(owner.response, -2, null);
	}
}
