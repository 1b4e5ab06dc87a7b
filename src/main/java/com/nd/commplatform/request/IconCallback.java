/*
 * Applies a loaded icon to the gallery ImageView it was made for and, when the returned path
 * differs from the item's stored value, writes the new path into the adapter's item and passes the
 * item to the adapter's listener.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class IconCallback extends ResponseHandler {
  final GalleryAdapter adapter;
  final ImageView imageView;
  final int position;

  IconCallback(GalleryAdapter adapter, ImageView iconView, int position) {
    this.adapter = adapter;
    this.imageView = iconView;
    this.position = position;
  }

  public final void onResult(int responseCode, Object response) {
    NdIcon icon = (NdIcon) response;
    if (icon != null) {
      Bitmap bitmap = icon.getBitmap();
      if (bitmap != null) {
        imageView.setImageBitmap(bitmap);
        String iconPath = icon.getIconPath();
        // setData can replace the array while the request is pending, so the position is checked
        // against the current length before indexing.
        if (iconPath != null && position < adapter.items.length
            && !iconPath.equals(adapter.items[position].value)) {
          adapter.items[position].value = icon.getIconPath();
          adapter.listener.addTag(adapter.items[position]);
        }
      }
    }
  }
}
