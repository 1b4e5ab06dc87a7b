/*
 * Supplies an ActivityNode's text to the description header: the node's content serves as the
 * title and the node's title as the body text.
 */
package com.nd.commplatform.request;

final class ActivityDescriptionBinder extends DescriptionDataSource {
	final ActivityListController owner;
	
	ActivityDescriptionBinder(ActivityListController owner, ActivityNode data) {
		super(data);
		this.owner = owner;
	}

	@Override
	protected final String getTitle() {
		return ((ActivityNode) data).getContent();
	}

	@Override
	protected final String getText() {
		return ((ActivityNode) data).getTitle();
	}

}
