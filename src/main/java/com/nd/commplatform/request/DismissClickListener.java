/*
 * Dialog button listener that closes its dialog on any button press, whatever button index it
 * receives.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final GoodsListView owner;

    DismissClickListener(GoodsListView goodsListView) {
         this.owner =  goodsListView;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
