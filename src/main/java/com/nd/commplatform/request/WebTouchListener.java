/*
 * Makes the touched view take focus on press or release if it lacks it. Returning false leaves the
 * event for the view's own handling.
 */
package com.nd.commplatform.request;

import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener {
	final WebContentView owner;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.isFocused()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}

	WebTouchListener(WebContentView webcontentview) {
		owner = webcontentview;
	}
}
