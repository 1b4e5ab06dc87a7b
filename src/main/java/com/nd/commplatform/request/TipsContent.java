/*
 * Page that shows a tip text, such as the prize text from PhoneNumberCallback, with a line built
 * from the software URL. showTips stores the text in a FrameState under id 10003 and shows page
 * 4007. On the first load, onLoad takes the text back, removes the state and sets both text views.
 * Close and confirm both return to the default view.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class TipsContent extends NdFrameInnerContent {
    
    /**
     * Null until onLoad reads the FrameState, and stays null if none is found, which leaves the
     * tips view empty.
     */
    private String tips;
    
    private TextView tipsView;
    
    private TextView infoView;
    
    public TipsContent(Context context) {
        super(context);
    }
    
    public static void showTips(String tips) {
        // Request id 10003 carries the text to onLoad; page 4007 is then shown.
        FrameState content = new FrameState(10003);
        content.setAttribute("tips", tips);
        NavigationManager.showPage(4007, false, content);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.tipsContent, null);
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
                new TipsCloseListener(this));
        findViewById(ResIds.tipsConfirm).setOnClickListener(
                new TipsConfirmListener(this));
        tipsView = (TextView)findViewById(ResIds.tipsText);
        infoView = (TextView)findViewById(ResIds.tipsInfo);
    }

    @Override
    protected final void onLoad(boolean firstTime, int requestCode) {
        // Runs on every load; only the text filling below is limited to the first.
        this.clearFocus();
        if(firstTime) {
            FrameState frameState = NavigationManager.getCallback(10003);
            if(null != frameState) {
                this.tips = (String) frameState.getAttribute("tips");
                NavigationManager.removeCallback(frameState);
            }
            this.tipsView.setText(this.tips);
            // The software URL is formatted into the tipsInfo string resource.
            this.infoView.setText(this.getContext().getString(StringIds.tipsInfo,
                    new Object[] { PlatformApi.getInstance().getSoftwareUrl() }));
        }
    }
}
