/*
 * Cancel handler for the download progress dialog. It detaches the callbacks of the task id
 * returned by startDownload from NetworkFacade, then reports code 2 or 3 to the caller according
 * to succeeded.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class InstallTaskCallback implements CancelListener {
    final boolean succeeded;
    final int taskId;
    final ResponseHandler callback;

    InstallTaskCallback(int taskId, ResponseHandler callback) {
        super();
        this.succeeded=false;
        this.taskId=taskId;
        this.callback=callback;
    }

    @Override
    public final void onCancel() {
        NetworkFacade.getInstance().detachCallback(this.taskId, new CallbackGroup());
        if(this.callback != null) {
            if(this.succeeded) {
                this.callback.onResult(0, Integer.valueOf(2));
            }else {
                this.callback.onResult(0, Integer.valueOf(3));
            }
        }
    }
}
