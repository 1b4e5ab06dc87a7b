package com.nd.commplatform.request;

/**
 * Receives the checked items each time LoadMoreListController.commitSelection finds any.
 */
public interface SelectionListener2 {
	void onSelected(SelectedItem[] items);
}
