/*
 * Click handler for ActivityDetailContent's action button on enabled option-type activities; it
 * passes the first option's key to WebFrameLauncher.launchApp.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * 处理用户的点击事件
 */
final class UserClickListener implements View.OnClickListener {
	UserClickListener(ActivityDetailContent content, ActivityOption option) {
		this.detail = content;
		this.option = option;
	}
	
	final ActivityDetailContent detail;
	final ActivityOption option;

	@Override
	public final void onClick(View view) {
		WebFrameLauncher.launchApp(option.getKey());
	}

}
