/*
 * Serves icons from the shared cache and downloads missing ones. A single lazily created instance
 * hands each download an IconResponseHandler, whose result comes back through onIconLoaded and is
 * dispatched to every handler waiting on that icon key.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

/**
 * 
 * 带缓冲区的图标缓存类，本类的作用就是尽可能为UI提供图标，
 * 当图标本地缓冲区有的时候则直接提供，如果没有的时候，则
 * 会尝试从网络下载，下载完成后会进行回调通知。
 *
 */
public final class AsyncIconCache extends IconCache {
	private static AsyncIconCache instance = null;

	protected AsyncIconCache() {
	}
	
	public static AsyncIconCache getInstance() {
		if (null == instance) {
			instance = new AsyncIconCache();
		}
		return instance;
	}
	
	@Override
	final void onIconLoaded(IconKey iconKey, int resultCode, NdIcon icon) {
		dispatchIcon(iconKey, resultCode, icon);
	}

	@Override
	final void returnIcon(NdIcon icon, ResponseHandler handler) {
		// Immediate answers always report result code 0; null or cancelled handlers get nothing.
		if (null != handler && !handler.isCancelled()) {
			handler.onResult(0, icon);
		}
	}

	@Override
	protected final void downloadIcon(String iconId, int iconType, Context context) {
		IconRequest request = new IconRequest();
		request.sendRequest(iconId, context, new IconResponseHandler(this, iconId, iconType));
	}
	
}
