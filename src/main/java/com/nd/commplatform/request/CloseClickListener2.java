/*
 * Click handler set on the back button by RegisterEmailContent.onViewCreated; a click asks
 * NavigationManager for the default view.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * 点击关闭按钮
 */
final class CloseClickListener2 implements View.OnClickListener {

	final RegisterEmailContent owner;

	CloseClickListener2(RegisterEmailContent registerEmailContent) {
		this.owner = registerEmailContent;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showDefaultView(null);
	}

}
