/*
 * Callback run once a bind-state check ends, whatever its outcome.
 */
package com.nd.commplatform.request;

public interface BindCheckListener {
    void onChecked();
}
