/*
 * Callback for a row selection; FriendItemHolder passes it the bound ProfileInfo when the row's
 * invite button is tapped.
 */
package com.nd.commplatform.request;

public interface SelectionListener {
  void onSelected(Object selection);
}
