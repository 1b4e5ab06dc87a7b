/*
 * Abstract icon cache that fetches through IconRequest2. downloadIcon pairs each request with an
 * IconLoadCallback3, which caches or evicts the result and calls dispatchIcon. Subclasses supply
 * only the icon type.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

public abstract class LocalIconLoader extends IconCache {

	protected LocalIconLoader() {
	}

	@Override
	final void onIconLoaded(IconKey key, int state, NdIcon icon) {
		dispatchIcon(key, state, icon);
	}

	@Override
	final void returnIcon(NdIcon icon, ResponseHandler r) {
		if (r != null && !r.isCancelled()) {
			r.onResult(0, icon);
		}
	}

	@Override
	protected final void downloadIcon(String uri, int index, Context context) {
		IconRequest2 request = new IconRequest2();
		IconLoadCallback3 callback = new IconLoadCallback3(this, uri, index);
		request.requestIcon(getIconType(), uri, index, context, callback);
	}

	abstract int getIconType();
}
