package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches strangers by age range, sex, province and city (service 333). The reply's UserList has
 * the row layout of StrangerListRequest (service 332): "userName,nickName,gender,nickname,
 * signature,relation,avatarUrl[,level];...".
 */
public final class StrangerSearchRequest extends BaseRequest {
	int requestId;
	ResponseParser response;
	CallbackGroup callbacks;
	HashMap pendingRequests = new HashMap();
	private NdPagination pagination;
	private final short serviceId = 333;

	/** Every result, success or failure, carries the caller's pagination back. */
	final PagedResult createResult() {
		PagedResult pagedResult = new PagedResult();
		pagedResult.setPagination(pagination);
		return pagedResult;
	}

	static void handleResponse(StrangerSearchRequest request, int id) {
		ResponseData data = (ResponseData) request.pendingRequests.get(id);
		try {
			NetworkFacade.getInstance();
			NetworkFacade.detachCallback(request.requestId, request.callbacks);
			request.pendingRequests.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or empty body is reported as -3.
		if (data == null || data.getData() == null || data.getData().length == 0) {
			request.dispatchResult(request.response, -3, request.createResult());
			return;
		}
		request.response = new ResponseParser(data.getData());
		if (!request.response.isValid()) {
			Logger.error(request.tag, "Invalid data!", request.context);
			request.dispatchResult(request.response, -3, request.createResult());
			return;
		}
		int code = request.response.getResultCode();
		switch (code) {
		case 0:
			Logger.info(request.tag, "success request data!", request.context);
			List list = new ArrayList();
			String users = request.response.getValue("UserList");
			if (users != null) {
				String[] records = users.split(";");
				for (int i = 0; i < records.length; i++) {
					String[] fields = records[i].split(",");
					// A record with fewer than 7 fields is skipped.
					if (fields.length < 7) {
						continue;
					}
					NdStrangerUserInfo info = new NdStrangerUserInfo();
					NdBaseUserInfo baseInfo = new NdBaseUserInfo();
					baseInfo.setUserName(fields[0]);
					baseInfo.setNickName(fields[1]);
					baseInfo.setAvatarUrl(fields[6]);
					info.setBaseInfo(baseInfo);
					info.setExtra("1".equals(fields[2]) ? Gender.Male : "2".equals(fields[2]) ? Gender.Female : Gender.NULL);
					info.setNickname(fields[3]);
					info.setSignature(fields[4]);
					info.setRelation(fields[5].trim().length() == 0 ? 0 : Integer.parseInt(fields[5].trim()));
					if (fields.length >= 8 && fields[7].trim().length() > 0) {
						info.setLevel(Integer.parseInt(fields[7].trim()));
					}
					list.add(info);
				}
			}
			// A blank TotalCount is read as 0.
			String totalCount = request.response.getValue("TotalCount");
			if (totalCount == null || totalCount.trim().equals("")) {
				totalCount = "0";
			}
			PagedResult pagedResult = request.createResult();
			pagedResult.setItems(list);
			pagedResult.setIndex(Integer.parseInt(totalCount.trim()));
			request.dispatchResult(request.response, code, pagedResult);
			break;
		case 2:
			// Code 2 clears the login state and session.
			Logger.error(request.tag, "this error code is " + code, request.context);
			PlatformState.loggedIn = false;
			PlatformState.sessionId = null;
			request.dispatchResult(request.response, code, request.createResult());
			break;
		default:
			Logger.error(request.tag, "this error code is " + code, request.context);
			request.dispatchResult(request.response, code, request.createResult());
			break;
		}
	}

	public final int search(String minAge, String maxAge, String sex, String province, String city, int pageNo, int pageSize,
			Context context, ResponseHandler handler) {
		pagination = new NdPagination();
		pagination.setPageIndex(pageNo);
		pagination.setPageSize(pageSize);
		this.context = context;
		this.callback = handler;
		callbacks = new CallbackGroup();
		callbacks.add(new StrangerSearchCompleteListener(this));
		callbacks.add(new StrangerSearchProgressListener(this));
		callbacks.add(new StrangerSearchErrorListener(this));
		Logger.info(tag, "begin request data!", context);
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(serviceId, UrlConstants.encodedKeyE);
		RequestPacker packer = new RequestPacker((byte) 0, serviceId, this.context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap params = new NullSafeMap();
		// Absent conditions (null) are sent as empty strings.
		params.putSafe("MinAge", minAge);
		params.putSafe("MaxAge", maxAge);
		params.putSafe("Sex", sex);
		params.putSafe("Province", province);
		params.putSafe("City", city);
		params.putSafe("PageNo", String.valueOf(pagination.getPageIndex()));
		params.putSafe("PageSize", String.valueOf(pagination.getPageSize()));
		requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), responseData, callbacks, this.context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
