/*
 * Base for the request classes: holds a log tag taken from the runtime class name, the caller's
 * handler and context, and delivers results to that handler.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.SessionListener;

import org.json.JSONObject;

public class BaseRequest {

	
	protected final String tag = getClass().getSimpleName();
	
	
	protected ResponseHandler callback;
	protected Context context;
	
	
	/**
	 * Sets the handler's tag to the response's "Result" JSON string, or to an empty string when
	 * there is no response or JSON, then passes the result through ErrorCodeMapper.map before
	 * calling onResult; nothing is delivered when the handler is null or cancelled.
	 */
	protected final void dispatchResult(ResponseParser response, int result,
			Object data) {
		String strResult = "";
		if (response != null) {
			JSONObject json = response.getJson();
			if (json != null) {
				strResult = json.optString("Result", "");
			}
		}
		if (callback != null && !callback.isCancelled()) {
			callback.setTag(strResult);
			int mappedResult = ErrorCodeMapper.map(result);
			callback.onResult(mappedResult, data);
			if (result == 2
					&& CallbackHub.sessionListener != null) {
				SessionListener listener = CallbackHub.sessionListener;
			}
		}
	}
	
	private boolean allowed = true;
	// Denies access unless the top four stack frames (this check, the request, PlatformApi and its
	// caller) share the first stack frame's package prefix.
    protected final boolean checkCaller(){
        StackTraceElement[] sts= new Throwable().getStackTrace();
        String pkgName="";
        // With fewer than five frames the loop is skipped and the current value of allowed is
        // returned unchanged.
        if(sts.length >= 5){
        	pkgName = sts[0].getClassName().substring(0,"com.nd.commplatform".length());
        	int max = 4;
        	for(int i = 0; i < max; i++){
        		if(!sts[i].getClassName().startsWith(pkgName)){
                    allowed = false;
                    break;
        		}
        	}
        }
        if(!allowed){
            Log.d(tag, "Access Denied");
        }
        return allowed;
    }
    
}
