/*
 * Handles the server reply to BindAccountFrame.saveAgreement: success shows the saved message, and
 * failure flips the agreement checkbox back to its state before the click and shows the error for
 * the code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AgreementCallback extends ResponseHandler
{
	final BindAccountFrame  owner;
	final boolean  checked;
	
	AgreementCallback(BindAccountFrame owner, boolean checked)
	{
		this.owner   = owner;
		this.checked = checked;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		owner.adjustLoadDepth(false);
		if (code == 0)
			ErrorHandler.showMessage(owner.getContext(), StringIds.agreementSaved);
		else
		{
			owner.agreeCheck.setChecked(!checked);
			ErrorHandler.showError(this, owner.getContext(), code);
		}
	}
}
