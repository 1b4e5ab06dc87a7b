package com.nd.commplatform.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.service.NdNewMessageNotification;

/**
 * The frame of the platform activities: NdTitleBar on top, the slot the current content is shown
 * in, and NdBottomBar with the five tabs. FrameNavigator hands it the content to show; the title
 * bar and the bottom bar follow that content's title-bar fields.
 */
public class FrameHost implements HostCallback, TabSelectListener {

	private Activity activity;
	private LinearLayout rootView;
	private NdTitleBar titleBar;
	private FrameLayout contentSlot;
	private ProgressBar progressView;
	private NdBottomBar bottomBar;

	/** The content as handed in by the navigator; a wrapper shows its current content. */
	private NdFrameInnerContent content;
	private View shownView;

	/** The service's counts last put on the bottom bar, so a cleared badge is not shown again. */
	private int[] shownMessageCounts;
	private int shownNewAppCount;

	private final View.OnClickListener backListener = new FrameBackClickListener(this);

	public FrameHost() {
	}

	public void attach(Activity activity) {
		this.activity = activity;

		rootView = new LinearLayout(activity);
		rootView.setOrientation(LinearLayout.VERTICAL);

		titleBar = new NdTitleBar(activity);
		rootView.addView(titleBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		contentSlot = new FrameLayout(activity);
		rootView.addView(contentSlot, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

		progressView = new ProgressBar(activity);
		progressView.setIndeterminate(true);
		progressView.setVisibility(View.GONE);
		contentSlot.addView(progressView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		bottomBar = new NdBottomBar(activity);
		bottomBar.setTabSelectListener(this);
		bottomBar.setVisibility(View.GONE);
		rootView.addView(bottomBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public View getView() {
		return rootView;
	}

	public View getContentView() {
		return contentSlot;
	}

	public NdBottomBar getTabBar() {
		return bottomBar;
	}

	public void showContent(NdFrameInnerContent content, boolean animate,
			int previousId) {
		// A wrapper whose factories built nothing has no content to show.
		if (rootView == null || content == null
				|| content.getContentView() == null) {
			return;
		}
		if (this.content != null && this.content != content) {
			this.content.setHost(null);
		}
		content.setHost(this);
		content.setLayoutListener(this);
		content.loadContent();
		this.content = content;

		View view = content.getContentView();
		if (view != shownView) {
			if (shownView != null) {
				contentSlot.removeView(shownView);
			}
			ViewParent parent = view.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(view);
			}
			// Index 0 keeps the progress indicator above the content.
			contentSlot.addView(view, 0, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			shownView = view;
			if (animate) {
				Animation animation = new TranslateAnimation(
						Animation.RELATIVE_TO_PARENT, 1.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f,
						Animation.RELATIVE_TO_PARENT, 0.0f);
				animation.setDuration(300);
				view.startAnimation(animation);
			}
		}

		NdFrameInnerContent inner = getInnerContent();
		applyTitle(inner);
		bottomBar.setVisibility(inner.showBottomBar || inner.showFooter ? View.VISIBLE
				: View.GONE);

		content.load(inner.refreshEnabled, previousId);
	}

	/** The content whose fields describe the frame: a wrapper's current content, or the content. */
	private NdFrameInnerContent getInnerContent() {
		View view = content.getContentView();
		return view instanceof NdFrameInnerContent ? (NdFrameInnerContent) view
				: content;
	}

	private void applyTitle(NdFrameInnerContent inner) {
		if (inner.fullscreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		titleBar.setVisibility(inner.showTitleBar ? View.VISIBLE : View.GONE);
		titleBar.setTitle(inner.contentTitle);

		titleBar.setLeftButton(inner.showBackButton || inner.showLeftButton, null,
				inner.clickListener != null ? inner.clickListener : backListener);
		titleBar.setLeftButtonEnabled(inner.allowBack);

		titleBar.setRightButton(inner.showRightButton, inner.rightButtonText,
				inner.rightButtonListener);
		titleBar.setRightButtonEnabled(inner.rightButtonEnabled);
	}

	public void showTabBar(int tab) {
		bottomBar.setVisibility(View.VISIBLE);
		bottomBar.selectTabSilently(tab);

		int[] counts = NdNewMessageNotification.getLastMessageCounts();
		if (counts != null && counts != shownMessageCounts) {
			shownMessageCounts = counts;
			bottomBar.setCounts(counts[0], counts[1]);
		}
		int newApps = NdNewMessageNotification.getLastNewAppCount();
		if (newApps != shownNewAppCount) {
			shownNewAppCount = newApps;
			bottomBar.setSecondCount(newApps);
		}
	}

	public void selectCategory(int category) {
		bottomBar.selectTabSilently(category);
	}

	public int[] getMessageCounts() {
		return bottomBar.getCounts();
	}

	public void clearMessageBadge() {
		bottomBar.clearFirstCount();
	}

	public void clearSystemBadge() {
		bottomBar.clearSecondCount();
	}

	@Override
	public void onLoadingChanged(boolean loading) {
		if (progressView != null) {
			progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onHostAction() {
		if (content != null && content.getContentView() != null) {
			applyTitle(getInnerContent());
		}
	}

	@Override
	public void onTabSelected(int tab) {
		NavigationManager.showView(tab);
	}

	public void release() {
		if (bottomBar != null) {
			bottomBar.cancelAutoHide();
			bottomBar.setTabSelectListener(null);
		}
		if (content != null) {
			content.setHost(null);
			content = null;
		}
		if (contentSlot != null) {
			contentSlot.removeAllViews();
		}
		shownView = null;
		rootView = null;
		activity = null;
	}
}
