/*
 * Handles a completed app-update reply. It fetches and drops the pending ResponseData, parses it
 * with ResponseParser, and dispatches a result code, plus a ProductDetail built from the reply
 * fields when the code is 0. Empty or unparseable replies become -3, and code 2 also clears the
 * shared login state; every path passes owner.response to dispatchResult.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.entry.ProductDetail;

final class AppUpdateRequestSuccessListener implements CompleteListener {
    final AppUpdateRequest owner;

    AppUpdateRequestSuccessListener(AppUpdateRequest appUpdateRequest) {
        this.owner = appUpdateRequest;
    }

    @Override
    public final void onComplete(int requestId) {
        // Replies for an older id are ignored because sendRequest overwrites owner.requestId.
        if (requestId == this.owner.requestId) {
            // Read before the removal below; the later getData calls rely on this entry having
            // been stored by sendRequest.
            ResponseData responseData = (ResponseData) this.owner.pendingRequests.get(Integer.valueOf(requestId));
            // A failure while detaching or removing is only printed, so parsing still goes ahead.
            try {
                NetworkFacade.getInstance().detachCallback(this.owner.requestId, this.owner.requestController);
                this.owner.pendingRequests.remove(Integer.valueOf(this.owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no bytes, owner.response is still whatever the previous parse left, possibly
            // null.
            if (responseData.getData() == null || responseData.getData().length == 0) {
                this.owner.dispatchResult(this.owner.response, -3, null);
                return;
            }
            this.owner.response = new ResponseParser(responseData.getData());
            if (this.owner.response.isValid()) {
                int resultCode = this.owner.response.getResultCode();
                switch (resultCode) {
                    case 0:
                        int mustUpdate;
                        String mustUpdateStr;
                        Logger.info(this.owner.tag, "success request data!", this.owner.context);
                        ProductDetail productDetail = new ProductDetail();
                        // Reply fields go into ProductDetail setters as follows: AppVersion to
                        // title, UpdateUrl to imageUrl, MustUpdate to kind, AppName to icon,
                        // UpdateLog to thumbnail, Notify to summary and SoftSize to rank.
                        productDetail.setTitle(this.owner.response.getValue("AppVersion"));
                        productDetail.setImageUrl(this.owner.response.getValue("UpdateUrl"));
                        mustUpdate = 0;
                        mustUpdateStr = this.owner.response.getValue("MustUpdate");
                        // MustUpdate defaults to 0 when absent or blank, and "1" gives kind 1; a
                        // non-numeric value makes parseInt throw NumberFormatException.
                        if (mustUpdateStr != null && !mustUpdateStr.trim().equals("".trim())) {
                            mustUpdate = Integer.parseInt(mustUpdateStr);
                        }
                        productDetail.setKind(mustUpdate);
                        productDetail.setIcon(this.owner.response.getValue("AppName"));
                        productDetail.setThumbnail(this.owner.response.getValue("UpdateLog"));
                        String notify = this.owner.response.getValue("Notify");
                        // A blank Notify, such as "  ", is stored as null rather than as the blank
                        // text.
                        productDetail.setSummary((notify == null || notify.trim().equals("".trim())) ? null : notify);
                        mustUpdateStr = this.owner.response.getValue("SoftSize");
                        // Rank is left unset when SoftSize is null or empty; "2048" sets it to
                        // 2048.
                        if (mustUpdateStr != null && mustUpdateStr.length() > 0) {
                            productDetail.setRank(Integer.parseInt(mustUpdateStr));
                        }
                        Log.d("req", "success");
                        this.owner.dispatchResult(this.owner.response, resultCode, productDetail);
                        return;
                    case 2:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        // Code 2 clears the shared loggedIn flag and sessionId before the caller
                        // is told.
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId = null;
                        this.owner.dispatchResult(this.owner.response, resultCode, null);
                        return;
                    default:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        this.owner.dispatchResult(this.owner.response, resultCode, null);
                        return;
                }
            }
            // Reached only when isValid fails; owner.response then holds the parser of this
            // unusable reply.
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.response, -3, null);
        }
    }
}
