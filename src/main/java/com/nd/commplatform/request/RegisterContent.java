/*
 * Registration form shown inside the platform frame. The title-bar right button and the in-layout
 * register button submit through the same listener. onLoad, for a non-guest user with no cached
 * account, asks for the bound account so that it can be auto-filled and later compared on submit.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class RegisterContent extends NdFrameInnerContent {

	/**
	 * Static, so every instance shares it. AutoFillCallback sets it; it is cleared on each new
	 * view and after a successful registration.
	 */
	static String cachedAccount;
	protected EditText accountInput;
	protected EditText passwordInput;
	protected EditText nicknameInput;
	protected CheckBox agreeCheck;
	protected TextView agreementView;
	/**
	 * FrameStateListener removes its queued messages and sets it to null on close state 1.
	 */
	Handler handler;

	public RegisterContent(Context context) {
		super(context);
	}

	@Override
	protected final void onBeforeCreateView() {
		this.showLeftButton = false;
		this.showTitleBar = true;
		this.contentTitle = this.getContext().getString(StringIds.registerTitle);
		this.rightButtonEnabled = true;
		this.rightButtonText = this.getContext().getString(StringIds.registerButtonText);
		// Same listener class as the register button, so both controls share the pending-key-2
		// guard against double submission.
		this.rightButtonListener = new SubmitClickListener2(this);
		this.useScrollView = false;
		this.showBottomBar = false;
	}

	@Override
	protected final View createContentView(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(LayoutIds.registerLayout, null);
		return view;
	}

	@Override
	protected final void onViewCreated(View view) {
		view.findViewById(ResIds.closeButton).setOnClickListener(new CloseClickListener(this));
		view.findViewById(ResIds.registerButton).setOnClickListener(new SubmitClickListener2(this));
		accountInput = (EditText) view.findViewById(ResIds.accountEdit);
		EmailAutoComplete.enableEmailAutoComplete(accountInput);
		nicknameInput = (EditText) view.findViewById(ResIds.nicknameEdit);
		passwordInput = (EditText) view.findViewById(ResIds.passwordEdit);
		agreeCheck = (CheckBox) view.findViewById(ResIds.agreeCheckBox);
		CompoundButton.OnCheckedChangeListener listener = new AgreeCheckListener(this);
		agreeCheck.setOnCheckedChangeListener(listener);

		agreementView = (TextView) view.findViewById(ResIds.agreementText);
		String source = this.getContext().getString(StringIds.agreementHint);
		String agreementText = this.getContext().getString(StringIds.agreementLink);
		if (source.indexOf(agreementText) >= 0) {
			// Make only the agreement part of the hint clickable
			SpannableString ss = new SpannableString(source);
			int i = source.indexOf(agreementText);
			int li = agreementText.length();
			AgreementSpan mAgreementSpan = new AgreementSpan(this);
			// Exclusive bounds keep text inserted at either edge outside the span.
			// LinkMovementMethod is what routes touches to the ClickableSpan.
			ss.setSpan(mAgreementSpan, i, i + li, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementView.setText(ss);
			agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			// Without the link substring, the whole text view becomes the click target instead.
			agreementView.setText(source); 
			View.OnClickListener protocolClickListener = new AgreementClickListener(this);
			agreementView.setOnClickListener(protocolClickListener);
		}
		// Each new view clears the cached account, so onLoad runs the bind lookup again.
		cachedAccount = null;
		this.setCloseListener(new FrameStateListener(this));
	}
	
	@Override
	public final NdFrameInnerContent openContent(int id) {
		// Applies email autocomplete to the account input again before the base class opens the
		// requested content.
		EmailAutoComplete.enableEmailAutoComplete(accountInput);
		return super.openContent(id);
	}

	@Override
	protected final void onLoad(boolean show, int contentWidth) {
		if (show) {
			// Puts any previously fetched bound account back into the input each time the form is
			// shown.
			accountInput.setText(cachedAccount);
			if (show && cachedAccount == null) {
				PlatformApi.getInstance();
				if (!PlatformApi.isGuestLogin()) {
					AutoFillCallback requestCallback = new AutoFillCallback(this);
					// The callback is registered under key 1 between adjustLoadDepth(false) and
					// adjustLoadDepth(true); AutoFillCallback calls adjustLoadDepth(false) again
					// when the answer arrives.
					this.adjustLoadDepth(false);
					this.registerPending(1, requestCallback);
					this.adjustLoadDepth(true);
					PlatformApi.getInstance();
					PlatformApi.requestBindAccount(getContext(), requestCallback);
				}
			}
		}
	}

	public static void showHelp() {
		NavigationManager.showCategory(1006, null);
	}

}
