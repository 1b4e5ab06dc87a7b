/*
 * Shows a screen for binding a third-party platform account by name and password. showBindDialog
 * first asks the platform API for settings, and PlatformListCallback then either finishes the bind
 * or opens this screen with the platform stored in frame state 114. Before the view is built,
 * onBeforeCreateView reads and removes that state and sets up the title bar, whose right button
 * runs BindClickListener. onViewCreated then finds the input fields, and onLoad shows a hint
 * naming the platform.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class ThirdPartyBindContent extends NdFrameInnerContent {
	
	EditText nameInput;
	
	EditText secretInput;
	
	PlatformEntry platform;
	
	private TextView statusView;
	
	public ThirdPartyBindContent(Context context) {
		super(context);
	}

	/**
	 * 显示绑定对话框 
	 * @param callerFrame
	 * @param platform
	 */
	public static void showBindDialog(NdFrameInnerContent callerFrame, PlatformEntry platform) {
		// The callback is registered with the caller frame and the load depth raised before the
		// request goes out; PlatformListCallback lowers the depth when the result arrives.
		PlatformListCallback callback = new PlatformListCallback(callerFrame, platform); 
		callerFrame.registerPending(callback);
		callerFrame.adjustLoadDepth(true);

		PlatformApi.getInstance().requestSettings(callerFrame.getContext(), callback);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.third_party_bind, null);
	}

	@Override
	public final NdFrameInnerContent openContent(int res) {
		EmailAutoComplete.enableEmailAutoComplete(nameInput);
		return super.openContent(res);
	}

	@Override
	protected final void onBeforeCreateView() {
		FrameState message = NavigationManager.getCallback(114);
		if (null != message) {
			platform = (PlatformEntry)message.getAttribute("ndThirdPartyPlatform");
		}
		// An empty PlatformEntry stands in when no state was passed, so the later getPlatformName
		// calls have an object to use.
		if (null == platform) {
			platform = new PlatformEntry();
		}
		NavigationManager.removeCallbackById(114);

		showTitleBar = true;
		showBackButton = true;
		showRightButton = true;
		rightButtonText = getContext().getString(StringIds.third_party_bind_title);
		contentTitle = rightButtonText + platform.getPlatformName();
		// The right button is the bind action; it reads nameInput and secretInput, which are only
		// set once onViewCreated has run.
		rightButtonListener = new BindClickListener(this);
		rightButtonEnabled = true;
	}

	@Override
	protected final void onViewCreated(View contentView) {
		nameInput = (EditText)contentView.findViewById(ResIds.third_party_name); // 第三方平台用户名输入框
		EmailAutoComplete.enableEmailAutoComplete(nameInput);
		secretInput = (EditText)contentView.findViewById(ResIds.third_party_password);	// 第三方平台密码输入框
		statusView = (TextView)contentView.findViewById(ResIds.third_party_status);
		statusView.setVisibility(View.GONE);
	}

	@Override
	protected final void onLoad(boolean bringToUp, int transactionFlag) {
		if (bringToUp && null != platform) {
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(getContext().getString(StringIds.third_party_bind_hint, platform.getPlatformName()));
		}
	}

}
