/*
 * Maps a result onto three codes for the wrapped callback and passes the payload through. Code 0
 * clears the session cache, saves it and forwards 0. Code -19001 saves without clearing and
 * forwards 2. Any other code forwards 1.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

final class LoginResultCallback extends ResponseHandler
{
  final PaymentManager owner;
  final LeaderboardCache session;
  final Context context;
  final ResponseHandler callback;

  LoginResultCallback(PaymentManager paramPaymentManager, LeaderboardCache paramLeaderboardCache, Context paramContext, ResponseHandler paramResponseHandler)
  {
    owner = paramPaymentManager;
    session = paramLeaderboardCache;
    context = paramContext;
    callback = paramResponseHandler;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    switch (paramInt)
    {
    case 0:
      session.clear();
      // Clearing comes first so the saved file reflects the cleared state.
      session.saveToFile(context);
      callback.onResult(0, paramObject);
      return;
    case -19001:
      session.saveToFile(context);
      callback.onResult(2, paramObject);
      return;
    }
    callback.onResult(1, paramObject);
  }
}
