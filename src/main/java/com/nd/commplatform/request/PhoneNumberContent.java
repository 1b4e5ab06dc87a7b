/*
 * Page that shows the user name with a phone number, plus a next button that sends a request
 * through PlatformApi. showPhoneNumber stores the number in a FrameState under id 10001 and shows
 * page 4002. On the first load, onLoad takes the number back, removes that state and fills the
 * info text. The next button's listener disables the button while the request runs, and
 * PhoneNumberCallback re-enables it.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PhoneNumberContent extends NdFrameInnerContent {
    
    /**
     * Disabled by PhoneNumberNextListener and re-enabled by PhoneNumberCallback, so it cannot be
     * pressed again until the reply arrives.
     */
    Button nextButton;
    
    private String phoneNumber;
    
    private TextView infoView;
    
    public PhoneNumberContent(Context context) {
        super(context);
    }
    
    public static void showPhoneNumber(String phoneNumber) {
        // Request id 10001 carries the number to onLoad; page 4002 is then shown.
        FrameState content = new FrameState(10001);

        content.setAttribute("phoneNo", phoneNumber);
        NavigationManager.showPage(4002, false, content);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.phoneNumberContent, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = false;
        showBackButton = false;
        contentTitle = null;
        showRightButton = false;
        useScrollView = false;
        showBottomBar = false;
    }

    @Override
    protected final void onViewCreated(View view) {
        findViewById(ResIds.leftButton).setOnClickListener(
                new PhoneNumberCloseListener(this));
        nextButton = (Button)findViewById(ResIds.nextButton);
        nextButton.setOnClickListener(new PhoneNumberNextListener(this));
        infoView = (TextView)findViewById(ResIds.phoneNumberInfo);
    }

    @Override
    protected final void onLoad(boolean firstTime, int requestCode) {
        // Focus is cleared on every load, not only the first.
        this.clearFocus();
        if(firstTime) {
            FrameState frameState = NavigationManager.getCallback(10001);
            if(null != frameState) {
                this.phoneNumber = (String) frameState.getAttribute("phoneNo");
                NavigationManager.removeCallback(frameState);
            }
            // If no state was found, phoneNumber keeps its earlier value, which is null on a new
            // page.
            this.infoView.setText(this.getContext().getString(StringIds.phoneNumberInfo, new Object[] { PlatformApi.getInstance().getUserName(), this.phoneNumber }));
        }
    }
}
