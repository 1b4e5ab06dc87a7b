/*
 * Per-row state stored as a view tag: the adapter position, and whether the row currently shows a
 * loaded item that may be clicked.
 */
package com.nd.commplatform.request;

public class ListItemTag {
	private boolean selectable = false;
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	public final boolean isSelectable() {
		return selectable;
	}
	
	private int position = 0;
	public final void setPosition(int position) {
		this.position = position;
	}
	public final int getPosition() {
		return position;
	}
}
