/*
 * Handles a text response for the goods list. It ends the loading state, reports errors, and shows
 * non-empty text in a message dialog; null or empty text shows nothing.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class TextResultCallback extends ResponseHandler {

    final GoodsListView owner;

    TextResultCallback(GoodsListView goodsListView) {
        this.owner = goodsListView;
    }

    @Override
    public final void onResult(int responseCode, Object obj) {
        String resultText = (String) obj;
        owner.adjustLoadDepth(false);
        if (responseCode != 0) {
            ErrorHandler.showError(this, owner.getContext(),responseCode);
        } else if((resultText != null) && (resultText.length() != 0)){
        	GoodsListView.showMessageDialog(owner, resultText);
        }
    }
}
