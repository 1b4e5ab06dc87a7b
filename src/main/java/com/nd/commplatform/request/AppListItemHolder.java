/*
 * Row holder for a generic app list, fed by ResponseEntry objects. clear turns the row into a
 * placeholder, and bind fills it with a name, a rating and a subtitle and then requests the app
 * icon with an AppListIconCallback stored in loadTask. Both begin by cancelling the previous icon
 * request, showing the default icon and choosing the background from the row position, so a
 * recycled row carries nothing over from its last entry.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResponseEntry;
import com.nd.commplatform.widget.NdAppListItem;

/**
 * 通用App列表项.
 */
public final class AppListItemHolder extends ListItemTag {
    public AppListItemHolder(NdAppListItem itemView) {
        this.itemView = itemView;
    }

    public final void clear() {
        this.cancelLoad();
        this.resetIcon();
        this.applyStripeBackground();
        this.itemView.nameView.setText(StringIds.placeholderName);
        this.itemView.ratingBar.setVisibility(View.INVISIBLE);
        this.itemView.descView.setVisibility(View.INVISIBLE);
    }

    /** Shows the default icon. */
    private void resetIcon() {
        this.itemView.iconView.setImageResource(DrawableIds.defaultAppIcon);
    }

    /** Cancels downloading icon. */
    private void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
        // Dropping the entry as well makes AppListIconCallback skip its detail write-back after
        // clear.
        this.item = null;
    }

    /** Uses different backgrounds for even and odd rows. */
    private void applyStripeBackground() {
        int position = this.getPosition();
        // Positions 0, 2, 4 get the even background and 1, 3, 5 the odd one.
        if (position % 2 == 0) {
            this.itemView.setBackgroundResource(DrawableIds.rowBackgroundEven);
        } else {
            this.itemView.setBackgroundResource(DrawableIds.rowBackgroundOdd);
        }
    }

    public final void bind(ResponseEntry entry) {
        cancelLoad();
        resetIcon();
        applyStripeBackground();

        this.item = entry;
        this.itemView.nameView.setText(this.item.getResult().getMessage());

        this.itemView.ratingBar.setVisibility(View.VISIBLE);
        this.itemView.descView.setVisibility(View.VISIBLE);

        int rating = this.item.getCount();
        // Only the upper bound is clamped: a count of 8 shows 5 stars, while a count of 3 shows 3.
        if (rating > 5) {
            rating = 5;
        }
        this.itemView.ratingBar.setRating(rating);
        String subtitle = this.item.getSubtitle();
        if (subtitle == null) {
            subtitle = "";
        }
        this.itemView.descView.setText(subtitle);

        // The result's status is sent as the app id string, and its detail, or an empty string
        // when null, as the description.
        int id = this.item.getResult().getStatus();
        String defaultDesc = this.item.getResult().getDetail();
        if (defaultDesc == null) {
            defaultDesc = "";
        }

        // Load the app icon.
        PlatformApi.getInstance();
        this.loadTask = new AppListIconCallback(this);
        PlatformApi.requestAppQuery(
                String.valueOf(id), defaultDesc,
                this.itemView.getContext(), this.loadTask);
    }

    NdAppListItem itemView;
    ResponseEntry item;
    private ResponseHandler loadTask;
}
