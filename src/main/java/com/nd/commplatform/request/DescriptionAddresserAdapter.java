/*
 * Feeds an ActivityNode to a DescriptionViewBinder for ActivityDescriptionContent, mapping the
 * node's content to the title slot and the node's title to the text slot.
 */
package com.nd.commplatform.request;

final class DescriptionAddresserAdapter extends DescriptionDataSource {
	
	final ActivityDescriptionContent content;

	DescriptionAddresserAdapter(ActivityDescriptionContent content, ActivityNode node) {
		super(node);
		this.content = content;
	}

	@Override
	protected String getTitle() {
		return ((ActivityNode)data).getContent();
	}

	@Override
	protected String getText() {
		return ((ActivityNode)data).getTitle();
	}

}
