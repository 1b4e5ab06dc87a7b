/*
 * Checks an account name and returns 0 when it passes, or a negative code for the first rule it
 * breaks: -1 when empty after trimming, -2 when the trimmed length is outside 4 to 70, -3 for a
 * disallowed character, -4 for more than one '@', and -5 or -6 when an '@' name starts or ends
 * with '-', '_', '@' or '.'.
 */
package com.nd.commplatform.request;

final class AccountNameValidator {
	static public int validate(String inputString) {
		inputString = inputString.trim();
		final int inputLen = inputString.length();
		if (inputLen == 0) {
			return -1;
		}
		// A name without '@' may hold only digits and lowercase ASCII letters and is not
		// lowercased first, so "Abcd" returns -3 while "ab@cd" passes.
		int index = inputString.indexOf('@');
		if (index < 0) {
			if (inputLen < 4 || inputLen > 70) {
				return -2;
			}
			final int result = -3;
			for (int i = 0; i < inputLen; i++) {
				char c = inputString.charAt(i);
				if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'z')) {
					return result;
				}
			}
			return 0;
		}
		else {
			inputString = inputString.toLowerCase();
			final int len = inputString.length();
			if (len < 4 || len > 70) {
				return -2;
			}
			final int result = -3;
			for (int i = 0; i < len; i++) {
				char c = inputString.charAt(i);
				if (!(c >= '0' && c <= '9'
					|| c >= 'a' && c <= 'z'
					|| c == '-'
					|| c == '_'
					|| c == '@'
					|| c == '.')) {
					return result;
				}
			}
			if (index != inputString.lastIndexOf('@')) {
				return -4;
			}
			final char firstChar = inputString.charAt(0);
			final char lastChar = inputString.charAt(inputString.length() - 1);
			if (firstChar == '-' || firstChar == '_'
				|| firstChar == '@' || firstChar == '.') {
				return -5;
			}
			if (lastChar == '-' || lastChar == '_'
				|| lastChar == '@' || lastChar == '.') {
				return -6;
			}
			return 0;
		}
	}
}
