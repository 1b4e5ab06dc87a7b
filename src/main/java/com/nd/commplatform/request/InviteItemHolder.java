/*
 * Binds an invite-list row to an InviteItemModel: bind cancels any earlier portrait request, loads
 * the data into the model, sets name, subtitle and status, resets the avatar and starts a portrait
 * query that InviteIconCallback later fills in. The pending request is kept so bind and clear can
 * cancel it before the row is reused. onInviteClick toggles the model and reports whether the
 * click was taken.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdInviteFriendListItem;

public final class InviteItemHolder extends ListItemTag {
  InviteItemModel model;
  NdInviteFriendListItem itemView;
  private ResponseHandler pendingRequest;
  
  public InviteItemHolder(NdInviteFriendListItem itemView,
      InviteItemModel viewModel) {
    this.itemView = itemView;
    this.model = viewModel;
  }
  
  /**
   * With show false the status reads invited; with show true the text is cleared and a check mark
   * appears only when positive is true. bind passes isChecked and isUnchecked, so an unbound model
   * shows an empty status without the mark.
   */
  private void updateButton(boolean show, boolean positive) {
    itemView.statusView.setVisibility(View.VISIBLE);
    if (!show) {
      itemView.statusView.setBackgroundDrawable(null);
      itemView.statusView.setText(StringIds.invitedText);
    } else {
      itemView.statusView.setText("");
      if (positive)
        itemView.statusView.setBackgroundResource(DrawableIds.checkMark);
      else
        itemView.statusView.setBackgroundDrawable(null);
    }
  }

  private void cancelRequest() {
    if (pendingRequest != null) {
      pendingRequest.cancel();
      pendingRequest = null;
    }
  }
  
  private void resetIcon() {
    itemView.avatarView.setImageResource(DrawableIds.defaultPortrait);
  }

  public final void bind(Object userInfo) {
    cancelRequest();
    model.setData(userInfo);
    itemView.nameView.setText(model.getNameIfBound());
    itemView.descView.setText(model.getSubtitleIfBound());
    updateButton(model.isChecked(), model.isUnchecked());
    
    String userId = model.getUserIdIfBound();
    String iconName = model.getRankIfBound();
    resetIcon();
    // No request is made without a user id; a missing icon name is sent as empty.
    if (userId != null) {
      if (iconName == null) {
        iconName = "";
      }
      PlatformApi.getInstance();
      pendingRequest = new InviteIconCallback(this);
      PlatformApi.requestPortraitQuery(userId, iconName,
          PlatformUtils.getScreenLayout(itemView.getContext()),itemView.getContext(),
          pendingRequest);
    }
  }

  public final boolean onInviteClick() {
    // A false isChecked ignores the click and returns false; after toggling, the status is redrawn
    // in the show state with the new isUnchecked result.
    if (!model.isChecked())
      return false;
    model.toggle();
    updateButton(true, model.isUnchecked());
    return true;
  }
  
  public final void clear() {
    cancelRequest();
    model.setData(null);
    itemView.nameView.setText(StringIds.placeholderName);
    itemView.descView.setText("");
    itemView.statusView.setVisibility(View.GONE);
    resetIcon();
  }
}
