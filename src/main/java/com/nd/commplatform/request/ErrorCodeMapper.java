package com.nd.commplatform.request;

/**
 * Turns a server result code into the code the SDK callbacks get: 0 stays 0, a server error c > 0
 * becomes -c, and codes that are already negative (local or mapped before) stay as they are, so
 * mapping twice changes nothing.
 */
public final class ErrorCodeMapper {

	private ErrorCodeMapper() {
	}

	public static int map(int code) {
		return code > 0 ? -code : code;
	}
}
