/*
 * Requests the count of new products since a given time and delivers it as a NamedCount.
 * requestProductNum packs the LastTime parameter, sends it with a CallbackGroup of three listeners
 * and stores the ResponseData under the returned request id; handleResponse, called with that id,
 * detaches the listeners, parses the bytes and dispatches a result code with the parsed data or
 * null. requestTask, requestId and response describe only the most recent call.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NamedCount;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 查询新商品数量 */
public final class ProductNumRequest extends BaseRequest {
  private final short requestCode = 0x0036;
  
  private String lastTime;
  
  int requestId;
  /**
   * Maps each request id to the ResponseData the network layer fills in; handleResponse removes
   * the entry.
   */
  HashMap pendingRequests = new HashMap();

  CallbackGroup requestTask;
  ResponseParser response;

  /** 处理请求返回的数据 */
  static void handleResponse(ProductNumRequest request, int id) {
    ResponseData responseData = (ResponseData) request.pendingRequests.get(id);
    try {
      NetworkFacade.getInstance();
      // A failure while detaching is printed and ignored so the response is still parsed and
      // dispatched.
      NetworkFacade.detachCallback(request.requestId, request.requestTask);
      request.pendingRequests.remove(Integer.valueOf(request.requestId));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Missing or empty data is dispatched as -3 with no result object, the same code used for data
    // that fails validation.
    if (responseData.getData() != null && responseData.getData().length != 0) {
      request.response = new ResponseParser(responseData.getData());
      if (!request.response.isValid()) {
        Logger.error(request.tag, "Invalid data!", request.context);
        request.dispatchResult(request.response, -3, null);
      } else {
        int resultCode = request.response.getResultCode();
        switch (resultCode) {
          case 0: {
            Logger.debug(request.tag, "success request data!", request.context);
            NamedCount info = new NamedCount();
            JSONObject object = request.response.getJson();
            try {
              JSONObject jsonObject = object.getJSONObject("ProductNum");
              // CurrentTime becomes the NamedCount name and NewProductNum its count; if either key
              // is missing the exception is printed and the partly filled object is still
              // dispatched with code 0.
              info.setName(jsonObject.getString("CurrentTime"));
              info.setCount(jsonObject.getInt("NewProductNum"));
            } catch (JSONException e) {
              e.printStackTrace();
            }
            request.dispatchResult(request.response, resultCode, info);
            break;
          }
          // Code 2 is handled like any other non-zero code: logged and dispatched with null data.
          case 2:
            Logger.error(request.tag, "this error code is " + resultCode, request.context);
            request.dispatchResult(request.response, resultCode, null);
            break;
          default:
            Logger.error(request.tag, "this error code is " + resultCode, request.context);
            request.dispatchResult(request.response, resultCode, null);
            break;
        }
      }
    } else {
      request.dispatchResult(request.response, -3, null);
    }
  }

  public final int requestProductNum(String lastTime, Context context,
      ResponseHandler callback) {
    this.lastTime = lastTime;
    this.context = context;
    this.callback = callback;

    // A new listener group is built on each call; its three listeners are bound to this request
    // and detached in handleResponse.
    requestTask = new CallbackGroup();
    requestTask.add(new PageListener(this));
    requestTask.add(new ResultCheckListener(this));
    requestTask.add(new ResultCallbackListener(this));

    Logger.debug(tag, "begin request data!", this.context);
    ResponseData responseData = new ResponseData();
    // 确保实例已初始化
    NetworkFacade.getInstance();
    AdrsCache.getInstance();
    String url = AdrsCache.getText(0x36, UrlConstants.encodedKeyA);
    RequestPacker packer = new RequestPacker((byte) 0x00, requestCode,
        this.context);
    Logger.debug("TAG", "Set request parameters!", this.context);
    NullSafeMap reqMap = new NullSafeMap();
    reqMap.putSafe("LastTime", this.lastTime);
    byte[] reqBody = packer.pack(reqMap);
    requestId = NetworkFacade.sendRequestWithBytes(url, reqBody, responseData,
        requestTask, this.context);
    // The id from the network layer is both the key handleResponse looks up and the value returned
    // to the caller.
    pendingRequests.put(requestId, responseData);
    return requestId;
  }
}
