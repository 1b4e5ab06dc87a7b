/*
 * Handles the buy button by choosing one of three paths from the platform state. If auto-login is
 * off, it opens an input dialog labelled for a username and passes the text to
 * RechargeConfirmListener. If the session is valid, it opens the same layout unlabelled and passes
 * the text to ExchangeClickListener. Otherwise it starts the purchase itself, repeating
 * PayConfirmView.startPurchase step by step.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.text.InputType;

/**
 * Handles clicks on the buy button.
 */
final class BuyButtonListener implements View.OnClickListener {

	final PayConfirmView owner;

	private BuyButtonListener(PayConfirmView owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; this constructor only gives package code a way to call the
	 * private one.
	 */
	BuyButtonListener(PayConfirmView payConfirmView, byte b) {
		this(payConfirmView);
	}

	@Override
	public final void onClick(View v) {
		if (!PlatformApi.getInstance().isAutoLogin()) {
			View layout = LayoutInflater.from(owner.getContext()).inflate(
					LayoutIds.input_dialog, null);
			((TextView) layout.findViewById(ResIds.input_label))
					.setText(StringIds.username_label);
			EditText name = (EditText) layout
					.findViewById(ResIds.input_edit);
			// The username field takes plain text.
			name.setInputType(InputType.TYPE_CLASS_TEXT);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					owner.getContext());
			builder.setView(layout);
			builder.setPositiveButton(StringIds.ok,
					new RechargeConfirmListener(owner, name));
			builder.setNegativeButton(StringIds.cancel,
					new CloseDialogListener2(owner));
			builder.show();
		} else if (PlatformApi.getInstance().isSessionValid()) {
			View layout = LayoutInflater.from(owner.getContext()).inflate(
					LayoutIds.input_dialog, null);
			EditText password = (EditText) layout
					.findViewById(ResIds.input_edit);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					owner.getContext());
			builder.setView(layout);
			builder.setPositiveButton(StringIds.ok,
					new ExchangeClickListener(owner, password));
			builder.setNegativeButton(StringIds.cancel,
					new CancelDialogListener2(owner));
			builder.show();
		} else if (owner.buyInfo != null && owner.findPendingResult(2) == null) {
			// Back is swallowed by PayConfirmView.onKeyDown until PayResultCallback sets this true
			// again.
			owner.allowBack = false;
			owner.requestHostAction();
			PayResultCallback job = new PayResultCallback(owner);
			owner.adjustLoadDepth(false);
			owner.registerPending(2, job); // job
																			// registered
			owner.adjustLoadDepth(true);
			PlatformApi.getInstance().requestBuy(owner.buyInfo,
					owner.getContext(), job);
		}
	}
}
