package com.evmemex.wof91;

/** Drawable resources */
public final class R$drawable {
	/** Drawable resource for ad action background. */
	public static final int umeng_xp_ad_action_bg = 2130837773;
	/** Drawable resource for ad action background clicked. */
	public static final int umeng_xp_ad_action_bg_clicked = 2130837774;
	/** Drawable resource for ad action background selector. */
	public static final int umeng_xp_ad_action_bg_selector = 2130837775;
	/** Drawable resource for ad action browse. */
	public static final int umeng_xp_ad_action_browse = 2130837776;
	/** Drawable resource for ad action browse clicked. */
	public static final int umeng_xp_ad_action_browse_clicked = 2130837777;
	/** Drawable resource for ad action browse selector. */
	public static final int umeng_xp_ad_action_browse_selector = 2130837778;
	/** Drawable resource for ad action download. */
	public static final int umeng_xp_ad_action_download = 2130837779;
	/** Drawable resource for ad action download clicked. */
	public static final int umeng_xp_ad_action_download_clicked = 2130837780;
	/** Drawable resource for ad action download selector. */
	public static final int umeng_xp_ad_action_download_selector = 2130837781;
	/** Drawable resource for ad action open. */
	public static final int umeng_xp_ad_action_open = 2130837782;
	/** Drawable resource for ad action open clicked. */
	public static final int umeng_xp_ad_action_open_clicked = 2130837783;
	/** Drawable resource for ad action open selector. */
	public static final int umeng_xp_ad_action_open_selector = 2130837784;
	/** Drawable resource for ad action phone. */
	public static final int umeng_xp_ad_action_phone = 2130837785;
	/** Drawable resource for ad action phone clicked. */
	public static final int umeng_xp_ad_action_phone_clicked = 2130837786;
	/** Drawable resource for ad action phone selector. */
	public static final int umeng_xp_ad_action_phone_selector = 2130837787;
	/** Drawable resource for back. */
	public static final int umeng_xp_back = 2130837788;
	/** Drawable resource for back clicked. */
	public static final int umeng_xp_back_click = 2130837789;
	/** Drawable resource for banner grey. */
	public static final int umeng_xp_banner_grey = 2130837790;
	/** Drawable resource for button gradient dark grey. */
	public static final int umeng_xp_btn_gradient_dark_grey = 2130837791;
	/** Drawable resource for button gradient grey. */
	public static final int umeng_xp_btn_gradient_grey = 2130837792;
	/** Drawable resource for button cancel. */
	public static final int umeng_xp_button_cancel = 2130837793;
	/** Drawable resource for button cancel clicked. */
	public static final int umeng_xp_button_cancel_click = 2130837794;
	/** Drawable resource for button cancel selector. */
	public static final int umeng_xp_button_cancel_selector = 2130837795;
	/** Drawable resource for button download. */
	public static final int umeng_xp_button_download = 2130837796;
	/** Drawable resource for button download clicked. */
	public static final int umeng_xp_button_download_click = 2130837797;
	/** Drawable resource for button download selector. */
	public static final int umeng_xp_button_download_selector = 2130837798;
	/** Drawable resource for cancel. */
	public static final int umeng_xp_cancel = 2130837799;
	/** Drawable resource for container banner background selector. */
	public static final int umeng_xp_container_banner_background_selector = 2130837800;
	/** Drawable resource for darker background. */
	public static final int umeng_xp_darkbg = 2130837801;
	/** Drawable resource for detail. */
	public static final int umeng_xp_detail = 2130837802;
	/** Drawable resource for detail 365. */
	public static final int umeng_xp_detail365 = 2130837803;
	/** Drawable resource for detail background. */
	public static final int umeng_xp_detail_bg = 2130837804;
	/** Drawable resource for download dialog background. */
	public static final int umeng_xp_download_dialog_bg = 2130837805;
	/** Drawable resource for download dialog close. */
	public static final int umeng_xp_download_dialog_close = 2130837806;
	/** Drawable resource for download dialog close clicked. */
	public static final int umeng_xp_download_dialog_close_clicked = 2130837807;
	/** Drawable resource for download dialog close selector. */
	public static final int umeng_xp_download_dialog_close_selector = 2130837808;
	/** Drawable resource for download gradient grey. */
	public static final int umeng_xp_download_gradient_grey = 2130837809;
	/** Drawable resource for gradient grey. */
	public static final int umeng_xp_gradient_grey = 2130837810;
	/** Drawable resource for gradient grey1. */
	public static final int umeng_xp_gradient_grey1 = 2130837811;
	/** Drawable resource for gradient grey2. */
	public static final int umeng_xp_gradient_grey2 = 2130837812;
	/** Drawable resource for handler rc. */
	public static final int umeng_xp_handler_rc = 2130837813;
	/** Drawable resource for highlight banner background selector. */
	public static final int umeng_xp_highlight_banner_background_selector = 2130837814;
	/** Drawable resource for highlight banner background. */
	public static final int umeng_xp_highlight_banner_bg = 2130837815;
	/** Drawable resource for highlight footview dashed line. */
	public static final int umeng_xp_highlight_footview_dashed_line = 2130837816;
	/** Drawable resource for highlight footview loading. */
	public static final int umeng_xp_highlight_footview_loading = 2130837817;
	/** Drawable resource for highlight item background. */
	public static final int umeng_xp_highlight_item_bg = 2130837818;
	/** Drawable resource for highlight item background clicked. */
	public static final int umeng_xp_highlight_item_bg_clicked = 2130837819;
	/** Drawable resource for highlight item background selector. */
	public static final int umeng_xp_highlight_item_bg_selector = 2130837820;
	/** Drawable resource for horizontal divider. */
	public static final int umeng_xp_horizontal_divider = 2130837821;
	/** Drawable resource for icon background. */
	public static final int umeng_xp_icon_background = 2130837822;
	/** Drawable resource for icon background clicked. */
	public static final int umeng_xp_icon_background_clicked = 2130837823;
	/** Drawable resource for icon background selector. */
	public static final int umeng_xp_icon_background_selector = 2130837824;
	/** Drawable resource for jump. */
	public static final int umeng_xp_jump = 2130837825;
	/** Drawable resource for kaijuan background. */
	public static final int umeng_xp_kaijuan_bg = 2130837826;
	/** Drawable resource for link radius shape. */
	public static final int umeng_xp_link_radius_shape = 2130837827;
	/** Drawable resource for list item text selector. */
	public static final int umeng_xp_list_item_text_selector = 2130837828;
	/** Drawable resource for loading. */
	public static final int umeng_xp_loading = 2130837829;
	/** Drawable resource for loading seek. */
	public static final int umeng_xp_loading_seek = 2130837830;
	/** Drawable resource for more bottom. */
	public static final int umeng_xp_more_bottom = 2130837831;
	/** Drawable resource for more top. */
	public static final int umeng_xp_more_top = 2130837832;
	/** Drawable resource for next. */
	public static final int umeng_xp_next = 2130837833;
	/** Drawable resource for next not in use. */
	public static final int umeng_xp_next_no = 2130837834;
	/** Drawable resource for normal banner background selector. */
	public static final int umeng_xp_normal_banner_background_selector = 2130837835;
	/** Drawable resource for point normal. */
	public static final int umeng_xp_point_normal = 2130837836;
	/** Drawable resource for point selected. */
	public static final int umeng_xp_point_selected = 2130837837;
	/** Drawable resource for previous. */
	public static final int umeng_xp_pre = 2130837838;
	/** Drawable resource for previous not in use. */
	public static final int umeng_xp_pre_no = 2130837839;
	/** Drawable resource for progress bar. */
	public static final int umeng_xp_progressbar = 2130837840;
	/** Drawable resource for radius shape. */
	public static final int umeng_xp_radius_shape = 2130837841;
	/** Drawable resource for recommendation title background. */
	public static final int umeng_xp_recommend_titile_bg = 2130837842;
	/** Drawable resource for recoright. */
	public static final int umeng_xp_recoright = 2130837843;
	/** Drawable resource for seek bar. */
	public static final int umeng_xp_seek = 2130837844;
	/** Drawable resource for seek bar background. */
	public static final int umeng_xp_seek_bg = 2130837845;
	/** Drawable resource for back selector. */
	public static final int umeng_xp_selector_back = 2130837846;
	/** Drawable resource for cancel selector. */
	public static final int umeng_xp_selector_cancel = 2130837847;
	/** Drawable resource for download selector. */
	public static final int umeng_xp_selector_download = 2130837848;
	/** Drawable resource for gradient blue. */
	public static final int umeng_xp_shape_gradient_blue = 2130837849;
	/** Drawable resource for gradient blue container. */
	public static final int umeng_xp_shape_gradient_blue_container = 2130837850;
	/** Drawable resource for gradient blue version 2. */
	public static final int umeng_xp_shape_gradient_blue_v2 = 2130837851;
	/** Drawable resource for gradient grey 0. */
	public static final int umeng_xp_shape_gradient_grey_0 = 2130837852;
	/** Drawable resource for gradient grey 1. */
	public static final int umeng_xp_shape_gradient_grey_1 = 2130837853;
	/** Drawable resource for gradient grey 2. */
	public static final int umeng_xp_shape_gradient_grey_2 = 2130837854;
	/** Drawable resource for gradient grey 3. */
	public static final int umeng_xp_shape_gradient_grey_3 = 2130837855;
	/** Drawable resource for gradient grey 4. */
	public static final int umeng_xp_shape_gradient_grey_4 = 2130837856;
	/** Drawable resource for gradient grey 5. */
	public static final int umeng_xp_shape_gradient_grey_5 = 2130837857;
	/** Drawable resource for gradient grey 7. */
	public static final int umeng_xp_shape_gradient_grey_7 = 2130837858;
	/** Drawable resource for gradient grey list. */
	public static final int umeng_xp_shape_gradient_grey_list = 2130837859;
	/** Drawable resource for grey. */
	public static final int umeng_xp_shape_grey = 2130837860;
	/** Drawable resource for stand alone background. */
	public static final int umeng_xp_standalone_bg = 2130837861;
	/** Drawable resource for strock background. */
	public static final int umeng_xp_strock_bg_1 = 2130837862;
	/** Drawable resource for vertical divider. */
	public static final int umeng_xp_vertical_divider = 2130837863;
	/** Drawable resource for placeholder picture. */
	public static final int umeng_xp_zhanwei = 2130837864;
}
