/*
 * A titled page, with back navigation allowed, where the user types a new password twice and
 * submits it for an account handed over beforehand. cacheAccount stores the account in a
 * FrameState under id 10004 and shows page 4006. On the first onLoad the page reads that account
 * and removes the FrameState. onViewCreated binds the two inputs and the submit button, and
 * PasswordSubmitListener reads the fields and the account from this page when the button is
 * clicked.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 账号密码页
 */
public final class AccountPasswordPage extends NdFrameInnerContent
{
    /**
     * Package-private so PasswordSubmitListener can read both inputs and PasswordResetCallback can
     * re-enable submitButton; all three stay null until onViewCreated runs.
     */
    EditText newPasswordInput;
    EditText confirmInput;
    View submitButton;
    /**
     * Filled in onLoad from callback id 10004. It stays null when nothing was handed over, and is
     * sent as it is with the new password.
     */
    String account;

    /**
     * 构造函数
     */
    public AccountPasswordPage(Context context)
    {
        super(context);
    }

    /**
     * 缓存账户
     */
    public static void cacheAccount(String value)
    {
        // The key is 10004, the same id onLoad reads and removes.
        FrameState reg = new FrameState(10004);
        // Stored under the key "account", the same key onLoad reads back.
        reg.setAttribute("account", value);
        NavigationManager.showPage(4006, false, reg);
    }

    
    // Override methods
    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(LayoutIds.account_password, null);
    }

    @Override
    public final NdFrameInnerContent openContent(int id)
    {
    	return super.openContent(id);
    }
    
    @Override
    protected final void onBeforeCreateView()
    {
        // Title bar with a title and no right button; the back key is allowed.
        showTitleBar = true;

        showTitleBar = true;

        contentTitle = getContext().getString(StringIds.password_title);

        rightButtonEnabled = false;

        rightButtonText = "";

        rightButtonListener = null;

        showRightButton = false;

        allowBack = true;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        newPasswordInput = (EditText)view.findViewById(ResIds.password_new);
        confirmInput = (EditText)view.findViewById(ResIds.password_confirm);

        submitButton = view.findViewById(ResIds.password_submit);
        // The listener reads this page's fields on click, so the inputs above must be bound before
        // any click can arrive.
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
    }

    @Override
    protected final void onLoad(boolean first, int id)
    {
    	clearFocus();
        // Only the first load takes the handed-over account; later loads keep whatever account
        // already holds, and the account is not put into any input field.
        if (first)
        {
            FrameState reg = NavigationManager.getCallback(10004);
            if (reg != null)
            {
                account = (String)reg.getAttribute("account");

                // Removing the FrameState after reading keeps the same value from being picked up
                // again by a later first load.
                NavigationManager.removeCallback(reg);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
}
