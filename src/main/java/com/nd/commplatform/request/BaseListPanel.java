/*
 * Hosts one full-size ListView inflated from a layout and hands it, with a binder and a shared
 * RankPagedList state, to a LoadMoreListController that drives paging. Callers construct the
 * panel, may call setContent so subclasses can register pending requests with the frame, then call
 * loadData; release and pause only forward to the controller.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 基础列表视图，用于容纳分页加载的数据列表
 */
public class BaseListPanel extends RelativeLayout
{
	protected LoadMoreListController controller = new LoadMoreListController();
	protected RankPagedList state = new RankPagedList();
    private ListView listView;
    protected NdFrameInnerContent content;

	public BaseListPanel(Context ctx)
	{
		super(ctx);
		
        LayoutInflater layoutInflater = (LayoutInflater) super.getContext().getSystemService("layout_inflater");
        listView = (ListView) layoutInflater.inflate(LayoutIds.listView, null);
		
        // -1 is MATCH_PARENT in both directions, so the list fills the whole panel.
        addView(listView, new ViewGroup.LayoutParams(-1, -1));
	}

	/**
	 * 释放
	 */
	public final void release()
	{
		if (controller != null)
		{
			controller.notifyDataChanged();
		}
	}

	/**
	 * 加载信息
	 * @param binder 单行数据绑定器
	 */
	public final void loadData(ListItemBinder binder)
	{
				
        // 初始化分页数据
		controller.init(getContext(), listView, binder, state);
		controller.setupListView();
	}

	/**
	 * 设置容纳列表的内容区
	 * @param content 列表的容纳框架
	 */
	public final void setContent(NdFrameInnerContent content)
	{
		this.content = content;
	}

	/**
	 * 暂停
	 */
	public final void pause()
	{
		if (controller != null)
		{
			controller.refresh();
		}
	}
}
