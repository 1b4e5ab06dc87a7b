package com.nd.commplatform.request;

final class PageIndexListener implements ProgressListener {

    final IconRequest owner;

    PageIndexListener(IconRequest iconRequest) {
         this.owner = iconRequest;
    }

    @Override
    public final void onProgress(int index) {
        if (index == owner.requestId) {
        	owner.notifyIconChanged(index);
        }
    }
}
