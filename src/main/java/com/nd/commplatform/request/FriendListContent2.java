/*
 * Hosts the account-history screen: a list of stored names backed by HistoryAdapter, a confirm
 * button that goes to the default view, and an edit button that toggles the adapter's edit mode.
 * The frame calls onBeforeCreateView to turn off the title bar, back, right button, bottom bar and
 * refresh, then createContentView to inflate the layout, onViewCreated to wire the buttons and
 * adapter, and onLoad to fill the list. listView and historyAdapter are package-visible because
 * row holders and callbacks use them to collapse sibling rows, reload or remove items.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class FriendListContent2 extends NdFrameInnerContent implements
    View.OnClickListener {
  private Button confirmButton;
  private Button editButton;
  ListView listView;
  HistoryAdapter historyAdapter;

  public FriendListContent2(Context context) {
    super(context);
  }

  @Override
  protected final View createContentView(LayoutInflater inflater) {
    return inflater.inflate(LayoutIds.historyListContent, null);
  }

  

  @Override
  protected final void onBeforeCreateView() {
    showTitleBar = false;
    allowBack = false;
    contentTitle = "";
    rightButtonEnabled = false;
    rightButtonText = "";
    rightButtonListener = null;
    showBottomBar = false;
    refreshEnabled = false;
  }

  

  @Override
  protected final void onViewCreated(View view) {
    confirmButton = (Button) view.findViewById(ResIds.confirmButton);
    confirmButton.setOnClickListener(this);
    editButton = (Button) view.findViewById(ResIds.editButton);
    editButton.setText(StringIds.editText);
    editButton.setOnClickListener(this);
    listView = (ListView) view.findViewById(ResIds.historyList);
    historyAdapter = new HistoryAdapter(this);
    listView.setAdapter(historyAdapter);
  }



  @Override
  protected final void onLoad(boolean firstEntry, int errorCode) {
    if (firstEntry) {
      if (!SearchHistory.isLoaded()) {
        if (SearchHistory.isLoaded()) {
          if (historyAdapter != null) {
            historyAdapter.reload();
          }
        } else {
          // The refresh is registered under key 1 with its ListLoadCallback, which lowers the
          // loading depth again and reloads the adapter when the result arrives.
          ListLoadCallback callback = new ListLoadCallback(this);
          adjustLoadDepth(false);
          registerPending(1, callback);
          adjustLoadDepth(true);
          PlatformApi.getInstance();
          PlatformApi.requestRefresh(getContext(), callback);
        }
      }
    }

    // The list is reloaded from what is stored right away, even while a refresh is still pending;
    // ListLoadCallback reloads again on success.
    if (historyAdapter != null) {
      historyAdapter.reload();
    }
  }

  public final void onClick(View view) {
    if (view == confirmButton) {
      NavigationManager.showDefaultView(null);
    } else if (view == editButton) {
      // The mode is read back after setting it so the button label follows the adapter;
      // setEditMode also unchecks every item, so no delete button stays open.
      boolean editMode = historyAdapter.isEditMode();
      historyAdapter.setEditMode(!editMode);
      editMode = historyAdapter.isEditMode();
      editButton.setText(editMode ? StringIds.doneText
          : StringIds.editText);
    }
  }
}
