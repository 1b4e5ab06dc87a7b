/*
 * Starts a request of type 20 for several users at once: it stores the names and flags, wires the
 * three batch listeners into a new callback group, packs the names and flags as parameters, sends
 * the request and keeps the response buffer under the returned id. The done listener later reads
 * userNames again to fill in missing names.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;
import java.util.List;

public final class BatchUserInfoRequest extends BaseRequest {
	private final short requestType = 20;
	private boolean isGetBaseInfo = true;
	private boolean isGetPoint = true;
	private boolean isGetEmotion = true;
	List userNames;
	int requestId;

	ResponseParser response;

	CallbackGroup dispatcher;

	HashMap pendingRequests = new HashMap();

	public final int requestUserInfos(List userNames, boolean isGetPoint,
			boolean isGetEmotion, Context context, ResponseHandler callback1) {

		this.userNames = userNames;
		// Base info is always requested; only point and emotion data are optional.
		this.isGetBaseInfo = true;
		this.isGetPoint = isGetPoint;
		this.isGetEmotion = isGetEmotion;
		this.context = context;
		this.callback = callback1;
		dispatcher = new CallbackGroup();
		dispatcher.addCompleteListener(new BatchUserInfoDoneListener(this));
		dispatcher.addProgressListener(new BatchUserInfoFailListener(this));
		dispatcher.addErrorListener(new BatchUserInfoErrorListener(this));

		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getInstance().getText(this.requestType,
				UrlConstants.encodedKeyA);
		RequestPacker packer = new RequestPacker((byte) 0,
				this.requestType, this.context);

		Logger.info("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		String uinStrs = "".trim();
		// Names are joined with commas and the trailing comma cut off, so ["a","b"] becomes "a,b";
		// a null or empty list sends an empty string.
		if (this.userNames != null) {
			StringBuffer uins = new StringBuffer("".trim());
			for (String uinTemp : (List<String>) this.userNames) {
				uins.append(uinTemp);
				uins.append(",");
			}
			if (uins.length() > 0) {
				uinStrs = uins.substring(0, uins.length() - 1);
			}
		}
		params.putSafe("UinList", uinStrs);
		// Each flag goes out as "1" or "0".
		params.putSafe("GetBaseInfo", this.isGetBaseInfo ? "1" : "0");
		params.putSafe("GetPoint", this.isGetPoint ? "1" : "0");
		params.putSafe("GetEmotion", this.isGetEmotion ? "1" : "0");

		this.requestId = NetworkFacade.sendRequestWithBytes(url,
				packer.pack(params), responseData, dispatcher, this.context);

		pendingRequests.put(requestId, responseData);

		return this.requestId;
	}

}
