/*
 * Stores whatever profile arrives in UserDataCache.userInfo, whatever the result code, then
 * forwards the code and profile. A failure with a null payload leaves userInfo null, so the next
 * loadUserInfo requests again.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback2 extends ResponseHandler {
    final UserDataCache owner;
    final ResponseHandler callback;

    UserInfoCallback2(UserDataCache owner, ResponseHandler callback) {
        super();
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public final void onResult(int result,Object obj){
        NdUserInfo userInfo=(NdUserInfo)obj;
        this.owner.userInfo=userInfo;
        if(this.callback!=null){
            this.callback.onResult(result,userInfo);
        }
    }
}
