package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Account binding entry of the settings tab. It loads the third-party platforms and the
 * account's bindings, then hands both to the platform list (1115) in frame state 4003 and takes
 * itself off the stack, so back returns to the settings tab.
 */
public final class BindAccountContent2 extends NdFrameInnerContent {
	Object platforms;
	Object bindings;
	int pendingCount;

	public BindAccountContent2(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return new LinearLayout(getContext());
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.platformListTitle);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated(View view) {
	}

	@Override
	protected final void onLoad(boolean forceLoad, int previousId) {
		if (!forceLoad) {
			return;
		}
		pendingCount = 2;

		ResponseHandler platformCallback = new BindPlatformsLoadedCallback(this);
		adjustLoadDepth(true);
		registerPending(platformCallback);
		PlatformApi.requestAccountSetting(getContext(), platformCallback);

		ResponseHandler bindingCallback = new BindingsLoadedCallback(this);
		adjustLoadDepth(true);
		registerPending(bindingCallback);
		PlatformApi.requestSettings(getContext(), bindingCallback);
	}

	void onListLoaded() {
		pendingCount--;
		if (pendingCount > 0 || platforms == null) {
			return;
		}
		FrameState state = new FrameState(4003);
		state.setAttribute("list", platforms);
		state.setAttribute("binded", bindings);
		NavigationManager.showCategory(1115, state);
		NavigationManager.setCategory(602);
	}
}
