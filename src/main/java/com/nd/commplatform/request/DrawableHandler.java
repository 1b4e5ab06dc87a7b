/*
 * Takes messages carrying a loaded image for an ImageUrlLoader. A what of 0 resets the loader and
 * shows the drawable in its image view. Any other what logs the failed url.
 */
package com.nd.commplatform.request;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class DrawableHandler extends Handler {
	final ImageUrlLoader urlLoader;

	DrawableHandler(ImageUrlLoader urlLoader) {
		this.urlLoader = urlLoader;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// drawable finished loading
		case 0:
			urlLoader.reset();
			Drawable drawable = (Drawable) msg.obj;
			// A null drawable leaves the current image in place.
			if (null != drawable) {
				urlLoader.imageView.setImageDrawable(drawable);
			}
			break;
		default:
			if (urlLoader.url != null) {
				Log.d("LoadImageUrlHelper", "Load Fail:" + urlLoader.url);
			}
			break;
		}
	}
}
