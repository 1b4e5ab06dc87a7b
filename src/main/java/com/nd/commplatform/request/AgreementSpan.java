/*
 * Clickable span over the agreement link inside the registration hint. A click prints a line to
 * standard output and opens navigation category 1007, and the span text is drawn in blue.
 */
package com.nd.commplatform.request;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class AgreementSpan extends ClickableSpan {

	final RegisterContent owner;

	AgreementSpan(RegisterContent registerContent) {
		owner = registerContent;
	}

	@Override
	public final void onClick(View view) {
		System.out.println("AgreementSpan");
		NavigationManager.showCategory(1007, null);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		ds.setColor(Color.BLUE);
	}
}
