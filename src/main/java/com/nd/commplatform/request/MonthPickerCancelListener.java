/*
 * Negative button of the month picker. It cancels the dialog without calling setYearMonth, so the
 * selected month and the list stay as they were.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MonthPickerCancelListener implements DialogInterface.OnClickListener {
    final MonthPickerClickListener owner;

    MonthPickerCancelListener(MonthPickerClickListener _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
