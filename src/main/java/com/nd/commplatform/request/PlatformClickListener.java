/*
 * Handles a tap on a platform row, reading the row's PlatformEntry from the view tag. A missing or
 * unsuccessful binding opens a bind screen. A valid binding for a platform other than the current
 * session's asks the user to confirm an unbind.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ResultStatus;

final class PlatformClickListener implements View.OnClickListener {
	final PlatformListContent owner;

	private PlatformClickListener(PlatformListContent owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; this overload only gives the package access to the private
	 * constructor.
	 */
	PlatformClickListener(PlatformListContent owner, byte unused) {
		this(owner);
	}

	@Override
	public final void onClick(View view) {
		PlatformEntry platform = (PlatformEntry) view.getTag();
		ResultStatus status = owner.findBinding(platform);

		// The bind screen gets the entry and the whole bound list. A getClientLogin value of 1
		// selects one category, and any other value selects the second.
		if (status == null || !status.isSuccess()) {
			FrameState state = new FrameState(4004);
			state.setAttribute("platform", view.getTag());
			state.setAttribute("binded", owner.bound);
			if (platform.getClientLogin() == 1) {
				NavigationManager.showCategory(1116, state);
			} else {
				NavigationManager.showCategory(1118, state);
			}
		} else {
			ResultStatus sessionP = UserDataCache.getInstance().getSessionInfo();
			boolean notCurrent = sessionP == null
					|| !String.valueOf(sessionP.getCode())
							.equals(platform.getPlatformId());
			// Tapping the platform of the current session does nothing.
			if (notCurrent) {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
				builder.setMessage(owner.getResources().getString(StringIds.unbindConfirm, platform.getPlatformName(), ""));
				builder.setPositiveButton(StringIds.confirm, new BindConfirmListener(this, status));
				builder.setNegativeButton(StringIds.cancel, null);
				builder.show();
			}
		}
	}
}
