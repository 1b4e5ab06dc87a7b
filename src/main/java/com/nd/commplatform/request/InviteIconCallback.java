/*
 * Receives the portrait requested by InviteItemHolder.bind: when a bitmap is present it stores the
 * icon path on the holder's model and shows the bitmap in the row's avatar view.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class InviteIconCallback extends ResponseHandler {
  final InviteItemHolder holder;
  InviteIconCallback(InviteItemHolder itemHolder) {
    this.holder = itemHolder;
  }

  public final void onResult(int responseCode, Object response) {
    NdIcon icon = (NdIcon) response;
    if (icon != null) {
      Bitmap bitmap = icon.getBitmap();
      if (bitmap != null) {
        holder.model.setRankIfBound(icon.getIconPath());
        holder.itemView.avatarView.setImageBitmap(bitmap);
      }
    }
  }
}
