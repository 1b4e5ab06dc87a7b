/*
 * Holds the fields every activity shares: a type value that switches elsewhere branch on, the
 * originating user, a title and a content string. Subclasses add their own collections.
 */
package com.nd.commplatform.request;

public class ActivityNode {
	protected int type;
	protected AddressItem user;
	protected String title;
	protected String content;
	
    public final void setType(int type) {
    	this.type = type;
	}

    public final void setUser(AddressItem user) {
    	this.user = user;
	}
    
    public final void setTitle(String title) {
    	this.title = title;
	}
    
	public final int getType() {
		return type;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
	public final AddressItem getUser() {
		return user;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

}
