/*
 * Pops up a confirmation dialog when the profile's delete button is pressed. Only the confirm
 * button goes on to issue a request, through DeleteConfirmListener. The cancel button does
 * nothing.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final ProfileView profile;

	DeleteClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		// The builder takes the profile's context, so the dialog opens over the page that owns the
		// button.
		AlertDialog.Builder builder = new AlertDialog.Builder(profile.getContext());
		builder.setTitle(StringIds.deleteFriendTitle);
		builder.setMessage(StringIds.deleteFriendMessage);
		builder.setPositiveButton(profile.getContext()
				.getText(StringIds.confirm), new DeleteConfirmListener(this));
		builder.setNegativeButton(
				profile.getContext().getText(StringIds.cancel),
				new CancelClickListener3(this));
		builder.show();
	}
}
