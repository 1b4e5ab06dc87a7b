/*
 * Builds the account page inside an NdFrameInnerContent frame. onBeforeCreateView sets the frame
 * flags, and onViewCreated inflates account_info and both stub layouts, attaches the clickable
 * children to listener classes that hold this instance, and registers three response handlers.
 * onLoad fills the uin items, then either shows the cached NdUserInfo and asks for the portrait,
 * or fetches the user info and leaves filling the views to UserInfoCallback7. The listener and
 * callback classes read and write the package-private fields directly, so those fields are shared
 * state, and the view fields stay null until onViewCreated has run.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.AccountPropertyItem;
import com.nd.commplatform.widget.NdAppPropertyItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NickPropertyItem;

public final class AccountInfoContent extends NdFrameInnerContent {
	// Request callbacks
	ResponseHandler avatarCallback;
	/**
	 * UserInfoCallback7; passed to UserDataCache.loadUserInfo only when onLoad finds no cached
	 * NdUserInfo.
	 */
	private ResponseHandler userInfoCallback;
	/**
	 * ItemIconCallback; receives the app-query result, which onLoad requests only when infinite is
	 * true.
	 */
	private ResponseHandler iconCallback;
	
	private Button        logoutButton;
	private Button     switchButton;
	/**
	 * bigAvatarView and avatarView always receive the same image from AvatarIconCallback: either
	 * the portrait bitmap or default_avatar.
	 */
	ImageView bigAvatarView;
	private View     settingsView;
	ImageView           avatarView;
	/**
	 * Set only on a successful app-query result; otherwise it keeps the image from the layout.
	 */
	ImageView        itemIconView;
	
	// View
	private View primaryLayout;
	private View secondaryLayout;
	
	// Child View
	private View                   helpView;
	private View                   tipView;
	
	// Child View
	View            copyIdView;
	/**
	 * setCopyNameEnabled and setCopyIdEnabled cast these views to Button, so copy_name and copy_id
	 * must be Buttons in the layout or the cast throws.
	 */
	View          copyNameView;
	private View        bindPhoneView;
	private View       feedbackView;
	private View relatedFeedbackView;
	
	// Child View
	NickPropertyItem     nickItem;
	/**
	 * PropertyListCallback enables or disables accountItem for choice 1 and nickItem for choice 2;
	 * both start enabled.
	 */
	AccountPropertyItem  accountItem;
	
	private View     phoneRow;
	
	// Child View
	private View  settingsRow;
	private View   accountRow;
	private View      helpRow;
	
	// Child View
	TextView    titleView;
	/**
	 * Both nickname views display userInfo.getMobile(), and are cleared to empty text when it is
	 * null or blank.
	 */
	TextView     nicknameView;
	TextView nicknameLargeView;
	
	// Data
	NdUserInfo userInfo;
	
	public AccountInfoContent(final Context context) {
		super(context);
	}
	
	@Override
	protected final View createContentView(final LayoutInflater inflater) {
		// Inflated with a null root, so no parent is used during inflation and the inflater does
		// not apply the root's XML layout params.
		return inflater.inflate(LayoutIds.account_info, null);
	}
	
	@Override
	protected final void onBeforeCreateView() {
		showLeftButton = false;
		showRightButton = false;
		contentTitle = getContext().getString(StringIds.account_title);
		rightButtonEnabled = false;
		showBottomBar = true;
		showFooter = true;
	}
	
	@Override
	protected final void onViewCreated(final View view) {
		// The left title button is reused: it is relabeled logout, and its click opens the logout
		// or restart dialog.
		logoutButton = (Button) findViewById(ResIds.title_left_button);
		logoutButton.setText(StringIds.logout);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		
		titleView = (TextView) findViewById(ResIds.title_text);
		PlatformApi.getInstance();
		// The title comes from PlatformApi.getUserName here, is set again on each load that finds
		// cached info, and again after user info arrives.
		titleView.setText(PlatformApi.getUserName());
		
		switchButton = (Button) findViewById(ResIds.title_right_button);
		// INVISIBLE rather than GONE, so the hidden right button still takes its layout space.
		switchButton.setVisibility(View.INVISIBLE);
		
		ViewStub temp;
		temp = (ViewStub) findViewById(ResIds.primary_stub);
		// A ViewStub can inflate only once, and a second call throws, so onViewCreated must run at
		// most once per instance; both inflated layouts are kept and toggled by visibility.
		primaryLayout = temp.inflate();
		
		temp = (ViewStub) findViewById(ResIds.secondary_stub);
		secondaryLayout = temp.inflate();
		
		// Only one of the two layouts is shown at a time; openContent repeats this check so a rotation
		// after creation picks the right one.
		if (NavigationManager.isLandscape()) {
			primaryLayout.setVisibility(View.VISIBLE);
			secondaryLayout.setVisibility(View.GONE);
		} else {
			primaryLayout.setVisibility(View.GONE);
			secondaryLayout.setVisibility(View.VISIBLE);
		}
		
		{
			bigAvatarView = (ImageView) findViewById(ResIds.big_avatar);
			
			nicknameLargeView = (TextView) findViewById(ResIds.nickname_large);
			nicknameLargeView.setHint(StringIds.nickname_hint);
			// The single-line transformation keeps the mobile on one line and shows any newline as
			// a space.
			nicknameLargeView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
			
			helpView = findViewById(ResIds.help);
			// The help view opens the nickname page through TipsClickListener, the same page
			// tipView opens.
			helpView.setOnClickListener(new TipsClickListener(this));
			
			copyIdView = findViewById(ResIds.copy_id);
			// Passes the user name and app id to AchieveListView.postAchieveEvent once userInfo is
			// loaded; setCopyIdEnabled may gray this button out.
			copyIdView.setOnClickListener(new CopyIdClickListener(this));
			
			copyNameView = findViewById(ResIds.copy_name);
			// Passes the user name and app id to RankListFrame.sendRankRequest once userInfo is
			// loaded; setCopyNameEnabled may gray this button out.
			copyNameView.setOnClickListener(new CopyNameClickListener(this));
			
			bindPhoneView = findViewById(ResIds.bind_phone);
			// bindPhoneView and phoneRow both open the app center for the current app id, and only
			// after userInfo is loaded.
			bindPhoneView.setOnClickListener(new BindPhoneClickListener(this));
			
			feedbackView = findViewById(ResIds.feedback);
			// feedbackView and settingsRow both pass the app id to
			// StrangerListFrame.sendStrangerRequest.
			feedbackView.setOnClickListener(new FeedbackClickListener(this));
			
			relatedFeedbackView = findViewById(ResIds.related_feedback);
			// relatedFeedbackView and accountRow both call InviteFriendListView.postInviteEvent
			// with null and the app id.
			relatedFeedbackView.setOnClickListener(new InfoBindAccountClickListener(this));
			
			settingsView = findViewById(ResIds.settings);
			// settingsView and helpRow both only call FriendListPage.logPageView.
			settingsView.setOnClickListener(new HelpCenterClickListener(this));
		}
		{
			avatarView = (ImageView) findViewById(ResIds.avatar);
			
			nicknameView = (TextView) findViewById(ResIds.nickname);
			nicknameView.setHint(StringIds.nickname_hint);
			nicknameView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
			
			itemIconView = (ImageView) findViewById(ResIds.item_icon);
			// Opens WebFrameContent.openAppPage with the app id once userInfo is loaded.
			itemIconView.setOnClickListener(new ProfileClickListener2(this));
			
			tipView = findViewById(ResIds.tip);
			tipView.setOnClickListener(new HelpClickListener(this));
			
			{
				nickItem = new NickPropertyItem();
				// The placeholder must be an NdAppPropertyItem or the cast throws; the item wraps
				// it.
				nickItem.attach((NdAppPropertyItem) findViewById(ResIds.nick_item));
				PlatformApi.getInstance();
				// Both items show PlatformApi.getUin; onLoad refreshes the value and
				// PropertyListCallback may later disable them.
				nickItem.setValue(PlatformApi.getUin());
				nickItem.setEnabled(true);
				
				accountItem = new AccountPropertyItem();
				accountItem.attach((NdAppPropertyItem) findViewById(ResIds.account_item));
				PlatformApi.getInstance();
				accountItem.setValue(PlatformApi.getUin());
				accountItem.setEnabled(true);
				
				phoneRow = findViewById(ResIds.phone_row);
				phoneRow.setOnClickListener(new ChangePhoneClickListener(this));
			}
			
			settingsRow = findViewById(ResIds.settings_row);
			settingsRow.setOnClickListener(new SettingsAccountClickListener(this));
			
			accountRow = findViewById(ResIds.account_row);
			accountRow.setOnClickListener(new ServiceClickListener2(this));
			
			helpRow = findViewById(ResIds.help_row);
			helpRow.setOnClickListener(new RelatedFeedbackClickListener(this));
		}
		// The callbacks are built only after every view they write to has been assigned, and each
		// one is handed to registerPending.
		avatarCallback = new AvatarIconCallback(this);
		registerPending(avatarCallback);
		
		userInfoCallback = new UserInfoCallback7(this);
		registerPending(userInfoCallback);
		
		iconCallback =  new ItemIconCallback(this);
		registerPending(iconCallback);
	}
	
	@Override
	public final NdFrameInnerContent openContent(final int index) {
		// Orientation can change between visits, so visibility is chosen again on every openContent.
		if (NavigationManager.isLandscape()) {
			primaryLayout.setVisibility(View.VISIBLE);
			secondaryLayout.setVisibility(View.GONE);
		} else {
			primaryLayout.setVisibility(View.GONE);
			secondaryLayout.setVisibility(View.VISIBLE);
		}
		return super.openContent(index);
	}
	
	@Override
	protected final void onLoad(final boolean infinite, final int tag) {
		// Guarded so the uin refresh is skipped when the items have not been created; the uin is
		// read again on each load.
		if (nickItem != null) {
			PlatformApi.getInstance();
			nickItem.setValue(PlatformApi.getUin());
		}
		if (accountItem != null) {
			PlatformApi.getInstance();
			accountItem.setValue(PlatformApi.getUin());
		}
		// A cached NdUserInfo is shown directly; a null cache triggers a fetch whose result
		// UserInfoCallback7 applies.
		userInfo = UserDataCache.getInstance().getUserInfo();
		
		if (userInfo == null) {
			// Raised before the fetch. UserInfoCallback7 lowers it on failure; on success
			// avatarCallback lowers it when the portrait result arrives.
			adjustLoadDepth(true);
			UserDataCache.getInstance().loadUserInfo(userInfoCallback, getContext());
		} else {
			PlatformApi.getInstance();
			titleView.setText(PlatformApi.getUserName());
			
			// The mobile is shown only if it is non-null and non-blank after trim. A value of
			// three spaces clears both views, while a non-blank value is shown untrimmed.
			if (userInfo.getMobile() != null && !userInfo.getMobile().trim().equals("".trim())) {
				nicknameView.setText(userInfo.getMobile());
				nicknameLargeView.setText(userInfo.getMobile());
			} else {
				nicknameView.setText("");
				nicknameLargeView.setText("");
			}
			PlatformApi.getInstance();
			// The portrait result goes to avatarCallback; UserInfoCallback7 sends the same request
			// with PlatformApi.getUin in place of the user name.
			PlatformApi.requestPortraitQuery(userInfo.getUserName(),
					userInfo.getBirthday(), PlatformUtils.getScreenLayout(getContext()), getContext(), avatarCallback);
		}
		// Only infinite loads request the app icon, passing the app id as a string and a null
		// second argument, with iconCallback as the handler.
		if (infinite) {
			PlatformApi.getInstance();
			PlatformApi.getInstance();
			PlatformApi.requestAppQuery(String.valueOf(PlatformApi.getAppId()), null, getContext(), iconCallback);
		}
		
		if (infinite) {
			// Each infinite load creates a new PropertyListCallback, which applies the returned
			// ChoiceSettings to the items and copy buttons.
			UserDataCache.getInstance().loadItemList(this.getContext(), new PropertyListCallback(this));
		}
	}
	
	// Restarts the app when supported, otherwise offers a plain logout
	static void showLogoutDialog(final AccountInfoContent instance) {
		// CommPlatform.isSupported picks the dialog: restart when true, plain logout when false;
		// in both, the negative button's listener does nothing itself.
		CommPlatform.getInstance();
		if (CommPlatform.isSupported()) {
			// Confirming runs RestartAppDialogListener, which logs out, relaunches the app and
			// kills this process.
			final AlertDialog.Builder restartConfirm = new AlertDialog.Builder(instance.getContext());
			restartConfirm.setTitle(instance.getContext().getResources().getString(StringIds.dialog_title));
			restartConfirm.setMessage(instance.getContext().getResources().getString(StringIds.restart_message));
			restartConfirm.setPositiveButton(instance.getContext().getResources().getString(StringIds.restart_confirm),
					new RestartAppDialogListener(instance));
			restartConfirm.setNegativeButton(instance.getContext().getResources().getString(StringIds.cancel),
					new CancelDialogListener3(instance));
			restartConfirm.show();
		} else {
			// Confirming runs LogoutConfirmListener, which logs out and calls
			// NavigationManager.loginAndRefreshContent with this page.
			final AlertDialog.Builder logoutConfirm = new AlertDialog.Builder(instance.getContext());
			logoutConfirm.setTitle(instance.getContext().getResources().getString(StringIds.dialog_title));
			logoutConfirm.setMessage(instance.getContext().getResources().getString(StringIds.logout_message));
			logoutConfirm.setPositiveButton(instance.getContext().getResources().getString(StringIds.logout_confirm),
					new LogoutConfirmListener(instance));
			logoutConfirm.setNegativeButton(instance.getContext().getResources().getString(StringIds.cancel),
					new DismissDialogListener(instance));
			logoutConfirm.show();
		}
	}
	/**
	 * A false flag shows copy_name_icon through GrayscaleUtil.toGrayscaleDrawable and disables the
	 * button; true restores the plain icon and enables it. The icon is set as the top compound
	 * drawable, and a null copyNameView makes the call a no-op.
	 */
	static void setCopyNameEnabled(final AccountInfoContent instance,
			final boolean setVisibility) {
		final Button copyName = (Button) instance.copyNameView;
		if (copyName != null) {
			if (!setVisibility) {
				final Drawable drawable = GrayscaleUtil.toGrayscaleDrawable(
						copyName.getResources().getDrawable(
						DrawableIds.copy_name_icon));
				copyName.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				copyName.setEnabled(false);
			} else {
				final Drawable drawable = copyName.getResources().getDrawable(
						DrawableIds.copy_name_icon);
				copyName.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				copyName.setEnabled(true);
			}
		}
	}
	/**
	 * Works like setCopyNameEnabled but on copyIdView with copy_id_icon; PropertyListCallback
	 * calls it for choice 2.
	 */
	static void setCopyIdEnabled(final AccountInfoContent instance,
			final boolean setVisibility) {
		final Button copyId = (Button) instance.copyIdView;
		if (copyId != null) {
			if (!setVisibility) {
				final Drawable drawable = GrayscaleUtil.toGrayscaleDrawable(
						copyId.getResources().getDrawable(
						DrawableIds.copy_id_icon));
				copyId.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				copyId.setEnabled(false);
			} else {
				final Drawable drawable = copyId.getResources().getDrawable(
						DrawableIds.copy_id_icon);
				copyId.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				copyId.setEnabled(true);
			}
		}
	}
}
