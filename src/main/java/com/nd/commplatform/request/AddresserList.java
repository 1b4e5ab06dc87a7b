/*
 * An ActivityNode carrying a raw list, whose elements ActivityDetailContent and SingleUserAdapter
 * cast to ActivityOption.
 */
package com.nd.commplatform.request;

import java.util.List;

//列表数据
public final class AddresserList extends ActivityNode  {
	protected List list;

	public final List getList() {
		return list;
	}

	public final void setList(List list) {
		this.list = list;
	}
}
