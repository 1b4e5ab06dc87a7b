/*
 * Profile screen built from values that PlatformApi and UserDataCache return. The constructor
 * stores the uin as userId and the getRechargeUrl value as userNote. onViewCreated binds the
 * widgets and attaches this package's click listeners. onLoad fills the name field, title and
 * friend count. On the first load it also sets both property switches to the uin, checks them, and
 * asks the cache for the item list, which PropertyListCallback2 applies to the switches.
 * loadAvatar fetches the portrait that AvatarCallback shows.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdAppPropertyItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NickPropertySwitch;
import com.nd.commplatform.widget.SignPropertySwitch;

public class ProfileContent extends NdFrameInnerContent {
	protected Button actionButton;
	protected View tipView;
	protected ImageView bannerView;
	protected Button inviteButton;
	protected Button contactButton;
	protected View phoneRow;
	protected View friendRow;
	protected SignPropertySwitch signItem;
	protected NickPropertySwitch nickItem;
	protected TextView summaryText;
	protected View clickArea;
	protected ImageView avatarView;
	protected TextView nameInput;

	/**
	 * Passed to FriendAppList by ContactClickListener, which turns null into an empty string.
	 */
	String userNote;
	/**
	 * Set once in the constructor; the contact and info click handlers do nothing while it is
	 * null.
	 */
	String userId;

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.profile, null);
	}

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = PlatformApi.getInstance().getRechargeUrl();
		showRightButton = false;

		showLeftButton = true;
		showTitleBar = true;
	}

	@Override
	protected void onViewCreated(View view) {
		avatarView = (ImageView) findViewById(ResIds.profileAvatar);

		nameInput = (TextView) findViewById(ResIds.profileName);
		nameInput.setHint(StringIds.nameInputHint);
	    nameInput.setTransformationMethod(SingleLineTransformationMethod
	    		.getInstance());
	        
		bannerView = (ImageView) findViewById(ResIds.profileBanner);

		tipView = findViewById(ResIds.profileTip);
		tipView.setVisibility(View.GONE);

		actionButton = (Button) findViewById(ResIds.profileAction);
		actionButton.setVisibility(View.GONE);

		clickArea = findViewById(ResIds.profileClickArea);
		clickArea.setOnClickListener(new OpenPageListener(this));

		summaryText = (TextView) findViewById(ResIds.profileSummary);

		nickItem = new NickPropertySwitch();
		nickItem.bind((NdAppPropertyItem) findViewById(ResIds.nickProperty));

		signItem = new SignPropertySwitch();
		signItem.bind((NdAppPropertyItem) findViewById(ResIds.signProperty));

		friendRow = findViewById(ResIds.friendRow);
		friendRow.setOnClickListener(new ContactClickListener(this));

		// Looked up with the same id as contactButton, so phoneRow and contactButton refer to the
		// same view.
		phoneRow = findViewById(ResIds.contactButton);

		contactButton = (Button) findViewById(ResIds.contactButton);
		contactButton.setOnClickListener(new SettingsClickListener(this));

		inviteButton = (Button) findViewById(ResIds.inviteButton);
		inviteButton.setOnClickListener(new InfoClickListener(this));
	}

	/**
	 * Requests the portrait for the given user, sending an empty string when timeString is null; a
	 * null userId sends nothing. The callback is passed to registerPending before the request is
	 * made.
	 */
	protected final void loadAvatar(String userId, String timeString) {
		if (userId != null) {
			if (timeString == null) {
				timeString = "";
			}
			ResponseHandler callback = new AvatarCallback(this);
			registerPending(callback);
			PlatformApi.getInstance().requestPortraitQuery(userId, timeString,
					PlatformUtils.getScreenLayout(getContext()),
					super.getContext(), callback);
		}
	}

	@Override
	protected void onLoad(boolean first, int category) {
		// Both switches start checked; the item list reply may later uncheck them.
		if (first) {
			nickItem.setUserId(PlatformApi.getInstance().getUin());
			nickItem.setChecked(true);
			signItem.setUserId(PlatformApi.getInstance().getUin());
			signItem.setChecked(true);
			UserDataCache.getInstance().loadItemList(
					getContext(),
					new PropertyListCallback2(this));
		}

		NdUserInfo userInfo = UserDataCache.getInstance().getUserInfo();
		if (userInfo != null) {
			// A null or blank mobile number clears the field, so no whitespace is shown.
			if (userInfo.getMobile() == null
					|| userInfo.getMobile().trim().equals("".trim()))
				nameInput.setText("");
			else 
				nameInput.setText(userInfo.getMobile());
			
            if (userInfo.getNickname() != null
                    && !userInfo.getNickname().trim().equals("".trim())) {
                // When the nickname is null or blank, the title stays as set in
                // onBeforeCreateView.
                contentTitle = userInfo.getNickname();
                requestHostAction();
            }
            // The user name and birthday serve as the id and time string for loadAvatar.
            loadAvatar(userInfo.getUserName(), userInfo.getBirthday());
        }

		inviteButton.setText(getContext().getString(StringIds.friendCountFormat,
		        String.valueOf(PlatformApi.getInstance().getFriendCount())));
	}

	public ProfileContent(Context context) {
		super(context);
		userId = PlatformApi.getInstance().getUin();
		userNote = PlatformApi.getInstance().getRechargeUrl();
	}

	public static void openProfileEditor() {
		NavigationManager.showCategory(101, null);
	}
}
