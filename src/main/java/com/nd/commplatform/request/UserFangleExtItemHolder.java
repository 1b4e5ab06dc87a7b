/*
 * Row holder for a user item with a portrait and a gallery of tags, driven by an ExtItemModel.
 * bind cancels the previous portrait request and binds the data to the model. It then fills the
 * texts from the model's bound getters, requests the portrait with a FangleIconCallback and fills
 * the gallery. clear unbinds the model and resets the row to a placeholder.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdUserFangleExtItem;

/**
 * 通用用户列表项
 */
public final class UserFangleExtItemHolder extends ListItemTag {

	public UserFangleExtItemHolder(NdUserFangleExtItem itemView, ExtItemModel model) {
		this.model = model;
		this.itemView = itemView;
	}

	public final void clear() {
		cancelLoad();
		applyStripeBackground();
		model.setData(null);
		itemView.nameView.setText(StringIds.placeholderName);
		itemView.contentText.setText("");
		itemView.descView.setText("");
		resetIcon();
		itemView.imageGallery.setVisibility(View.GONE);
	}

	public final void bind(Object data) {
		cancelLoad();
		applyStripeBackground();
		model.setData(data);
		itemView.nameView.setText(model.getNameIfBound());
		itemView.contentText.setText(model.getSubtitleIfBound());
		itemView.descView.setText(model.getValueOrNull());

		String userId = model.getUserIdIfBound();
		String rank = model.getRankIfBound();
		// The default portrait goes up after the model is read and before the request, so it stays
		// until FangleIconCallback delivers a bitmap; a null user id means no request.
		resetIcon();
		if (userId != null) {
			String des = rank != null ? rank : "";
			PlatformApi.getInstance();
			iconTask = new FangleIconCallback(this);
			PlatformApi.requestPortraitQuery(
					userId, des,
					PlatformUtils.getScreenLayout(itemView.getContext()),
					itemView.getContext(), iconTask);
		}

		ExtTag[] tags = model.getTagsOrNull();
		if ((tags != null) && (tags.length > 0)) {
			// The GalleryAdapter is created on the first bind that has tags and reused afterwards.
			if (tagAdapter == null) {
				tagAdapter = new GalleryAdapter(itemView.getContext());
				tagAdapter.setData(tags, model);
				itemView.imageGallery.setAdapter(tagAdapter);
			} else {
				tagAdapter.setData(tags, model);
				tagAdapter.notifyDataSetChanged();
			}
		    // Centres the selection: 5 tags select index 2, and 4 tags also select index 2.
		    int index = tags.length/2;
		    itemView.imageGallery.setSelection(index);
			itemView.imageGallery.setVisibility(View.VISIBLE);
		} else {
			itemView.imageGallery.setVisibility(View.GONE);
		}
	}

	/** Shows the default icon. */
	private void resetIcon() {
		itemView.iconView.setImageResource(DrawableIds.defaultUserIcon);
	}

	/** Cancels downloading icon. */
	private void cancelLoad() {
		if (iconTask != null) {
			iconTask.cancel();
			iconTask = null;
		}
		// Releasing the adapter's views is part of cancelling, so both bind and clear do it.
		if (tagAdapter != null) {
			tagAdapter.releaseViews();
		}
	}

	/** Uses different backgrounds for even and odd rows. */
	private void applyStripeBackground() {
		int position = getPosition();
		if (position % 2 == 0) {
			itemView.setBackgroundResource(DrawableIds.rowBackgroundEven);
		} else {
			itemView.setBackgroundResource(DrawableIds.rowBackgroundOdd);
		}
	}

	ExtItemModel model;
	private ResponseHandler iconTask;
	NdUserFangleExtItem itemView;
	private GalleryAdapter tagAdapter;
}
