/*
 * Handles the search button: blank input shows a prompt, and trimmed text that differs from the
 * page's stored keyword refreshes the controller and becomes the new keyword.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final StrangerSearchPage page;

    SearchClickListener(StrangerSearchPage aPage) {
        page = aPage;
    }

    @Override
    public final void onClick(View view) {
        String keyword = page.searchInput.getText().toString();
        if (keyword == null || "".equals(keyword.trim())) {
            ErrorHandler.showMessage(page.getContext(), StringIds.enterKeyword);
            return;
        }
        keyword = keyword.trim();
        if ("".equals(keyword)) {
            return;
        }
        // Repeating the last search, such as " foo " after "foo", does nothing.
        if (!page.keyword.equals(keyword)) {
            page.presenter.refresh();
            page.keyword = keyword;
        }
    }
}
