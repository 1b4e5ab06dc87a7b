/*
 * Handles the settings response requested by showBindDialog by ending the loading state and then
 * looking up this platform's status in the returned list. If that status reports success, the
 * platform is treated as bound; otherwise, including on an error code or an empty list, the bind
 * screen opens with the platform attached to frame state 114.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ResultStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.HashMap;
import java.util.List;

final class PlatformListCallback extends ResponseHandler {
	final NdFrameInnerContent content;
	final PlatformEntry platform;
	PlatformListCallback(NdFrameInnerContent content, PlatformEntry platform) {
		this.content = content;
		this.platform = platform;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		List platforms = (List)data;
		// Called before any check, so it answers the adjustLoadDepth(true) call in showBindDialog
		// on every outcome.
		content.adjustLoadDepth(false);
		if (0 == resultCode
				&& null != platforms && !platforms.isEmpty()) {
			HashMap userMap = PlatformUtils.toUserMap(platforms);
			ResultStatus result = (ResultStatus)userMap.get(Integer.parseInt(platform.getPlatformId()));
			if (null != userMap && null != result && result.isSuccess()) {
				BoundPlatformHandler.onPlatformBound(platform);
			} else {
				FrameState message = new FrameState(114);
				message.setAttribute("ndThirdPartyPlatform", platform);
				NavigationManager.showCategory(1009, message);
			}
		} else {
			FrameState message = new FrameState(114);
			message.setAttribute("ndThirdPartyPlatform", platform);
			NavigationManager.showCategory(1009, message);
		}
	}
}
