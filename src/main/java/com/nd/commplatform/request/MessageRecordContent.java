/*
 * Conversation page with one user. showUserInfoPage stores the user in a FrameState under id 3011
 * and opens category 113; onLoad reads the user back and removes the FrameState. onLoad then shows
 * the name, requests the avatar and the profile, and starts a paged list through
 * LoadMoreListController with this class as its ListItemBinder. The controller calls back into
 * createItemView, bindItem, requestPage and the footer and empty-view methods. Sending goes
 * through sendMessage, which checks the input, disables the send button and raises the load depth
 * before the request starts.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.entry.ConfigEntry;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.ParsedContent;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageRecordListItem;

/**
 * Message history with one user. The user is passed in through the FrameState registered under id
 * 3011.
 */
public class MessageRecordContent extends NdFrameInnerContent implements ListItemBinder {

	/**
	 * Set only in onLoad from the FrameState. sendMessage, requestPage and onLoad itself
	 * dereference it, so the page must be opened through showUserInfoPage or with an equivalent
	 * FrameState.
	 */
	NdBaseUserInfo userInfo;
	private View refreshView;
	
	EditText inputEdit;

	private ListView listView;

	/**
	 * Owns the list's paging, footer and empty view, and calls the ListItemBinder methods of this
	 * class.
	 */
	LoadMoreListController listAdapter = new LoadMoreListController();
	
	/**
	 * Only its page size is read here, when each page request is built.
	 */
	private RankPagedList pagination = new RankPagedList();

	ImageView avatarView;
	private TextView nameView;
	TextView statusText;
	Button sendButton;
	
	public MessageRecordContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageRecordContent(Context context) {
		super(context);
	}

	/**
	 * 发送输入框中的消息，内容为空时给出提示
	 */
	static void sendMessage(MessageRecordContent content) {
		String text = content.inputEdit.getText().toString();
		// Blank or whitespace-only input shows a prompt instead of sending. The input box is
		// cleared only when a send actually starts.
		if(text != null && !text.trim().equals("".trim())) {
			content.inputEdit.setText(null);
			ParsedContent message = new ParsedContent();
			message.setText(text);
			ActionResultCallback2 callback = new ActionResultCallback2(content);
			content.registerPending(callback);
			// The button is disabled and the load depth raised before the request is sent, so a
			// repeat tap cannot start a second send of the same text.
			content.sendButton.setEnabled(false);
			content.adjustLoadDepth(true);
			PlatformApi.getInstance().requestByMode(content.userInfo.getUserName(), message, content.getContext(), callback);
		} else {
			ErrorHandler.showMessage(content.getContext(), StringIds.fX);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.ap, null);
	}

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.bM);
		showRightButton = false;
		showBottomBar = true;
		fullscreen = false;
	}

	@Override
	protected void onViewCreated(View view) {
		avatarView = (ImageView) findViewById(ResIds.eT);
		nameView = (TextView) findViewById(ResIds.fb);
		statusText = (TextView) findViewById(ResIds.dy);
		// Keeps the status text on a single line however long it is.
		statusText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		inputEdit = (EditText) findViewById(ResIds.eS);
		inputEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		sendButton = (Button) findViewById(ResIds.gg);
		sendButton.setOnClickListener(new SearchClickListener2(this));
		
		
		listView = (ListView) findViewById(ResIds.dm);
		
		refreshView = findViewById(ResIds.eU);
		refreshView.setOnClickListener(new LinkClickListener(this));
	}

	@Override
	protected void onLoad(boolean show, int id) {
		if(show) {
			FrameState message = NavigationManager.getCallback(3011);
			if(message != null) {
				userInfo = (NdBaseUserInfo) message.getAttribute("ndBaseUserInfo");
			}
			
			// Removal also clears the FrameState's attributes, so userInfo must be copied out
			// before this line. Removing it means a later open cannot pick up this user by
			// mistake.
			NavigationManager.removeCallbackById(3011);
			
			nameView.setText(userInfo.getNickName());
			
			IconLoadCallback7 callback = new IconLoadCallback7(this);
			// The avatar request is sized for the screen layout, and its answer goes to
			// IconLoadCallback7.
			PlatformApi.getInstance().requestPortraitQuery(
				userInfo.getUserName(),
				userInfo.getAvatarUrl(),
				PlatformUtils.getScreenLayout(getContext()),
				getContext(),
				callback);
			
			UserInfoCallback10 profileCallback = new UserInfoCallback10(this);
			PlatformApi.getInstance().requestByFlags(
				userInfo.getUserName(), 
				4, 
				getContext(), 
				profileCallback);
			
			// The list is set up again on every shown load, with this object as binder and the
			// shared pagination for the page size.
			listAdapter.init(super.getContext(), listView, this, pagination);
			listAdapter.setupListView();
		}
		// Focus is cleared on every load, shown or not, so the input box does not start focused.
		if(this.inputEdit != null) {
			this.inputEdit.clearFocus();
		}
	}

	/**
	 * 获取空界面的方法
	 */
	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return (NdListBlankView) inflater.inflate(LayoutIds.M, null);
	}

	/**
	 * 空界面显示的主要提示文字
	 */
	@Override
	public void hideView(View view) {
		((NdListBlankView) view).showPrimaryText(ColorIds.m);
	}

	/**
	 * 空界面显示的次要提示文字
	 */
	@Override
	public void showView(View view) {
		((NdListBlankView) view).showSecondaryText(StringIds.fG);
	}

	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdMessageRecordListItem) inflater.inflate(LayoutIds.as, null);
	}

	@Override
	public ListItemTag createItemHolder(View view) {
		return new MessageRecordItemBinder((NdMessageRecordListItem) view);
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter) inflater.inflate(LayoutIds.al, null);
	}

	@Override
	public void setFooterLoading(View footerView, boolean setLoading) {
		((NdListViewFooter) footerView).setLoading(setLoading);
	}

	/**
	 * 显示占位符
	 */
	@Override
	public void showPlaceholder(ListItemTag holder) {
		
	}

	@Override
	public void requestPage(int pageIndex) {
		PlatformApi api = PlatformApi.getInstance();
		PageResultCallback callback = new PageResultCallback(this);
		registerPending(callback);
		
		NdPagination pagination = new NdPagination();
		// The controller's index is shifted by one, so index 0 becomes page 1 in the request.
		pagination.setPageIndex(pageIndex + 1);
		pagination.setPageSize(this.pagination.getPageSize());
		api.requestPagedByKey(userInfo.getUserName(), pagination, getContext(), callback);
	}

	/**
	 * 给Item赋值的方法
	 */
	@Override
	public void bindItem(ListItemTag listItem, Object entity) {
		ConfigEntry configEntry = (ConfigEntry) entity;
		MessageRecordItemBinder binder = (MessageRecordItemBinder) listItem;
		// A null entry, or one without a value, leaves the row untouched.
		if(configEntry != null
				&& configEntry.getValue() != null) {
			// Items are bound only once the user's uin is known. Until then, rows keep whatever
			// content they had.
			if(PlatformApi.getInstance().getUin() != null) {
				binder.setRecordTitle(configEntry.getRemark());
				
				// A value equal to the user's uin is shown as a failure record; any other value as a
				// success.
				if(configEntry.getValue().equals(PlatformApi.getInstance().getUin())) {
					binder.showFailureRecord(configEntry.getConfig().getText());
				} else {
					binder.showSuccessRecord(configEntry.getConfig().getText());
				}
			}
		}
	}

	/**
	 * 处理Item点击事件回调
	 */
	@Override
	public void onItemClick(Object entity, ListItemTag listItem) {

	}

	/**
	 * 为指定用户打开此界面
	 */
	public static void showUserInfoPage(NdBaseUserInfo ndUserInfo) {
		// Id 3011 is the key onLoad reads the user back from.
		FrameState message = new FrameState(3011);
		message.setAttribute("ndBaseUserInfo", ndUserInfo);
		NavigationManager.showCategory(113, message);
	}
}
