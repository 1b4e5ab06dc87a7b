/*
 * Screen showing one payment record in detail. The list screen puts the tapped NdPayRecord into a
 * FrameState under id 1001. onLoad takes the record out, fills the six text views found in
 * onViewCreated, then removes the 1001 callback. onBeforeCreateView sets up a titled, scrollable
 * frame with a back button and no right button.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public final class PayRecordDetailContent extends NdFrameInnerContent
{

    protected TextView recordIdText;
    protected TextView titleText;
    protected TextView timeText;
    protected TextView statusText;
    protected TextView countText;
    protected TextView amountText;

    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(LayoutIds.payRecordDetail, null);
    }

    @Override
    protected final void onBeforeCreateView()
    {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.payRecordDetailTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        rightButtonEnabled = false;
        useScrollView = true;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        recordIdText = (TextView)view.findViewById(ResIds.payRecordId);
        titleText = (TextView)view.findViewById(ResIds.payRecordTitle);
        timeText = (TextView)view.findViewById(ResIds.payRecordTime);
        statusText = (TextView)view.findViewById(ResIds.payRecordStatus);
        countText = (TextView)view.findViewById(ResIds.payRecordCount);
        amountText = (TextView)view.findViewById(ResIds.payRecordAmount);
    }

    @Override
    protected final void onLoad(boolean flag, int i)
    {
        // Only loads with flag true fill the fields; other loads leave the shown text as it is.
        if (flag)
        {
            FrameState framestate = NavigationManager.getCallback(1001);
            if (framestate != null)
            {
                // removeAttribute takes the record out of the shared state, so a record is shown
                // once. When no record is found, the 1001 callback is left registered.
                NdPayRecord ndpayrecord = (NdPayRecord)framestate.removeAttribute("record");
                if (ndpayrecord != null)
                {
                    // Two fixed decimals: an amount of 12.5 shows as "12.50" and 3 as "3.00".
                    DecimalFormat decimalformat = new DecimalFormat("0.00");
                    recordIdText.setText(ndpayrecord.getOrderId());
                    titleText.setText(ndpayrecord.getProductName());
                    timeText.setText(ndpayrecord.getPayTime());
                    statusText.setText(ndpayrecord.getTradeNo());
                    countText.setText((new StringBuilder()).append(ndpayrecord.getPayType()).toString());
                    amountText.setText(decimalformat.format(ndpayrecord.getAmount()));
                    NavigationManager.removeCallbackById(1001);
                }
            }
        }
    }

    public PayRecordDetailContent(Context context)
    {
        super(context);
    }
}
