/*
 * Detail screen for a system message without actions, which SysMessageListAdapter.onItemClick
 * picks for messages without items. showDetail stores the message under frame state 3019 and opens
 * category 125. onLoad, when called from a callback, reads it back and removes that state, then
 * binds a MessageHeaderBinder for the app header, the cached text as title and the user id as
 * description.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.message.widget.NdSysMessageAppView;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * 显示消息详情界面（无操作按钮）
 */
public final class SysMessageDetailPlainView extends NdFrameInnerContent {

    private NdSysMessageAppView appView;
    private MessageHeaderBinder headerBinder;
    private TextView titleView;
    private TextView descView;
    private MessageItemManager message;

    public SysMessageDetailPlainView(Context context) {
        super(context);
    }

    /**
     * The message goes to the screen through frame state 3019, which onLoad reads and
     * then removes.
     */
    public static void showDetail(MessageItemManager messageManager){
        FrameState frameState = new FrameState(3019);
        frameState.setAttribute("Key", messageManager);
        NavigationManager.showCategory(125, frameState);
    }

    @Override
    protected final void onViewCreated(View rootView) {
        appView = (NdSysMessageAppView)findViewById(ResIds.messageAppView);
        titleView = (TextView)findViewById(ResIds.messageTitle);
        // Carriage returns in the title are replaced by an invisible character instead of being
        // displayed.
        titleView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        descView = (TextView)findViewById(ResIds.messageDesc);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.sysMessageDetailPlain, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        final Context context = super.getContext();
        showTitleBar= true;
        showBackButton = true;
        contentTitle = context.getString(StringIds.messageDetailTitle);
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        cancelable = true;
        fullscreen = false;
    }

    @Override
    protected final void onLoad(boolean fromCallback, int error) {
        // Non-callback loads leave the screen as it is.
        if (fromCallback) {
            FrameState frameState = NavigationManager.getCallback(3019);
            if (frameState != null) {
                message = (MessageItemManager)frameState.getAttribute("Key");
            }
            // The state is removed whether or not it was found; without it, a message from an
            // earlier load stays in the field and is bound again.
            NavigationManager.removeCallbackById(3019);
            if (message != null) {
                headerBinder = new MessageHeaderBinder(appView, message);
                headerBinder.bind();
                titleView.setText(message.getCachedText());
                descView.setText(message.getUserId());
            }
        }

    }
}
