/*
 * Hands a completion to AccountRequest.handleResponse only when its id equals the owner's current
 * requestId, ignoring completions for any other request.
 */
package com.nd.commplatform.request;

final class IndexChangeListener implements CompleteListener
{
	final AccountRequest owner;

	IndexChangeListener(AccountRequest owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onComplete(int list)
	{
		if (list == owner.requestId)
			AccountRequest.handleResponse(owner, list);
	}
}
