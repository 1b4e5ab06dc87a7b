/*
 * Completes an icon request. It retrieves and drops the pending ResponseData, parses it, and for
 * any valid reply builds an NdIcon with type 1 and the owner's appId as iconUrl. Only result code
 * 0 reads IconData and CheckSum, decoding the Base64 text into a bitmap when possible; empty or
 * invalid replies dispatch -3 with no icon.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.entry.NdIcon;

final class IconRequestSuccessListener implements CompleteListener {
    final IconRequest owner;

    IconRequestSuccessListener(IconRequest iconRequest) {
        this.owner = iconRequest;
    }

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.owner.requestId) {
            ResponseData responseData = (ResponseData) this.owner.pendingRequests.get(Integer.valueOf(requestId));
            try {
                NetworkFacade.getInstance().detachCallback(this.owner.requestId, this.owner.requestController);
                this.owner.pendingRequests.remove(Integer.valueOf(this.owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Here owner.response still holds the previous parse, or null if none happened.
            if (responseData.getData() == null || responseData.getData().length == 0) {
                this.owner.dispatchResult(this.owner.response, -3, null);
                return;
            }
            this.owner.response = new ResponseParser(responseData.getData());
            if (this.owner.response.isValid()) {
                int resultCode = this.owner.response.getResultCode();
                switch (resultCode) {
                    case 0:
                        Logger.info(this.owner.tag, "success request data!", this.owner.context);
                        break;
                    case 2:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId = null;
                        break;
                    default:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        break;
                }
                // The icon is built for every valid code, so callers get a non-null NdIcon even
                // with an error code.
                NdIcon iconInfo = new NdIcon();
                iconInfo.setBitmap((Bitmap) null);
                if (resultCode == 0) {
                    byte[] decoded;
                    String iconData = this.owner.response.getValue("IconData");
                    String checkSum = this.owner.response.getValue("CheckSum");
                    // Decoding needs a non-null CheckSum that is not the string of 32 'f'
                    // characters, and non-blank IconData. With a CheckSum of 32 'f' characters and
                    // IconData present, the bitmap stays null.
                    if (!(checkSum == null || checkSum.equals("ffffffffffffffffffffffffffffffff") || iconData == null)) {
                        if (!iconData.trim().equals("".trim())) {
                            decoded = Base64Codec.decode(iconData);
                            iconInfo.setBitmap(DeviceInfo.decodeBitmap(decoded));
                        }
                    }
                    // iconPath gets the CheckSum on code 0 even when no bitmap was decoded.
                    iconInfo.setIconPath(checkSum);
                }
                iconInfo.setIconType(1);
                iconInfo.setIconUrl(this.owner.appId);
                this.owner.dispatchResult(this.owner.response, resultCode, iconInfo);
                return;
            }
            // Reached when isValid fails; the dispatched response is this unusable parse.
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.response, -3, null);
        }
    }
}
