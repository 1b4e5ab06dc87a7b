/*
 * Binds one user to a user view. bind shows the known name at once, then requests the user's info;
 * UserInfoCallback and UserIconCallback then fill the rest into this holder's view and fields.
 * Clicking opens the user through the friend handler.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.uap.widget.NdActivityUserView;

public final class ActivityUserViewHolder implements View.OnClickListener {
	NdActivityUserView view;
	AddressItem user;
	NdUserInfo userInfo;
	
	public ActivityUserViewHolder(NdActivityUserView view, AddressItem user) {
		this.view = view;
		this.user = user;
	}
	
	public final void bind() {
		String name = user.getTitle();
		if (null != name) {
			view.nameView.setText(name);
		}
		
		PlatformApi.getInstance().requestByFlags(
				user.getId(), 5,
				view.getContext(), new UserInfoCallback(this));
	}

	@Override
	public final void onClick(View v) {
		FriendClickHandler.onFriendClick(user.getId());
	}
}
