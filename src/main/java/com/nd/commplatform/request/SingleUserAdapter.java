/*
 * Icon data source for ActivityDetailContent's option-type activities, reading an AddresserList
 * whose elements are ActivityOption objects. Only a list of exactly one option yields icon data;
 * otherwise the getters return null and setIconUrl does nothing.
 */
package com.nd.commplatform.request;

import java.util.List;

final class SingleUserAdapter extends IconDataSource {
	
	final ActivityDetailContent detail;
	
	SingleUserAdapter(ActivityDetailContent act, AddresserList node) {
		super(node);
		this.detail = act;
	}
	
	private ActivityOption getSingleUser() {
		if (data == null) {
			return null;
		}
		List users = ((AddresserList)data).getList();
		if (users == null || users.size() != 1) {
			return null;
		}
		
		return (ActivityOption)users.get(0);
	}
	
	@Override
	protected String getIconUrl() {
		ActivityOption option = getSingleUser();
		// The option's key serves as the icon URL and its value as the icon name; setIconUrl
		// overwrites the value, so a later getIconName returns the new URL.
		return option != null ? option.getKey() : null;
	}
	
	@Override
	protected void setIconUrl(String url) {
		ActivityOption option = getSingleUser();
		if( option != null ) {
			option.setValue(url);
		}
	}
	
	@Override
	protected String getIconName() {
		ActivityOption option = getSingleUser();
		return option != null ? option.getValue() : null;
	}
	
	@Override
	protected String getTitle() {
		return ((AddresserList)data).getContent();
	}
	
	@Override
	protected String getText() {
		return ((AddresserList)data).getTitle();
	}
}
