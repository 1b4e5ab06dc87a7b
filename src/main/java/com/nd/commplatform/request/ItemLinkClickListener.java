/*
 * Click handler for ActivityDetailContent's action button on type 1 activities: it passes the
 * first address item's id to FriendClickHandler.onFriendClick.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * 处理地址的点击事件
 */
final class ItemLinkClickListener implements View.OnClickListener {
	ItemLinkClickListener (ActivityDetailContent content, AddressItem item) {
		this.detail = content;
		this.item = item;
	}
	
	final ActivityDetailContent detail;
	final AddressItem item;

	@Override
	public final void onClick(View view) {
		FriendClickHandler.onFriendClick(item.getId());
	}

}
