/*
 * A HashMap whose putSafe ignores null keys by returning null, and stores null values as empty
 * strings.
 */
package com.nd.commplatform.request;

import java.util.HashMap;

public final class NullSafeMap extends HashMap {

	public final Object putSafe(Object key, Object value) {
		if (key == null)
			return null;
		else if (value == null)
			return put(key, "");
		else
			return put(key, value);
	}
}
