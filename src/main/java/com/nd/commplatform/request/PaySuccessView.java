/*
 * Shown after a payment succeeds, with no title bar, footer or refresh, and with all content set
 * once in onViewCreated. The action button and Back both resume a pending purchase when
 * PendingPurchase has one and otherwise refresh the current screen. The service link calls
 * showCategory(1107), and the close link refreshes the current screen.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PaySuccessView extends NdFrameInnerContent {

	/**
	 * Styled and given PayClickListener in onViewCreated.
	 */
	protected View actionButton;

	public PaySuccessView(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(LayoutIds.pay_success, null);
	}

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = false;
		// allowBack is false, yet onKeyDown still handles Back itself.
		allowBack = false;
		contentTitle = null;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		refreshEnabled = false;
		showFooter = false;
	}

	@Override
	protected void onViewCreated(View content) {
		((TextView) content.findViewById(ResIds.title_text))
				.setText(getContext().getString(
						StringIds.pay_success_title));
		actionButton = content.findViewById(ResIds.action_button);
		actionButton.setBackgroundResource(DrawableIds.button_bg);
		((Button) actionButton).setText(StringIds.pay_success_action);
		actionButton.setOnClickListener(new PayClickListener(this, (byte) 0));
		// Only the action button is shown; the layout's second button is hidden.
		content.findViewById(ResIds.extra_button).setVisibility(View.GONE);

		((TextView) content.findViewById(ResIds.service_link))
				.setOnClickListener(new ServiceClickListener(this, (byte) 0));
		
		TextView warnPayTip = (TextView) content.findViewById(ResIds.warn_pay_tip);
		SpannableStringBuilder style = new SpannableStringBuilder(getContext().getString(StringIds.pay_tip));
		// Colours characters 10 to 17 of the pay_tip string, so the string needs at least 18
		// characters or setSpan throws IndexOutOfBoundsException. EXCLUSIVE_INCLUSIVE lets text
		// inserted at index 18 take the colour.
		style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ColorIds.tip_highlight)),10,18,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		warnPayTip.setText(style);
		
		((TextView) content.findViewById(ResIds.close_link)).setOnClickListener(new CloseClickListener3(this));
	}

	/**
	 * No data to load; all content is set in onViewCreated.
	 */
	@Override
	protected void onLoad(boolean firstRefresh, int refreshFlags) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("ND91PaySuccessView", String.valueOf(PendingPurchase
					.hasPending()));
			if (PendingPurchase.hasPending()) {
				PendingPurchase.resumePending();
			} else {
				NavigationManager.refreshCurrent();
			}
			// Back is always consumed here, so it never reaches the base class.
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
