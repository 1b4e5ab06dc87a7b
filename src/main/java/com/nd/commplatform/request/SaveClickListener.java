/*
 * Save button handler. It gathers both text fields and the owner's gender, birth parts and region
 * codes into a new NdUserInfo, then sends it with requestUpdateUserInfo, tracked as pending
 * request 4.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

final class SaveClickListener implements View.OnClickListener {
	final ProfileEditor owner;
	
	SaveClickListener(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		String nickname = owner.nicknameEdit.getText().toString();
		String account = owner.accountEdit.getText().toString();
		
		Gender gender = owner.gender;
		String birthYear = owner.birthYear;
		String birthMonth = owner.birthMonth;
		String birthDay = owner.birthDay;
		
		String provinceCode = owner.provinceCode;
		String cityCode = owner.cityCode;
		
		// Only an empty account field blocks saving. The text is not trimmed, so spaces pass, and
		// an empty nickname is sent as it is.
		if (account.length() == 0) {
			ErrorHandler.showMessage(owner.getContext(), StringIds.accountEmptyHint);
		} else {
			NdUserInfo userInfo = new NdUserInfo();
			userInfo.setSignature(account);
			// These are the same slots fillFields reads, so saved values load back into the same
			// fields.
			userInfo.setAvatar(birthYear);
			userInfo.setEmail(birthMonth);
			userInfo.setPhone(birthDay);
			userInfo.setExtra(gender);
			userInfo.setAddress(provinceCode);
			userInfo.setRegion(cityCode);
			userInfo.setNickname(nickname);
			
			UserInfoUpdater callback = new UserInfoUpdater(this, userInfo);
	 		owner.adjustLoadDepth(false);
	 		owner.registerPending(4, callback);
	 		owner.adjustLoadDepth(true);
	 		PlatformApi.getInstance().requestUpdateUserInfo(userInfo, owner.getContext(), callback);
		}
	}
}
