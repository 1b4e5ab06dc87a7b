/*
 * Negative-button handler for the delete-friend confirmation. Its click does nothing, and the
 * alert dialog closes by itself.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelClickListener3 implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;

	CancelClickListener3(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
