/*
 * A Runnable that calls the static NdNewMessageNotification.hideView on the notification given at
 * construction whenever it is run.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.service.NdNewMessageNotification;

public final class NotificationUpdateTask implements Runnable {
    final NdNewMessageNotification notification;

    public NotificationUpdateTask(NdNewMessageNotification ndNewMessageNotification) {
        this.notification = ndNewMessageNotification;
    }

    @Override
    public final void run() {
        NdNewMessageNotification.hideView(this.notification);
    }
}
