/*
 * Opens a single-choice dialog of recent months with the list's current selection pre-checked. The
 * pick goes to MonthSelectListener, which gets the same current month and year used to build the
 * labels. This keeps each label's index and its month in line.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;

import java.util.Vector;

final class MonthPickerClickListener implements View.OnClickListener {
    final RechargeRecordListContent owner;

    private MonthPickerClickListener(RechargeRecordListContent _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        int selectYear = owner.getSelectedYear();
        int selectMonth = owner.getSelectedMonth();
        int year = PlatformUtils.getCurrentYear();
        int month = PlatformUtils.getCurrentMonth();
        Vector labels = new Vector();
        int last = year;
        int lastMon = month;
        // Stays 0 when the selection is not among the six months, including the initial -1/-1, so
        // the newest month is pre-checked.
        int selectIndex = 0;
        // Lists the current month and the five before it, newest first.
        for (int j = 0; j < 6; j++) {
            labels.add(owner.getContext().getString(StringIds.yearMonthFormat,
                    new Object[] { Integer.valueOf(last), Integer.valueOf(lastMon + 1) }));
            if (selectYear == last
                    && selectMonth == lastMon) {
                selectIndex = j;
            }
            lastMon--;
            // Months are zero-based, and stepping back from 0 wraps to 11 of the previous year.
            // For example, current month 1 of year Y gives labels for months 2 and 1 of Y, then
            // 12, 11, 10 and 9 of Y-1.
            if (lastMon < 0) {
                lastMon = 11;
                last--;
            }
        }
        new AlertDialog.Builder(owner.getContext()).setSingleChoiceItems((CharSequence[]) labels
                .toArray(new CharSequence[labels.size()]), selectIndex,
                new MonthSelectListener(this, month, year)).setNegativeButton(StringIds.cancel,
                new MonthPickerCancelListener(this)).show();
    }

    MonthPickerClickListener(RechargeRecordListContent _owner, byte flag) {
        this(_owner);
    }
}
