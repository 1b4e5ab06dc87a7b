/*
 * Binds a ProfileInfo to an invite-list row and turns taps on its status view into a
 * SelectionListener callback. bind stores the profile in an ImageLoadPolicy, shows its name,
 * chooses between an invite button and an invited label from canLoad, and starts avatar loading
 * through ImageUrlLoader; clear empties the row for reuse.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.ProfileInfo;
import com.nd.commplatform.widget.NdInviteFriendListItem;

public final class FriendItemHolder extends ListItemTag implements
    View.OnClickListener {
  private NdInviteFriendListItem itemView;
  private ImageUrlLoader iconLoader;
  private ImageLoadPolicy model = new ImageLoadPolicy();
  private SelectionListener listener;

  public FriendItemHolder(NdInviteFriendListItem itemView) {
    this.itemView = itemView;
    this.iconLoader = new ImageUrlLoader(this.itemView.avatarView);
  }

  public final void clear() {
    model.setEntry(null);
    itemView.nameView.setText(StringIds.placeholderName);
    itemView.statusView.setVisibility(View.GONE);
    iconLoader.reset();
  }

  public final void setListener(SelectionListener selectionListener) {
    this.listener = selectionListener;
  }

  public final void bind(ProfileInfo profileInfo) {
    model.setEntry(profileInfo);
    itemView.nameView.setText(model.getName());
    // A true canLoad puts the row in the invited state.
    boolean invitable = !model.canLoad();
    itemView.statusView.setVisibility(View.VISIBLE);
    if (invitable) {
      itemView.statusView.setBackgroundResource(DrawableIds.inviteButtonBackground);
      itemView.statusView.setText(StringIds.inviteText);
      itemView.statusView.setOnClickListener(this);
    } else {
      itemView.statusView.setBackgroundDrawable(null);
      itemView.statusView.setText(StringIds.invitedText);
      // Removing the listener keeps a recycled row that was invitable from firing a selection once
      // it shows invited.
      itemView.statusView.setOnClickListener(null);
    }
    iconLoader.load(model.getDetail());
  }

  public final void onClick(View view) {
    if (listener != null) {
      ProfileInfo profileInfo = model.getEntry();
      // clear sets the entry to null, so a tap on a cleared row does nothing.
      if (profileInfo != null)
        listener.onSelected(profileInfo);
    }
  }
}
