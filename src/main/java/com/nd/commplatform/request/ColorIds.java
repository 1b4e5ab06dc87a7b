package com.nd.commplatform.request;

import com.evmemex.game.R;

/**
 * Colours of the platform screens. Each field is the color resource of the same name.
 */
public final class ColorIds {
	public static final int A = R.color.A;
	public static final int balanceHighlight = R.color.balanceHighlight;
	public static final int balance_highlight = R.color.balance_highlight;
	public static final int blankText = R.color.blankText;
	public static final int blankViewColor = R.color.blankViewColor;
	public static final int buttonText = R.color.buttonText;
	public static final int highlight = R.color.highlight;
	public static final int listBackground = R.color.listBackground;
	public static final int listBlank = R.color.listBlank;
	public static final int listBlankBackground = R.color.listBlankBackground;
	public static final int listBlankIcon = R.color.listBlankIcon;
	public static final int listBlankText = R.color.listBlankText;
	public static final int listItemEven = R.color.listItemEven;
	public static final int listItemOdd = R.color.listItemOdd;
	public static final int m = R.color.m;
	public static final int pageBackground = R.color.pageBackground;
	public static final int price_highlight = R.color.price_highlight;
	public static final int searchBackground = R.color.searchBackground;
	public static final int strangerEmpty = R.color.strangerEmpty;
	public static final int tabNormal = R.color.tabNormal;
	public static final int tabSelected = R.color.tabSelected;
	public static final int tip_highlight = R.color.tip_highlight;
	public static final int topBarBackground = R.color.topBarBackground;
	public static final int totalHighlight = R.color.totalHighlight;
	public static final int warningHighlight = R.color.warningHighlight;
}
