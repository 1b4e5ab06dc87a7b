/*
 * Hosts the platform's tabbed frame screens. onCreate either submits initialization again when
 * getCount returns zero or below, or builds a FrameHost and a FrameNavigator, registers the
 * navigator with NavigationManager and opens the category and view named in the intent. When
 * finishing, it hands pending result codes to CallbackHub, and app info is saved and restored
 * through PlatformApi.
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

import java.io.UnsupportedEncodingException;

public class SNSControlCenterActivity extends Activity {

	protected FrameHost contentView;
	/**
	 * Both stay null when onCreate takes the re-initialization branch, which is why the event
	 * handlers check controller first.
	 */
	protected FrameNavigator controller;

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
		if (controller != null)
			controller.refresh();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// sRequestCode 0 gives portrait, 1 gives landscape, and any other value follows the
		// sensor.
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

		// On this branch no content view is set and controller stays null.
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

			controller.registerTab(0, 1);
			controller.registerTab(1, 2);
			controller.registerTab(2, 3);
			controller.registerTab(3, 4);
			controller.registerTab(4, 5);

			Intent intent = getIntent();
			int loadCategory = intent.getIntExtra("intent_category", -1);
			int loadView = intent.getIntExtra("intent_view", -1);

			contentView.selectCategory(loadCategory);
			NavigationManager.showCategoryView(loadCategory, loadView, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (controller != null) {
			NdFrameInnerContent current = controller.getCurrentContent();
			if (current != null && current.onKeyDown(keyCode, event))
				return true;

			switch (keyCode) {

			// While controller is set, back shows the default view and is consumed instead of
			// closing the activity.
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

		Bundle extras = intent.getExtras();
		// Rebroadcasts the bytes as a UTF-8 string under the same key, limited to this package by
		// setPackage; a null array throws inside the try and is only printed.
		if (extras != null && extras.containsKey("xml")) {
			byte[] payResponse = extras.getByteArray("xml");
			try {

				String result = new String(payResponse, "utf-8");
				Intent broadIntent = new Intent();

				broadIntent
						.setPackage(getPackageName())
						.putExtra("xml", result)
						.setAction("android.intent.action.hj.unionpay.result");
				sendBroadcast(broadIntent);

			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Cleanup runs only when the activity is finishing, so an ordinary pause keeps the UI and
		// the pending codes.
		if (isFinishing()) {
			if (contentView != null) {
				contentView.release();
				contentView = null;
			}

			controller = null;

			NavigationManager.setController(null);

			// Slot 1 is reported through ResultListener after code mapping, and slot 3 is dropped
			// with it; slot 2 goes to the one-shot CompletionListener.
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
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// App info is restored and initialization submitted again before super restores view
		// state; with no session id afterwards the activity finishes.
		PlatformApi.getInstance().restoreAppInfoFromBundle(state);
		LaunchContext launchContext = new LaunchContext();
		launchContext.context = this;
		CommPlatform.getInstance().submit(launchContext);
		super.onRestoreInstanceState(state);

		if (PlatformApi.getInstance().getSessionId() == null)
			finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-registers this activity's navigator, which may be null on the re-initialization
		// branch; when logged in, goBack follows.
		NavigationManager.setController(controller);

		if (PlatformApi.getInstance().isLoggedIn()) {

			NavigationManager.goBack();

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores app info so onRestoreInstanceState can submit initialization again when the
		// activity is recreated.
		PlatformApi.getInstance().saveAppInfoToBundle(outState);
		super.onSaveInstanceState(outState);
	}

}
