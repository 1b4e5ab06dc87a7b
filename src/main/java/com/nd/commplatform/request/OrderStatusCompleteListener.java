/*
 * Completes an order-status query for OrderStatusRequest: it takes the pending ResponseData for
 * the owner's current id, detaches callbacks and parses the reply. On code 0 it packs the order
 * fields into an OrderStatusResult for the callback. Empty or invalid replies dispatch -3, code 2
 * clears the login flag and session id, and other codes are passed through with no result object.
 */
package com.nd.commplatform.request;

final class OrderStatusCompleteListener implements CompleteListener {
	final OrderStatusRequest owner;

	OrderStatusCompleteListener(OrderStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onComplete(int requestKey) {
		if (requestKey == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(requestKey);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.requestTask);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if (!owner.response.isValid()) {
				Logger.error(owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}
			int code = owner.response.getResultCode();
			switch (code) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);
				OrderStatusResult orderStatusResult = new OrderStatusResult();
				String orderStatus = owner.response.getValue("OrderStatus");
				// Missing or blank OrderStatus and GoodsCount default to "0" so Integer.valueOf
				// has text to parse; a reply with only GoodsId gives status 0 and count 0.
				if (orderStatus == null
						|| orderStatus.trim().equals("".trim())) {
					orderStatus = "0";
				}

				// GoodsId, GoodsInfo and PayDescription are copied as read and may be null.
				String goodsId = owner.response.getValue("GoodsId");
				String goodsInfo = owner.response.getValue("GoodsInfo");
				String goodsCount = owner.response.getValue("GoodsCount");
				if (goodsCount == null || goodsCount.trim().equals("".trim())) {
					goodsCount = "0";
				}
				String payDescription = owner.response
						.getValue("PayDescription");
				// Status or count text that is non-blank but not an integer makes Integer.valueOf
				// throw NumberFormatException before the callback runs.
				orderStatusResult.status = Integer.valueOf(orderStatus);
				orderStatusResult.goodsId = goodsId;
				orderStatusResult.goodsInfo = goodsInfo;
				orderStatusResult.goodsCount = Integer.valueOf(goodsCount)
						.intValue();
				orderStatusResult.payDescription = payDescription;
				owner.dispatchResult(owner.response, code, orderStatusResult);
				return;
			case 2:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, code, null);
				return;
			default:
				Logger.error(owner.tag, "this error code is " + code,
						owner.context);
				owner.dispatchResult(owner.response, code, null);
				return;
			}
		}
	}
}
