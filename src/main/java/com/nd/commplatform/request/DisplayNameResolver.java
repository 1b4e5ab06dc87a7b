package com.nd.commplatform.request;

/**
 * The name a user is shown under: the nickname, or the user name when there is none.
 */
public final class DisplayNameResolver {

	private DisplayNameResolver() {
	}

	public static String resolve(String userName, String nickName) {
		return nickName == null || nickName.trim().length() == 0 ? userName : nickName;
	}
}
