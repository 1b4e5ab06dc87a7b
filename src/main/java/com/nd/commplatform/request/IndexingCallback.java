/*
 * Called once a finished index has been stored on the adapter.
 */
package com.nd.commplatform.request;

public interface IndexingCallback
{
	void onIndexReady();
}
