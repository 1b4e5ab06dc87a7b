/*
 * Payment screen built around a WebView. On load it reads the order serial, product count and
 * description left under frame id 9001 and packs them as UTF-8 JSON with RequestPacker. It posts
 * them to the session URL with PaymentWebViewClient and PaymentWebChromeClient attached. The view
 * client reacts to command URLs and may send an SMS; SmsSentReceiver3 then acts on the result
 * through smsParams, postUrl and webView. The back key and the orderSnUsed flag decide whether to
 * leave for the default view or refresh the current one.
 */
package com.nd.commplatform.request;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.CacheEventListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class PaymentWebContent extends NdFrameInnerContent
    implements ResultUrlCallback, CacheEventListener
{

    /**
     * Shown and hidden by PaymentWebChromeClient as page progress changes.
     */
    ProgressBar progressBar;
    WebView webView;
    WebViewClient webViewClient;
    /**
     * Session URL the order was posted to; it is also the base that an SMS ReturnUrl is resolved
     * against.
     */
    String postUrl;
    /**
     * When true, a successful SMS send stores -6004 in PayCallbackHolder under key 2.
     */
    boolean notifyOnReturn;
    /**
     * Holds the Text, SPNo and ReturnUrl values parsed from the last SmsSend URL; it is cleared
     * before each parse.
     */
    HashMap smsParams;
    /**
     * A single receiver instance, registered before each SMS send and unregistered when its result
     * arrives.
     */
    BroadcastReceiver smsSentReceiver;
    /**
     * Becomes true once any URL passed to the view client contains "OrderSnUsed=", and then stays
     * true.
     */
    boolean orderSnUsed;
    private SmsSession paymentHelper;

    // Resolves a relative URL against the given base URL
    static String resolveUrl(String s, String s1)
    {
        if (s1 != null && s1.length() != 0 && !s1.startsWith("http://") && !s1.startsWith("https://"))
        {
            if (s1.charAt(0) == '/')
            {
                if (s.startsWith("http://") || s.startsWith("https://"))
                {
                    String as[] = s.split("//");
                    String as1[] = as[1].split("/");
                    s1 = as[0] + "//" + as1[0] + s1;
                }
            } else
            {
                int j = s.lastIndexOf('/');
                if (j > 0 && s.charAt(j - 1) == '/')
                {
                    s1 = s + "/" + s1;
                } else
                {
                    s1 = s.substring(0, j + 1) + s1;
                }
            }
        }
        return s1;
    }

    public static void sendSms(Context context, String s, String s1)
    {
        SmsManager smsmanager = SmsManager.getDefault();
        // The text is divided into parts that fit one message. One sent-notification PendingIntent
        // for the custom sent action is supplied, and the delivery list is left empty.
        ArrayList arraylist = smsmanager.divideMessage(s1);
        ArrayList arraylist1 = new ArrayList(1);
        ArrayList arraylist2 = new ArrayList(1);
        // The broadcast reaches SmsSentReceiver3 only if it was registered first, as
        // PaymentWebViewClient does before calling here.
        arraylist2.add(PendingIntent.getBroadcast(context, 0, new Intent("com.android.sms.ndsns.MESSAGE_SENT"), 0));
        smsmanager.sendMultipartTextMessage(s, null, arraylist, arraylist2, arraylist1);
    }

    @Override
    protected final View createContentView(LayoutInflater layoutinflater)
    {
        return layoutinflater.inflate(LayoutIds.paymentWeb, null);
    }

    @Override
    protected final void onBeforeCreateView()
    {
        showTitleBar = false;
        showBackButton = false;
        contentTitle = null;
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        rightButtonEnabled = false;
        useScrollView = false;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        progressBar = (ProgressBar)view.findViewById(ResIds.progressBar);
        LinearLayout layout = (LinearLayout)findViewById(ResIds.webContainer);
        webView = new WebView(getContext());
        webView.setScrollBarStyle(0);
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(0);
        // The -1, -1 layout parameters are MATCH_PARENT, so the WebView fills its container.
        layout.addView(webView, new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    protected final void onLoad(boolean flag, int i)
    {
        if (webView != null)
        {
            webView.requestFocus();
        }
        // The extra is removed on every load, not only on the first.
        NavigationManager.getCurrentIntent().removeExtra("ND2Bean91ManageView_smsValueParam");
        if (flag)
        {
            // Requires state under 9001 holding all three attributes. A missing state or product
            // count fails with a NullPointerException. The state is removed after reading, so it
            // is used once.
            FrameState framestate = NavigationManager.getCallback(9001);
            String s1 = (String)framestate.getAttribute("cooOrderSerial");
            i = ((Integer)framestate.getAttribute("productCount")).intValue();
            String s2 = (String)framestate.getAttribute("payDescription");
            NavigationManager.removeCallback(framestate);
            PlatformApi.getInstance();
            getContext();
            postUrl = PlatformApi.getSessionUrlWithId();
            webView.setDownloadListener(new WebDownloadListener(null, webView));
            webViewClient = new PaymentWebViewClient(this, (byte)0);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new PaymentWebChromeClient(this, (byte)0));
            // Any failure while building or posting the body is only printed; the page is then not
            // loaded, although both clients stay attached.
            try
            {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("CooOrderSerial", s1);
                jsonobject.put("ProductCount", i);
                jsonobject.put("PayDescription", s2);
                RequestPacker packer = new RequestPacker((byte)2, (short)-1, getContext());
                byte abyte0[] = jsonobject.toString().getBytes("utf-8");
                byte body[] = packer.pack(abyte0);
                webView.postUrl(postUrl, body);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            setCloseListener((CacheEventListener)this);
            paymentHelper.setListener(this);
            SmsSession helper = paymentHelper;
        }
    }

    @Override
    public final void onEvent(int i)
    {
        if (1 == i)
        {
            SmsSession helper = paymentHelper;
        }
    }

    @Override
    public final void onResultUrl(String s)
    {
        // A null URL is ignored; any other result URL replaces the current page.
        if (s != null)
        {
            webView.loadUrl(s);
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag = true;
        // Only key code 4, the back key, is handled here; every other key goes to the superclass.
        switch (i)
        {
        default:
            return super.onKeyDown(i, keyevent);

        case 4:
            break;
        }
        // Once an order serial was used, back refreshes the current view unless a purchase is
        // pending; otherwise it goes to the default view. Back always returns true, so the key is
        // consumed.
        if (orderSnUsed)
        {
            if (PendingPurchase.hasPending())
            {
                NavigationManager.showDefaultView(null);
            } else
            {
                NavigationManager.refreshCurrent();
            }
        } else
        {
            NavigationManager.showDefaultView(null);
        }
        return flag;
    }

    public PaymentWebContent(Context context)
    {
        super(context);
        notifyOnReturn = false;
        smsParams = new HashMap();
        // Created once so the same instance can be registered and later unregistered.
        smsSentReceiver = new SmsSentReceiver3(this);
        orderSnUsed = false;
        notifyOnReturn = false;
        paymentHelper = new SmsSession(context);
    }
}
