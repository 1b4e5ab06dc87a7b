/*
 * Adds an optional section header to the shared user-row binding: bindSection shows the header
 * with the given title or hides it with GONE so it takes no space, then binds the user row with
 * the avatar option off.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.widget.NdFriendSectionListItem;

public final class FriendSectionItemHolder extends UserItemBinder {
  private NdFriendSectionListItem item;

  public FriendSectionItemHolder(NdFriendSectionListItem view,
      RankInfoWrapper model) {
    super(view.userItemView, model);
    item = view;
  }

  public final void bindSection(ExtendedUserInfo userInfo, boolean visible,
      String sectionTitle) {
    if (visible) {
      item.headerView.titleView.setText(sectionTitle);
      item.headerView.setVisibility(View.VISIBLE);
    } else {
      item.headerView.setVisibility(View.GONE);
    }
    bindWithAvatarOption(userInfo, false);
  }
}
