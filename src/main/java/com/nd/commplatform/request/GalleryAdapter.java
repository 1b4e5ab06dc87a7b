/*
 * Supplies square icon views to a Gallery from an ExtTag array, loading each icon through
 * PlatformApi as a portrait query when priority is 0 or an app query when it is 1. Each request's
 * IconCallback is set as the view's tag so a recycled view can cancel its old request, and is also
 * kept in a list so releaseViews can cancel them all. When a callback gets a new icon path it
 * writes it into the item and reports the item to the ExtItemModel given in setData.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GalleryAdapter extends BaseAdapter {
  ExtItemModel listener;
  /**
   * Holds the IconCallback of each request started by getView until releaseViews cancels them.
   */
  private List recycledViews = new ArrayList();
  private Context context;
  ExtTag[] items;

  public GalleryAdapter(Context context) {
    this.context = context;
  }

  public final void releaseViews() {
    Iterator iterator = recycledViews.iterator();
    while (iterator.hasNext()) {
      ResponseHandler callback = (ResponseHandler) iterator.next();
      callback.cancel();
    }
    recycledViews.clear();
  }

  public final void setData(ExtTag[] extTags, ExtItemModel listener) {
    items = extTags;
    this.listener = listener;
  }

  public final int getCount() {
    return items == null ? 0 : items.length;
  }

  public final Object getItem(int position) {
    return position;
  }

  public final long getItemId(int position) {
    // Ids count down from Integer.MAX_VALUE: position 0 gives 2147483647, position 3 gives
    // 2147483644.
    return 2147483647 - position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    ImageView iconView = (ImageView) convertView;
    if (iconView == null) {
      iconView = new ImageView(context);
      // 30dp 换算为像素
      int itemWidth = (int) Math.ceil(TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 30.0F,
          (context == null ? Resources.getSystem() : context.getResources())
              .getDisplayMetrics()));
      iconView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemWidth));
      iconView.setScaleType(ImageView.ScaleType.FIT_XY);
    } else {
      // A reused view still carries the callback of the item it showed before; cancelling it keeps
      // that result from drawing an old icon over the new one.
      ResponseHandler callback = (ResponseHandler) iconView.getTag();
      if (callback != null) {
        callback.cancel();
        iconView.setTag(null);
      }
    }
    ExtTag item = items[position];
    if (item.priority == 0) {
      iconView.setImageResource(DrawableIds.defaultPortrait);
    } else if (1 == item.priority) {
      iconView.setImageResource(DrawableIds.defaultAppIcon);
    } else {
      iconView.setImageResource(0);
    }
    // Only items with a label start a request; the rest keep the default image chosen by priority
    // above.
    if (item.label != null) {
      if (item.value == null) {
        item.value = "";
      }
      IconCallback callback = new IconCallback(this, iconView, position);
      PlatformApi.getInstance();
      iconView.setTag(callback);
      recycledViews.add(callback);
      

      if (item.priority == 0) {
        PlatformApi.requestPortraitQuery(
           item.label, item.value,
            PlatformUtils.getScreenLayout(context),context, callback);
      } else if (1 == item.priority) {
        PlatformApi.requestAppQuery(item.label, item.value,context, callback);
      }
    }

    return iconView;
  }
}
