/*
 * Coordinates loading a user's friend list. reload fills a FriendCache data source from the file
 * cache. FriendListCallback3 reports the sync result, and loadPages fetches user details in
 * FriendPageTask batches of ten, one page at a time through fetchPage. finish saves the data
 * source to the file cache when asked, then passes the online friends to the listener. loadedNames
 * holds the known friend ids and is pushed to FriendListCache as the blacklist on add and remove.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public final class FriendListManager {
	private ResponseHandler pendingTask;
	
	private FriendListListener listener;
	FriendCache dataSource = new FriendCache(this);
	private FriendCache2 cache = new FriendFileCache();
	private List pages = new ArrayList();
	
	boolean cancelled = false;
	private long ownerThreadId = -1;
	
	List loadedNames = new ArrayList();
	
	public FriendListManager() {
		dataSource = new FriendCache(this);
	}

	// splits the names into pages of 10 and starts with the first page
	void loadPages(List names, Context context) {
		// For 23 names, pageCount is 2 plus 1 for the remainder, giving pages of indices 0-9,
		// 10-19 and 20-22; only page 0 is requested here.
		int nameCount = names.size();
        int pageCount = nameCount / 10;
        if (nameCount % 10 != 0) {
            pageCount += 1;
        }
        
        int p = 0;
        int pageIndex = 0;
        int pageEndIndex = 0;
        for (int i = 0; i < pageCount; i++, p += 10) {
        	pageEndIndex = p + 10;
        	pageIndex = (pageEndIndex > nameCount) ? nameCount : pageEndIndex;
        	
        	List pageNames = new ArrayList();
        	for (int j = p; j < pageIndex; j++) {
        		pageNames.add(names.get(j));
        	}
        	
        	pages.add(new FriendPageTask(this, i, pageNames, context));
        }
        
        fetchPage(0);
	}
	
	void finish(boolean saveToCache) {
		// After a release that set cancelled, nothing is saved and the listener is not called.
		if (cancelled)
			return;
        if (saveToCache) {
            String ownerId = dataSource.getOwnerId();
            if (cache != null) {
            	cache.save(ownerId, dataSource.getEntries());	            	
            }
        }
        notifyListener();
	}
	
	// returns true when there are no more pages to fetch
	boolean fetchPage(int index) {
		boolean finish = false;
		// An index past the last page clears the page list and returns true, so the caller can
		// finish.
		if (index < pages.size()) {
			((FriendPageTask)pages.get(index)).requestPage();
		} else {
			pages.clear();
			finish = true;
		}
		return finish;
	}
	
	public final void notifyListener() {
		List fl;
		if (dataSource != null)
			fl = dataSource.getOnlineFriends();
		else
			fl = new ArrayList();

		if (this.listener != null)
			this.listener.onLoaded(fl);
	}

	public final void setListener(FriendListListener listener) {
		this.listener = listener;
	}

	public final void reload(String ownerId) {
		loadedNames.clear();
		FriendListCache.getInstance().setBlacklist(null);
		cancelled = false;
		// The thread recorded here decides, in release, whether cancelled is set.
		ownerThreadId = Thread.currentThread().getId();
		dataSource.setOwnerId(ownerId);
		if (cache != null) {
			List cl = cache.load(ownerId);
			dataSource.setEntries(cl);
		}
	}

	public final void addFriend(String name, Context context) {
		loadedNames.add(name);
		FriendListCache.getInstance().setBlacklist(loadedNames);
		dataSource.addRequest(name, context);
	}

	public final void setAttribute(String name, String remark) {
		dataSource.updateRemark(name, remark);
	}

	public final void release() {
		// cancelled is set only when release runs on a thread other than the one that last called
		// reload. Page tasks and data-source requests are cancelled either way.
		if (Thread.currentThread().getId() != ownerThreadId)
			cancelled = true;
		if (pendingTask != null) {
			pendingTask.cancel();
			pendingTask = null;
		}
		int nsize = pages.size();
		for (int i = 0; i < nsize; i++) {
			FriendPageTask task = (FriendPageTask) pages.get(i);
			task.cancel();
		}
		pages.clear();
		
		dataSource.cancelRequests();
	}

	public final void removeFriend(String userId) {
		loadedNames.remove(userId);
		FriendListCache.getInstance().setBlacklist(loadedNames);
		dataSource.removeEntry(userId);
	}

	public final void deleteFriend(String userId, Context context) {
		dataSource.addPendingRequest(userId, context);
	}

}
