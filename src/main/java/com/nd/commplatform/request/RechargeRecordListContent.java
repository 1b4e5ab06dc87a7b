/*
 * Paged list of recharge records for a chosen month, with a month picker on the right title-bar
 * button. On load, LoadMoreListController is given the ListView, this class as its ListItemBinder
 * and a RankPagedList. The binder methods here create row, footer and empty views, fill rows and
 * send page requests. Replies come back through RechargeRecordPageCallback to the controller.
 * Tapping a row opens the detail screen with the record in state 1002.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdRechargeListItem;

import java.text.DecimalFormat;

public final class RechargeRecordListContent extends NdFrameInnerContent implements ListItemBinder {
    LoadMoreListController adapter;
    protected DecimalFormat amountFormat;
    private ListView listView;
    private RankPagedList pager;
    /**
     * Zero-based month and its year, both -1 until setYearMonth is called.
     */
    protected int selectedMonth;
    protected int selectedYear;

    public RechargeRecordListContent(Context context) {
        super(context);
        adapter = new LoadMoreListController();
        pager = new RankPagedList();
        amountFormat = new DecimalFormat("0.00");
        selectedYear = -1;
        selectedMonth = -1;
    }

    @Override
    public final void bindItem(ListItemTag tag, Object data) {
        NdReChargingRecord record = (NdReChargingRecord) data;
        RechargeRecordItemBinder item = (RechargeRecordItemBinder) tag;
        // Colour follows the row position rather than the record, so a reused row is recoloured on
        // each bind.
        if (item.getPosition() % 2 == 0) {
            item.itemView.setBackgroundColor(getContext().getResources().getColor(ColorIds.listItemEven));
        } else {
            item.itemView.setBackgroundColor(getContext().getResources().getColor(ColorIds.listItemOdd));
        }
        item.bind(record);
    }

    @Override
    protected final void onViewCreated(View view) {
    }

    @Override
    public final View createEmptyView(LayoutInflater inflater) {
        return (NdListBlankView) inflater.inflate(LayoutIds.listBlank, null);
    }

    @Override
    public final View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(LayoutIds.listFooter, null);
    }

    @Override
    public final ListItemTag createItemHolder(View view) {
        return new RechargeRecordItemBinder((NdRechargeListItem) view,
                new RechargeRecordWrapper());
    }

    @Override
    public final View createItemView(LayoutInflater inflater) {
        return new NdRechargeListItem(getContext());
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        listView = (ListView) inflater.inflate(LayoutIds.rechargeRecordList, null,
                false);
        return listView;
    }

    public final int getSelectedMonth() {
        return selectedMonth;
    }

    public final int getSelectedYear() {
        return selectedYear;
    }

    @Override
    public final void hideView(View view) {
        ((NdListBlankView) view).showPrimaryText(ColorIds.listBlankBackground);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.rechargeRecordTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringIds.selectMonth);
        rightButtonListener = new MonthPickerClickListener(this, (byte) 0);
        showBottomBar = false;
        reusable = false;
        useScrollView = false;
    }

    @Override
    public final void onItemClick(Object obj, ListItemTag tag) {
        NdReChargingRecord record = (NdReChargingRecord) obj;
        // RechargeRecordDetailContent looks up state 1002 and takes its "record" attribute.
        FrameState state = new FrameState(1002);
        state.setAttribute("record", record);
        NavigationManager.showCategory(1111,
                state);
    }

    @Override
    protected final void onLoad(boolean load, int resultCode) {
        if (load) {
            // Runs on every load with true, re-initialising the controller with the list view,
            // this binder and the same pager.
            adapter.init(super.getContext(), listView, this, pager);
            adapter.setupListView();
        }
    }

    @Override
    public final void requestPage(int pageIndex) {
        NdPagination pagination;
        RechargeRecordPageCallback callback = new RechargeRecordPageCallback(this);
        // Registered under id 1 with no adjustLoadDepth call, unlike the single requests elsewhere
        // in this package.
        registerPending(1, callback);
        pagination = new NdPagination();
        // Page 0 is sent as 1. A stored month of 10 is sent as 11, and before any pick both year
        // and month are sent as -1.
        pagination.setPageIndex(pageIndex + 1);
        pagination.setPageSize(pager.getPageSize());
        PlatformApi.getInstance();
        // The month is sent one-based; a negative month is passed through unchanged.
        PlatformApi.requestByMonth(pagination,
                selectedYear, selectedMonth >= 0 ? selectedMonth + 1 : selectedMonth,
                getContext(), callback);
    }

    @Override
    public final void setFooterLoading(View footer, boolean isLoading) {
        ((NdListViewFooter) footer).setLoading(isLoading);
    }

    public final void setYearMonth(int year, int month) {
        // Only a real change triggers refresh, so picking the month already shown leaves the list
        // as it is.
        if (year != selectedYear || month != selectedMonth) {
            selectedYear = year;
            selectedMonth = month;
            adapter.refresh();
        }
    }

    @Override
    public final void showPlaceholder(ListItemTag tag) {
        RechargeRecordItemBinder item = (RechargeRecordItemBinder) tag;
        // Clears the row's record while the loading text is displayed.
        item.data.setRecord(null);
        item.itemView.titleView.setText(StringIds.listLoading);
        item.itemView.subtitleView.setText("");
        item.itemView.extraView.setText("");
        item.itemView.priceView.setText("");
    }

    @Override
    public final void showView(View view) {
        ((NdListBlankView) view).showSecondaryText(StringIds.noRechargeRecord);
    }
}
