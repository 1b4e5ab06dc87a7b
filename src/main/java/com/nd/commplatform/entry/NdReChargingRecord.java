/*
 * Represents one recharge record: order number, payment time and status as strings, and the amount
 * as a double. There are only instance accessors, and writeToParcel writes the three strings and
 * then the amount for the CREATOR.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdReChargingRecordCreator;

public class NdReChargingRecord implements Parcelable {
    private String orderNo;//充值订单号
    private String payTime;//充值时间
    private String status;//充值状态
    /**
     * Kept as a double, so an amount such as 0.1 is a binary approximation; writeDouble carries
     * those exact bits across.
     */
    private double amount;//充值面值
    
    public static final Parcelable.Creator CREATOR = new NdReChargingRecordCreator();

    public final String getPayTime() {
        return payTime;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String getStatus() {
        return status;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(orderNo);
    	dest.writeString(payTime);
    	dest.writeString(status);
    	dest.writeDouble(amount);
    }
	
}
