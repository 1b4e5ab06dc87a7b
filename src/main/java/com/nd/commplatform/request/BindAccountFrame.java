/*
 * Builds the account-binding screen: three panels (email, phone, account), each picked by its own
 * button, plus an agreement checkbox. onViewCreated binds the views, and onLoad hides every panel
 * and, on refresh, asks for the default account. Each server request runs in the same order: lower
 * the load depth, register the callback as pending, raise the load depth, then call PlatformApi.
 * AgreementCallback, for one, lowers the depth again first thing in onResult. The two input
 * dialogs pass their EditText to the bind or unbind click listeners.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.ConfigHolder;
import com.nd.commplatform.entry.ModeSetting;
import com.nd.commplatform.entry.ValueHolder;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class BindAccountFrame extends NdFrameInnerContent
{
	protected View          emailButton, phoneButton, accountButton;
	protected View          emailLayout, phoneLayout, accountLayout;
	/**
	 * AgreementCallback writes this box back to its earlier state when saving the agreement fails.
	 */
	CompoundButton  agreeCheck;
	/**
	 * Gate for selectPanel: while null, panel clicks change nothing and send no request; this
	 * class never assigns it.
	 */
	ConfigHolder   bindRequest;
	
	public BindAccountFrame(Context context)
	{
		super(context);
	}

	/**
	 * Sends the box state as a ValueHolder holding 1 when checked and 0 when not; the callback
	 * keeps checked so it can set the box to !checked if the save fails.
	 */
	final void saveAgreement(boolean checked)
	{
		AgreementCallback saveCallback = new AgreementCallback(this, checked);
		adjustLoadDepth(false);
		registerPending(2, saveCallback);
		adjustLoadDepth(true);
		ValueHolder setting = new ValueHolder(!checked ? 0 : 1);
		PlatformApi.getInstance().requestByCode(setting, getContext(),
				saveCallback);
	}

	/**
	 * Checks email, then phone, then account, and returns the first visible panel, or null when
	 * all three are hidden, as they are right after onLoad.
	 */
	final View getVisiblePanel()
	{
		return emailLayout.getVisibility() == View.VISIBLE ? emailLayout
				: (phoneLayout.getVisibility() == View.VISIBLE ? phoneLayout
						: accountLayout.getVisibility() == View.VISIBLE ?
								accountLayout : null);
	}
	
	/**
	 * Hides all three first so at most one panel ends up visible; a null panel leaves every panel
	 * hidden.
	 */
	final void showOnly(View panel)
	{
		emailLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.GONE);
		if (panel != null)
			panel.setVisibility(View.VISIBLE);
	}

	/**
	 * Single-line plain-text field; Confirm goes to ConfirmBindClickListener with the EditText,
	 * Cancel to ConfirmBindCancelListener.
	 */
	final void showTextInputDialog()
	{
		View dialogView = LayoutInflater.from(getContext()).inflate(
				LayoutIds.inputDialogLayout, null);
		((TextView) dialogView.findViewById(ResIds.inputDialogLabel))
				.setText(StringIds.textInputLabel);
		EditText input = (EditText) dialogView.findViewById(ResIds.inputDialogEdit);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(dialogView);
		builder.setPositiveButton(StringIds.dialogConfirm,
				new ConfirmBindClickListener(this, input));
		builder.setNegativeButton(StringIds.dialogCancel,
				new ConfirmBindCancelListener(this));
		builder.show();
	}

	/**
	 * Shows the panel for the clicked button, then saves the matching mode; a button that matches
	 * none of the three hides every panel.
	 */
	final void selectPanel(View button)
	{
		if (bindRequest != null)
		{
			View panel = null;
			if (button == emailButton)
				panel = emailLayout;
			else if (button == phoneButton)
				panel = phoneLayout;
			else if (button == accountButton)
				panel = accountLayout;
			showOnly(panel);
			SimpleResultCallback saveCallback = new SimpleResultCallback(this);
			adjustLoadDepth(false);
			registerPending(2, saveCallback);
			adjustLoadDepth(true);
			// 0 = email panel, 1 = phone panel, 2 = account panel
			View visible = getVisiblePanel();
			// The mode is read back from what showOnly left visible: email gives 0, account gives
			// 2, phone gives 1, and with nothing visible the first test fails and the result is
			// also 1.
			int index = visible == emailLayout ? 0 : 1;
			int panelIndex = visible == accountLayout ? 2 : index;
			ConfigHolder config = new ConfigHolder();
			ModeSetting setting = new ModeSetting();
			setting.setMode(panelIndex);
			config.setMode(setting);
			PlatformApi.getInstance().requestByDetail(config, getContext(),
					saveCallback);
		}
	}

	/**
	 * Same dialog layout as showTextInputDialog, but the field keeps the input type set by the
	 * layout, and the buttons go to the unbind listeners.
	 */
	final void showPlainInputDialog()
	{
		View dialogView = LayoutInflater.from(getContext()).inflate(
				LayoutIds.inputDialogLayout, null);
		((TextView) dialogView.findViewById(ResIds.inputDialogLabel))
				.setText(StringIds.plainInputLabel);
		EditText input = (EditText) dialogView.findViewById(ResIds.inputDialogEdit);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(dialogView);
		builder.setPositiveButton(StringIds.dialogConfirm,
				new UnbindClickListener(this, input));
		builder.setNegativeButton(StringIds.dialogCancel,
				new UnbindCancelListener(this));
		builder.show();
	}
	
	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.bindAccountLayout, null);
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.bindAccountTitle);
		// The right-hand action button starts disabled; its clicks go to
		// SaveSettingsClickListener.
		rightButtonEnabled = false;
		rightButtonText = getContext().getString(StringIds.bindAccountAction);
		rightButtonListener = new SaveSettingsClickListener(this, (byte) 0);
		showLeftButton = false;
		showRightButton = true;
	}

	@Override
	protected final void onViewCreated(View view)
	{
		// One listener instance receives clicks from all three panel buttons and the agreement
		// checkbox.
		SettingsCheckClickListener checkListener = new SettingsCheckClickListener(
				this, (byte) 0);
		emailButton = view.findViewById(ResIds.emailButton);
		emailButton.setOnClickListener(checkListener);
		phoneButton = view.findViewById(ResIds.phoneButton);
		phoneButton.setOnClickListener(checkListener);
		accountButton = view.findViewById(ResIds.accountButton);
		accountButton.setOnClickListener(checkListener);
		emailLayout = view.findViewById(ResIds.emailPanel);
		phoneLayout = view.findViewById(ResIds.phonePanel);
		accountLayout = view.findViewById(ResIds.accountPanel);
		agreeCheck = (CompoundButton) view.findViewById(ResIds.agreeCheck);
		agreeCheck.setOnClickListener(checkListener);
	}

	@Override
	protected final void onLoad(boolean refresh, int viewType)
	{
		// Each load starts with all panels hidden; only a refresh also requests the default
		// account, answered through SettingsLoadCallback.
		emailLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.GONE);
		if (refresh)
		{
			SettingsLoadCallback loadCallback = new SettingsLoadCallback(
					this);
			adjustLoadDepth(false);
			registerPending(1, loadCallback);
			adjustLoadDepth(true);
			PlatformApi.getInstance().requestDefaultAccount(getContext(),
					loadCallback);
		}
	}
}
