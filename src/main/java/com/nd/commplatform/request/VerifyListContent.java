package com.nd.commplatform.request;

import android.content.Context;

/**
 * Friend verification list page (3010); it shows the same list as VerifyListPage.
 */
public final class VerifyListContent extends VerifyListPage {

	public VerifyListContent(Context context) {
		super(context);
	}
}
