package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdReChargingRecord;

/**
 * Wrapper to wrap a recharging record as the data source of a recharge record item binder.
 */
public final class RechargeRecordWrapper {
	/**
	 * All getters read this record directly and fail if no record is set.
	 */
	protected NdReChargingRecord record;

	/**
	 * Gets the pay amount of the current recharging record.
	 * @return The pay amount
	 */
	public final double getAmount() {
		return record.getAmount();
	}

	/**
	 * Sets the recharging record for this wrapper.
	 * @param record A recharging record object
	 */
	public final void setRecord(NdReChargingRecord record) {
		this.record = record;
	}


	/**
	 * Gets the status of this recharging record.
	 * @return status of recharging
	 */
	protected final String getTitle() {
		return record.getStatus();
	}

	/**
	 * Get the time of this pay record.
	 * @return The time of pay
	 */
	protected final String getDescription() {
		// The pay time serves as the row description.
		return record.getPayTime() ;
	}
}
