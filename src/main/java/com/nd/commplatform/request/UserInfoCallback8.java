/*
 * Fills the user-info screen from a user-info reply. It lowers the load depth, shows the error for
 * a nonzero code, and still fills the fields whenever a result is present.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback8 extends ResponseHandler {
	private final UserInfoContent owner;

	UserInfoCallback8(UserInfoContent userInfoContent) {
		owner = userInfoContent;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		NdUserInfo info = (NdUserInfo) result;

		owner.adjustLoadDepth(false);
		if (errorCode != 0) {
			ErrorHandler.showError(this, owner.getContext(), errorCode);
		}
		if (info != null) {
			owner.nameText.setText(info.getNickname());
			owner.signText.setText(info.getSignature());

			// Only Male and Female set the gender text; any other value leaves the text as it was.
			if (info.getExtra() == Gender.Male) {
				owner.genderText.setText(owner.getContext().getResources()
						.getString(StringIds.genderMale));
			} else if (info.getExtra() == Gender.Female) {
				owner.genderText.setText(owner.getContext().getString(
						StringIds.genderFemale));
			}
			owner.locationText.setText(PlatformUtils.formatBirthday(info));
			owner.detailText.setText(PlatformUtils.describeUserBrief(
					owner.getContext(), info));
		}
	}
}
