/*
 * Login result listener for PlatformManager.login: code 0 stores the platform uin as userId and
 * sends message 0, code -12 sends 1, and any other code sends 2; a toast with the outcome follows
 * in all cases.
 */
package com.evmemex.game.third;

import android.widget.Toast;

import com.nd.commplatform.request.PlatformState;

final class LoginListener implements com.nd.commplatform.ResultListener {
	@Override
	public final void onResultCode(int code) {
		String s;
		if (code == 0) {
			s = "登录成功";
			// userId is set before message 0 is sent, so a handler that reads it on that message
			// sees the new value.
			owner.userId = PlatformState.uin;
			owner.handler.sendEmptyMessage(0);
		} else if (code == -12) {
			s = "取消登录";
			owner.handler.sendEmptyMessage(1);
		} else {
			s = "登录失败，错误代码：" + code;
			owner.handler.sendEmptyMessage(2);
		}
		Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
	}

	LoginListener(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
