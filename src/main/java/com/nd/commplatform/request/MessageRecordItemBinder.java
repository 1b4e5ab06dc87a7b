/*
 * Shows one record row in one of two modes. A successful record shows its content and hides the
 * time; a failed record shows its time and hides the content. The title is set separately.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.widget.NdMessageRecordListItem;

public final class MessageRecordItemBinder extends ListItemTag {
	private NdMessageRecordListItem itemView;

	public MessageRecordItemBinder(NdMessageRecordListItem view) {
		itemView = view;
	}

	public final void setRecordTitle(String title) {
		itemView.setTitle(title);
	}

	public final void showSuccessRecord(String content) {
		itemView.contentView.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so the hidden field takes no space in the row.
		itemView.timeView.setVisibility(View.GONE);
		itemView.setContent(content);
	}

	public final void showFailureRecord(String time) {
		itemView.contentView.setVisibility(View.GONE);
		itemView.timeView.setVisibility(View.VISIBLE);
		itemView.setTime(time);
	}
}
