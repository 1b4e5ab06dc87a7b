/*
 * Login screen that either shows a login button or, when saved auto-login info exists, polls every
 * two seconds until the platform reports a user id and then opens the pay center with this view as
 * its result listener. A static loginInProgress flag is shared by every instance. onLoad sets it
 * before polling, onResultCode clears it, and detaching clears it only while a poll is still
 * queued. onLoad picks the button state from isLogon and that flag.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.nd.commplatform.ResultListener;
import com.nd.commplatform.entry.LoginInput;
import com.nd.commplatform.request.DrawableIds;
import com.nd.commplatform.request.LayoutIds;
import com.nd.commplatform.request.NavigationManager;
import com.nd.commplatform.request.PaymentManager;
import com.nd.commplatform.request.PlatformApi;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.StringIds;

public class NdLoginDirectorView extends NdFrameInnerContent implements View.OnClickListener,
		ResultListener {

	private Button loginButton;

	private LoginHandler loginHandler;

	/**
	 * Because it is static, the flag survives the screen being rebuilt on each show, and it stops
	 * another instance from starting a second auto login.
	 */
	static boolean loginInProgress;

	int retryCount;
	
	private static final int LOGIN_INFO_CHECK_WAIT_PERIOD = 2000;
	
	// Polls until a user id is available, then starts the login flow
	private class LoginHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (hasSession()) {
				startLoginFlow();
			} else {
				loginHandler.sendEmptyMessageDelayed(0, LOGIN_INFO_CHECK_WAIT_PERIOD);
			}
		}
	}
	
	/**
	 * A user id that is null, empty or only whitespace counts as no session.
	 */
	static boolean hasSession() {
		String id = PlatformApi.getInstance().getUserId();
		if (id != null && !id.trim().equals("")) {
			return true;
		}
		return false;
	}
	
    /**
     * Starts the flow at once if a session exists. Otherwise it queues message 0 for 2000 ms
     * later, and LoginHandler repeats the same check until it succeeds or the message is removed.
     */
    final void checkLoginState() {
		if (hasSession()) {
			startLoginFlow();
		} else {
			loginHandler.sendEmptyMessageDelayed(0, LOGIN_INFO_CHECK_WAIT_PERIOD);
		}
	}

	/**
	 * Clickable state: restores the listener and background that resetLoginButton clears.
	 */
	final void showLoginButton() {
		loginButton.setOnClickListener(this);
		loginButton.setBackgroundResource(DrawableIds.loginButtonBackground);
		loginButton.setText(StringIds.loginText);
		loginButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Busy state: the button stays visible with the logging-in text but has no listener or
	 * background, so taps do nothing while a login runs.
	 */
	private void resetLoginButton() {
		loginButton.setOnClickListener(null);
		loginButton.setBackgroundDrawable(null);
		loginButton.setText(StringIds.loggingInText);
		loginButton.setVisibility(View.VISIBLE);
	}

	/**
	 * This view is passed as the listener, so the result comes back through onResultCode.
	 */
	final void startLoginFlow() {
		PaymentManager.getInstance().openPayCenter(getContext(), true, "", this);
	}
	
    public NdLoginDirectorView(Context context) {
		super(context);
		// A Handler built with no arguments binds to the looper of the thread running the
		// constructor, so the view must be created on a thread that has one.
		loginHandler = new LoginHandler();
		retryCount = 0;
	}

    public NdLoginDirectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loginHandler = new LoginHandler();
		retryCount = 0;
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.loginDirectorLayout, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		// This screen has no title, back or action bar, and it is rebuilt each time it shows, so
		// it looks at the login state again.
		showTitleBar = false;
		showBackButton = false;
		showRightButton = false;
		reloadOnShow = true;
	}

	@Override
	protected final void onViewCreated(View headerView) {

		loginButton = (Button) headerView.findViewById(ResIds.loginButton);
		// The button stays hidden until onLoad chooses which state to show.
		loginButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final void onLoad(boolean isLogon, int logoutType) {
		// Example: on a logged-on screen with no login running and saved input with auto login
		// set, the flag is raised, the button shows the busy state and polling begins. Without
		// auto login, the plain login button appears instead.
		if(isLogon){
            if (!loginInProgress) {
                LoginInput loginInput = PlatformApi.getInstance().getLoginInfo(getContext());
                boolean hasAutoLoginInfo = (loginInput != null && loginInput.isAutoLogin());
                if (hasAutoLoginInfo) {
                    loginInProgress = true;
                    resetLoginButton();
                    checkLoginState();
                } else {
                    showLoginButton();
                }
            } else {
                resetLoginButton();
            }
		}else{
		    // When not logged on, no polling starts here; the button only reflects whether a login
		    // started elsewhere is still running.
		    if (loginInProgress) {
		        resetLoginButton();
		    } else {
                showLoginButton();
		    }
		}
	}
	
    @Override
    public final void onResultCode(int code) {
        // The flag is cleared before either branch, so a failed login can be retried from the
        // button. Result 0 is taken as success and leaves the screen.
        loginInProgress = false;
        if (code == 0) {
            NavigationManager.goBack();
        } else {
            // 登陆失败，重新显示登陆按钮
            showLoginButton();
        }
    }

	@Override
	public void onClick(View v) {
		// The login is handed to NavigationManager with this view; no state on this screen changes
		// here.
		NavigationManager.loginAndShowContent(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stop waiting for a user id; onLoad starts the check again when the screen shows.
		if (loginHandler.hasMessages(0)) {
			loginHandler.removeMessages(0);
			// The flag is cleared only when a poll was still queued. If the pay center had already
			// been opened, the flag stays set until onResultCode runs.
			loginInProgress = false;
		}
	}

}
