/*
 * Base for a page of content shown inside a frame host. Subclasses supply their view through
 * createContentView; loadContent inflates it once and places it either in a ScrollView or
 * directly. load then drives onLoad and forces a full load the first time the page is shown.
 * Pending requests are kept as RequestTicket entries keyed by request id so they can be replaced,
 * found or cancelled, and closing with reason 1 cancels them all. A load depth counter tells the
 * host callback when loading is in progress.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.request.RequestTicket;

import java.util.Vector;

public abstract class NdFrameInnerContent extends LinearLayout {
	protected String contentSubtitle;
	protected View.OnClickListener clickListener;
	public String contentTitle;
	/**
	 * Number of loads in progress. It never drops below zero, and the host sees "loading" whenever
	 * it is positive.
	 */
	protected int loadDepth = 0;
	protected boolean cancelable = false;
	public boolean finishOnExit = false;
	public boolean showBackButton = false;
	private HostCallback host;
	public boolean allowBack = true;
	protected boolean useScrollView = true;
	protected boolean showTitleBar = true;
	protected boolean showRightButton;
	protected String rightButtonText;
	protected View.OnClickListener rightButtonListener;
	public boolean rightButtonEnabled = true;
	protected boolean showBottomBar;
	protected boolean showLeftButton;
	protected boolean reusable;
	protected boolean reloadOnShow;
	protected boolean refreshEnabled;
	protected boolean showFooter;
	protected boolean fullscreen;
	public FrameHost layoutListener;
	private boolean contentLoaded = false;
	private boolean shown = false;
	private boolean visible;

	/**
	 * A null handler is not recorded, and null is returned. Several tickets may share one id, and
	 * all of them stay in the list.
	 */
	public final ResponseHandler registerPending(int requestId,
			ResponseHandler handler) {
		if (handler == null) {
			handler = null;
		} else {
			if (pendingResults == null) {
				pendingResults = new Vector();
			}
			pendingResults.add(new RequestTicket(requestId, handler));
		}
		return handler;
	}

	public final ResponseHandler registerPending(ResponseHandler handler) {
		// Registers under request id -1, so every handler added this way shares that id, and
		// removePendingResult(-1) cancels them all.
		registerPending(-1, handler);
		return handler;
	}

	public NdFrameInnerContent openContent(int id) {
		return this;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	protected abstract void onBeforeCreateView();

	public NdFrameInnerContent(Context context) {
		super(context);

	}
	
	
	public NdFrameInnerContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private final void notifyHost(boolean flag) {
		if (host != null) {
			host.onLoadingChanged(flag);
		}
	}

	protected abstract View createContentView(LayoutInflater inflater);

	public final void setCloseListener(CacheEventListener listener) {
		closeListener = listener;
	}

	public void setHost(HostCallback host) {
		this.host = host;
	}

	protected void onLayoutListener(FrameHost host) {
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	protected abstract void onLoad(boolean flag, int i);

	/**
	 * Cancels and drops only the first ticket with the same id before adding the new one. A null
	 * handler leaves the list unchanged.
	 */
	public final ResponseHandler replacePending(int requestId,
			ResponseHandler handler) {
		if (handler != null) {
			if (pendingResults == null) {
				pendingResults = new Vector();
			}
			for (int index = 0, size = pendingResults.size(); index < size; index++) {
				RequestTicket ticket = (RequestTicket) pendingResults
						.elementAt(index);
				if (ticket.requestId == requestId) {
					ticket.listener.cancel();
					pendingResults.remove(index);
					break;
				}
			}
			pendingResults.add(new RequestTicket(requestId, handler));
		} else {
			handler = null;
		}
		return handler;
	}

	public void setLayoutListener(FrameHost host) {
		layoutListener = host;
	}

	public final void adjustLoadDepth(boolean increase) {
		if (increase) {
			loadDepth++;
		} else {
			loadDepth--;
			if (loadDepth < 0) {
				loadDepth = 0;
			}
		}
		// Example: two increases followed by three decreases end at 0, not -1, and the host is
		// told false.
		notifyHost((loadDepth) > 0);
	}

	/**
	 * The first call always loads with forceLoad true; later calls keep the caller's flag. The
	 * host hears the current loading state, and the layout listener is applied, before onLoad
	 * runs.
	 */
	public void load(boolean forceLoad, int depth) {
		// 首次显示时强制加载
		if (!forceLoad && !shown) {
			forceLoad = true;
		}
		shown = true;

		notifyHost(loadDepth > 0);

		applyLayoutListener();
		onLoad(forceLoad, depth);
	}

	private Vector pendingResults;
	private CacheEventListener closeListener;

	/**
	 * Only reason 1 cancels pending requests, but every reason is still passed on to the close
	 * listener.
	 */
	public void onClose(int reason) {
		if (reason == 1) {
			if (pendingResults != null) {
				for (int index = pendingResults.size() - 1; index >= 0; index--) {
					((RequestTicket) pendingResults.get(index)).listener
							.cancel();
				}
				pendingResults.clear();
			}
		}
		if (closeListener != null) {
			closeListener.onEvent(reason);
		}
	}

	/**
	 * Cancels and removes every ticket with this id. It walks backwards so removals don't shift
	 * entries not yet visited, and it returns the listener of the matching ticket nearest the end
	 * of the list, or null.
	 */
	public final ResponseHandler removePendingResult(int requestId) {
		ResponseHandler ret = null;
		if (pendingResults != null) {
			for (int i = pendingResults.size() - 1; i >= 0; i--) {
				if (((RequestTicket) pendingResults.elementAt(i)).requestId == requestId) {
					if (ret == null) {
						ret = ((RequestTicket) pendingResults.get(i)).listener;
					}
					ResponseHandler hld = (ResponseHandler) ((RequestTicket) pendingResults
							.get(i)).listener;
					hld.cancel();
					pendingResults.remove(i);
				}
			}
		}
		return ret;
	}

	/**
	 * Searches from the end, so the most recently added ticket with this id wins. Nothing is
	 * cancelled.
	 */
	public final ResponseHandler findPendingResult(int requestId) {
		ResponseHandler ret = null;
		if (pendingResults != null) {
			for (int i = pendingResults.size() - 1; i >= 0; i--) {
				if (((RequestTicket) pendingResults.elementAt(i)).requestId == requestId) {
					ret = ((RequestTicket) pendingResults.get(i)).listener;
					break;
				}
			}
		}
		return ret;
	}

	protected final void applyLayoutListener() {
		if (layoutListener != null) {
			onLayoutListener(layoutListener);
		}
	}

	/**
	 * Skips the first-show logic in load and always forces a load, passing the request id where
	 * load would pass a depth.
	 */
	public final void showWithResult(int requestId) {
		onLoad(true, requestId);
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isReusable() {
		return reusable;
	}

	public boolean isReloadOnShow() {
		return reloadOnShow;
	}

	public void selectContent() {
	}

	public boolean hasPendingLoad() {
		return false;
	}

	public NdFrameInnerContent createCopy() {
		return null;
	}

	public final void requestHostAction() {
		if (host != null) {
			host.onHostAction();
		}
	}

	/**
	 * Runs at most once per instance. If createContentView returns null, contentLoaded is still
	 * set, so there is no retry. onBeforeCreateView runs after the view exists but before it is
	 * attached. The params are -1, -1 (MATCH_PARENT) with weight 1, and with useScrollView the
	 * same params object also goes on the ScrollView.
	 */
	public void loadContent() {
		if (!contentLoaded) {
			contentLoaded = true;
			Context context = super.getContext();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = createContentView(inflater);
			if (contentView != null) {
				onBeforeCreateView();

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							-1, -1, 1.0f);
					contentView.setLayoutParams(params);
					if (!useScrollView) {
						addView(contentView);
					} else {
						ScrollView insaider = new ScrollView(
								context);
						insaider.setFillViewport(true);
						insaider.setFadingEdgeLength(0);
						insaider.setLayoutParams(params);
						addView(insaider);
						insaider.addView(contentView);
					}
				onViewCreated(contentView);
			}
		}
	}

	protected abstract void onViewCreated(View contentView);

	public View getContentView() {
		return this;
	}

}
