package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Images and backgrounds of the platform screens. Each field is the drawable resource of the same name.
 */
public final class DrawableIds {
	public static final int actionButtonBackground = R.drawable.actionButtonBackground;
	public static final int activityDescriptionBackground = R.drawable.activityDescriptionBackground;
	public static final int avatarPlaceholder = R.drawable.avatarPlaceholder;
	public static final int badgeConsumerList = R.drawable.badgeConsumerList;
	public static final int badgeDiscount = R.drawable.badgeDiscount;
	public static final int badgeLimitedConsumers = R.drawable.badgeLimitedConsumers;
	public static final int badgeNoConsumers = R.drawable.badgeNoConsumers;
	public static final int button_bg = R.drawable.button_bg;
	public static final int checkMark = R.drawable.checkMark;
	public static final int copy_id_icon = R.drawable.copy_id_icon;
	public static final int copy_name_icon = R.drawable.copy_name_icon;
	public static final int defaultAchieveIcon = R.drawable.defaultAchieveIcon;
	public static final int defaultAppIcon = R.drawable.defaultAppIcon;
	public static final int defaultAvatar = R.drawable.defaultAvatar;
	public static final int defaultGoodsIcon = R.drawable.defaultGoodsIcon;
	public static final int defaultIcon = R.drawable.defaultIcon;
	public static final int defaultPortrait = R.drawable.defaultPortrait;
	public static final int defaultUserIcon = R.drawable.defaultUserIcon;
	public static final int default_avatar = R.drawable.default_avatar;
	public static final int evenRowBackground = R.drawable.evenRowBackground;
	public static final int inviteButtonBackground = R.drawable.inviteButtonBackground;
	public static final int listDivider = R.drawable.listDivider;
	public static final int listItemBackground = R.drawable.listItemBackground;
	public static final int loginButtonBackground = R.drawable.loginButtonBackground;
	public static final int moreIcon = R.drawable.moreIcon;
	public static final int oddRowBackground = R.drawable.oddRowBackground;
	public static final int placeholderIcon = R.drawable.placeholderIcon;
	public static final int placeholderIconSmall = R.drawable.placeholderIconSmall;
	public static final int r = R.drawable.r;
	public static final int rankFirstBadge = R.drawable.rankFirstBadge;
	public static final int rankItemDefaultIcon = R.drawable.rankItemDefaultIcon;
	public static final int rankSecondBadge = R.drawable.rankSecondBadge;
	public static final int rankThirdBadge = R.drawable.rankThirdBadge;
	public static final int rowBackgroundEven = R.drawable.rowBackgroundEven;
	public static final int rowBackgroundOdd = R.drawable.rowBackgroundOdd;
	public static final int tab0IconNormal = R.drawable.tab0IconNormal;
	public static final int tab0IconSelected = R.drawable.tab0IconSelected;
	public static final int tab1IconNormal = R.drawable.tab1IconNormal;
	public static final int tab1IconSelected = R.drawable.tab1IconSelected;
	public static final int tab2IconNormal = R.drawable.tab2IconNormal;
	public static final int tab2IconSelected = R.drawable.tab2IconSelected;
	public static final int tab3IconNormal = R.drawable.tab3IconNormal;
	public static final int tab3IconSelected = R.drawable.tab3IconSelected;
	public static final int tab4IconNormal = R.drawable.tab4IconNormal;
	public static final int tab4IconSelected = R.drawable.tab4IconSelected;
	public static final int titleBarBackground = R.drawable.titleBarBackground;
	public static final int titleButtonBackground = R.drawable.titleButtonBackground;
	public static final int titleLeftButtonBackground = R.drawable.titleLeftButtonBackground;
	public static final int titleRightButtonBackground = R.drawable.titleRightButtonBackground;
	public static final int topBarLogo = R.drawable.topBarLogo;
	public static final int topBarRightIcon = R.drawable.topBarRightIcon;
	public static final int userItemBackground = R.drawable.userItemBackground;
	public static final int userListItemBackground = R.drawable.userListItemBackground;
}
