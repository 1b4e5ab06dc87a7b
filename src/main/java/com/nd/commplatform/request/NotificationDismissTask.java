/*
 * A Runnable that calls the static NdNewMessageNotification.showView on the notification passed
 * in, so whatever runs it performs that call.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.service.NdNewMessageNotification;

public final class NotificationDismissTask implements Runnable {
    final NdNewMessageNotification notification;

    public NotificationDismissTask(NdNewMessageNotification ndNewMessageNotification) {
        this.notification = ndNewMessageNotification;
    }

    @Override
    public final void run() {
        NdNewMessageNotification.showView(this.notification);
    }
}
