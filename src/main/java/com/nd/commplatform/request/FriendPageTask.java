package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests user details for one page of names and moves the manager on to the next page.
 */
final class FriendPageTask extends ResponseHandler {	
	final FriendListManager owner;
	
	private int pageIndex = 0;
	private int failCount = 0;
	private List pageNames;
	private Context context;
	
	public FriendPageTask(FriendListManager manager, int pageIndex, List pageNames, Context context) {
		owner = manager;
		this.pageIndex = pageIndex;
		this.pageNames = pageNames;
		this.context = context;
	}
	
	@Override
	public final void onResult(int resultCode, Object arg) {
        List userInfos = (List) arg;
        
		// Results that arrive after a release() on another thread are dropped.
		if (owner.cancelled)
			return;
		if (resultCode != 0) {
			failCount++;
			// The same page is retried up to five times; the sixth failure ends the load without
			// saving to the cache.
			if (failCount > 5) {
				owner.finish(false);
			} else {
                // fetch page again
                owner.fetchPage(pageIndex);
			}
		} else {
            if (userInfos == null) {
    			failCount++;
    			if (failCount > 5) {
    				owner.finish(false);
    			} else {
                    // fetch page again
                    owner.fetchPage(pageIndex);
    			}
            } else {
            	// Whatever arrived is applied before the short-reply check, so partial results are
            	// kept.
            	owner.dataSource.updateAll(userInfos);
                
            	int nSize = pageNames.size();
            	int arrayCount = userInfos.size();
            	if (nSize != arrayCount) {
            		// names that were requested but not returned are fetched again
            		List correctNames = new ArrayList();
            		
            		for (int k = 0; k < arrayCount; k++) {
            			correctNames.add(((NdUserInfo) userInfos.get(k)).getUserName());
            		}
                	// Only the missing names stay in this page; the retry asks for those alone and
                	// adds to failCount. After five retries the page is left and the next one is fetched.
                	pageNames.removeAll(correctNames);
                	
                	int requestSize = pageNames.size();
                	failCount++;
                	if (requestSize > 0 && failCount <= 5) {
                		boolean finish = owner.fetchPage(pageIndex);
                        if (finish) {
        	                // finish and save to cache
        	                owner.finish(true);
                        }
                        return;
                	}
            	}
            	
            	boolean finish = owner.fetchPage(pageIndex + 1);
                if (finish) {
	            	// finish and save to cache
	                owner.finish(true);
                }
            }
		}
	}
	
	public final void requestPage() {
		// request page info
		BatchUserInfoRequest batchUserInfoRequest = new BatchUserInfoRequest();
		batchUserInfoRequest.requestUserInfos(pageNames, true, true, context, this);
	}

}
