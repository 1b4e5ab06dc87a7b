/*
 * Dialog key listener that consumes every back-key event so the back key cannot dismiss the
 * dialog; any other key returns false and gets the dialog's normal handling.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener
  implements DialogInterface.OnKeyListener
{
  final PaymentManager owner;

  BackKeyListener(PaymentManager paramPaymentManager)
  {
    owner = paramPaymentManager;
  }

  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
	  boolean  bool = false;
    switch (paramInt)
    {
    // 4 is the back key; consume it
    case 4:
    	bool = true;
    	break;
    }
    return bool;
  }
}
