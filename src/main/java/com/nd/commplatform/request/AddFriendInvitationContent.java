package com.nd.commplatform.request;

import android.content.Context;

/**
 * Friend invitation page (104): the add-friend page with its invitation text, for the user passed
 * in frame state 104.
 */
public final class AddFriendInvitationContent extends AddFriendPanel {

	public AddFriendInvitationContent(Context context) {
		super(context);
	}
}
