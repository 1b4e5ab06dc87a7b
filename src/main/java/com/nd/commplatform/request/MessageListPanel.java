/*
 * Shows the user's message sessions as a paged list: BaseListPanel's controller calls back into
 * this class as its ListItemBinder to create, bind and clear rows, request pages and build footer
 * and empty views. Rows read a UserSession through an ExtendedRankInfoWrapper mapping avatar,
 * nickname, user name, action text, session id and logged-in flag onto the generic row fields.
 * Pages are fetched through PlatformApi with an OuterResultCallback, and resolveNames rewrites
 * nicknames in a page result.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.UserSession;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageListItem;

import java.util.List;

/**
 * 消息列表面板
 */
public final class MessageListPanel extends BaseListPanel implements ListItemBinder
{
	public MessageListPanel(Context ctx)
	{
		super(ctx);
	}

	/**
	 * 用解析后的名称替换结果中各会话用户的昵称
	 */
	static PagedResult resolveNames(PagedResult result)
	{
		if (result != null)
		{
			List list = result.getItems();
			if (list != null)
			{
				int size = list.size();
				for (int i = 0; i < size; i++)
				{
					// Each item must be a UserSession with user info; the nickname is replaced in
					// place, and the same result object is returned, null included.
					NdBaseUserInfo info = ((UserSession) list.get(i)).getUserInfo();
					info.setNickName(DisplayNameResolver.resolve(info.getUserName(), info.getNickName()));
				}
			}
		}
		return result;
	}

	@Override
	public final View createItemView(LayoutInflater inflater)
	{
		return (NdMessageListItem) inflater.inflate(LayoutIds.messageListItem, null);
	}
	
	@Override
	public final ListItemTag createItemHolder(View view)
	{
		return new MessageListItemBinder((NdMessageListItem) view, new ExtendedRankInfoWrapper()
		{
			@Override
			public final String getRank()
			{
				return ((UserSession) data).getUserInfo().getAvatarUrl();
			}

			@Override
			public final void setRank(String ignore)
			{
				((UserSession) data).getUserInfo().setAvatarUrl(ignore);
			}

			@Override
			public final String getName()
			{
				return ((UserSession) data).getUserInfo().getNickName();
			}

			@Override
			public final String getUserId()
			{
				return ((UserSession) data).getUserInfo().getUserName();
			}

			@Override
			public final CharSequence getSubtitle()
			{
				return ((UserSession) data).getActionInfo().getText();
			}

			@Override
			public final String getExtra()
			{
				return ((UserSession) data).getSessionId();
			}

			// True for sessions not yet marked logged in; onItemClick sets that flag when a row is
			// opened.
			@Override
			public final boolean hasExtra()
			{
				return !((UserSession) data).isLoggedIn();
			}
		});
	}

	@Override
	public final void bindItem(ListItemTag holder, Object data)
	{
		UserSession userSession = (UserSession) data;
		((MessageListItemBinder) holder).bind(userSession);
	}
	
	@Override
	public final void onItemClick(Object data, ListItemTag holder)
	{
		UserSession session = (UserSession) data;
		// The session is flagged before the user page opens, so a later rebind of this row no
		// longer reports it through hasExtra.
		session.setLoggedIn(true);
		MessageRecordContent.showUserInfoPage(session.getUserInfo());
	}

	@Override
	public final void requestPage(int pageNo)
	{
        PlatformApi.getInstance();
        OuterResultCallback callback = new OuterResultCallback(this);
        NdPagination param = new NdPagination();
        // The controller counts pages from 0 while the request is 1-based: pageNo 0 asks for page
        // index 1.
        param.setPageIndex(pageNo + 1);
        param.setPageSize(state.getPageSize());
        // The callback is registered with the frame only if setContent was called; the request is
        // sent either way.
        if (content != null)
        {
        	content.registerPending(callback);
        }
        PlatformApi.requestPageList(param, super.getContext(), callback);
	}

	@Override
	public final View createFooterView(LayoutInflater inflater)
	{
		return (NdListViewFooter) inflater.inflate(LayoutIds.listFooter, null);
	}

	@Override
	public final void setFooterLoading(View footerView, boolean isLoading)
	{
		((NdListViewFooter) footerView).setLoading(isLoading);
	}

	@Override
	public final void showPlaceholder(ListItemTag holder)
	{
		((MessageListItemBinder) holder).clear();
	}

	@Override
	public final View createEmptyView(LayoutInflater inflater)
	{
		return (NdListBlankView) inflater.inflate(LayoutIds.listBlank, null);
	}

	@Override
	public final void hideView(View view)
	{
        NdListBlankView blankView = (NdListBlankView) view;
        // Sets the blank view's primary text using the listBlank color id.
        blankView.showPrimaryText(ColorIds.listBlank);
	}

	@Override
	public final void showView(View view)
	{
        NdListBlankView blankView = (NdListBlankView) view;
        blankView.showSecondaryText(StringIds.noMessage);
	}
}
