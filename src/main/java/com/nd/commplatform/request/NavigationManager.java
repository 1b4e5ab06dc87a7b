/*
 * Static front door to the frame controller. Most methods do nothing while no FrameNavigator is
 * set; otherwise they hide the keyboard, register an optional FrameState under its id, and tell
 * the controller to switch, push or pop. The FrameState map is how a caller passes data to the
 * page it opens, and that page reads it by id with getCallback and then removes it. With no
 * controller yet, the launch methods instead register the FrameState and start
 * SNSControlCenterActivity with the category and view as extras. The login helpers open the pay
 * center or the login activity with callbacks that react to the result.
 */
package com.nd.commplatform.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.activity.SNSLoginActivity;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.HashMap;
import java.util.Stack;

public final class NavigationManager {

	/**
	 * Set by setController; null means no control-center controller is attached, and most methods
	 * then return at once.
	 */
	protected static FrameNavigator controlCenter;
	
	/**
	 * Maps a FrameState id to its FrameState. It is created lazily on first registration and dropped
	 * when the controller is cleared, so readers must allow for null.
	 */
	protected static HashMap callbackMap;

	/**
	 * 获取当前界面的Intent
	 */
	public static Intent getCurrentIntent() {
		return controlCenter == null ? null : controlCenter.getActivity()
				.getIntent();
	}

	/**
	 * Switch control center to one of its root view.
	 */
	public static void showView(int tab) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		// registerCallback(null) registers nothing, so no data travels to a root tab.
		registerCallback(null);
		controlCenter.switchTab(tab);
	}
	
	/**
	 * Switch control center to one of its root view.
	 */
	public static void openControlCenterView(Context context, int view, FrameState message) {
		if (controlCenter == null) {
			// The FrameState is registered before the activity starts, so the page it builds can
			// find the FrameState by id.
			registerCallback(message);
			Intent intent = new Intent();
			intent.setClass(context, SNSControlCenterActivity.class);
			int category = -1;
			intent.putExtra("intent_category", category);
			intent.putExtra("intent_view", view);
			// NEW_TASK lets a context that is not an Activity start the activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Stack stack = controlCenter.getStack(-1);
			// A missing or empty stack for category -1 starts that tab at the view; otherwise the
			// view is pushed on top of the existing stack.
			if(stack == null || stack.isEmpty()) {
				showCategoryView(-1, view, message);
			} else {
				registerCallback(message);
				controlCenter.pushDetached(view);
			}
		}
	}
	

	/**
	 * Switch control center to one of its root view.
	 */
	public static void showCategoryView(int category, int view,
			FrameState callbacks) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		registerCallback(callbacks);
		controlCenter.startTab(category, view);
	}


	public static void setCategory(int category) {
		if (controlCenter == null) {
			return;
		}
		controlCenter.takeEntry(category);
	}

	/**
	 * Switch control center to one of its sub category.
	 */
	public static void showCategory(int category, FrameState callbacks) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		registerCallback(callbacks);
		controlCenter.push(category);
	}

	/**
	 * Show one of view inside category currently showing.
	 */
	public static void showTabView(int view, FrameState callbacks) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		registerCallback(callbacks);
		controlCenter.popTo(view);
	}

	/**
	 * Show a page, optionally animated.
	 */
	public static void showPage(int page, boolean animated, FrameState callbacks) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		registerCallback(callbacks);
		controlCenter.pushEntry(page, animated);
	}

	/**
	 * 启动中心界面的方法
	 */
	public static void startControlCenter(Context context, int category,
			int page, FrameState callback) {
		launchControlCenter(context, category, page, callback, null);
	}
	
	/**
	 * 启动中心界面的方法
	 * 以传入的Intent为基础
	 */
	public static void startControlCenterWithIntent(Context context, Intent intent, int page) {
		// Uses category -1 and no FrameState; the caller's Intent carries any extra data.
		launchControlCenter(context, -1, page, null, intent);	
	}
		
	/**
	 * 启动中心界面的方法
	 */
	private static void launchControlCenter(final Context context, final int category, final int page, final FrameState callback, final Intent intent) {
		if (controlCenter == null) {
			registerCallback(callback);
			Intent mIntent = null;
			if(intent != null) {
				// The caller's Intent is copied, so the class, extras and flags set below leave it
				// unchanged.
				mIntent = new Intent(intent);
			} else {
				mIntent = new Intent();
			}
			mIntent.setClass(context, SNSControlCenterActivity.class);
			mIntent.putExtra("intent_category", category);
			mIntent.putExtra("intent_view", page);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} else {
			// When a controller already exists, no activity is started and the category view is
			// switched in place.
			showCategoryView(category, page, callback);
		}
	}

	/**
	 * 移除指定id的回调FrameState，并清除其属性
	 */
	public static FrameState removeCallbackById(int messageId) {
		if (callbackMap == null) {
			return null;
		}
		// Attributes are cleared before removal so that any other holder of this FrameState sees it
		// emptied.
		FrameState message = (FrameState) callbackMap.get(messageId);
		if (message != null) {
			message.clearAttributes();
		}
		// Returns the removed FrameState, or null when none was registered under that id.
		return (FrameState) callbackMap.remove(messageId);
	}
	
	/**
	 * 移除已注册的回调FrameState，并清除其属性
	 */
	public static void removeCallback(FrameState callback) {
		if (callbackMap != null) {
			// The lookup uses the given FrameState's id, so a different instance registered under
			// the same id is cleared and removed as well.
			FrameState message = (FrameState) callbackMap.get(callback.getId());
			if (message != null) {
				message.clearAttributes();
			}
			callbackMap.remove(callback.getId());
		}
	}
	
	/**
	 * 获取已注册的回调FrameState
	 */
	public static FrameState getCallback(int messageId) {
		return callbackMap == null ? null : (FrameState) callbackMap.get(messageId);
	}

	private static FrameState registerCallback(FrameState callback) {
		// A null FrameState is ignored. A FrameState whose id is already present replaces the
		// earlier one.
		if (callback != null) {
			if (callbackMap == null) {
				callbackMap = new HashMap();
			}
			callbackMap.put(callback.getId(), callback);
		}
		return callback;
	}

	/**
	 * Switch one of categories in control center to front.
	 */
	public static void switchToView(int view) {
		if (controlCenter == null) {
			return;
		}
		registerCallback(null);
		controlCenter.popTab(view);
	}

	/**
	 * Set control center to default state.
	 */
	public static void showDefaultView(FrameState callback) {
		if (controlCenter == null) {
			return;
		}
		hideKeyboard();
		registerCallback(callback);
		controlCenter.back();
	}

	public static void refreshCurrent() {
		if (controlCenter == null) {
			return;
		}
		controlCenter.destroy();
	}

	public static void goBack() {
		if (controlCenter == null) {
			return;
		}
		controlCenter.reload();
	}

	public static void hideKeyboard() {
		if (controlCenter != null) {
			InputMethodManager imManager = (InputMethodManager) controlCenter
					.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token comes from the host's content view; flag 0 asks for no extra hide
			// conditions.
			imManager.hideSoftInputFromWindow(controlCenter.getHost().getContentView()
					.getWindowToken(), 0);
		}
	}

	public static boolean isLandscape() {
		if (controlCenter != null) {
			Display display = controlCenter.getActivity().getWindow()
					.getWindowManager().getDefaultDisplay();
			// A square display counts as not landscape.
			return display.getWidth() > display.getHeight();
		}
		return false;
	}

	public static int getCurrentView() {
		// Returns -1 when no controller is set.
		return controlCenter == null ? -1 : controlCenter.getCurrentTab();
	}

	public static void setController(FrameNavigator controller) {
		NavigationManager.controlCenter = controller;
		// make call back value updated with controller
		if (controller == null && callbackMap != null) {
			// Every registered FrameState is discarded, so getCallback returns null until
			// something registers again.
			callbackMap.clear();
			callbackMap = null;
		}
	}

	public static Activity getCurrentActivity() {
		return controlCenter == null ? null : controlCenter.getActivity();
	}
	
	public static void startLoginActivity(Context context, boolean userCenter, String userName) {
		Intent intent = new Intent();
		intent.setClass(context, SNSLoginActivity.class);
		intent.putExtra("intent_category", -1);
		intent.putExtra("intent_view", 1004);
		intent.putExtra("intent_control_center", userCenter);
		// A null user name is sent as an empty string extra.
		if (userName == null) {
			userName = "";
		}
		intent.putExtra("intent_account", userName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void loginAndRefreshContent(NdFrameInnerContent content) {
		Context context = content.getContext();
		// The load depth is raised before the pay center opens, and ContentDismissCallback lowers
		// it again when the result arrives.
		content.adjustLoadDepth(true);
		PaymentManager.getInstance().openPayCenter(context, true, "", new ContentDismissCallback(content));
	}

	public static void loginAndShowContent(NdFrameInnerContent content) {
		PlatformApi.getInstance();
		// The login state is captured before the flow starts, so ContentRefreshCallback can tell
		// whether it changed.
		final boolean isLoggedIn = PlatformApi.isLoggedIn();

		Context context = content.getContext();
		content.adjustLoadDepth(true);
		PaymentManager.getInstance().openPayCenter(context, true, "", new ContentRefreshCallback(content, isLoggedIn));
	}
	
	public static void loginAndShowUserCenter(boolean backTo) {
		PlatformApi.getInstance();
		final boolean isLoggedIn = PlatformApi.isLoggedIn();
		// The listener is parked on CallbackHub for the login activity's result, and then the
		// activity is started from the current activity.
		CallbackHub.resultListener = new LoginStateListener(isLoggedIn);
		startLoginActivity(getCurrentActivity(), backTo, "");
	}
}
