/*
 * Callback run when bindPhone finishes without handing control to a page.
 */
package com.nd.commplatform.request;

public interface BindPhoneResultListener {
    void onComplete();
}
