/*
 * Menu screen with two buttons, each opening a category through one shared EntryMenuClickListener.
 * onBeforeCreateView sets a title bar with a back button and no right button or bottom bar, and
 * marks the screen reusable. The layout is then inflated and both buttons are wired in
 * onViewCreated.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class EntryMenuContent extends NdFrameInnerContent {
    protected View firstButton;
    protected View secondButton;

    public EntryMenuContent(Context context) {
        super(context);
    }

    @Override
    protected final void onViewCreated(View view) {
        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // these two fields. The fields must therefore be set before any click arrives.
        EntryMenuClickListener listener = new EntryMenuClickListener(this, (byte) 0);
        firstButton = view.findViewById(ResIds.menuFirstItem);
        firstButton.setOnClickListener(listener);
        secondButton = view.findViewById(ResIds.menuSecondItem);
        secondButton.setOnClickListener(listener);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.entryMenu, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.rechargeMenuTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        showBottomBar = false;
        reusable = true;
    }

    @Override
    protected final void onLoad(boolean load, int resultCode) {
    }
}
