/*
 * Registration page inside an NdFrameInnerContent frame. onBeforeCreateView shows both title
 * buttons and wires the right one to RegisterClickListener. onViewCreated finds the form fields,
 * prefills the email from PlatformApi.getRechargeUrl, hooks up the agree checkbox and terms view,
 * and resets the static cachedNickname. On an infinite load, onLoad refills the fields, decides
 * whether hintView shows, requests a suggested name under tag 1 while none is cached, and reads
 * the platform attribute from the 4002 callback state.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class RegisterContent2 extends NdFrameInnerContent {
	protected EditText nameInput;
	protected EditText emailInput;
	protected EditText passwordInput;
	protected CheckBox agreeCheckBox;
	protected View termsView;
	protected View hintView;
	
	PlatformEntry platformInfo;
	
	/**
	 * Static, so every instance shares it: RegisterResultCallback sets it on success,
	 * onViewCreated clears it, and onLoad uses it to fill nameInput and to skip another request
	 * once it is set.
	 */
	static String cachedNickname;
	
	public RegisterContent2(final Context context) {
		super(context);
	}
	
	@Override
	protected final View createContentView(final LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.register, null);
	}
	
	@Override
	public final NdFrameInnerContent openContent(final int index) {
		// Email autocomplete is applied again on each open, as well as once in onViewCreated.
		EmailAutoComplete.enableEmailAutoComplete(nameInput);
		return super.openContent(index);
	}
	
	@Override
	protected final void onBeforeCreateView() {
		showLeftButton = true;
		showRightButton = true;
		contentTitle = getContext().getString(StringIds.register_title);
		rightButtonEnabled = true;
		rightButtonText = getContext().getString(StringIds.register_button);
		rightButtonListener = new RegisterClickListener(this, (byte) 0);
		showBottomBar = false;
		showFooter = false;
	}
	
	@Override
	protected final void onViewCreated(final View view) {
		nameInput = (EditText) view.findViewById(ResIds.register_name);
		EmailAutoComplete.enableEmailAutoComplete(nameInput);
		emailInput = (EditText) view.findViewById(ResIds.register_email);
		PlatformApi.getInstance();
		emailInput.setText(PlatformApi.getRechargeUrl());
		passwordInput = (EditText) view.findViewById(ResIds.register_password);
		agreeCheckBox = (CheckBox) view.findViewById(ResIds.register_agree);
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this, (byte) 0));
		termsView = view.findViewById(ResIds.register_terms);
		termsView.setOnClickListener(new TermsClickListener(this, (byte) 0));
		hintView = view.findViewById(ResIds.register_hint);
		
		cachedNickname = null;
	}
	
	@Override
	protected final void onLoad(final boolean infinite, final int tag) {
		if (infinite) {
			// Before the first successful result cachedNickname is null, and setText(null) shows
			// empty text.
			nameInput.setText(cachedNickname);
			PlatformApi.getInstance();
			emailInput.setText(PlatformApi.getRechargeUrl());
			
			// hintView shows only when a subscriber id exists and hasSimCard returns false; no
			// subscriber id, or a SIM present, hides it.
			if (PlatformUtils.getSubscriberId2(getContext()) != null) {
				PlatformApi.getInstance();
				if (!PlatformApi.hasSimCard()) {
					hintView.setVisibility(View.VISIBLE);
				} else {
					hintView.setVisibility(View.GONE);
				}
			} else {
				hintView.setVisibility(View.GONE);
			}
			
			// infinite is already true here. The request is sent only while cachedNickname is
			// null, so after one success later loads reuse the cached name.
			if (infinite && cachedNickname == null) {
				final RegisterResultCallback callback = new RegisterResultCallback(this);
				adjustLoadDepth(false);
				registerPending(1, callback);
				adjustLoadDepth(true);
				PlatformApi.getInstance();
				PlatformApi.requestBindAccount(getContext(), callback);
			}
		}
		if (infinite) {
			// The platform attribute is read only when NavigationManager holds state for 4002;
			// otherwise platformInfo keeps its earlier value.
			final FrameState command = NavigationManager.getCallback(4002);
			if (command != null) {
				platformInfo = (PlatformEntry) command.getAttribute("platform");
			}
		}
	}
	
	/**
	 * Checks the name first, then the password, and shows at most one message: a nonzero
	 * AccountNameValidator result reports invalid_name and the password is not checked; the
	 * password goes through PlatformUtils.isValidUsername.
	 */
	static boolean isInputValid(final RegisterContent2 instance, final String username, final String password) {
		boolean valid = true;
		if (AccountNameValidator.validate(username) != 0) {
			ErrorHandler.showMessage(instance.getContext(), StringIds.invalid_name);
			valid = false;
		} else if (!PlatformUtils.isValidUsername(password)) {
			ErrorHandler.showMessage(instance.getContext(), StringIds.invalid_password);
			valid = false;
		}
		return valid;
	}
	
}
