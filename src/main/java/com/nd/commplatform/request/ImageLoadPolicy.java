/*
 * Allows loading only when an entry is held and that entry is verified.
 */
package com.nd.commplatform.request;

public final class ImageLoadPolicy extends EntryHolder {
	public final boolean canLoad() {
		return isEmpty() ? false : entry.isVerified();
	}
}
