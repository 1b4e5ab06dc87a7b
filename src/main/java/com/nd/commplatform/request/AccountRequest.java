/*
 * Builds a packed request whose only parameter is "UserName" and sends it through NetworkFacade.
 * It also keeps the ResponseData buffer in pendingRequests, keyed by the returned id, and later
 * handles the reply in handleResponse. requestData must run first, because it sets userName,
 * context, callback, callbacks and requestId, all of which handleResponse reads. Result code 2
 * also clears the shared PlatformState login flag and session id. A missing, empty or invalid
 * reply is reported as -3.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * Sends a request of type 18 carrying a user name. On success the account is removed from the saved
 * ones (all of them for an empty name).
 */
public final class AccountRequest
  extends BaseRequest
{
  /**
   * Listener group registered with the send; handleResponse detaches it again using requestId.
   */
  CallbackGroup callbacks;
  /**
   * Maps a boxed request id to the ResponseData buffer that the network layer fills for that
   * request.
   */
  HashMap pendingRequests;
  /**
   * Parser of the last reply; it is still null on the -3 path if no reply has been parsed yet.
   */
  ResponseParser response;
  /**
   * Used both to look up the request path in AdrsCache and to build the RequestPacker.
   */
  private short requestType = 18;
  /**
   * Id returned by sendRequestWithBytes; it is the key for the pendingRequests entry.
   */
  int requestId;
  String userName;
  
  public AccountRequest()
  {
    this.pendingRequests = new HashMap();
  }
  
  // Handles the server reply of a pending request and reports the result code.
  static void handleResponse(AccountRequest request, int id)
  {
    // The buffer is looked up by the id argument, while the cleanup below uses the stored
    // requestId.
    ResponseData responseData = (ResponseData) request.pendingRequests.get(id);
    // Errors while detaching or removing are only printed, and the reply is still processed
    // afterwards.
    try
    {
      NetworkFacade.getInstance();
      NetworkFacade.detachCallback(request.requestId, request.callbacks);
      request.pendingRequests.remove(Integer.valueOf(request.requestId));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // With no reply bytes the parser is left untouched and -3 is dispatched.
    if (responseData.getData() != null && responseData.getData().length != 0)
    {
      request.response = new ResponseParser(responseData.getData());
      if (!request.response.isValid())
      {
        Logger.error(request.tag, "Invalid data!", request.context);
        request.dispatchResult(request.response, -3, null);
      }
      else
      {
        // The server code is passed unchanged to dispatchResult after the switch; for example,
        // code 2 logs, clears login state, then dispatches 2.
        int resultCode = request.response.getResultCode();
        switch (resultCode)
        {
          case 0:
            // An empty user name clears all saved accounts; otherwise only this one is removed.
            if (TextUtils.isEmpty(request.userName)) {
              SearchHistory.clearHistory(request.context);
            } else {
              SearchHistory.removeRecord(request.context, request.userName, true);
            }
            Logger.info(request.tag, "success request data!", request.context);
            break;
          case 2:
            Logger.error(request.tag, "this error code is " + resultCode, request.context);
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            break;
          default:
            Logger.error(request.tag, "this error code is " + resultCode, request.context);
            break;
        }
        request.dispatchResult(request.response, resultCode, null);
      }
    }
    else
    {
      request.dispatchResult(request.response, -3, null);
    }
  }
  
  /**
   * Returns the id from the network layer; the same id later keys the reply buffer.
   */
  public final int requestData(String userName, Context context, ResponseHandler callback)
  {
    this.userName = userName;
    this.context = context;
    this.callback = callback;
    this.callbacks = new CallbackGroup();
    this.callbacks.add(new IndexChangeListener(this));
    this.callbacks.add(new ResultObserver(this));
    this.callbacks.add(new RetryListener(this));
    Logger.info(tag, (new StringBuilder("begin request data!")).toString(), context);
    ResponseData responseData = new ResponseData();
    NetworkFacade.getInstance();
    AdrsCache.getInstance();
    String path = AdrsCache.getText(requestType, UrlConstants.encodedKeyA);
    RequestPacker packer = new RequestPacker((byte)0,requestType, this.context);
    Logger.info((new StringBuilder("TAG")).toString(), "Set request parameters!", this.context);
    HashMap ReqMap = new HashMap();
    // The name is sent as given, even if empty, which the success path treats as clearing all
    // records.
    ReqMap.put("UserName", userName);
    byte[] reqData = packer.pack(ReqMap);
    this.requestId = NetworkFacade.sendRequestWithBytes(path, reqData, responseData, callbacks, context);
    // Registered so that handleResponse can find this buffer by the request id.
    this.pendingRequests.put(this.requestId, responseData);
    return this.requestId;
  }
}
