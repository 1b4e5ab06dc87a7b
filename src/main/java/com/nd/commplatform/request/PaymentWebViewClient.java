/*
 * WebView client for the payment page that treats certain URLs as commands. Each URL is checked in
 * a fixed order for urlPrefix followed by QueryConsumeRecord, QueryCreditRecord, BackToClient,
 * SmsSend, DownApp or CallPhone, and only the first match acts. Unmatched URLs get the default
 * handling. Commands open other categories, leave the page, send an SMS built from URL parameters,
 * prompt a download or start a call. They read and write the owner's orderSnUsed, smsParams and
 * smsSentReceiver fields.
 */
package com.nd.commplatform.request;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLDecoder;

final class PaymentWebViewClient extends WebViewClient
{

    final PaymentWebContent owner;

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        // Each page start overwrites an existing value under key 2 with -24003; when there is no
        // value there, nothing is stored.
        if (PayCallbackHolder.hasValue(2))
        {
            PayCallbackHolder.putValue(2, -24003);
        }
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        // All of the owner's child views, the WebView included, are removed, and the error layout
        // takes their place showing the error description s.
        owner.removeAllViews();
        View errorView = LayoutInflater.from(owner.getContext()).inflate(LayoutIds.webError, null);
        owner.addView(errorView, new LinearLayout.LayoutParams(-1, -1));
        TextView errorText = (TextView)owner.findViewById(ResIds.errorText);
        errorText.setText(s);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Stays true for handled commands, which tells the WebView not to load the URL itself;
        // only the DownApp branch can change it.
        boolean flag1 = true;
        // Checked for every URL, unmatched ones included; once true, it never turns false here.
        owner.orderSnUsed = s.indexOf("OrderSnUsed=") != -1 || owner.orderSnUsed;
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("QueryConsumeRecord").toString()) != -1)
        {
            NavigationManager.showCategory(1107, null);
        } else
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("QueryCreditRecord").toString()) != -1)
        {
            NavigationManager.showCategory(1112, null);
        } else
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("BackToClient").toString()) != -1)
        {
            // Leaves for the default view unless an order serial was used and no purchase is
            // pending, in which case the current view is refreshed.
            if (!owner.orderSnUsed || PendingPurchase.hasPending())
            {
                NavigationManager.showDefaultView(null);
            } else
            {
                NavigationManager.refreshCurrent();
            }
        } else
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("SmsSend").toString()) != -1)
        {
            // The URL is split on '&' and each piece is checked for Text=, SPNo= and ReturnUrl= in
            // that order. For example, "…SmsSend?SPNo=123&Text=a%20b" yields SPNo "123" and Text
            // "a b". A raw '&' inside a value cuts it, so values must arrive percent-encoded.
            String as[] = s.split("&");
            owner.smsParams.clear();
            int j = as.length;
            int i = 0;
            while (i < j) 
            {
                String s1 = as[i];
                if (s1.indexOf("Text=") != -1)
                {
                    String as1[] = s1.split("Text=", -1);
                    owner.smsParams.put("Text", URLDecoder.decode(as1[1]));
                } else
                if (s1.indexOf("SPNo=") != -1)
                {
                    String as2[] = s1.split("SPNo=", -1);
                    owner.smsParams.put("SPNo", URLDecoder.decode(as2[1]));
                } else
                if (s1.indexOf("ReturnUrl=") != -1)
                {
                    String as3[] = s1.split("ReturnUrl=", -1);
                    owner.smsParams.put("ReturnUrl", URLDecoder.decode(as3[1]));
                }
                i++;
            }
            // No SMS is sent unless at least one value was found, though SPNo or Text may still be
            // missing.
            if (!owner.smsParams.isEmpty())
            {
                (new IntentFilter()).addAction("com.android.sms.ndsns.MESSAGE_SENT");
                // Registered just before sending so the sent broadcast is caught; SmsSentReceiver3
                // unregisters it when the result arrives.
                owner.getContext().registerReceiver(owner.smsSentReceiver, new IntentFilter("com.android.sms.ndsns.MESSAGE_SENT"));
                PaymentWebContent paymentwebcontent = owner;
                PaymentWebContent.sendSms(owner.getContext(), (String)owner.smsParams.get("SPNo"), (String)owner.smsParams.get("Text"));
            }
        } else
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("DownApp").toString()) != -1)
        {
            // The prompt's return value becomes this method's result, deciding whether the WebView
            // loads the URL.
            flag1 = (new DownloadPromptDialog()).showDownloadPrompt(owner, owner.getContext(), s);
        } else
        if (s.indexOf((new StringBuilder()).append(ConfigConstants.urlPrefix).append("CallPhone").toString()) != -1)
        {
            String as[] = s.split("&");
            String phone = null;
            int k = as.length;
            // Only the first PhoneNo= piece is used; without one, nothing happens and true is
            // returned.
            for (int l = 0; l < k; l++)
            {
                String s2 = as[l];
                if (s2.indexOf("PhoneNo=") != -1)
                {
                    phone = URLDecoder.decode(s2.split("PhoneNo=")[1]);
                    break;
                }
            }
            if (phone != null)
            {
                // ACTION_VIEW with a tel URI opens the dialer with the number. If starting it
                // throws, the exception is swallowed and the URL stays consumed.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("tel://")).append(phone).toString()));
                try
                {
                    NavigationManager.getCurrentActivity().startActivity(intent);
                }
                catch (Exception exception)
                {
                    return true;
                }
            }
        } else
        {
            // Unmatched URLs use WebViewClient's default handling, which lets the WebView load
            // them.
            return super.shouldOverrideUrlLoading(webview, s);
        }
        return flag1;
    }

    private PaymentWebViewClient(PaymentWebContent paymentwebcontent)
    {
        owner = paymentwebcontent;
    }

    /**
     * Package-visible constructor that delegates to the private one; PaymentWebContent calls it
     * with (byte)0.
     */
    PaymentWebViewClient(PaymentWebContent paymentwebcontent, byte byte0)
    {
        this(paymentwebcontent);
    }
}
