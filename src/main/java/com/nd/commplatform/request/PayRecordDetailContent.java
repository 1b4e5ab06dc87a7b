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
    protected final void initFrame()
    {
        titleBarVisible = true;
        backVisible = true;
        title = getContext().getString(StringIds.payRecordDetailTitle);
        actionVisible = false;
        actionText = null;
        actionListener = null;
        actionEnabled = false;
        scrollable = true;
    }

    @Override
    protected final void initViews(View view)
    {
        recordIdText = (TextView)view.findViewById(ResIds.payRecordId);
        titleText = (TextView)view.findViewById(ResIds.payRecordTitle);
        timeText = (TextView)view.findViewById(ResIds.payRecordTime);
        statusText = (TextView)view.findViewById(ResIds.payRecordStatus);
        countText = (TextView)view.findViewById(ResIds.payRecordCount);
        amountText = (TextView)view.findViewById(ResIds.payRecordAmount);
    }

    @Override
    protected final void onShow(boolean flag, int i)
    {
        if (flag)
        {
            FrameState framestate = NavigationManager.getCallback(1001);
            if (framestate != null)
            {
                NdPayRecord ndpayrecord = (NdPayRecord)framestate.removeAttribute("record");
                if (ndpayrecord != null)
                {
                    DecimalFormat decimalformat = new DecimalFormat("0.00");
                    recordIdText.setText(ndpayrecord.getRecordId());
                    titleText.setText(ndpayrecord.getTitle());
                    timeText.setText(ndpayrecord.getTime());
                    statusText.setText(ndpayrecord.getStatus());
                    countText.setText((new StringBuilder()).append(ndpayrecord.getCount()).toString());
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
