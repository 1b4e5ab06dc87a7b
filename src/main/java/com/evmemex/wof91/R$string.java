package com.evmemex.wof91;

/** String resources */
public final class R$string {
	/** String resource for browse. */
	public static final int umeng_xp_action_browse = 2131362635;
	/** String resource for phone call. */
	public static final int umeng_xp_action_callphone = 2131362637;
	/** String resource for download. */
	public static final int umeng_xp_action_download = 2131362636;
	/** String resource for open. */
	public static final int umeng_xp_action_open = 2131362634;
	/** String resource for back to top. */
	public static final int umeng_xp_back_to_top = 2131362640;
	/** Message resource for downloading. */
	public static final int umeng_xp_dowloadOrNot = 2131362641;
	/** String resource for more. */
	public static final int umeng_xp_more = 2131362639;
	/** Message resource for no network. */
	public static final int umeng_xp_network_break_alert = 2131362638;
	/** String resource for size. */
	public static final int umeng_xp_size = 2131362633;
}
