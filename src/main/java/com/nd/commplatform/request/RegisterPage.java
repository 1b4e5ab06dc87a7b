/*
 * A titled registration page where the user enters an account and phone number, requests a code,
 * and then submits account, phone and code. RegisterSubmitListener requests the code, and
 * RegisterCallback starts a countdown that keeps nextButton off for 40 seconds.
 * RegisterNextListener submits, and LoginCallback then hands the account to AccountPasswordPage.
 * cacheAccount hands an account over under id 10005 and opens category 4005; the first onLoad
 * reads it into accountInput and removes it.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 注册页
 */
public final class RegisterPage extends NdFrameInnerContent
{
    /**
     * passwordInput is bound to the register_phone view and confirmInput to register_code; the
     * listeners read the phone number and the code from them.
     */
    EditText accountInput;
    EditText passwordInput;
    EditText confirmInput;
    /**
     * nextButton requests the code and is locked during the countdown; submitButton sends the
     * registration.
     */
    View nextButton;
    TextView countdownView;
    View submitButton;
    Handler countdownHandler;
    /**
     * Seconds left in the resend countdown; RegisterCountdownHandler decrements it and sets it
     * back to 40 at zero.
     */
    int countdownSeconds = 40;
    /**
     * Null when no FrameState was found under id 10005 on the first load.
     */
    private String account;

    /**
     * 构造函数
     */
    public RegisterPage(Context context)
    {
        super(context);
    }
    
    /**
     * 缓存账户名
     */
    public static void cacheAccount(String value)
    {
    	// Hands the account to the page through a FrameState keyed by id 10005. onLoad reads and
    	// removes it on the first show.
    	FrameState reg = new FrameState(10005);
		// Stored under the key "account", the same key onLoad reads back.
		reg.setAttribute("account", value);
		NavigationManager.showCategory(4005, reg);
		
    }


    boolean verifyAccount(String accountInfo)
    {
        // The trimmed copy is local, so callers keep and send the raw text; only an account empty
        // after trim is rejected.
        accountInfo = accountInfo.trim();
        if (TextUtils.isEmpty(accountInfo))
        {
            ErrorHandler.showMessage(getContext(),StringIds.account_empty);
            return false;
        }
        return true;
    }

 
    
    /**
     * @return 合法性检验是否成功
     */
    boolean verifyPhone(String phoneNum)
    {
        // Same rule as PhoneVerifyPage.verifyPhone, with the registration messages: exactly 11
        // ASCII digits after trim, so "0123456789" (10 digits) fails as invalid and "   " fails as
        // empty.
        String phoneNumTmp = phoneNum.trim();
        if (TextUtils.isEmpty(phoneNumTmp))
        {
            ErrorHandler.showMessage(getContext(),
                    StringIds.register_phone_empty);
            return false;
        }
        boolean isNum = phoneNumTmp.length() == 11;
        for(int i=0; i<phoneNumTmp.length(); ++i)
        {
            if(phoneNumTmp.charAt(i) < '0' || phoneNumTmp.charAt(i) > '9')
            {
                isNum = false;
                break;
            }
        }
        if(!isNum)
        {
            ErrorHandler.showMessage(getContext(),
                    StringIds.register_phone_invalid);
            return false;
        }
        return true;
    }
    
    // Override methods
    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(LayoutIds.register, null);
    }
    
    @Override
    public final NdFrameInnerContent openContent(int id)
    {
    	return super.openContent(id);
    }

    @Override
    protected final void onBeforeCreateView()
    {
        showTitleBar = true;

        showTitleBar = true;

        contentTitle = getContext().getString(StringIds.register_title);

        rightButtonEnabled = false;

        rightButtonText = "";

        rightButtonListener = null;

        showRightButton = false;

        allowBack = true;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        accountInput = (EditText)view.findViewById(ResIds.register_account);
        passwordInput = (EditText)view.findViewById(ResIds.register_phone);

        confirmInput = (EditText)view.findViewById(ResIds.register_code);

        nextButton = view.findViewById(ResIds.register_send_code);
        // nextButton sends the code request and submitButton the final registration.
        nextButton.setOnClickListener(new RegisterSubmitListener(this));

        countdownView = (TextView)view.findViewById(ResIds.register_countdown);

        submitButton = view.findViewById(ResIds.register_submit);
        submitButton.setOnClickListener(new RegisterNextListener(this));
    }

    @Override
    protected final void onLoad(boolean first, int id)
    {
    	clearFocus();
        // Only the first load takes the handed-over account and fills the field; later loads leave
        // accountInput as the user typed it.
        if (first)
        {
            FrameState reg = NavigationManager.getCallback(10005);
            if (reg != null)
            {
               account = (String)reg.getAttribute("account");

                NavigationManager.removeCallback(reg);
            }

            // Runs even when nothing was found; account is then null and the field is set to empty
            // text.
            accountInput.setText(account);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	return super.onKeyDown(keyCode, event);
    }
}
