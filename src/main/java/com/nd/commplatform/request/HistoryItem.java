/*
 * Holds one history row's name, whether it is the current user's entry, and a checked flag that
 * marks the row whose delete button is open; the flag starts false and changes only through
 * setChecked.
 */
package com.nd.commplatform.request;

final class HistoryItem {
  private String name;
  private boolean current;
  private boolean checked;
  final FriendListContent2 content;

  public HistoryItem(FriendListContent2 picker, String name, boolean isCurrent) {
    content = picker;
    this.name = name;
    current = isCurrent;
    checked = false;
  }
  
  public final void setChecked(boolean flag) {
    checked = flag;
  }
  
  public final boolean isCurrent() {
    return current;
  }
  
  public final String getName() {
    return name;
  }

  public final boolean isChecked() {
    return checked;
  }
}
