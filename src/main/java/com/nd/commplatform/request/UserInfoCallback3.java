/*
 * Wraps a user-info reply in a detail object for the stored callback and passes the result code
 * through unchanged; with no callback the reply is dropped.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback3 extends ResponseHandler
{
  final PaymentManager owner;
  final ResponseHandler callback;

  UserInfoCallback3(PaymentManager paramPaymentManager, ResponseHandler paramResponseHandler)
  {
	owner = paramPaymentManager;
    callback = paramResponseHandler;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    NdUserInfo localNdUserInfo = (NdUserInfo)paramObject;
    if (callback != null)
    {
      // The payload is wrapped as it is, even on a failing code, so the code tells the callback
      // whether the user info is usable.
      NdMyUserInfoDetail localNdMyUserInfoDetail = new NdMyUserInfoDetail();
      localNdMyUserInfoDetail.setUserInfo(localNdUserInfo);
      callback.onResult(paramInt, localNdMyUserInfoDetail);
    }
  }
}
