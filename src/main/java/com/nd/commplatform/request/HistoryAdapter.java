/*
 * Keeps the account-history rows as HistoryItem objects plus an edit-mode flag passed to each row.
 * reload rebuilds the list from SearchHistory suggestions and marks the entry equal to the current
 * user name; removeItem deletes a name from storage and from the list; setEditMode switches mode
 * and unchecks every row. getView reuses the HistoryItemViewHolder stored in a row's tag and
 * rebinds it with the current item and mode, so per-row state lives on the HistoryItem.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

final class HistoryAdapter extends BaseAdapter {
  private Vector items = new Vector(11);
  private boolean editMode;
  final FriendListContent2 content;

  public HistoryAdapter(FriendListContent2 picker) {
    content = picker;
  }
  
  private HistoryItem itemAt(int position) {
    return (HistoryItem)items.get(position);
  }
  
  final void uncheckAll() {
    Iterator iterator = items.iterator();
    while (iterator.hasNext()) {
      HistoryItem item = (HistoryItem)iterator.next();
      item.setChecked(false);
    }
  }
  
  public final void reload() {
    items.clear();
    
    PlatformApi.getInstance();
    String currentUrl = PlatformApi.getUserName();
    // A null or empty user name is passed to getSuggestions and compared as the empty string.
    if (TextUtils.isEmpty(currentUrl))
      currentUrl = "";
    List history = SearchHistory.getSuggestions(content.getContext(), currentUrl, true);
    for (int i = 0; i < history.size(); i++) {
      String url = (String)history.get(i);
      items.add(new HistoryItem(content, url, url.equals(currentUrl)));
    }
    notifyDataSetChanged();
  }

  public final void removeItem(String url) {
    SearchHistory.removeRecord(content.getContext(), url, true);
    for (int i = 0; i < items.size(); i++) {
      // Only the first matching entry is removed; a duplicate name stays in the list until the
      // next reload.
      if (itemAt(i).getName().equals(url)) {
        items.remove(i);
        break;
      }
    }
    notifyDataSetChanged();
  }

  public final void setEditMode(boolean editMode) {
    this.editMode = editMode;
    uncheckAll();
    notifyDataSetChanged();
  }

  public final boolean isEditMode() {
    return editMode;
  }

  public final int getCount() {
    return items.size();
  }

  public final Object getItem(int position) {
    return itemAt(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null)
      convertView = View.inflate(content.getContext(), LayoutIds.historyListItem, null);
    // The tag is checked on its own so a view gets its holder once and keeps it when recycled.
    if (convertView.getTag() == null)
      convertView.setTag(new HistoryItemViewHolder(content, convertView));
    HistoryItemViewHolder itemViewHolder = (HistoryItemViewHolder)convertView.getTag();
    HistoryItem historyItem = itemAt(position);
    itemViewHolder.bind(historyItem, editMode);
    return convertView;
  }
}
