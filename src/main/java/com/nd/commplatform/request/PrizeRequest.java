/*
 * Sends the prize request (type 63) and turns its response into a PrizeResult or an error code for
 * the caller. startRequest puts three listeners in one CallbackGroup, sends the packed request and
 * records the response buffer by id. handleCompletion and handleError take the request as a
 * parameter and report its outcome through dispatchResult. handleCompletion detaches the group and
 * drops the pending entry. It then dispatches -3 for empty or invalid data, the prize details for
 * code 0, the code after clearing the login for code 2, and the bare code otherwise.
 */
package com.nd.commplatform.request;

import android.content.Context;
import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 奖品请求类
 */
public final class PrizeRequest extends BaseRequest {
	private final short requestType = 63;
	CallbackGroup callbackGroup;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	int requestId;

	/**
	 * Default constructor
	 */
	public PrizeRequest() {
	}

	static void handleCompletion(PrizeRequest request, int requestId) {
		ResponseData responseData = (ResponseData) request.pendingRequests
				.get(requestId);
		try {
			NetworkFacade.getInstance().detachCallback(request.requestId,
					request.callbackGroup);
			request.pendingRequests.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Missing or zero-length data goes to the else branch and dispatches -3.
		if (responseData.getData() != null
				&& responseData.getData().length != 0) {
			request.response = new ResponseParser(responseData.getData());
			if (!request.response.isValid()) {
				Logger.error(request.tag, "Invalid data!", request.context);
				request.dispatchResult(request.response, -3, null);
			} else {
				int nCode = request.response.getResultCode();
				switch (nCode) {
				case 0: {
					Logger.debug(request.tag, "success request data!",
							request.context);
					PrizeResult result = new PrizeResult();
					// For server code 0, the dispatched code is taken from the ResultCode value,
					// defaulting to 0 when it is absent or blank. For example, ResultCode "5"
					// dispatches 5 with the PrizeResult.
					String strResultCode = request.response.getValue("ResultCode");
					String resultCode = strResultCode == null
							|| strResultCode.trim().equals("") ? "0"
							: strResultCode;
					String strResult = request.response.getValue("Result");
					result.setPrize(request.response.getValue("Prize"));
					result.setResult(strResult);
					request.dispatchResult(request.response,
							Integer.parseInt(resultCode), result);
					break;
				}
				// Code 2 clears the shared login flag and the session id before the code is passed
				// on.
				case 2:
					Logger.error(request.tag, "this error code is " + nCode,
							request.context);
					PlatformState.loggedIn = false;
					PlatformState.sessionId = null;
					request.dispatchResult(request.response, nCode, null);
					break;
				default:
					Logger.error(request.tag, "this error code is " + nCode,
							request.context);
					request.dispatchResult(request.response, nCode, null);
					break;
				}
			}
		} else {
			request.dispatchResult(request.response, -3, null);
		}
	}

	/**
	 * Reports a failed call as -2 with the given parser and no payload.
	 */
	static void handleError(PrizeRequest request, ResponseParser parser) {
		request.dispatchResult(parser, -2, null);
	}

	/**
	 * 此方法向服务器请求数据
	 * 
	 * @param context
	 *            Activity的上下文
	 * @param c
	 *            回调函数
	 */
	public final int startRequest(Context context, ResponseHandler c) {
		this.context = context;
		callback = c;
		callbackGroup = new CallbackGroup();

		CompleteListener completeCallback = new NetRequestDoneListener(this);
		callbackGroup.addCompleteListener(completeCallback);
		ProgressListener progressCallback = new NetRequestFailListener(
				this);
		callbackGroup.addProgressListener(progressCallback);
		ErrorListener errorHandler = new NetRequestResultListener(
				this);
		callbackGroup.addErrorListener(errorHandler);

		Logger.debug(tag, "begin request data!", context);

		ResponseData responseData = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		AdrsCache serviceCache = AdrsCache.getInstance();
		String requestUrl = serviceCache.getText((short) requestType,
				UrlConstants.encodedKeyA);

		requestId = networkFacade.sendRequestWithBytes(requestUrl,
				(new RequestPacker((byte) 0, requestType, this.context)).pack(),
				responseData, callbackGroup, this.context);
		// The buffer is kept by request id so that handleCompletion can find the response bytes.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

}
