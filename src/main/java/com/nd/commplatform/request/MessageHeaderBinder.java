/*
 * Fills the app header of a system message detail screen: the name as title, the arrow and click
 * handling, and the app icon fetched with the count text as id and the subtitle as description.
 * HeaderIconCallback passes the returned icon path to setSubtitle, and a click launches the app by
 * the same count text.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.message.widget.NdSysMessageAppView;

/**
 * 系统消息通用表头
 */
public final class MessageHeaderBinder implements View.OnClickListener {
    NdSysMessageAppView appView;
    MessageItemManager message;

    public MessageHeaderBinder(NdSysMessageAppView appView, MessageItemManager message) {
        this.appView = appView;
        this.message = message;
    }

    public final void bind() {
        appView.titleView.setText(message.getName());
        // For the count text "110000" the arrow is hidden and this binder is not set as the
        // header's click listener.
        if(!("110000".equals(message.getCountText()))){
            appView.arrowIcon.setVisibility(View.VISIBLE); //显示箭头  
            appView.setOnClickListener(this);
        } else {
            appView.arrowIcon.setVisibility(View.GONE); //隐藏箭头   
        }
        PlatformApi.getInstance();
        HeaderIconCallback iconCallback = new HeaderIconCallback(this);
        PlatformApi.requestAppQuery(message.getCountText(), message.getSubtitle(), appView.getContext(), iconCallback);
    }

    @Override
    public final void onClick(View view) {
        WebFrameLauncher.launchApp(message.getCountText());
    }
}
