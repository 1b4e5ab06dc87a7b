/*
 * Handles completion of the friend-app list call: looks up the buffered reply by request id,
 * detaches the listeners, removes the pending entry and parses the body. Empty or unparsable
 * bodies yield -3 with an empty page; code 2 clears the shared login state; other codes are passed
 * on with an empty page. On code 0 each AppList element becomes a ResponseEntry holding a
 * ResultItem, and that list plus TotalCount go back in one page result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.ResponseEntry;
import com.nd.commplatform.entry.ResultItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FriendAppFinishListener implements CompleteListener {
	final FriendAppListRequest owner;

	FriendAppFinishListener(FriendAppListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int i) {
		if (i == owner.requestId) {
			ResponseData responseData =  (ResponseData)owner.pendingRequests.get(i);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
				owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responseData.getData() == null || responseData.getData().length == 0) {
				owner.dispatchResult(owner.response,-3,owner.buildResult());
				return;
			}
			owner.response = new ResponseParser(responseData.getData());
			if( !owner.response.isValid() ){
				Logger.error( owner.tag, "Invalid data!", owner.context);
				owner.dispatchResult(owner.response, -3, owner.buildResult());
			}else{
				ResponseEntry responseEntry;
				int result = owner.response.getResultCode();
				switch (result) {
					case 0:
						Logger.debug(owner.tag, "success request data!",owner.context);
					    // Collected entries; the list stays empty when AppList is missing or has
					    // no elements, and an empty page is still sent with code 0.
					    List responses = new ArrayList();
					    JSONArray jsonArray = owner.response.getJsonArray("AppList");
					    if( null != jsonArray && jsonArray.length() > 0 ){
					    	int length = jsonArray.length();
					    	// A JSONException on one element only skips that element; the
					    	// remaining elements are still read.
					    	for( int index=0; index<length; index++ ){
					    		try {
					    			JSONObject singleJSON = jsonArray.getJSONObject(index);
					    			responseEntry = new ResponseEntry();
					    			
							    	ResultItem resultItem = new ResultItem();
		 
					    			String appId = singleJSON.getString("Id");
					    			// A null or blank Id is replaced with "0" before parsing, so
					    			// an Id of "  " is stored as status 0.
					    			appId = (appId==null||appId.trim().equals("".trim())) ? "0" : appId;
					    			resultItem.setStatus(Integer.parseInt(appId));
					    			resultItem.setMessage(singleJSON.getString("Name"));
					    			resultItem.setDetail(singleJSON.getString("CheckSum"));
				    				responseEntry.setResult(resultItem);
				    				
				    				responseEntry.setTitle(singleJSON.getString("Desc"));
				    				
				    				String appScores = singleJSON.getString("Grade");
				    				// Grade gets the same blank-to-0 rule before it is stored as
				    				// the count.
				    				appScores = (appScores==null||appScores.trim().equals("".trim())) ? "0" : appScores;
					    			responseEntry.setCount(Integer.parseInt(appScores));
				    				
				    				String appReview = singleJSON.getString("Opinion");
			    					// Only the exact text "null" is mapped to a real null
			    					// subtitle; any other value, including a blank one, is kept as
			    					// it is.
			    					appReview = (null!=appReview && appReview.equals("null")) ? null : appReview;
					    			responseEntry.setSubtitle(appReview);
					    			
					    			responses.add(responseEntry);
					    		} catch (JSONException e) {
					    			e.printStackTrace();
								}    		
					    	}
					    } 
					    PagedResult pageResult;
					    // TotalCount is blank-to-0 defaulted and stored as the page's index, so
					    // "42" gives index 42 while the pagination stays the object the caller
					    // passed.
					    String num = owner.response.getString("TotalCount");
						num =(num==null||num.trim().equals("".trim()))? "0" : num;
					    pageResult = owner.buildResult();
					    pageResult.setItems(responses);
					    pageResult.setIndex(Integer.parseInt(num));
					    owner.dispatchResult(owner.response, result, pageResult);					    
						break;
					case 2:
						Logger.error(owner.tag, "this error code is " + result,owner.context);
						PlatformState.loggedIn = false;
						PlatformState.sessionState = null;
						owner.dispatchResult(owner.response, result, owner.buildResult());
						break;
					default:
						Logger.error(owner.tag, "this error code is " + result,owner.context);
						owner.dispatchResult(owner.response, result, owner.buildResult());
						break;
				}
			}
		}
	}

}
