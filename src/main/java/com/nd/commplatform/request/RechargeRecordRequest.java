/*
 * Requests one page of recharge records for a month. requestRechargeRecords stores the page, size
 * and month and builds a callback group with the completion, progress and error listeners that
 * handle the reply. It then packs PageNo, PageSize and QueryMonth under command 209, sends them
 * and keeps the reply buffer under the returned id.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.HashMap;

public final class RechargeRecordRequest extends BaseRequest
{

  /**
   * Command 209, used both to look up the endpoint text and to head the packed request.
   */
  private final short commandCode;

  /**
   * Reply buffers by request id; the completion listener reads and removes the entry.
   */
  HashMap pendingRequests = new HashMap();

  int requestId;

  CallbackGroup task;

  ResponseParser response;

  private int pageNo;

  private int pageSize;

  private String queryMonth;

  public RechargeRecordRequest()
  {
    commandCode = 209;
  }

  /**
   * Result with only the requested page and size set, used for errors and as the base of
   * successful pages.
   */
  final PagedResult createResult()
  {
    PagedResult localPagedResult = new PagedResult();
    NdPagination localNdPagination = new NdPagination();
    localNdPagination.setPageIndex(pageNo);
    localNdPagination.setPageSize(pageSize);
    localPagedResult.setPagination(localNdPagination);
    return localPagedResult;
  }

  /**
   * Each call overwrites the listener group and request id, so only the latest request's events
   * are acted on.
   */
  public final int requestRechargeRecords(int pageNo, int pageSize,String queryMonth, Context paramContext, ResponseHandler paramResponseHandler)
  {
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.queryMonth = queryMonth;
    this.context = paramContext;
    this.callback = paramResponseHandler;
    this.task = new CallbackGroup();
    this.task.addCompleteListener(new RechargeRecordCompleteListener(this));
    this.task.addProgressListener(new RechargeRecordFailListener(this));
    this.task.addErrorListener(new RechargeRecordErrorListener(this));
    Logger.info(tag, "begin request data!", paramContext);
    ResponseData handler = new ResponseData();
	NetworkFacade.getInstance();
	AdrsCache.getInstance();
	String url = AdrsCache.getText(commandCode, UrlConstants.encodedKeyD);	
	RequestPacker params = new RequestPacker((byte) 0, commandCode, context);
	Logger.info("TAG", "Set request parameters!", this.context);
	NullSafeMap paramPacker = new NullSafeMap();
	paramPacker.putSafe("PageNo", String.valueOf(this.pageNo));
	paramPacker.putSafe("PageSize", String.valueOf(this.pageSize));
	paramPacker.putSafe("QueryMonth", queryMonth);
	requestId = NetworkFacade.sendRequestWithBytes(url, params.pack(paramPacker), handler, task, context);
	pendingRequests.put(requestId, handler);
    return requestId;
  }
}
