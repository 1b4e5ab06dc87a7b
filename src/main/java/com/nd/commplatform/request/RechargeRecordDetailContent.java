/*
 * Read-only screen showing one recharge record's status, pay time and amount. On load it takes the
 * record from navigation state 1002, which the record list fills under the "record" key when a row
 * is tapped. It then writes the record's fields into three text views.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public final class RechargeRecordDetailContent extends NdFrameInnerContent {
    protected TextView amountView;
    protected TextView dateView;
    protected TextView nameView;

    public RechargeRecordDetailContent(Context context) {
        super(context);
    }

    @Override
    protected final void onViewCreated(View view) {
        nameView = (TextView) view.findViewById(ResIds.recordNameText);
        dateView = (TextView) view.findViewById(ResIds.recordDateText);
        amountView = (TextView) view.findViewById(ResIds.recordAmountText);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.rechargeRecordDetail, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.rechargeDetailTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        showBottomBar = false;
        reusable = true;
    }

    @Override
    protected final void onLoad(boolean load, int resultCode) {
        if (load) {
            FrameState state = NavigationManager.getCallback(1002);
            if (state != null) {
                // The record is taken with removeAttribute rather than read. The state id is
                // dropped only when a record was found.
                NdReChargingRecord record = (NdReChargingRecord) state.removeAttribute("record");
                if (record != null) {
                    // Two fixed decimals: 12.5 shows as 12.50 and 3 as 3.00.
                    DecimalFormat moneyFormat = new DecimalFormat("0.00");
                    // The first view shows the record's status.
                    nameView.setText(record.getStatus());
                    dateView.setText(record.getPayTime());
                    amountView.setText(moneyFormat.format(record.getAmount()));
                    NavigationManager.removeCallbackById(1002);
                }
            }
        }
    }
}
