/*
 * Completes a photo request. It takes the pending ResponseData out of the owner, parses it, and
 * for every valid reply returns an NdIcon marked not visible, whose iconUrl is the owner's uin and
 * whose type comes from photoType. Only code 0 reads PhotoData and CheckSum and tries to
 * Base64-decode a bitmap; empty or invalid replies dispatch -3 without an icon.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.entry.NdIcon;

final class PhotoRequestSuccessListener implements CompleteListener {
    final PhotoRequest owner;

    PhotoRequestSuccessListener(PhotoRequest photoRequest) {
        this.owner = photoRequest;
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
            // owner.response was not updated on this path, so the previous parse or null goes out.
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
                NdIcon iconInfo = new NdIcon();
                iconInfo.setVisible(false);
                // Kept local and set on the icon only at the end, so nonzero codes get a null
                // bitmap.
                Bitmap bitmap = null;
                if (resultCode == 0) {
                    String iconData = this.owner.response.getValue("PhotoData");
                    String checkSum = this.owner.response.getValue("CheckSum");
                    // Decoding is skipped when CheckSum is null or the string of 32 'f'
                    // characters, or when PhotoData is null or blank; the icon then keeps a null
                    // bitmap but still gets iconPath.
                    if (!(checkSum == null || checkSum.equals("ffffffffffffffffffffffffffffffff") || iconData == null)) {
                        if (!iconData.trim().equals("".trim())) {
                            byte[] decoded = Base64Codec.decode(iconData);
                            bitmap = DeviceInfo.decodeBitmap(decoded);
                        }
                    }
                    iconInfo.setIconPath(checkSum);
                }
                // A photoType of "2" gives icon type 2 and null gives 1; a non-numeric photoType
                // makes parseInt throw NumberFormatException.
                if (this.owner.photoType != null) {
                    iconInfo.setIconType(Integer.parseInt(this.owner.photoType));
                } else {
                    iconInfo.setIconType(1);
                }
                iconInfo.setIconUrl(this.owner.uin);
                iconInfo.setBitmap(bitmap);
                this.owner.dispatchResult(this.owner.response, resultCode, iconInfo);
                return;
            }
            // Reached only when isValid fails, with owner.response holding this unusable parse.
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.response, -3, null);
        }
    }
}
