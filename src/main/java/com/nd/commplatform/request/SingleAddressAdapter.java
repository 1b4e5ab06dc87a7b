/*
 * Icon data source for ActivityDetailContent's type 1 activities, reading an ActivityListNode
 * whose items are AddressItem objects. Icon data comes from the item only when the list holds
 * exactly one; with zero or several items, or no node, the getters return null and writes are
 * dropped.
 */
package com.nd.commplatform.request;

import java.util.List;

final class SingleAddressAdapter extends IconDataSource {
	
	final ActivityDetailContent detail;
	
	SingleAddressAdapter(ActivityDetailContent act, ActivityListNode node) {
		super(node);
		this.detail = act;
	}
	
	private AddressItem getSingleAddress() {
		if (data == null) {
			return null;
		}
		List items = ((ActivityListNode)data).getItems();
		if (items == null || items.size() != 1) {
			return null;
		}
		
		return (AddressItem)items.get(0);
	}
	
	@Override
	protected String getIconUrl() {
		AddressItem item = getSingleAddress();
		return item != null ? item.getId() : null;
	}
	
	@Override
	protected void setIconUrl(String url) {
		AddressItem item = getSingleAddress();
		if( item != null ) {
			// The URL is stored in the item's nickname, which getIconName then returns, while
			// getIconUrl keeps returning the id.
			item.setNickname(url);
		}
	}
	
	@Override
	protected String getIconName() {
		AddressItem item = getSingleAddress();
		return item != null ? item.getNickname() : null;
	}
	
	@Override
	protected String getTitle() {
		// Title and text need a non-null node; the title is the node's content and the text its
		// title.
		return ((ActivityListNode)data).getContent();
	}
	
	@Override
	protected String getText() {
		return ((ActivityListNode)data).getTitle();
	}
}
