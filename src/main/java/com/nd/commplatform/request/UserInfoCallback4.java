/*
 * Fills the user-info page from a user-info reply. Status 0 with data sets the nickname,
 * signature, gender text, birthday line, and location line. Any other status goes to the error
 * handler, and a null payload changes nothing.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback4 extends ResponseHandler {
	final UserInfoView view;

	UserInfoCallback4(UserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onResult(int status, Object msg) {
		NdUserInfo userInfo = (NdUserInfo) msg;
		if (0 == status) {
			if (userInfo != null) {
				view.nameView.setText(userInfo.getNickname());
				view.signView.setText(userInfo.getSignature());

				// Gender text is set only for male or female. Any other value leaves the view's
				// earlier text.
				if (userInfo.getExtra() == Gender.Male) {
					view.genderView.setText(view.getContext().getResources()
							.getString(StringIds.genderMale));
				} else if (userInfo.getExtra() == Gender.Female) {
					view.genderView.setText(view.getContext().getString(
							StringIds.genderFemale));
				}

				// The view named levelView shows the formatted birthday.
				view.levelView.setText(PlatformUtils.formatBirthday(userInfo));

				StringBuilder locationBuilder = new StringBuilder();

				String addressName = userInfo.getAddressName(view.getContext());
				String fullAddress = userInfo.getFullAddress(view.getContext());
				// An empty address name falls back to the full address alone. Matching values show
				// once. Different non-empty values are joined with no separator, so name "A" and
				// address "B" give "AB".
				if (addressName == null || addressName.equals("")) {
					if (fullAddress != null && !fullAddress.equals("")) {
						if (locationBuilder.length() > 0) {
							locationBuilder.append(",");
						}
						locationBuilder.append(fullAddress);
					}
				} else {
					if (locationBuilder.length() > 0) {
						locationBuilder.append(",");
					}
					if (addressName.equals(fullAddress)) {
						locationBuilder.append(addressName);
					} else {
						locationBuilder.append(addressName);
						locationBuilder.append(fullAddress);
					}
				}

				view.locationView.setText(locationBuilder.toString());
			}
		} else
			ErrorHandler.showError(this, view.getContext(), status);
	}
}
