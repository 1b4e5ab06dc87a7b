/*
 * Clickable span over the agreement link in RegisterEmailContent's agreement text; a click prints
 * a trace line to standard output and opens category 1007, the same target ButtonClickListener
 * uses.
 */
package com.nd.commplatform.request;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击服务协议链接显示协议详情
 */
final class EmailAgreementSpan extends ClickableSpan {

	final RegisterEmailContent owner;

	private EmailAgreementSpan(RegisterEmailContent content) {
		this.owner = content;
	}

	EmailAgreementSpan(RegisterEmailContent content, byte b) {
		this(content);
	}

	@Override
	public final void onClick(View v) {
		System.out.println("AgreementSpan");
		NavigationManager.showCategory(1007, null);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		// Only the color is set and super is not called, so the span is drawn blue without the
		// underline ClickableSpan adds by default.
		ds.setColor(Color.BLUE);
	}

}
