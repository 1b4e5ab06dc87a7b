/*
 * Requests one page of payment records for an app and turns the reply into a paged list.
 * requestPayRecords stores the page parameters and wires complete, progress and error listeners
 * into a callback group. It then packs AppId, PageNo and PageSize under command 105, sends them
 * and keeps the reply buffer by request id. onRequestComplete detaches the listeners, parses that
 * buffer and dispatches the result code with a PagedResult whose pagination echoes the requested
 * page.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;

public final class PayRecordRequest extends BaseRequest {
	
	/**
	 * Reply buffers keyed by request id; an entry is added on send and removed once the reply is
	 * handled.
	 */
	HashMap pendingRequests = new HashMap();
	int requestId;
	CallbackGroup task;
	ResponseParser response;
	private int appId;
	private int pageNo;
	private int pageSize;

	static void onRequestComplete(PayRecordRequest request, int id) {
		ResponseData responseData = (ResponseData) request.pendingRequests.get(id);
		try {
			NetworkFacade.getInstance().detachCallback(request.requestId, request.task);
			request.pendingRequests.remove(Integer.valueOf(request.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or empty body reports -3 with an empty page.
		if (responseData.getData() != null && responseData.getData().length != 0) {
			request.response = new ResponseParser(responseData.getData());
			if (!request.response.isValid()) {
				Logger.error(request.tag, "Invalid data!", request.context);
				request.dispatchResult(request.response, -3, request.createResult());
			} else {
				int code = request.response.getResultCode();
				switch (code) {
				case 0: {
					Logger.info(request.tag, "success request data!", request.context);
					PagedResult result = request.createResult();
					String totalCount = request.response.getValue("TotalCount");
					// TotalCount becomes the result's index, or 0 when absent; a non-numeric value
					// throws NumberFormatException.
					result.setIndex(totalCount == null ? 0 : Integer.valueOf(totalCount).intValue());
					String data = request.response.getValue("Data");
					ArrayList list = new ArrayList();
					if (data != null && !data.trim().equals("".trim())) {
						// Rows are split on ';' and fields on ','. The field order is order id,
						// pay time, trade number, product name, pay type and amount. Example:
						// "A1,t,T9,Gem,2,6.0" gives pay type 2 and amount 6.0.
						String[] rows = data.split(";");
						for (String row : rows) {
							String[] columns = row.split(",");
							// A row with fewer than six fields is skipped.
							if (columns.length >= 6) {
								NdPayRecord record = new NdPayRecord();
								record.setOrderId(columns[0]);
								record.setProductName(columns[3]);
								record.setTradeNo(columns[2]);
								// A non-numeric pay type or amount throws out of the loop, so
								// nothing is dispatched for the page.
								record.setPayType(Integer.parseInt(columns[4]));
								record.setAmount(Double.parseDouble(columns[5]));
								record.setPayTime(columns[1]);
								list.add(record);
							}
						}
					}
					result.setItems(list);
					request.dispatchResult(request.response, code, result);
					break;
				}
				// Code 2 also marks the platform as logged out and clears the session id before
				// dispatching.
				case 2:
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
		} else {
			request.dispatchResult(request.response, -3, request.createResult());
		}
	}

	/**
	 * Builds a result with only the requested page number and size set; every dispatch in
	 * onRequestComplete starts from it.
	 */
	final PagedResult createResult() {
		PagedResult result = new PagedResult();
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(pageNo);
		pagination.setPageSize(pageSize);
		result.setPagination(pagination);
		return result;
	}

	/**
	 * Each call replaces the stored listener group, page fields and request id, so the instance
	 * tracks only its latest request.
	 */
	public final int requestPayRecords(int appId, int pageNo, int pageSize,
			Context c, ResponseHandler callback) {
		this.appId = appId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.context = c;
		this.callback = callback;
		this.task = new CallbackGroup();
		this.task.addCompleteListener(new ResponseCallback(this));
		this.task.addProgressListener(new RequestResultListener(this));
		this.task.addErrorListener(new DownloadStatusListener(this));
		
		Logger.info(tag, "begin request data!", context);
		
		ResponseData handler = new ResponseData();
		NetworkFacade.getInstance();
		AdrsCache.getInstance();
		// The endpoint text is looked up by command 105, which also heads the packed request.
		String url = AdrsCache.getText(105, UrlConstants.encodedKeyB);		
		RequestPacker params = new RequestPacker((byte) 0, (short) 105, context);
		Logger.info("TAG", "Set request parameters!", this.context);
		NullSafeMap paramPacker = new NullSafeMap();
		paramPacker.putSafe("AppId", String.valueOf(this.appId));
		paramPacker.putSafe("PageNo", String.valueOf(this.pageNo));
		paramPacker.putSafe("PageSize", String.valueOf(this.pageSize));
		requestId = NetworkFacade.sendRequestWithBytes(url, params.pack(paramPacker), handler, task, context);
		pendingRequests.put(requestId, handler);	
		
		return requestId;
	}
}
