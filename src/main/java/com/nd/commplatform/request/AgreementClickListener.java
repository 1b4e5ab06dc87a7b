/*
 * Opens navigation category 1007 when the clicked view is the agreement text. RegisterContent
 * attaches this listener only when the agreement hint has no link substring.
 */
package com.nd.commplatform.request;

import android.view.View;

final class AgreementClickListener implements View.OnClickListener{

	final RegisterContent owner;
	
	AgreementClickListener(RegisterContent register) {
		owner = register;
	}

	@Override
	public final void onClick(View v) {
		if(v == owner.agreementView){
			NavigationManager.showCategory(1007, null);
		}
	}

}
