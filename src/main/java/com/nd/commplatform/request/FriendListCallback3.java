/*
 * Handles the reply to a friend-list request for FriendListManager. On a nonzero result code or a
 * null list, it records the ids of the entries already in the data source as loaded, publishes
 * them as the blacklist, and finishes without saving. On success, each LabeledValue with a key
 * becomes a FriendSyncEntry (key as user id, value as nickname, label as remark) in a
 * FriendSyncMap, and the data source syncs against that map. Friends returned in removedFriends
 * are then fetched page by page; if there are none, finish saves only when syncEntries returned
 * true.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.LabeledValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FriendListCallback3 extends ResponseHandler {
	final FriendListManager manager;
	
	private final Context context;
	
	FriendListCallback3(FriendListManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public final void onResult(int resultCode, Object arg) {
        // The cast runs before the result code is checked, so arg must be a List or null in every
        // case.
        List list = (List) arg;
		if(resultCode != 0) {
			List entries = manager.dataSource.getEntries();
			if (entries != null) {
				int size = entries.size();
				for (int i = 0; i < size; i++) {
					String userId = ((FriendCacheEntry)entries.get(i)).getUserId();
					manager.loadedNames.add(userId);
				}
			}
			FriendListCache.getInstance().setBlacklist(manager.loadedNames);
			manager.finish(false);
		} else {
            if (list == null) {
                List entries = manager.dataSource.getEntries();
    			if (entries != null) {
    				int size = entries.size();
    				for (int i = 0; i < size; i++) {
    					String userId = ((FriendCacheEntry)entries.get(i)).getUserId();
    					manager.loadedNames.add(userId);
    				}
    			}
    			FriendListCache.getInstance().setBlacklist(manager.loadedNames);
    			manager.finish(false);
            } else {
                FriendSyncMap syncMap = new FriendSyncMap();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    LabeledValue Labeld = (LabeledValue) iterator.next();
                    String key = Labeld.getKey();
                    if (key == null) {
                        continue;
                    }
                    manager.loadedNames.add(key);

                    FriendSyncEntry ent = new FriendSyncEntry();
                    ent.setUserId(Labeld.getKey());
                    ent.setNickname(Labeld.getValue());
                    ent.setRemark(Labeld.getLabel());
                    syncMap.putEntry(ent);
                }
                FriendListCache.getInstance().setBlacklist(manager.loadedNames);
                
                List removedFriends = new ArrayList();
				boolean saveToCache = manager.dataSource.syncEntries(syncMap, removedFriends);
				if (removedFriends.size() > 0) {
					manager.loadPages(removedFriends, context);
				} else {
					manager.finish(saveToCache);
				}
            }
		}
	}
}
