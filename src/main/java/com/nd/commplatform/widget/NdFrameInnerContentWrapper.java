/*
 * Stands in for another content page and chooses which one to show by login state. When logged in,
 * selectContent shows loadedContent from the main factory and rebuilds it if the session id has
 * changed. When logged out, it shows pendingContent, taken from the fallback factory or else from
 * the main one. Most calls forward to currentContent, so selectContent must run before load,
 * loadContent or getContentView are called and before the forwarded setters have any effect.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PlatformApi;

public class NdFrameInnerContentWrapper extends NdFrameInnerContent {

	private ContentFactory contentFactory;
	private ContentFactory fallbackFactory;

	private NdFrameInnerContent pendingContent;
	private NdFrameInnerContent loadedContent;
	private NdFrameInnerContent currentContent;

	private String cachedKey;

	/**
	 * Closes this wrapper's own pages with reason 1, which cancels their requests, and passes only
	 * the two factories to the new wrapper.
	 */
	private void copyStateTo(NdFrameInnerContentWrapper wrapper) {
		if (pendingContent != null) {
			pendingContent.onClose(1);
			pendingContent = null;
		}
		if (loadedContent != null) {
			loadedContent.onClose(1);
			loadedContent = null;
		}
		wrapper.contentFactory = this.contentFactory;
		wrapper.fallbackFactory = this.fallbackFactory;
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		// Should not be called
		return null;
	}

	@Override
	public final NdFrameInnerContent openContent(int openSyle) {
		// currentContent must already be set. If the page returns itself, this wrapper is kept.
		// Any other page goes into a fresh wrapper: as loaded content with the current session id
		// when logged in, or as pending content otherwise.
		NdFrameInnerContent newContent = currentContent.openContent(openSyle);

		if (newContent != currentContent) {
			NdFrameInnerContentWrapper newWrapper = new NdFrameInnerContentWrapper(
					getContext());
			copyStateTo(newWrapper);

			if (PlatformApi.getInstance().isLoggedIn()) {
				newWrapper.loadedContent = newContent;
				newWrapper.cachedKey = PlatformApi.getInstance().getSessionId();
			} else {
				newWrapper.pendingContent = newContent;
			}

			return newWrapper;
		}

		return this;
	}

	public NdFrameInnerContentWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdFrameInnerContentWrapper(Context context) {
		super(context);
	}

	@Override
	protected final void onBeforeCreateView() {
		// Should not be called

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (null != currentContent) {
			currentContent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected final void onViewCreated(View contentView) {
		// Should not be called
	}

	@Override
	public final void setHost(HostCallback host) {
		if (currentContent != null) {
			currentContent.setHost(host);
		}
	}

	public final void setContentFactory(ContentFactory contentFactory) {
		this.contentFactory = contentFactory;
	}

	@Override
	public final void setVisible(boolean flag) {
		if (currentContent != null) {
			currentContent.setVisible(flag);
		}
	}

	@Override
	protected final void onLoad(boolean forceLoad, int resultId) {
		// Should not be called
	}

	public final void setFallbackFactory(ContentFactory fallbackFactory) {
		this.fallbackFactory = fallbackFactory;
	}

	@Override
	public final void setLayoutListener(FrameHost layoutListener) {
		if (currentContent != null) {
			currentContent.setLayoutListener(layoutListener);
		}
	}

	@Override
	public final void load(boolean forceLoad, int depth) {
		currentContent.load(forceLoad, depth);
	}

	@Override
	public final void onClose(int reason) {
		if (currentContent != null) {
			currentContent.onClose(reason);
		}
	}

	@Override
	public final boolean isVisible() {
		// With no current page, visibility follows NavigationManager.isLandscape().
		return currentContent == null ? NavigationManager.isLandscape()
				: currentContent.isVisible();
	}

	@Override
	public final boolean isReusable() {
		return currentContent != null && currentContent.isReusable();
	}

	@Override
	public final boolean isReloadOnShow() {
		return currentContent != null && currentContent.isReloadOnShow();
	}

	@Override
	public final void selectContent() {
		if (PlatformApi.getInstance().isLoggedIn()) {
			if (loadedContent == null) {
				loadedContent = contentFactory.createContent();
				cachedKey = PlatformApi.getInstance().getSessionId();
			} else {
				// Example: a page built under session A is replaced by a new one from the main
				// factory once the session id is B.
				if (!cachedKey.equals(PlatformApi.getInstance().getSessionId())) {
					loadedContent = contentFactory.createContent();
					cachedKey = PlatformApi.getInstance().getSessionId();
				}
			}
			if (null != pendingContent) {
				pendingContent.onClose(1);
				pendingContent = null;
			}
			currentContent = loadedContent;
		} else {
			if (pendingContent == null) {
				// If the fallback factory returns null, the loaded page is moved into
				// pendingContent, or a new one is made by the main factory. Otherwise any loaded
				// page is closed with reason 1.
				pendingContent = fallbackFactory.createContent();
				if (pendingContent == null) {
					if (loadedContent != null) {
						pendingContent = loadedContent;
						loadedContent = null;
					} else {
						pendingContent = contentFactory.createContent();
					}
				} else {
					if (loadedContent != null) {
						loadedContent
								.onClose(1);
						loadedContent = null;
					}

				}
			}
			currentContent = pendingContent;
		}
	}

	@Override
	public final boolean hasPendingLoad() {
		// Logged out with a loaded page, the result is whether the fallback is available. Logged
		// out without one, it is true only when no pendingContent exists yet. Logged in, it is
		// true unless the loaded page is the one shown.
		if (!PlatformApi.getInstance().isLoggedIn()) {
			if (loadedContent != null) {
				return fallbackFactory.isAvailable();
			}
			return pendingContent == null;
		}
		return currentContent != loadedContent;
	}

	@Override
	public final NdFrameInnerContent createCopy() {
		NdFrameInnerContentWrapper newWrapper = new NdFrameInnerContentWrapper(
				getContext());
		copyStateTo(newWrapper);
		return newWrapper;
	}

	@Override
	public final void loadContent() {
		currentContent.loadContent();
	}

	@Override
	public final View getContentView() {
		return currentContent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the loaded page first, then to the pending one, no matter which of them is
		// current.
		if (loadedContent != null) {
			return loadedContent.onKeyDown(keyCode, event);
		}
		if (pendingContent != null) {
			return pendingContent.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
