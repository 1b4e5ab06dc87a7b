/*
 * Stores and draws the recent account list that requestAccountList asks for.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.List;
import java.util.Vector;

final class RecentAccountsCallback extends ResponseHandler {
	final AccountLoginView owner;

	RecentAccountsCallback(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		List accountList = (List) obj;
		owner.adjustLoadDepth(false);
		if (ret == 0) {
			// Success reorders the list through UsageRecordStore before drawing the icons. Failure
			// keeps an empty Vector, so accountList is no longer null, and shows the error.
			owner.accountList = accountList;
			UsageRecordStore usageRecordStore = new UsageRecordStore(owner.getContext());
			owner.accountList = usageRecordStore.orderByUsage(owner.getContext(), owner.accountList);
			owner.showRecentIcons(owner.accountList);
		} else {
			owner.accountList = new Vector();
			ErrorHandler.showError(this, owner.getContext(), ret);
		}
	}
}
