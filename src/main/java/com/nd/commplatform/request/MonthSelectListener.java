/*
 * Turns the picked index back into a year and a zero-based month, passes them to the record list
 * and closes the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class MonthSelectListener implements DialogInterface.OnClickListener {
    final MonthPickerClickListener owner;
    final int month;
    final int year;

    MonthSelectListener(MonthPickerClickListener _owner, int _month, int _year) {
        owner = _owner;
        month = _month;
        year = _year;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The chosen index counts months back from the current one.
        int newMon = month - which;
        int newYear = year;
        // For example, month 1 with index 3 gives -2, which wraps to month 10 of the previous
        // year.
        while (newMon < 0) {
            newMon += 12;
            newYear--;
        }
        owner.owner.setYearMonth(newYear, newMon);
        dialog.cancel();
    }
}
