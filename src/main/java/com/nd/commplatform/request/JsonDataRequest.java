/*
 * Fetches JSON from the fixed update URL and hands the caller a map with the reply's Ver and Data
 * fields. request() builds a CallbackGroup from the three JsonData listeners, sends through
 * NetworkFacade, and keeps the ResponseData buffer in pendingRequests under the returned id. The
 * listeners check that id and then call handleComplete or handleFailure. Those methods detach the
 * callbacks, drop the pending entry and report through dispatchResult with code 0, -2 or -3.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDataRequest extends BaseRequest {
    int requestId;
    ResponseParser response;
    CallbackGroup callbackGroup;
    private Context requestContext;
    HashMap pendingRequests = new HashMap<>();

    /**
     * Returns null when the object is null, the key is absent or its value is JSON null. It also
     * returns null, after logging, if getString throws.
     */
    private static String optString(JSONObject json, String name){
        if(json != null && json.isNull(name) == false){
            try {
                return json.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static void handleComplete(JsonDataRequest request, int requestId) {
        // The buffer is read before the entry is removed in the next step, so it survives the
        // removal.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestId);
        try {
            NetworkFacade.getInstance().detachCallback(request.requestId, request.callbackGroup);
            request.pendingRequests.remove(Integer.valueOf(request.requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseData.getData() != null && responseData.getData().length != 0) {
            byte[] result = responseData.getData();
            try {
                String resultString = new String(result, "utf-8");
                // On unparsable JSON the exception is logged and a failure result is dispatched.
                JSONObject jsonObject = new JSONObject(resultString);
                // Example: the body {"Ver":"2","Data":"x"} gives the map ver=2, data=x with code
                // 0. If Data is missing, the map holds data=null and the code is still 0.
                String ver = optString(jsonObject, "Ver");
                String data = optString(jsonObject, "Data");
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("ver", ver);
                hm.put("data", data);
                request.dispatchResult(request.response, 0, hm);
            } catch (JSONException e) {
                e.printStackTrace();
                request.dispatchResult(request.response, -3, null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // empty response
            request.dispatchResult(request.response, -3, null);
        }
    }

    static void handleFailure(JsonDataRequest request, ResponseParser response) {
        request.dispatchResult(response, -2, null);
    }

    /**
     * Each call replaces requestId and callbackGroup, so the listeners only match the most recent
     * request.
     */
    public final int request(Context context,
            ResponseHandler callback) {
        ResponseData responseData;
        String url;
        this.requestContext = context;
        this.callback = callback;
        this.callbackGroup = new CallbackGroup();
        this.callbackGroup.addCompleteListener(new JsonDataCompleteListener(this));
        this.callbackGroup.addProgressListener(new JsonDataProgressListener(this));
        this.callbackGroup.addErrorListener(new JsonDataErrorListener(this));
        Logger.info(this.tag, "begin request data!", context);

        responseData = new ResponseData();
        url = UrlConstants.updateUrl;
        this.requestId = NetworkFacade.getInstance().sendRequest(url, responseData, this.callbackGroup,
                this.requestContext);

        // The buffer is keyed by the id NetworkFacade returned, which is the key handleComplete
        // later looks up.
        this.pendingRequests.put(this.requestId, responseData);

        return this.requestId;
    }

}
