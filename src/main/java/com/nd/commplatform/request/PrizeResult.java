package com.nd.commplatform.request;

/**
 * Reply of the prize request (service 63): the prize text and the server's result text.
 */
final class PrizeResult {
	private String prize;
	private String result;

	final void setPrize(String prize) {
		this.prize = prize;
	}

	final void setResult(String result) {
		this.result = result;
	}

	final String getPrize() {
		return prize;
	}

	final String getResult() {
		return result;
	}
}
