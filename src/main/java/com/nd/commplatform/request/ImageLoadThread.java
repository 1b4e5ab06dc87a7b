/*
 * Loads one image on a background thread for ImageUrlLoader: it reads the shared cache under its
 * lock, downloads and decodes the URL on a miss and stores the result, then posts to the loader's
 * handler with what 0 and the drawable, or what 1 on a malformed URL or I/O error.
 */
package com.nd.commplatform.request;

import android.graphics.drawable.Drawable;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageLoadThread extends Thread {
  final ImageUrlLoader loader;
  final String url;

  ImageLoadThread(ImageUrlLoader imageUrlHelper, String iconUrl) {
    loader = imageUrlHelper;
    url = iconUrl;
  }

  public final void run() {
    // The message is obtained before loading so the same object carries either outcome to the
    // handler.
    Message message = loader.handler.obtainMessage();
    try {
      Drawable drawable;
      // The cache is static and shared by every loader thread, so each read and write holds its
      // lock.
      synchronized (ImageUrlLoader.cache) {
        drawable = (Drawable) ImageUrlLoader.cache.get(url);
      }
      if (drawable == null) {
        URL iconUrl = new URL(url);
        InputStream is = (InputStream) iconUrl.getContent();
        drawable = Drawable.createFromStream(is, "name");
        synchronized (ImageUrlLoader.cache) {
          ImageUrlLoader.cache.put(new String(url), drawable);
        }
      }
      message.what = 0;
      message.obj = drawable;
    } catch (MalformedURLException e) {
      message.what = 1;
    } catch (IOException e) {
      message.what = 1;
    }
    loader.handler.sendMessage(message);
  }
}
