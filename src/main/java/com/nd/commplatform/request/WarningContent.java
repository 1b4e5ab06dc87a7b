/*
 * Warning page with no frame bars, built from its own layout. onViewCreated sets the title, turns
 * the left button into a back button, hides the right button, highlights part of the message and
 * wires the detail and close texts. Leaving through the back button or the back key resumes a
 * pending purchase if there is one, and otherwise refreshes the current view. The close text only
 * refreshes. onLoad does nothing, so every setup step lives in onViewCreated.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class WarningContent extends NdFrameInnerContent {
    
    /**
     * The left button, restyled as the page's back button; its text is set from a string resource
     * id.
     */
    protected View button;
    
    public WarningContent(Context context) {
        super(context);
    }

    
    @Override
    protected final void onBeforeCreateView() {
        this.showTitleBar = false;
        this.showBackButton = false;
        this.contentTitle = null;
        this.showRightButton = false;
        this.rightButtonListener = null;
        this.rightButtonText = null;
        this.useScrollView = false;
        this.showBottomBar = false;
    }
    
    @Override
    protected final void onViewCreated(View view) {
        ((TextView) view.findViewById(ResIds.titleText))
                .setText(this.getContext().getString(StringIds.warningTitle));
        button = view.findViewById(ResIds.leftButton);
        button.setBackgroundResource(DrawableIds.titleButtonBackground);
        ((Button) button).setText(StringIds.warningBackText);
        button.setOnClickListener(new WarningBackListener(this, (byte) 0));
        view.findViewById(ResIds.rightButton).setVisibility(View.GONE);
        ((TextView) view.findViewById(ResIds.warningDetail))
                .setOnClickListener(new WarningDetailListener(this, (byte) 0));
        TextView messageView = (TextView) view.findViewById(ResIds.warningMessage);
        SpannableStringBuilder message = new SpannableStringBuilder(this.getContext().getString(StringIds.warningMessage));
        // Colour characters 10 to 18 of the message
        message.setSpan(new ForegroundColorSpan(this.getContext().getResources().getColor(ColorIds.warningHighlight)), 10, 18, 34);
        messageView.setText(message);
        ((TextView) view.findViewById(ResIds.warningClose)).setOnClickListener(new WarningCloseListener(this));
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(LayoutIds.warningContent,
                (ViewGroup) null);
    }
    
    @Override
    protected final void onLoad(boolean firstTime, int requestCode) {
        
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (PendingPurchase.hasPending()) {
                    PendingPurchase.resumePending();
                } else {
                    NavigationManager.refreshCurrent();
                }
                // Returning true consumes the back key, so it is not passed on to the superclass
                // handler.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
