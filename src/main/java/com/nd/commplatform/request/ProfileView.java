/*
 * Friend profile page. On load it takes the uin from frame state 105, enables the gender and area
 * items, asks for field settings, and then binds user info from the cache or requests it. Binding
 * fills the name and title and starts a portrait request. onViewCreated wires row and button
 * listeners, each holding this page, and creates the two reply handlers they share. When the page
 * returns from frame 204, a changed cached remark replaces the title. onViewCreated must run
 * before onLoad, which dereferences the items and handlers it creates.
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

public final class ProfileView extends NdFrameInnerContent {
	protected ImageView iconView;
	protected View infoRow;
	protected Button deleteButton;
	protected TextView nameView;
	/**
	 * Enabled on every full load. FieldListCallback may then switch it off.
	 */
	protected com.nd.commplatform.widget.GenderPropertyBinder genderItem;
	protected com.nd.commplatform.widget.AreaPropertyBinder areaItem;
	protected View cardRow;
	protected View nameRow;
	protected View actionRow;
	protected Button shareButton;
	protected Button reportButton;
	protected View extraRow;
	/**
	 * Set from user info. NameClickListener needs it non-null, and onLoad falls back to it when a
	 * cached remark is empty.
	 */
	String nickname;
	/**
	 * Holds the value of userInfo.getBirthday(). It is used as the icon key for the portrait
	 * request and handed to ShareClickListener.
	 */
	String signature;
	private ImageView badgeView;
	/**
	 * Shared reply handler for the delete request, read by DeleteConfirmListener.
	 */
	ResponseHandler statusCallback;
	/**
	 * Null until onLoad finds frame state 105. Later loads without that state keep the earlier
	 * value.
	 */
	String uin;
	/**
	 * Reply handler for the user-info request sent when the cache has no entry.
	 */
	private ResponseHandler userInfoCallback;

	public ProfileView(Context ctx) {
		super(ctx);
	}

	/**
	 * A mobile that is blank after trimming leaves the name view unchanged. The nickname always
	 * becomes the title.
	 */
	void bindUserInfo(NdUserInfo userInfo) {
		String mobile = userInfo.getMobile();
		if ((mobile != null) && (!mobile.trim().equals("".trim())))
			this.nameView.setText(userInfo.getMobile());
		this.nickname = userInfo.getNickname();
		this.contentTitle = this.nickname;

		// Each title change here, as in onLoad, is followed by requestHostAction.
		requestHostAction();

		this.signature = userInfo.getBirthday();
		String uin = this.uin;
		String icon = this.signature;
		// With no uin no portrait request is sent. A null icon key is sent as an empty string.
		if (uin != null) {
			if (icon == null) {
				icon = "";
			}
			IconLoadCallback4 callback = new IconLoadCallback4(this);
			registerPending(callback);
			PlatformApi.getInstance().requestPortraitQuery(uin, icon,
					PlatformUtils.getScreenLayout(getContext()),
					super.getContext(), callback);
		}
	}

	/**
	 * Stores the uin in frame state 105 under "uin" and shows category 202. onLoad reads that
	 * state and then removes it.
	 */
	public static void openProfile(String uin) {
		FrameState state = new FrameState(105);
		state.setAttribute("uin", uin);
		NavigationManager.showCategory(202, state);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.profileLayout, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		// The right title-bar button adds the shown user as a friend, through CardClickListener.
		showTitleBar = true;
		showBackButton = true;
		showRightButton = true;
		rightButtonText = getContext().getString(StringIds.addFriend);
		rightButtonListener = new CardClickListener(this);
	}

	@Override
	protected final void onViewCreated(View view) {
		// Both callbacks are created and registered here, before any click or onLoad can use
		// them.
		this.statusCallback = new ProfileActionCallback(this);
		registerPending(this.statusCallback);
		this.userInfoCallback = new ProfileInfoCallback(this);
		registerPending(this.userInfoCallback);

		this.iconView = ((ImageView) findViewById(ResIds.profileIcon));
		this.badgeView = ((ImageView) findViewById(ResIds.profileBadge));
		// The badge is hidden here and no code in this class shows it again.
		this.badgeView.setVisibility(View.GONE);

		this.nameView = ((TextView) findViewById(ResIds.profileName));
		this.nameView
				.setTransformationMethod(SingleLineTransformationMethod
						.getInstance());
		this.nameView.setHint(StringIds.nameHint);

		this.infoRow = findViewById(ResIds.profileInfoRow);

		this.cardRow = findViewById(ResIds.profileCardRow);
		this.cardRow.setOnClickListener(new ProfileDetailClickListener(this));

		this.deleteButton = ((Button) findViewById(ResIds.profileDeleteButton));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));

		this.extraRow = findViewById(ResIds.profileExtraRow);

		this.infoRow.setOnClickListener(new ShowUserInfoClickListener(this));

		this.genderItem = new com.nd.commplatform.widget.GenderPropertyBinder();
		this.genderItem
				.bind((NdAppPropertyItem) findViewById(ResIds.profileGenderItem));

		this.areaItem = new com.nd.commplatform.widget.AreaPropertyBinder();
		this.areaItem
				.bind((NdAppPropertyItem) findViewById(ResIds.profileAreaItem));

		this.nameRow = findViewById(ResIds.profileNameRow);
		this.nameRow.setOnClickListener(new NameClickListener(this));

		this.actionRow = findViewById(ResIds.profileShareButton);

		this.shareButton = ((Button) findViewById(ResIds.profileShareButton));
		this.shareButton.setOnClickListener(new ShareClickListener(this));

		this.reportButton = ((Button) findViewById(ResIds.profileReportButton));
		this.reportButton.setText(StringIds.reportButtonLabel);
		// The report button opens the friend list for this uin and title, through
		// RemarkClickListener.
		this.reportButton.setOnClickListener(new RemarkClickListener(this));
	}

	@Override
	protected final void onLoad(boolean inStack, int previousId) {
		// With inStack false, only the title refresh after frame 204 runs. The full load below
		// needs inStack true.
		if (!inStack) {
			if (204 == previousId) {
				// refresh the title from the cached remark
				ExtendedUserInfo userInfo = PlatformApi.getCachedEntry(this.uin);
				if (userInfo != null) {
					String remark = userInfo.getExtraInfo();
					// A remark equal to the current title changes nothing. An empty remark
					// restores the nickname as the title.
					if ((remark != null) && (!remark.equals(this.contentTitle))) {
						if (!remark.equals("")) {
							this.contentTitle = remark;
						} else {
							this.contentTitle = this.nickname;
						}
						requestHostAction();
					}
				}
			}
			return;
		}
		FrameState state = NavigationManager
				.getCallback(105);
		// The frame state is used once and removed. If it is missing, the uin from an earlier load
		// is kept.
		if (state != null) {
			this.uin = ((String) state.getAttribute("uin"));
			NavigationManager.removeCallbackById(105);
		}

		// Both items are enabled before the field settings arrive, and FieldListCallback may then
		// disable them.
		this.genderItem.setUin(this.uin);
		this.genderItem.setEnabled(true);
		this.areaItem.setUin(this.uin);
		this.areaItem.setEnabled(true);
		UserDataCache.getInstance().loadItemList(
				getContext(), new FieldListCallback(this));
		// A null uin skips both the cache lookup and the request.
		if (this.uin != null) {
			ExtendedUserInfo userInfo = PlatformApi.getCachedEntry(this.uin);
			if (userInfo != null) {
				bindUserInfo(userInfo);

				// A non-blank cached remark replaces the nickname title that bindUserInfo just
				// set.
				if ((userInfo.getExtraInfo() != null)
						&& (!userInfo.getExtraInfo().trim().equals("".trim()))) {
					this.contentTitle = userInfo.getExtraInfo();
					requestHostAction();
				}
			} else {
				// The depth raised here is lowered by ProfileInfoCallback when the request with
				// flags 5 returns.
				adjustLoadDepth(true);
				PlatformApi.getInstance().requestByFlags(this.uin, 5,
						getContext(), this.userInfoCallback);
			}
		}
	}
}
