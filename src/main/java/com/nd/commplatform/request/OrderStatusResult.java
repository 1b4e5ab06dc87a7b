package com.nd.commplatform.request;

/**
 * State of one order as reported by the order status service (108).
 */
final class OrderStatusResult {
	int status;
	String goodsId;
	String goodsInfo;
	int goodsCount;
	String payDescription;
}
