/*
 * Loads an image URL into one ImageView in the background: load shows the default portrait,
 * records the URL and starts an ImageLoadThread, whose result comes back through DrawableHandler
 * on handler. cancelLoad clears the URL, drops queued messages 0 and 1 and interrupts a running
 * thread so an earlier result is not shown. The static cache is shared by every instance.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.util.WeakHashMap;

final class ImageUrlLoader {
  String url;
  ImageView imageView;
  static WeakHashMap cache;
  Handler handler;
  private Thread loadThread;
  int loadState;

  static {
    cache = new WeakHashMap();
  }

  public ImageUrlLoader(ImageView imageView) {
    loadState = 1;
    handler = new DrawableHandler(this);
    this.imageView = imageView;
  }

  private void showPlaceholder() {
    imageView.setImageResource(DrawableIds.defaultPortrait);
  }

  private void cancelLoad() {
    url = null;
    loadState = 1;
    handler.removeMessages(0);
    handler.removeMessages(1);
    if (loadThread != null && loadThread.isAlive()) {
      loadThread.interrupt();
    }
    loadThread = null;
  }

  public final void reset() {
    cancelLoad();
    showPlaceholder();
  }

  public final boolean load(String targetUrl) {
    boolean needLoad = true;

    if (targetUrl == null) {
      Log.d("LoadImageUrlHelper", "load error: null url.");
    } else if (targetUrl == null || !targetUrl.equals(url)
        || loadState != 0) {
      cancelLoad();
      showPlaceholder();
      url = targetUrl;

      loadThread = new ImageLoadThread(this, targetUrl);
      loadThread.start();

      needLoad = false;
    }

    return needLoad;
  }
}
