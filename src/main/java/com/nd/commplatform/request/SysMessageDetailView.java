/*
 * Detail screen for a system message that carries actions, opened by
 * SysMessageListAdapter.onItemClick when the message has items. showDetail stores the message
 * under frame state 3020 and opens category 126. onLoad reads it back, removes that state, binds
 * the header, title and description, and adds one button per ActionItem. Each button keeps its
 * ActionItem as tag and runs it through ButtonClickListener2. relayoutButtons then places the
 * buttons in a row or a column, depending on the action types and the screen orientation.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.message.widget.NdSysMessageAppView;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

/**
 * 显示消息详情的界面（带操作按钮）
 */
public final class SysMessageDetailView extends NdFrameInnerContent {

    private NdSysMessageAppView appView;
    private MessageHeaderBinder headerBinder;
    private TextView titleView;
    private TextView descView;
    private LinearLayout buttonContainer;
    private MessageItemManager message;
    /**
     * Set during onLoad when any action has type 4, 101, 102 or 103; it then applies to all
     * buttons, and nothing in this class sets it back to false.
     */
    boolean horizontalButtons;

    public SysMessageDetailView(Context context) {
        super(context);
        horizontalButtons = false;
    }

    /**
     * The message goes to the screen through frame state 3020, which onLoad reads and
     * then removes.
     */
    public static void showDetail(MessageItemManager messageManager){
        FrameState frameState = new FrameState(3020);
        frameState.setAttribute("Key", messageManager);
        NavigationManager.showCategory(126, frameState);
    }

    @Override
    public final NdFrameInnerContent openContent(int type) {
        // Re-arranges the buttons before the content opens, so the row or column matches the
        // orientation at that moment.
        relayoutButtons();
        return super.openContent(type);
    }

    @Override
    protected final void onViewCreated(View rootView) {
        appView = (NdSysMessageAppView)findViewById(ResIds.messageAppView);
        titleView = (TextView)findViewById(ResIds.messageTitle);
        titleView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        descView = (TextView)findViewById(ResIds.messageDesc);
        buttonContainer = (LinearLayout)findViewById(ResIds.messageButtons);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.sysMessageDetail, null);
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
        if (fromCallback) {
            FrameState frameState = NavigationManager.getCallback(3020);
            if (frameState != null) {
                message = (MessageItemManager)frameState.getAttribute("Key");
            }
            // The state is removed whether or not it was found; without it, a message from an
            // earlier load stays in the field and is bound again.
            NavigationManager.removeCallbackById(3020);
            if (message != null) {
                headerBinder = new MessageHeaderBinder(appView, message);
                headerBinder.bind();
                titleView.setText(message.getCachedText());
                descView.setText(message.getUserId());

                List items;
                items = message.getItems();
                for (int i=0, length=items.size(); i<length; i++) {
                    ActionItem messageAction = (ActionItem)items.get(i);
                    
                    // These action types lay the buttons out side by side.
                    switch (messageAction.getType()) {
                        case 4:
                        case 101:
                        case 102:
                        case 103:
                            horizontalButtons = true;
                            break;
                    }
                    
                    Button button = new Button(super.getContext());
                    button.setGravity(Gravity.CENTER);
                    button.setBackgroundResource(DrawableIds.actionButtonBackground);
                    button.setText(messageAction.getTitle());
                    button.setTextColor(super.getResources().getColor(ColorIds.buttonText));
                    // ButtonClickListener2 reads this tag back, so every button must carry its
                    // ActionItem.
                    button.setTag(messageAction);
                    button.setOnClickListener(new ButtonClickListener2(this));
                    buttonContainer.addView(button);
                }
                // Runs once after all buttons exist, because the layout depends on every action's
                // type.
                relayoutButtons();
            }
        }

    }

    /**
     * Lays out every child of buttonContainer: buttons share a row only in portrait with
     * horizontalButtons set, and are stacked otherwise.
     */
    private void relayoutButtons() {
        int childCount = buttonContainer.getChildCount();
        if (!NavigationManager.isLandscape() && horizontalButtons) {
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < childCount; i++) {
                View child = buttonContainer.getChildAt(i);
                // Width 0 with weight 1 splits the row evenly: three buttons each get a third of
                // the width, less a margin of 5 on each side.
                LinearLayout.LayoutParams childParams = 
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                childParams.weight = 1;
                childParams.setMargins(5, 0, 5, 0);
                child.setLayoutParams(childParams);
            }
        } else {
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < childCount; i++) {
                View child = buttonContainer.getChildAt(i);
                // Stacked buttons fill the container width and are spaced by a bottom margin of 5.
                LinearLayout.LayoutParams childParams = 
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                childParams.setMargins(0, 0, 0, 5);
                child.setLayoutParams(childParams);
            }
        }
    }
}
