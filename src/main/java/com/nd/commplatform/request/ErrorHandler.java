package com.nd.commplatform.request;

import android.content.Context;
import android.widget.Toast;

import com.nd.commplatform.ResponseHandler;

/**
 * Shows the SDK's short messages as a Toast; one is shown at a time.
 */
public final class ErrorHandler {

	private static Toast toast;

	private ErrorHandler() {
	}

	/**
	 * Shows the message for a failed result code (a server code or a mapped one); 0 is success and
	 * shows nothing. The handler is not consulted: a cancelled one gets no result at all, and the
	 * screens' callbacks remove (and so cancel) their own pending entry before they show the error.
	 */
	public static void showError(ResponseHandler handler, Context context, int code) {
		if (code == 0) {
			return;
		}
		showMessage(context, messageOf(code));
	}

	/** Shows the text resource messageId, unless the handler has been cancelled. */
	public static void showErrorWithCallback(ResponseHandler handler, Context context, int messageId) {
		if (handler != null && handler.isCancelled()) {
			return;
		}
		showMessage(context, messageId);
	}

	public static void showMessage(Context context, int messageId) {
		if (context != null) {
			showMessage(context, context.getString(messageId));
		}
	}

	public static void showMessage(Context context, String message) {
		if (context == null || message == null) {
			return;
		}
		hideMessage(context);
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void hideMessage(Context context) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	/** The text for a result code: -2 a network failure, -3 an unreadable reply, else the code. */
	private static String messageOf(int code) {
		switch (ErrorCodeMapper.map(code)) {
		case -2:
			return "网络连接失败，请稍后重试";
		case -3:
			return "服务器返回的数据有误，请稍后重试";
		default:
			return "操作失败（错误码：" + ErrorCodeMapper.map(code) + "）";
		}
	}
}
