package com.nd.commplatform.uap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Activity description with an image above the title.
 */
public class NdActivityDescriptionPlusImageView extends NdActivityDescriptionExtView {
	public ImageView imageView;

	public NdActivityDescriptionPlusImageView(Context context) {
		super(context);
		initImage();
	}

	public NdActivityDescriptionPlusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initImage();
	}

	private void initImage() {
		imageView = new ImageView(getContext());
		addView(imageView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
