/*
 * Loads and saves a per-user list of cached friend entries, keyed by user id.
 */
package com.nd.commplatform.request;

import java.util.List;

public interface FriendCache2 {
	public List load(String userId);
	
	public void save(String userId, List entries);
}
