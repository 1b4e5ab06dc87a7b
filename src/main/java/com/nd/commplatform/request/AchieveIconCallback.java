/*
 * Receives the achievement icon requested by AppAchieveItemHolder.loadIcon and puts it into that
 * row's avatar view. Results with no icon or no bitmap are ignored, so the default icon from
 * loadIcon stays. Otherwise the icon path goes to the holder's data through setRankIfBound and the
 * bitmap is shown, passed through GrayscaleUtil.toGrayscaleBitmap when the bound achievement is
 * still locked.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.NdIcon;

final class AchieveIconCallback extends ResponseHandler {

    final AppAchieveItemHolder owner;

    AchieveIconCallback(AppAchieveItemHolder ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int i, Object object) {
        NdIcon resultIcon = (NdIcon) object;
        if (resultIcon != null) {
            Bitmap bitmap = resultIcon.getBitmap();
            if (bitmap != null) {
                owner.data.setRankIfBound(resultIcon.getIconPath());
                NdAppAchieveInfo achieveInfo = (NdAppAchieveInfo)owner.getData();
                // A null achievement shows the bitmap unchanged, the same as an unlocked one.
                if ((achieveInfo != null) && (!achieveInfo.isUnlocked())) {
                    // It is not unlocked.
                	owner.itemView.avatarView.setImageBitmap(
                			GrayscaleUtil.toGrayscaleBitmap(bitmap));
                } else {
                    owner.itemView.avatarView.setImageBitmap(bitmap);
                }
            }
        }

    }

}
