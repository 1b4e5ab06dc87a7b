/*
 * Receives the sent result of a payment SMS for PaymentWebContent. On success it resolves the
 * ReturnUrl from smsParams against postUrl and loads it into the WebView. When notifyOnReturn is
 * set, it also stores -6004 under key 2 in PayCallbackHolder. Any other result shows a send-failed
 * message.
 */
package com.nd.commplatform.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

final class SmsSentReceiver3 extends BroadcastReceiver
{

    final PaymentWebContent owner;

    SmsSentReceiver3(PaymentWebContent paymentwebcontent)
    {
        owner = paymentwebcontent;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.android.sms.ndsns.MESSAGE_SENT")
                && "com.android.sms.ndsns.MESSAGE_SENT".equals(intent.getAction()))
        {
            // Read before unregistering; -1 is Activity.RESULT_OK, meaning the message was sent.
            int i = getResultCode();
            // Pairs with the registration made before each send, so the next SmsSend command
            // registers the receiver again.
            context.unregisterReceiver(owner.smsSentReceiver);
            if (i == -1)
            {
                // Loads the ReturnUrl only when one was parsed and the owner's WebView client is
                // set, which happens in the owner's onLoad.
                if (owner.smsParams.get("ReturnUrl") != null && owner.webViewClient != null)
                {
                    WebView webview = owner.webView;
                    PaymentWebContent paymentwebcontent = owner;
                    webview.loadUrl(PaymentWebContent.resolveUrl(owner.postUrl, (String)owner.smsParams.get("ReturnUrl")));
                }
                if (owner.notifyOnReturn)
                {
                    PayCallbackHolder.putValue(2, -6004);
                }
            } else
            if (i != 2 && i != 4)
            {
                ErrorHandler.showMessage(context, context.getString(StringIds.smsSendFailed));
            } else
            {
                ErrorHandler.showMessage(context, context.getString(StringIds.smsSendFailed));
            }
        }
    }
}
