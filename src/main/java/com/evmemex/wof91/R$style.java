package com.evmemex.wof91;

/** Style resources */
public final class R$style {
	/** Style resource for popup dialog button. */
	public static final int umeng_xp_dialog_but = 2131296278;
	/** Style resource for popup dialog cancel button. */
	public static final int umeng_xp_dialog_cancel = 2131296280;
	/** Style resource for popup dialog download button. */
	public static final int umeng_xp_dialog_download = 2131296279;
	/** Style resource for download button. */
	public static final int umeng_xp_download_but = 2131296276;
	/** Style resource for gradient button. */
	public static final int umeng_xp_grad_but = 2131296275;
	/** Style resource for more button. */
	public static final int umeng_xp_more_but = 2131296277;
}
