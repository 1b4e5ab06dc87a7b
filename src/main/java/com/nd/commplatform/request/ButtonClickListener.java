/*
 * One click handler for RegisterEmailContent's agreement text, submit button and cancel button,
 * told apart by comparing the clicked view with the owner's fields. Submit validates the account
 * format and then the password, disables the button, registers a RegisterCallback3 with the owner
 * and sends the request through PlatformApi; the callback enables the button again on failure.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * 点击按钮时的动作监听器,同时处理了取消、注册提交、查看协议三件事
 */
final class ButtonClickListener implements View.OnClickListener {

	final RegisterEmailContent owner;

	private ButtonClickListener(RegisterEmailContent registerEmailContent) {
		this.owner = registerEmailContent;
	}

	ButtonClickListener(RegisterEmailContent registerEmailContent,
			byte b) {
		this(registerEmailContent);
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden on every click, before the view is identified.
		NavigationManager.hideKeyboard();
		if (v == owner.agreementText) {
			NavigationManager.showCategory(1007, null);

		} else if (v == owner.submitButton) {
			String account = owner.emailField.getText().toString();
			String password = owner.passwordField.getText().toString();
			// checkResult codes: 0 valid, -1 empty, -2 length outside 4 to 70, -3 a disallowed
			// character, -4 more than one '@', -5 bad first character, -6 bad last character;
			// every nonzero code shows the same message.
			int checkResult = 0;
			String trimmed = account.trim();
			int length = trimmed.length();
			if (length == 0)
				checkResult = -1;
			else {
				int index = trimmed.indexOf('@');
				if (index >= 0) { // 邮箱
					String lower = trimmed.toLowerCase();
					// 长度检查
					int len = lower.length();
					if (len < 4 || len > 70)
						checkResult = -2;
					else {
						boolean correct = true;
						for (int j = 0; j < len; j++) {
							char c = lower.charAt(j);
							if ((c < '0' || c > '9') && (c < 'a' || c > 'z')
									&& c != '-' && c != '_' && c != '@'
									&& c != '.') {
								checkResult = -3;
								correct = false;
								break;
							}
						}
						if (correct) {
							if (index != lower.lastIndexOf('@')) {
								checkResult = -4;
							} else {
								char begin = lower.charAt(0);
								char end = lower
										.charAt(lower.length() - 1);

								if (begin == '-' || begin == '_'
										|| begin == '@' || begin == '.') {
									checkResult = -5;
								} else if (end == '-' || end == '_'
										|| end == '@' || end == '.')
									checkResult = -6;
								else
									checkResult = 0;
							}

						}
					}

				} else { // 账号只能包含数字和小写字母
					int len = trimmed.length();
					if (len < 4 || len > 70)
						checkResult = -2;
					else {
						boolean correct = true;
						for (int j = 0; j < len; j++) {
							char c = trimmed.charAt(j);
							if ((c < '0' || c > '9') && (c < 'a' || c > 'z')) {
								checkResult = -3;
								correct = false;
								break;
							}
						}
						if (correct) {
							checkResult = 0;
						}
					}
				}
			}
			boolean isValid;
			boolean validPassword;
			if (checkResult != 0) {
				ErrorHandler.showMessage(owner.getContext(), StringIds.error_account_format);
				isValid = false;
			} else {
				if (!PlatformUtils.isValidUsername(password)) {
					validPassword = false;
					ErrorHandler.showMessage(owner.getContext(), StringIds.error_password_format);
				} else
					validPassword = true;
				isValid = validPassword;
			}
			if (isValid) {
				owner.adjustLoadDepth(true);
				RegisterCallback3 callback = new RegisterCallback3(owner);
				owner.submitButton.setEnabled(false);
				owner.registerPending(callback);
				PlatformApi.getInstance();
				// The untrimmed account text is sent, not the trimmed value that was checked.
				PlatformApi.requestMessage(account, password, owner.getContext(), callback);
			}
		} else if (v == owner.cancelButton) {

			if (owner.fromControlCenter) {
				NavigationManager.loginAndShowUserCenter(owner.fromControlCenter);
			} else {
				AccountLoginView.sendLoginEvent();
			}

		}
	}

}
