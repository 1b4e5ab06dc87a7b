/*
 * Paged list of payment records. It hands itself, as a ListItemBinder, to a
 * LoadMoreListController. The controller calls back to create the list, item, footer and empty
 * views, to request pages and to bind records into PayRecordItemBinder holders. requestPage asks
 * PlatformApi for a page and routes the reply through PayRecordListCallback to the controller's
 * onLoadResult. Tapping a record passes it to the detail screen in a FrameState with id 1001.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.RecordItemViews;

public final class PayRecordListContent extends NdFrameInnerContent
    implements ListItemBinder
{

    private ListView listView;
    /**
     * Package-visible so PayRecordListCallback can hand page results to it.
     */
    LoadMoreListController dataLoader;
    /**
     * Paging state passed to the controller; its page size is sent with each page request.
     */
    private RankPagedList pageState;

    public PayRecordListContent(Context context)
    {
        super(context);
        dataLoader = new LoadMoreListController();
        pageState = new RankPagedList();
    }

    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        // onLoad passes this same ListView to the controller, so it must be inflated before the
        // first load.
        listView = (ListView)inflater.inflate(LayoutIds.listView, null, false);
        return listView;
    }

    @Override
    protected final void onBeforeCreateView()
    {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.payRecordListTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        rightButtonEnabled = false;
        useScrollView = false;
    }

    @Override
    protected final void onViewCreated(View view)
    {
    }

    @Override
    public final void setFooterLoading(View view, boolean flag)
    {
        ((NdListViewFooter)view).setLoading(flag);
    }

    @Override
    public final void showPlaceholder(ListItemTag listitemtag)
    {
        // A placeholder row clears the wrapped record and every text except the label, which shows
        // the placeholder string.
        PayRecordItemBinder binder = (PayRecordItemBinder)listitemtag;
        binder.data.setRecord(null);
        binder.itemViews.labelView.setText(StringIds.placeholderText);
        binder.itemViews.descriptionView.setText("");
        binder.itemViews.titleView.setText("");
        binder.itemViews.amountView.setText("");
    }

    @Override
    public final void bindItem(ListItemTag listitemtag, Object obj)
    {
        NdPayRecord record = (NdPayRecord)obj;
        PayRecordItemBinder binder = (PayRecordItemBinder)listitemtag;
        // Rows alternate by position: 0, 2 and 4 take the even color, while 1 and 3 take the odd
        // one.
        if (binder.getPosition() % 2 == 0)
        {
            binder.itemViews.setBackgroundColor(getContext().getResources().getColor(ColorIds.listItemEven));
        } else
        {
            binder.itemViews.setBackgroundColor(getContext().getResources().getColor(ColorIds.listItemOdd));
        }
        binder.bind(record);
    }

    @Override
    public final void onItemClick(Object obj, ListItemTag listitemtag)
    {
        NdPayRecord record = (NdPayRecord)obj;
        // The record travels in a FrameState with id 1001, which PayRecordDetailContent reads and
        // then removes.
        FrameState framestate = new FrameState(1001);
        framestate.setAttribute("record", record);
        NavigationManager.showCategory(1106, framestate);
    }

    @Override
    protected final void onLoad(boolean flag, int i)
    {
        // Only loads with flag true set up the controller, giving it the context, the list, this
        // binder and the paging state.
        if (flag)
        {
            dataLoader.init(super.getContext(), listView, this, pageState);
            dataLoader.setupListView();
        }
    }

    @Override
    public final View createEmptyView(LayoutInflater layoutinflater)
    {
        return (NdListBlankView)layoutinflater.inflate(LayoutIds.listBlankView, null);
    }

    @Override
    public final ListItemTag createItemHolder(View view)
    {
        // Each row view gets its own new PayRecordWrapper to hold the bound record.
        return new PayRecordItemBinder((RecordItemViews)view, new PayRecordWrapper());
    }

    @Override
    public final void requestPage(int pageIndex)
    {
        PayRecordListCallback callback = new PayRecordListCallback(this);
        registerPending(1, callback);
        NdPagination pagination = new NdPagination();
        // pageIndex is zero-based here while the request is one-based: 0 asks for page 1 and 2
        // asks for page 3.
        pagination.setPageIndex(pageIndex + 1);
        pagination.setPageSize(pageState.getPageSize());
        PlatformApi.getInstance();
        PlatformApi.requestDefaultPage(pagination, getContext(), callback);
    }

    @Override
    public final View createFooterView(LayoutInflater layoutinflater)
    {
        return (NdListViewFooter)layoutinflater.inflate(LayoutIds.listViewFooter, null);
    }

    @Override
    public final void hideView(View view)
    {
        ((NdListBlankView)view).showPrimaryText(ColorIds.blankViewColor);
    }

    @Override
    public final View createItemView(LayoutInflater layoutinflater)
    {
        return new RecordItemViews(getContext());
    }

    @Override
    public final void showView(View view)
    {
        ((NdListBlankView)view).showSecondaryText(StringIds.noPayRecords);
    }
}
