package com.nd.commplatform.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.commplatform.request.ExtendedUserInfo;
import com.nd.commplatform.request.FriendListAdapter;
import com.nd.commplatform.request.FriendListCallback;
import com.nd.commplatform.request.FriendSectionItemHolder;
import com.nd.commplatform.request.IndexingCallback;
import com.nd.commplatform.request.RankInfoWrapper;
import com.nd.commplatform.request.SearchTextProvider;
import com.nd.commplatform.request.StringIds;
import com.nd.commplatform.widget.NdFriendSectionHeader;
import com.nd.commplatform.widget.NdFriendSectionListItem;

/**
 * Friends sorted into letter sections, with the current section's header pinned on top. The
 * sections are built off the UI thread by FriendListAdapter; filter narrows them to a query. The
 * children are built in code, so a layout names this class with no children.
 */
public class NdFriendSectionPanel extends FrameLayout implements FriendListCallback,
		IndexingCallback, SearchTextProvider {

	private FriendHeaderListView listView;
	private FriendListAdapter adapter;
	private TextView emptyView;
	private ProgressBar loadingView;
	private OnFriendSelectListener selectListener;
	private SectionLoadListener loadListener;

	public NdFriendSectionPanel(Context context) {
		super(context);
		initViews();
	}

	public NdFriendSectionPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		adapter = new FriendListAdapter(context);
		adapter.setCallback(this);

		listView = new FriendHeaderListView(context);
		listView.setHeaderView(new NdFriendSectionHeader(context));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		emptyView = new TextView(context);
		emptyView.setText(StringIds.noFriends);
		emptyView.setVisibility(GONE);
		addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));

		loadingView = new ProgressBar(context);
		loadingView.setIndeterminate(true);
		loadingView.setVisibility(GONE);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
	}

	public void setSelectListener(OnFriendSelectListener listener) {
		selectListener = listener;
	}

	public void setLoadListener(SectionLoadListener listener) {
		loadListener = listener;
	}

	public void showLoading() {
		emptyView.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
	}

	/** Sorts the friends into sections; the list shows them once that is done. */
	public void setItems(ExtendedUserInfo[] items) {
		if (loadListener != null) {
			loadListener.onLoadStarted();
		}
		adapter.startIndexing(items, this, this);
	}

	public void filter(String query) {
		adapter.setFilterText(query);
	}

	/** Drops the shown friends and the query. */
	public void reset() {
		adapter.setFilterText("");
		adapter.startIndexing(new ExtendedUserInfo[0], this, this);
	}

	public void refresh() {
		if (!adapter.refreshFilter()) {
			adapter.notifyDataSetChanged();
		}
	}

	public void release() {
		adapter.cancelIndexing();
		loadingView.setVisibility(GONE);
	}

	@Override
	public void onIndexReady() {
		loadingView.setVisibility(GONE);
		if (!adapter.refreshFilter()) {
			adapter.notifyDataSetChanged();
			setEmptyState(false);
		}
		if (loadListener != null) {
			loadListener.onLoadFinished();
		}
	}

	@Override
	public String getSearchText(Object entry) {
		return getDisplayName((ExtendedUserInfo) entry);
	}

	/** The remark when there is one, otherwise the nickname. */
	static String getDisplayName(ExtendedUserInfo userInfo) {
		String extraInfo = userInfo.getExtraInfo();
		if (extraInfo != null && !extraInfo.trim().equals("")) {
			return extraInfo;
		}
		String name = userInfo.getNickname();
		return name != null ? name : "";
	}

	@Override
	public void bindItem(Object viewHolder, Object itemInfo, String searchLabel,
			boolean showLabel) {
		((FriendSectionItemHolder) viewHolder).bindSection((ExtendedUserInfo) itemInfo,
				showLabel, searchLabel);
	}

	@Override
	public void bindSectionHeader(Object viewHolder, String label, int alpha) {
		TextView titleView = (TextView) viewHolder;
		titleView.setText(label);
		titleView.setTextColor((alpha << 24) | (titleView.getCurrentTextColor() & 0xffffff));
	}

	@Override
	public void onItemClick(FriendSectionItemHolder holder) {
		if (selectListener != null && holder.getData() != null) {
			selectListener.onFriendSelected((ExtendedUserInfo) holder.getData());
		}
	}

	@Override
	public void setEmptyState(boolean hasValidFilter) {
		emptyView.setVisibility(adapter.getCount() == 0 && loadingView.getVisibility() != VISIBLE
				? VISIBLE : GONE);
	}

	@Override
	public Object createTag(View view) {
		return ((NdFriendSectionHeader) view).titleView;
	}

	@Override
	public View createView(LayoutInflater layoutInflater) {
		return new NdFriendSectionListItem(getContext());
	}

	@Override
	public FriendSectionItemHolder createViewHolder(View view) {
		return new FriendSectionItemHolder((NdFriendSectionListItem) view, new FriendItemWrapper());
	}

	/** Row data of one friend: name, signature and the portrait key. */
	static final class FriendItemWrapper extends RankInfoWrapper {

		@Override
		public String getRank() {
			// Friends carry no portrait checksum.
			return null;
		}

		@Override
		public void setRank(String rank) {
		}

		@Override
		public String getName() {
			return getDisplayName((ExtendedUserInfo) getData());
		}

		@Override
		public String getUserId() {
			return ((ExtendedUserInfo) getData()).getUserName();
		}

		@Override
		public CharSequence getSubtitle() {
			return ((ExtendedUserInfo) getData()).getSignature();
		}
	}
}
