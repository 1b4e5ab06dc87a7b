package com.evmemex.wof91;

/** Animation resources */
public final class R$anim {
	/** Animation resource fade in. */
	public static final int umeng_xp_fade_in = 2130968578;
	/** Animation resource fade out. */
	public static final int umeng_xp_fade_out = 2130968579;
	/** Animation resource progress bar. */
	public static final int umeng_xp_progressbar = 2130968580;
	/** Animation resource push down out. */
	public static final int umeng_xp_push_down_out = 2130968581;
	/** Animation resource push up in. */
	public static final int umeng_xp_push_up_in = 2130968582;
	/** Animation resource push up out. */
	public static final int umeng_xp_push_up_out = 2130968583;
	/** Animation resource slide in from bottom. */
	public static final int umeng_xp_slide_in_from_bottom = 2130968584;
	/** Animation resource slide in from left. */
	public static final int umeng_xp_slide_in_from_left = 2130968585;
	/** Animation resource slide in from right. */
	public static final int umeng_xp_slide_in_from_right = 2130968586;
	/** Animation resource slide in from top. */
	public static final int umeng_xp_slide_in_from_top = 2130968587;
	/** Animation resource slide out from bottom. */
	public static final int umeng_xp_slide_out_from_bottom = 2130968588;
	/** Animation resource slide out from left. */
	public static final int umeng_xp_slide_out_from_left = 2130968589;
	/** Animation resource slide out from right. */
	public static final int umeng_xp_slide_out_from_right = 2130968590;
	/** Animation resource slide out from top. */
	public static final int umeng_xp_slide_out_from_top = 2130968591;
	/** Animation resource zoom in. */
	public static final int umeng_xp_zoom_in = 2130968592;
	/** Animation resource zoom out. */
	public static final int umeng_xp_zoom_out = 2130968593;
}
