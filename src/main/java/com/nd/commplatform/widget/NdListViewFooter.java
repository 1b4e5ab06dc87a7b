/*
 * List footer with a progress bar that setLoading shows or hides. The bar is found after XML
 * inflation, so setLoading works only on an inflated footer.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.commplatform.request.ResIds;

public class NdListViewFooter extends RelativeLayout {

	private ProgressBar progressBar;

	public NdListViewFooter(Context context) {
		super(context);
	}
	
	public NdListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdListViewFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setLoading(boolean visible) {
		// INVISIBLE rather than GONE keeps the bar's space, so the footer's height stays the same
		// when loading stops.
		int visibility = View.INVISIBLE;
		
		if (visible) {
			visibility = View.VISIBLE;
		}
		
		progressBar.setVisibility(visibility);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		progressBar = (ProgressBar)findViewById(ResIds.footerProgress);
	}
}
