/*
 * Reports a new count once per name. On success, a name that differs from lastTime and has a
 * positive count becomes lastTime and goes to onCountChanged, so repeating the same name stays
 * silent. Result -4 only logs.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NamedCount;

final class RankCallback extends ResponseHandler {
	final NewAppNotifier owner;

	@Override
	public final void onResult(int result, Object object) {
		NamedCount namedcount = (NamedCount) object;
		if (result == 0) {
			int count = namedcount.getCount();
			String name = namedcount.getName();
			if (!owner.lastTime.equals(name)) {
				if (count <= 0)
					count = 0;
				if (count > 0) {
					owner.lastTime = name;
					owner.listener.onCountChanged(count);
				}
			}
		} else if (result == -4) {
			Log.d("New App Count", "Session Invalid.");
		}
	}

	RankCallback(NewAppNotifier newappnotifier) {
		owner = newappnotifier;
	}
}
