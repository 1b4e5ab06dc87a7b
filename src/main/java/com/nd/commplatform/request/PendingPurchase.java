/*
 * Static holder for one purchase that waits on a recharge. startPending stores its pay id and buy
 * info and marks the current activity's intent. resumePending reopens the tab view for that id,
 * and reset clears it.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdBuyInfo;

public final class PendingPurchase {
    private static NdBuyInfo buyInfo = null;
    private static int payId = -1;
    private static int payIndex = -1;

    public static NdBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public static void setPayIndex(int i) {
        payIndex = i;
    }

    public static void startPending(int i, NdBuyInfo ndBuyInfo) {
        NavigationManager.getCurrentActivity().getIntent().putExtra("SNSBalanceNoEnoughView_payAfterRecharge", true);
        payId = i;
        buyInfo = ndBuyInfo;
        payIndex = -1;
    }

    /**
     * Ids of 0 or below count as no pending purchase.
     */
    public static boolean hasPending() {
        return payId > 0;
    }

    public static void resumePending() {
        if (hasPending()) {
            NavigationManager.showTabView(payId, null);
        }
    }

    public static void reset() {
        buyInfo = null;
        payId = -1;
        payIndex = -1;
    }
}
