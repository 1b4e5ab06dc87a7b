/*
 * An activity node that also carries a list of AddressItem entries, filled from type-1 body
 * tokens.
 */
package com.nd.commplatform.request;

import java.util.List;

public final class ActivityListNode extends ActivityNode {
	protected List items;
	
	public final List getItems() {
		return items;
	}

    public final void setItems(List items) {
    	this.items = items;
	}
}
