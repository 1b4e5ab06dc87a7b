package com.nd.commplatform.request;

import com.nd.commplatform.entry.ProfileInfo;

/**
 * Holds a profile entry for display.
 */
public class EntryHolder {
	/**
	 * May be null; getName and getDetail check this before reading.
	 */
	protected ProfileInfo entry;

	/**
	 * Sets the data object, it must be of type ProfileInfo.
	 * @param object Data object
	 */
	public final void setEntry(ProfileInfo object) {
		entry = object;
	}

	/**
	 * Returns data object associated with this binder.
	 * @return Entry information
	 */
	public final ProfileInfo getEntry() {
		return entry;
	}

	/**
	 * Gets the entry name, or null if no entry is set.
	 * @return Entry name
	 */
	public final String getName() {
		// The region value is what serves as the entry name.
		return isEmpty() ? null : entry.getRegion();
	}

	/**
	 * Gets the entry detail, or null if no entry is set.
	 * @return Entry detail
	 */
	public final String getDetail() {
		// The avatar url value is what serves as the entry detail.
		return isEmpty() ? null : entry.getAvatarUrl();
	}

	//	True if no real data is bound
	protected final boolean isEmpty() {
		return entry == null;
	}
}
