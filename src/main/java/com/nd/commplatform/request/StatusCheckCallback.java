/*
 * Turns an integer status into a yes/no answer for the wrapped callback and passes the code
 * through unchanged. With code 0, status 3, 21 or 11 gives true and any other status gives false;
 * a non-zero code always gives false.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class StatusCheckCallback extends ResponseHandler
{
  final PaymentManager owner;
  final ResponseHandler callback;

  StatusCheckCallback(PaymentManager paramPaymentManager, ResponseHandler paramResponseHandler)
  {
	owner = paramPaymentManager;
    callback = paramResponseHandler;
  }

  @Override
  public final void onResult(int paramInt, Object paramObject)
  {
    // Example: code 0 with status 21 reports (0, true), and code 5 reports (5, false) whatever the
    // status.
    Integer localInteger = (Integer)paramObject;

    if (paramInt == 0)
      switch (localInteger.intValue())
      {
      case 3:
        callback.onResult(paramInt, Boolean.valueOf(true));
        break;
      case 21:
    	  callback.onResult(paramInt, Boolean.valueOf(true));
    	  break;
      case 11:
    	  callback.onResult(paramInt, Boolean.valueOf(true));
    	  break;
      default:
    	  	callback.onResult(paramInt, Boolean.valueOf(false));
        break;
      }
    else {
    	callback.onResult(paramInt, Boolean.valueOf(false));
    }
    
  }
}
