/*
 * On click, sends the note typed on the invite screen to the user names of the selected friends.
 * The clicked button stays disabled and the load depth stays raised until InviteCallback reverses
 * both.
 */
package com.nd.commplatform.request;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class InviteClickListener implements View.OnClickListener {
	final InviteFriendContent owner;

	InviteClickListener(InviteFriendContent content) {
		owner = content;
	}

	@Override
	public void onClick(View view) {
		view.setEnabled(false);
		owner.adjustLoadDepth(true);
		
		String note = owner.inviteInput.getText().toString();
		owner.sendCallback = new InviteCallback(this, view);

        List<String> invitees = new ArrayList<String>();
        Iterator friendIter = owner.friendList.iterator();
        while (friendIter.hasNext()) {
            FriendSelection friend = (FriendSelection) friendIter.next();
            invitees.add(friend.friend.getUserInfo().getUserName());
        }
        if (invitees.size() > 0) {
            // Registered under id 0, which is the id InviteCallback removes when the reply
            // arrives.
            owner.registerPending(0, owner.sendCallback);
            PlatformApi.getInstance().requestByListAndName(invitees, note, owner.getContext(), 
                  owner.sendCallback);
        }
	}
}
