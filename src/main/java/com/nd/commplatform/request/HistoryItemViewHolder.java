/*
 * Drives one history row: bind sets the expand arrow, delete and add buttons from the row's
 * HistoryItem and the list's edit mode, and onClick handles those three buttons. Expanding a row
 * collapses any other visible checked row and unchecks every item first, so at most one delete
 * button is open; the checked flag lives on the HistoryItem so it survives view recycling. The add
 * button either logs in with the stored account sign, answered by AddHistoryCallback, or opens the
 * pay center, answered by AddFriendCallback3; the delete button sends a request answered by
 * DeleteHistoryCallback.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.entry.LoginInput;

final class HistoryItemViewHolder implements View.OnClickListener {
  final FriendListContent2 adapter;
  View expandButton;
  TextView nameView;
  View deleteButton;
  View addButton;
  View divider;
  private RotateAnimation expandAnimation;
  private RotateAnimation collapseAnimation;
  private TranslateAnimation slideInAnimation;
  private TranslateAnimation slideOutAnimation;
  HistoryItem item;
  /**
   * Copy of CallbackHub.resultListener taken when add is tapped; AddFriendCallback3 and
   * AddHistoryRetryCallback put it back.
   */
  ResultListener savedListener;

  public HistoryItemViewHolder(FriendListContent2 picker,
      View itemView) {
    adapter = picker;

    expandButton = itemView.findViewById(ResIds.expandButton);
    expandButton.setOnClickListener(this);
    nameView = (TextView) itemView.findViewById(ResIds.nameText);
    deleteButton = itemView.findViewById(ResIds.deleteButton);
    deleteButton.setOnClickListener(this);
    addButton = itemView.findViewById(ResIds.addButton);
    addButton.setOnClickListener(this);
    divider = itemView.findViewById(ResIds.divider);

    // The arrow turns from 0 to 90 degrees about its centre on expand and back on collapse, over
    // 250 ms; fillAfter keeps it at the end angle.
    expandAnimation = new RotateAnimation(0.0F, 90.0F,
        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    expandAnimation.setInterpolator(new LinearInterpolator());
    expandAnimation.setDuration(250L);
    expandAnimation.setFillAfter(true);
    collapseAnimation = new RotateAnimation(90.0F, 0.0F,
        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    collapseAnimation.setInterpolator(new LinearInterpolator());
    collapseAnimation.setDuration(250L);
    collapseAnimation.setFillAfter(true);
    // The delete button slides in from one full width to the right and out the same way; these
    // have no fillAfter, so its visibility decides what stays shown.
    slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
        1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
        0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    slideInAnimation.setInterpolator(new LinearInterpolator());
    slideInAnimation.setDuration(250L);
    slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
        0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF,
        0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    slideOutAnimation.setInterpolator(new LinearInterpolator());
    slideOutAnimation.setDuration(250L);
  }
  
  private void collapse() {
    expandButton.clearAnimation();
    expandButton.startAnimation(collapseAnimation);
    deleteButton.clearAnimation();
    deleteButton.startAnimation(slideOutAnimation);
    // INVISIBLE keeps the button's space, so the row layout does not shift when it closes.
    deleteButton.setVisibility(View.INVISIBLE);
    item.setChecked(false);
  }

  public final void bind(HistoryItem historyItem, boolean editMode) {
    item = historyItem;
    boolean isCurrentHistory = historyItem.isCurrent();
    // VISIBLE (0) in edit mode, INVISIBLE (4) on the current user's row so it keeps its space,
    // GONE (8) outside edit mode.
    expandButton.setVisibility(editMode ? (isCurrentHistory ? 4 : 0) : 8);
    expandButton.clearAnimation();
    // The animation cleared just above may belong to another item shown in this recycled view, so
    // a checked item gets the expand animation attached again.
    if (item.isChecked())
      expandButton.setAnimation(expandAnimation);
    nameView.setText(item.getName());
    // Delete shows only for a checked row in edit mode, then the next line hides it on the current
    // user's row; for example, checked, edit mode and not current gives VISIBLE (0).
    deleteButton.setVisibility(editMode ? (item.isChecked() ? 0 : 4) : 4);
    deleteButton.setVisibility(isCurrentHistory ? 4 : deleteButton.getVisibility());
    deleteButton.clearAnimation();
    // Add shows only outside edit mode and never on the current user's row; the divider shows only
    // on that row.
    addButton.setVisibility(editMode ? 4 : 0);
    addButton.setVisibility(isCurrentHistory ? 4 : addButton.getVisibility());
    divider.setVisibility(isCurrentHistory ? 0 : 8);
  }

  public final void onClick(View view) {
    if (view == expandButton) {
      if (item.isChecked())
        collapse();
      else {
        // Only rows attached to the ListView are collapsed with animation; rows scrolled off are
        // reset by uncheckAll and rebind unchecked.
        int itemCount = adapter.listView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
          View childView = adapter.listView.getChildAt(i);
          Object tag = childView.getTag();
          if (tag != this && (tag instanceof HistoryItemViewHolder)) {
            HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) tag;
            if (historyItemViewHolder.item.isChecked())
              historyItemViewHolder.collapse();
          }
        }
        adapter.historyAdapter.uncheckAll();
        expandButton.clearAnimation();
        expandButton.startAnimation(expandAnimation);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.clearAnimation();
        deleteButton.startAnimation(slideInAnimation);
        item.setChecked(true);
      }
    } else if (view == addButton) {
      // Saved before either path so the callbacks can restore the listener after the login or pay
      // center may have changed it.
      savedListener = CallbackHub.resultListener;
      AccountStore searchHistory = SearchHistory
          .getStore(adapter.getContext());
      String url = item.getName();
      Account loginInfo = searchHistory.findAccount(url);
      // With no stored account or an empty sign, the pay center is opened for the name instead of
      // logging in.
      if (loginInfo == null || TextUtils.isEmpty(loginInfo.getSign()))
        PaymentManager.getInstance().openPayCenter(adapter.getContext(), true, url,
            new AddFriendCallback3(this));
      else if (adapter.findPendingResult(4) == null) {
        AddHistoryCallback callback = new AddHistoryCallback(this);
        adapter.adjustLoadDepth(false);
        adapter.registerPending(4, callback);
        adapter.adjustLoadDepth(true);
        LoginInput loginInput = new LoginInput();
        loginInput.setAutoLogin(true);
        loginInput.setRememberMe(true);
        loginInput.setPassword(loginInfo.getSign());
        loginInput.setUsername(loginInfo.getName());
        PlatformApi.getInstance();
        PlatformApi
            .loginWithInfo(loginInput, adapter.getContext(),
            callback, CallbackHub.resultListener);
      }
    } else if (view == deleteButton) {
      String url = item.getName();
      // The row's name is both the request target and what DeleteHistoryCallback removes on
      // success.
      DeleteHistoryCallback callback = new DeleteHistoryCallback(adapter, url);
      adapter.adjustLoadDepth(false);
      adapter.registerPending(5, callback);
      adapter.adjustLoadDepth(true);
      PlatformApi.getInstance();
      PlatformApi.requestByTask(url, adapter.getContext(), callback);
    }
  }
}
