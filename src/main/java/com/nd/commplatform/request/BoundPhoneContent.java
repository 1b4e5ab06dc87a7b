/*
 * Page shown when a forced bind reply reports a bound number, displaying the number held by
 * BindPhoneManager. openBindPhone opens it as page 4000 under category 1004, passing a FrameState
 * keyed 10000. onLoad reads that state once on the first load and then removes it by id. In
 * onViewCreated, close and back are wired to return to the default view, and change caches the
 * phoneNumber field for PhoneBindPage.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class BoundPhoneContent extends NdFrameInnerContent {
    
    /**
     * Read from the FrameState in onLoad, so it is null when the page is opened through
     * openBindPhone; the change button caches whatever it holds.
     */
    String phoneNumber;
    
    private TextView phoneView;
    
    public BoundPhoneContent(Context context) {
        super(context);
    }
    
    public static void openBindPhone(Context context) {
        NavigationManager.setCategory(1004);
        FrameState content = new FrameState(10000);
        // The number is passed as null; onLoad displays the number from BindPhoneManager.
        content.setAttribute("phoneNumber", null);
        NavigationManager.openControlCenterView(context, 4000, content);
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.boundPhoneContent, null);
    }
    
    @Override
    public final NdFrameInnerContent openContent(int i) {
        return super.openContent(i);
    }
    
    @Override
    protected final void onBeforeCreateView() {
        // Hides the frame's title, back, right and bottom bars and turns off the scroll wrapper;
        // the layout's own buttons are wired in onViewCreated.
        showTitleBar = false;
        showBackButton = false;
        contentTitle = null;
        showRightButton = false;
        useScrollView = false;
        showBottomBar = false;
    }
    
    @Override
    protected final void onViewCreated(View view) {
        findViewById(ResIds.leftButton).setOnClickListener(new BoundPhoneCloseListener(this));
        findViewById(ResIds.changePhoneButton).setOnClickListener(new BoundPhoneChangeListener(this));
        findViewById(ResIds.backButton).setOnClickListener(new BoundPhoneBackListener(this));
        phoneView = (TextView)findViewById(ResIds.phoneNumberText);
    }
    
    @Override
    protected final void onLoad(boolean firstTime, int requestCode) {
        if(firstTime) {
            FrameState frameState = NavigationManager.getCallback(10000);
            if(null != frameState) {
                this.phoneNumber = (String) frameState.getAttribute("phoneNumber");
            }
            NavigationManager.removeCallbackById(10000);
            phoneView.setText(BindPhoneManager.getPhoneNumber());
        }
    }
}
