/*
 * Tap handler for a PlatformFragment toggle. With no binding for the fragment's platform it starts
 * a bind; otherwise it updates the existing binding. The byte constructor argument is unused.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PlatformToggleListener implements View.OnClickListener {
	final PlatformFragment frame;

	private PlatformToggleListener(PlatformFragment frame) {
		this.frame = frame;
	}

	PlatformToggleListener(PlatformFragment frame, byte unused) {
		this(frame);
	}

	@Override
	public final void onClick(View view) {
		if (PlatformFragment.findBinding(this.frame,
				this.frame.platform) == null) {
			PlatformFragment.bindAccount(this.frame);
		} else {
			PlatformFragment.updateBinding(this.frame);
		}
	}
}
