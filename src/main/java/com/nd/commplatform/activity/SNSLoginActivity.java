/*
 * Login screen built the same way as SNSControlCenterActivity, with the same orientation choice,
 * init check, tab setup and intent-driven first view. It differs in three ways: cleanup and
 * delivery of pending result codes happen in onDestroy rather than in onPause when finishing, it
 * keeps the NavigationManager controller when opened from the control center, and onNewIntent adds
 * nothing.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.PendingMarker;
import com.nd.commplatform.request.ConfigConstants;
import com.nd.commplatform.request.ErrorHandler;
import com.nd.commplatform.request.FrameNavigator;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PayCallbackHolder;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.StringIds;
import com.nd.commplatform.entry.LaunchContext;
import com.nd.commplatform.widget.FrameHost;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class SNSLoginActivity extends Activity {

	protected FrameHost contentView;
	protected FrameNavigator controller;

	/**
	 * Read from the "intent_control_center" extra, default false; when true, onDestroy leaves the
	 * controller registered with NavigationManager untouched.
	 */
	private boolean openedFromControlCenter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (controller != null) {
			NdFrameInnerContent current = controller.getCurrentContent();
			if (current != null) {
				current.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (controller != null) {
			controller.refresh();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {

		// 0 gives portrait, 1 gives landscape, and any other value follows the sensor.
		switch (ConfigConstants.sRequestCode) {
		case 0: // 纵屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 1: // 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;
		}

		super.onCreate(bundle);

		// getCount returns the app id; at zero or below initialization is submitted again, no
		// content view is set and controller stays null.
		if (CommPlatform.getInstance().getCount() <= 0) {

			LaunchContext launchContext = new LaunchContext();
			launchContext.context = this;
			CommPlatform.getInstance().submit(launchContext);
			ErrorHandler.showMessage(this, StringIds.messageKey);
		} else {
			contentView = new FrameHost();
			contentView.attach(this);

			setContentView(contentView.getView());

			controller = new FrameNavigator(this, contentView);
			NavigationManager.setController(controller);

			// Pairs tab positions 0 to 4 with the values 1 to 5.
			controller.registerTab(0, 1);
			controller.registerTab(1, 2);
			controller.registerTab(2, 3);
			controller.registerTab(3, 4);
			controller.registerTab(4, 5);

			Intent intent = getIntent();

			openedFromControlCenter = intent.getBooleanExtra(
					"intent_control_center", false);

			// Both default to -1 when the extra is absent.
			int loadCategory = intent.getIntExtra("intent_category", -1);
			int loadView = intent.getIntExtra("intent_view", -1);

			contentView.selectCategory(loadCategory);
			NavigationManager.showCategoryView(loadCategory, loadView, null);
		}

		return;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs on every destroy, not only when finishing, since nothing here checks isFinishing.
		if (contentView != null) {
			contentView.release();
			contentView = null;
		}

		controller = null;

		if (!openedFromControlCenter) {
			NavigationManager.setController(null);
		}

		// Slot 1 goes to ResultListener after code mapping and slot 3 is dropped with it; slot 2
		// goes to the one-shot CompletionListener; clearAll then drops the rest.
		if (PayCallbackHolder.hasValue(1)) {
			int errCode = PayCallbackHolder.getValue(1);
			PayCallbackHolder.removeValue(1);
			PayCallbackHolder.removeValue(3);
			CallbackHub.reportResult(errCode);
		}

		if (PayCallbackHolder.hasValue(2)) {
			int errCode = PayCallbackHolder.getValue(2);
			PayCallbackHolder.removeValue(2);
			CallbackHub.completeCallback(errCode);
		}
		PayCallbackHolder.clearAll();

		if (ConfigConstants.sClient != null) {
			PendingMarker client = ConfigConstants.sClient;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controller != null) {
			NdFrameInnerContent current = controller.getCurrentContent();
			// The current content may consume the key first; otherwise, while controller is set,
			// back shows the default view instead of closing the activity.
			if (current != null && current.onKeyDown(keyCode, event))
				return true;

			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				NavigationManager.showDefaultView(null);
				return true;
			default:
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {

		// Restores app info and submits initialization again before super restores view state;
		// without a session id afterwards the activity finishes.
		PlatformApi.getInstance().restoreAppInfoFromBundle(state);
		LaunchContext launchContext = new LaunchContext();
		launchContext.context = this;
		CommPlatform.getInstance().submit(launchContext);
		super.onRestoreInstanceState(state);

		if (PlatformApi.getInstance().getSessionId() == null)
			finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves app info for onRestoreInstanceState to read back.
		PlatformApi.getInstance().saveAppInfoToBundle(outState);
		super.onSaveInstanceState(outState);
	}

}
