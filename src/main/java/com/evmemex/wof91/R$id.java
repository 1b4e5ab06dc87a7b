package com.evmemex.wof91;

/** Resource ids */
public final class R$id {
	/** Resource id for scroll view. */
	public static final int umeng_xp_ScrollView = 2131165823;
	/** Resource id for actionBar. */
	public static final int umeng_xp_actionBar = 2131165801;
	/** Resource id for action button. */
	public static final int umeng_xp_ad_action_btn = 2131165830;
	/** Resource id for app icon. */
	public static final int umeng_xp_appIcon0 = 2131165797;
	/** Resource id for app name. */
	public static final int umeng_xp_appname = 2131165821;
	/** Resource id for back. */
	public static final int umeng_xp_back = 2131165811;
	/** Resource id for banner. */
	public static final int umeng_xp_banner = 2131165818;
	/** Resource id for banner background. */
	public static final int umeng_xp_banner_bg = 2131165796;
	/** Resource id for banner more text. */
	public static final int umeng_xp_banner_more_txt = 2131165832;
	/** Resource id for bottom. */
	public static final int umeng_xp_bottom = 2131165810;
	/** Resource id for cancel. */
	public static final int umeng_xp_cancel = 2131165805;
	/** Resource id for content. */
	public static final int umeng_xp_content = 2131165831;
	/** Resource id for content 0. */
	public static final int umeng_xp_content0 = 2131165817;
	/** Resource id for description. */
	public static final int umeng_xp_des = 2131165829;
	/** Resource id for description 0. */
	public static final int umeng_xp_des0 = 2131165824;
	/** Resource id for detail0. */
	public static final int umeng_xp_detail0 = 2131165819;
	/** Resource id for dev. */
	public static final int umeng_xp_dev = 2131165822;
	/** Resource id for the first section of display switch. */
	public static final int umeng_xp_display_first = 2131165795;
	/** Resource id for the second section of display switch. */
	public static final int umeng_xp_display_second = 2131165799;
	/** Resource id for display switch. */
	public static final int umeng_xp_display_switch = 2131165794;
	/** Resource id for download dialog content. */
	public static final int umeng_xp_dlCon = 2131165835;
	/** Resource id for download. */
	public static final int umeng_xp_download = 2131165820;
	/** Resource id for download popup title. */
	public static final int umeng_xp_download_popup_title = 2131165839;
	/** Resource id for flipper. */
	public static final int umeng_xp_flipper = 2131165798;
	/** Resource id for gallery. */
	public static final int umeng_xp_gallery = 2131165844;
	/** Resource id for gallery entity. */
	public static final int umeng_xp_gallery_entity = 2131165843;
	/** Resource id for gallery page error. */
	public static final int umeng_xp_gallery_errorpage = 2131165847;
	/** Resource id for gallery pointer. */
	public static final int umeng_xp_gallery_pointer = 2131165845;
	/** Resource id for gallery page progress. */
	public static final int umeng_xp_gallery_progress = 2131165846;
	/** Resource id for icon. */
	public static final int umeng_xp_icon = 2131165827;
	/** Resource id for list. */
	public static final int umeng_xp_list = 2131165841;
	/** Resource id for loading. */
	public static final int umeng_xp_loading = 2131165808;
	/** Resource id for loading progress bar. */
	public static final int umeng_xp_loading_progress = 2131165809;
	/** Resource id for loading view. */
	public static final int umeng_xp_loading_view = 2131165807;
	/** Resource id for message. */
	public static final int umeng_xp_message = 2131165834;
	/** Resource id for more. */
	public static final int umeng_xp_more = 2131165812;
	/** Resource id for name. */
	public static final int umeng_xp_name = 2131165828;
	/** Resource id for name0. */
	public static final int umeng_xp_name0 = 2131165815;
	/** Resource id for next. */
	public static final int umeng_xp_next = 2131165803;
	/** Resource id for OK. */
	public static final int umeng_xp_ok = 2131165838;
	/** Resource id for file open type. */
	public static final int umeng_xp_open_type = 2131165842;
	/** Resource id for panel height. */
	public static final int umeng_xp_panelHeight = 2131165833;
	/** Resource id for progress bar. */
	public static final int umeng_xp_pb = 2131165826;
	/** Resource id for photo. */
	public static final int umeng_xp_photo = 2131165836;
	/** Resource id for previous. */
	public static final int umeng_xp_pre = 2131165802;
	/** Resource id for recommendation. */
	public static final int umeng_xp_recom = 2131165849;
	/** Resource id for refresh button. */
	public static final int umeng_xp_reflesh = 2131165804;
	/** Resource root id. */
	public static final int umeng_xp_rootId = 2131165840;
	/** Resource id for scroll view item. */
	public static final int umeng_xp_scroll_view_item_id = 2131165848;
	/** Resource id for size. */
	public static final int umeng_xp_size = 2131165837;
	/** Resource id for size0. */
	public static final int umeng_xp_size0 = 2131165816;
	/** Resource id for title container. */
	public static final int umeng_xp_titleContainer = 2131165814;
	/** Resource id for web main. */
	public static final int umeng_xp_web_main = 2131165800;
	/** Resource id for web view. */
	public static final int umeng_xp_webview = 2131165852;
}
