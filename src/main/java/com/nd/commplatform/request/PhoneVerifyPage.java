/*
 * A titled page where the user confirms a phone number with a code. Every onLoad raises the load
 * depth, resets BindPhoneManager's checking and starts a bind-state check, and its
 * PhoneInfoCallback lowers the depth and fills the info text. VerifySendCodeListener requests a
 * code for the number and PhoneNextListener submits number and code; both run verifyPhone first.
 * onVerifySuccess locks the send button and starts a countdown shown in countdownView.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 验证手机页
 */
public final class PhoneVerifyPage extends NdFrameInnerContent
{
    /**
     * Package-private so the listeners and callbacks in this package can read the inputs and
     * toggle the buttons; all are null until onViewCreated binds them.
     */
    EditText phoneInput;
    EditText codeInput;
    View sendCodeButton;
    TextView countdownView;
    View submitButton;
    /**
     * Replaced by a new CountdownHandler on each onVerifySuccess call.
     */
    Handler countdownHandler;
    /**
     * Seconds left in the resend countdown. CountdownHandler counts it down and sets it back to 40.
     */
    int countdownSeconds = 40;
    TextView infoView;

    /**
     * 构造函数
     */
    public PhoneVerifyPage(Context context)
    {
        super(context);
    }

    /**
     * @return 合法性检验是否成功
     */
    boolean verifyPhone(String phoneNum)
    {
        // Trims, then requires exactly 11 characters, all digits: " 01234567890 " passes,
        // "0123456789" (10 digits) and "0123456789a" fail as invalid, and "   " fails as empty.
        String phoneNumTmp = phoneNum.trim();
        if (TextUtils.isEmpty(phoneNumTmp))
        {
            ErrorHandler.showMessage(getContext(),
					StringIds.verify_phone_empty);
            return false;
        }
        // Length and digit checks feed one flag, so a wrong length and a non-digit give the same
        // invalid message.
        boolean isNum = phoneNumTmp.length() == 11;
        for(int i=0; i<phoneNumTmp.length(); ++i)
        {
            // Compares char codes, so only ASCII '0' to '9' pass; other digit characters fail.
            if(phoneNumTmp.charAt(i) < '0' || phoneNumTmp.charAt(i) > '9')
            {
                isNum = false;
                break;
            }
        }
        if(!isNum)
        {
            ErrorHandler.showMessage(getContext(),
					StringIds.verify_phone_invalid);
            return false;
        }
        return true;
    }

    /**
     * After the code was sent: the send button stays disabled while a new CountdownHandler counts
     * down in the countdown view.
     */
    static void onVerifySuccess(PhoneVerifyPage page)
    {
        page.sendCodeButton.setEnabled(false);
        page.countdownView.setVisibility(View.VISIBLE);
        page.countdownHandler = new CountdownHandler(page);
        // An empty message sent at once shows the first count without waiting a second.
        page.countdownHandler.sendMessage(new Message());
    }

    /**
     * 打开页面
     */
    public static void openPage()
    {
		// Opens category 4003 with no FrameState, so the page starts without a handed-over value.
		NavigationManager.showCategory(4003, null);
    }
    
    // Override methods
    @Override
    protected final View createContentView(LayoutInflater inflater)
    {
    	return inflater.inflate(LayoutIds.phone_verify, null);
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

        contentTitle = getContext().getString(StringIds.verify_title);

        rightButtonEnabled = false;

        rightButtonText = "";

        rightButtonListener = null;

        showRightButton = false;

        allowBack = true;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        infoView = (TextView)view.findViewById(ResIds.verify_info);
        // Hidden until PhoneInfoCallback makes it visible after the bind-state check.
        infoView.setVisibility(View.GONE);
        phoneInput = (EditText)view.findViewById(ResIds.verify_phone);
        codeInput = (EditText)view.findViewById(ResIds.verify_code);

        sendCodeButton = view.findViewById(ResIds.verify_send_code);
        // The send-code and submit listeners both read phoneInput, so it must be bound before
        // these listeners are attached.
        sendCodeButton.setOnClickListener(new VerifySendCodeListener(this));

        countdownView = (TextView)view.findViewById(ResIds.verify_countdown);

        submitButton = view.findViewById(ResIds.verify_submit);
        submitButton.setOnClickListener(new PhoneNextListener(this));
    }

    @Override
    protected final void onLoad(boolean first, int id)
    {
    	clearFocus();
        // Runs on every load, not only the first, so each show starts a new check;
        // PhoneInfoCallback.onChecked lowers the depth again.
        adjustLoadDepth(true);
        BindPhoneManager.resetChecking();
        BindPhoneManager.checkBindState(getContext(),
                        new PhoneInfoCallback(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
}
