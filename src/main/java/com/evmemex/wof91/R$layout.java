package com.evmemex.wof91;

/** Layout resources */
public final class R$layout {
	/** Layout resource for banner. */
	public static final int umeng_xp_banner = 2130903196;
	/** Layout resource for cloud dialog. */
	public static final int umeng_xp_clould_dialog = 2130903197;
	/** Layout resource for component back at bottom. */
	public static final int umeng_xp_component_back_bottom = 2130903198;
	/** Layout resource for component back at top. */
	public static final int umeng_xp_component_back_top = 2130903199;
	/** Layout resource for flipper content. */
	public static final int umeng_xp_component_flipper_content = 2130903200;
	/** Layout resource for component focus banner. */
	public static final int umeng_xp_component_focus_banner = 2130903201;
	/** Layout resource for component focused app. */
	public static final int umeng_xp_component_foucused_app = 2130903202;
	/** Layout resource for banner container. */
	public static final int umeng_xp_container_banner = 2130903203;
	/** Layout resource for banner and more text container. */
	public static final int umeng_xp_container_banner_more = 2130903204;
	/** Layout resource for download dialog. */
	public static final int umeng_xp_download_dialog = 2130903205;
	/** Layout resource for download dialog (landscape). */
	public static final int umeng_xp_download_dialog_landscape = 2130903206;
	/** Layout resource for full screen focus. */
	public static final int umeng_xp_full_screen_focus = 2130903207;
	/** Layout resource for full screen list. */
	public static final int umeng_xp_full_screen_list = 2130903208;
	/** Layout resource for highlight banner. */
	public static final int umeng_xp_highlight_banner = 2130903209;
	/** Layout resource for highlight banner more. */
	public static final int umeng_xp_highlight_banner_more = 2130903210;
	/** Layout resource for large gallery. */
	public static final int umeng_xp_large_gallery = 2130903211;
	/** Layout resource for normal banner. */
	public static final int umeng_xp_normal_banner = 2130903212;
	/** Layout resource for partners banner. */
	public static final int umeng_xp_partners_banner = 2130903213;
	/** Layout resource for partners banner grid item. */
	public static final int umeng_xp_partners_banner_grid_item = 2130903214;
	/** Layout resource for recommendation header. */
	public static final int umeng_xp_recom_header = 2130903215;
	/** Layout resource for scroll view list. */
	public static final int umeng_xp_scroll_view_list = 2130903216;
	/** Layout resource for web view landing page. */
	public static final int umeng_xp_webview_landing_page = 2130903217;
}
