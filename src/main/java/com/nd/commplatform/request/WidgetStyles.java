package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Text styles of the platform widgets. Each field is the style resource of the same name.
 */
public final class WidgetStyles {
	public static final int titleTextStyle = R.style.titleTextStyle;
}
