package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 绑定手机页
 */
public final class PhoneBindPage extends NdFrameInnerContent
{
    /**
     * Filled in onLoad from the value handed over under callback id 10006. It stays null when
     * nothing was handed over.
     */
    private String phoneNumber;
    EditText phoneInput;
    EditText passwordInput;
    Button sendCodeButton;
    Button submitButton;
    TextView countdownView;
    Handler countdownHandler;
    /**
     * Seconds left in the resend countdown. PhoneCountdownHandler counts it down and sets it back
     * to 40 when it reaches zero.
     */
    int countdownSeconds = 40;

    /**
     * 构造函数
     */
    public PhoneBindPage(Context context)
    {
        super(context);
    }

    /**
     * 缓存手机号码
     */
    public static void cachePhoneNumber(String value)
    {
        // Hands the number to the page through a FrameState keyed by id 10006. onLoad reads that key
        // back on the first show, then removes it.
        FrameState reg = new FrameState(10006);
        reg.setAttribute("phoneNumber", value);
        // Passes false as the second argument, where clearCachedPhone passes true; the shown code
        // does not say what the flag means.
        NavigationManager.showPage(4001, false, reg);
    }

    /**
     * 显示绑定手机页
     */
    public static void clearCachedPhone()
    {
        // Opens page 4001 with no FrameState, so the field phoneInput is filled from depends only on
        // what is already cached.
        NavigationManager.showPage(4001, true, null);
    }

    /**
     * 弹出提示对话框，close 为 true 时点击确定返回默认页
     */
    static void showPromptDialog(PhoneBindPage page, boolean close, String title, String message)
    {
        // The dialog is built on the page's own context, so the page must still be attached when
        // this is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(StringIds.dialog_ok,
                                      new DialogOkListener(page, close));

        // The key listener consumes Back, so the user can leave only through the OK button.
        builder.setOnKeyListener(new DialogBackKeyListener(page));

        builder.show();
    }

    
    // Override methods
    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(LayoutIds.bind_phone, null);
    }

    @Override
    protected final void onBeforeCreateView()
    {
        // This page shows no title bar, right button or back button. The only ways out are the
        // back view and the dialogs.
        showTitleBar = false;

        showTitleBar = false;

        contentTitle = null;

        rightButtonEnabled = false;
        
        showRightButton = false;

        allowBack = false;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        ((TextView) findViewById(ResIds.bind_tip_text)).setText(getContext()
                .getString(StringIds.bind_phone_tip,
                               PlatformApi.getInstance().getUserName()));

        (findViewById(ResIds.bind_back)).setOnClickListener(new ClearCacheListener(this));

        submitButton = (Button)findViewById(ResIds.bind_submit);
        // Attaches SendCodeListener to the submit button. It validates the number and password,
        // then sends the bind request.
        submitButton.setOnClickListener(new SendCodeListener(this));

        sendCodeButton = (Button)findViewById(ResIds.bind_send_code);
        // Attaches SubmitPhoneListener to the send-code button. It checks only that the number is
        // non-blank and at least 11 characters after dashes are removed.
        sendCodeButton.setOnClickListener(new SubmitPhoneListener(this));

        countdownView = (TextView)findViewById(ResIds.bind_countdown);
        phoneInput = (EditText)findViewById(ResIds.bind_phone);
        passwordInput = (EditText)findViewById(ResIds.bind_password);
    }

    @Override
    protected final void onLoad(boolean first, int id)
    {
        clearFocus();
        if (first)
        {
            // Reads the handed-over number only on the first show, so returning to the page keeps
            // whatever the user has typed.
            FrameState reg = NavigationManager.getCallback(10006);
            if(reg != null)
            {
                phoneNumber = (String)reg.getAttribute("phoneNumber");
            }
            // Removed even when no callback was found, so a stale value cannot be picked up on a
            // later first show.
            NavigationManager.removeCallbackById(10006);
            
            // phoneNumber may be null here, in which case the field is left empty.
            phoneInput.setText(phoneNumber);
        }
    }
    
}
