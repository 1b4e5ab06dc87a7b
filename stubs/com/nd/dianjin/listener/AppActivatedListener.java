package com.nd.dianjin.listener;

/**
 * Stand-in for the offer-wall SDK's activation listener (the SDK is not available).
 * Code 7 reports an activated app together with its reward.
 */
public interface AppActivatedListener {
	void onAppActivatedResponse(int code, Float reward);
}
