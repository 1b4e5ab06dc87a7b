/*
 * Turns the completion code from the platform's purchase callback into a short toast and a handler
 * message, with what set from 0 to 3 and arg1 set to the owner's serialType. It then tells
 * SerialPurchase that the purchase is over.
 */
package com.evmemex.game.third;

import android.widget.Toast;

import com.nd.commplatform.CompletionListener;

final class PurchaseResultListener implements CompletionListener {

	final SerialPurchase host;

	PurchaseResultListener(SerialPurchase owner) {
		host=owner;
	}

	@Override
	public final void onComplete(int error) { // error is the purchase result code
		// message what: 0 success, 1 failure, 2 cancelled, 3 other error
		switch (error) {
		case  0:
			Toast.makeText(host.context, "购买成功", Toast.LENGTH_SHORT).show();
			host.handler.sendMessage(host.handler.obtainMessage(0, host.serialType, 0));
			break;
		case	-18003:
			Toast.makeText(host.context, "购买失败", Toast.LENGTH_SHORT).show();
			host.handler.sendMessage(host.handler.obtainMessage(1, host.serialType, 0));
			break;
		case -18004:
			Toast.makeText(host.context, "取消购买", Toast.LENGTH_SHORT).show();
			host.handler.sendMessage(
					host.handler.obtainMessage(2, host.serialType, 0));
			break;
		// Any code other than 0, -18003 and -18004 lands here; for example, -1 gives what 3.
		default:
			Toast.makeText(host.context, "购买失败", Toast.LENGTH_SHORT).show();
			host.handler.sendMessage(host.handler.obtainMessage(3, host.serialType, 0));
			break;
		}
		// Sits after the switch, so the owner is told of the end exactly once per callback,
		// whichever branch ran.
		SerialPurchase.onPurchaseFinished(host);
	}
}
