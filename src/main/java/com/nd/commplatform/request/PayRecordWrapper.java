package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdPayRecord;

/**
 * Wrapper to wrap a pay record as the data source of a pay record item binder.
 */
public final class PayRecordWrapper {
	/**
	 * All getters read this record directly and fail if no record is set.
	 */
	protected NdPayRecord record;

	/**
	 * Gets the pay amount of the current pay record.
	 * @return The pay amount
	 */
	public final double getAmount() {
		return record.getAmount();
	}

	/**
	 * Sets the pay record for this wrapper.
	 * @param record A pay record object
	 */
	public final void setRecord(NdPayRecord record) {
		this.record = record;
	}

	/**
	 * Gets the product name of this pay record.
	 * @return product name
	 */
	protected final String getTitle() {
		// The product name serves as the row title.
		return record.getProductName();
	}

	/**
	 * Gets the time of this pay record.
	 * @return The time of pay
	 */
	protected final String getDescription() {
		// The pay time serves as the row description.
		return record.getPayTime();
	}
}
