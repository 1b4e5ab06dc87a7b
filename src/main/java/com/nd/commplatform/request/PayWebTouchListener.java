/*
 * Gives the pay WebView focus when it is touched while unfocused, and always returns false so the
 * WebView still handles the touch itself.
 */
package com.nd.commplatform.request;

import android.view.MotionEvent;
import android.view.View;

final class PayWebTouchListener
    implements android.view.View.OnTouchListener
{

    PayWebTouchListener(PayWebContent paywebcontent)
    {
        content = paywebcontent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        default:
            return false;

        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP.
        case 0:
        case 1:
            if(!view.isFocused())
            {
                view.requestFocus();
                return false;
            }
            break;
        }
        return false;
    }

    final PayWebContent content;
}
