/*
 * Per-row state of the user list: the address item and, once resolved, its user info.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdUserInfo;

final class UserListEntry {
	// 0: 未化名
	// 1: 正在查询化名
	// 2: 已经查询化名
	public int state = 0;
	public AddressItem entry;
	public NdUserInfo userInfo;
}
