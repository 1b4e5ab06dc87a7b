/*
 * Entry point for the phone-binding flow. Its static fields hold the state that BindPhoneCallback
 * and BindCheckCallback fill from server replies. bindPhone answers at once when the stored state
 * is bound; otherwise it sends a request whose reply the callback handles. checkBindState does the
 * same for a background check, guarded by the checking flag. While that flag is set, the listener
 * is called at once and no request is sent, until resetChecking clears the flag.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class BindPhoneManager {
    
    static String phoneNumber = null;
    
    static boolean bound = false;
    
    static boolean checking = false;
    
    static boolean autoBind = true;
    
    static String message = null;
    
    /**
     * Page whose load depth bindPhone raises and BindPhoneCallback lowers; it is set non-null only
     * by bindPhoneInFrame and cleared by the callback.
     */
    static NdFrameInnerContent currentContent;
    
    public static String getMessage() {
        return message;
    }
    
    public static void bindPhone(Context context, BindPhoneResultListener listener) {
        BindStateStore.loadBindState();
        if(BindStateStore.isBound()) {
            listener.onComplete();
        } else {
            if(null != currentContent) {
                currentContent.adjustLoadDepth(true);
            }
            NavigationManager.hideKeyboard();
            PlatformApi.getInstance().requestShop(context, new BindPhoneCallback(context, listener));
        }
    }
    
    public static void checkBindState(Context context, BindCheckListener listener) {
        if(checking) {
            listener.onChecked();
        } else {
            checking = true;
            BindStateStore.loadBindState();
            PlatformApi.getInstance().requestShop(context, new BindCheckCallback(context, listener));
        }
    }
    
    public static void bindPhoneInFrame(NdFrameInnerContent frame, final BindPhoneResultListener listener) {
        currentContent = frame;
        bindPhone(frame.getContext(), listener);
    }
    
    public static void resetChecking() {
        checking = false;
    }
    
    public static String getPhoneNumber() {
        return phoneNumber;
    }
    
    public static void clearLogin() {
        BindStateStore.saveBindResult(true);
    }
    
    public static void refreshState() {
        BindStateStore.markCancelled();
    }
    
    /**
     * Reads the stored bind state, unlike isBound, which returns the value from the last server
     * reply.
     */
    public static boolean isLoggedIn() {
        return BindStateStore.isBound();
    }
    
    public static boolean isBound() {
        return bound;
    }
}
