package com.nd.commplatform.request;

import android.text.Html;

import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.widget.RecordItemViews;

import java.text.DecimalFormat;

public final class PayRecordItemBinder extends ListItemTag {
	public RecordItemViews itemViews;
	public PayRecordWrapper data;

	/**
	 * Constructs a new pay record item binder for manage the display of pay record items.
	 * @param view View of the pay record item
	 * @param data Data of the pay record item
	 */
	public PayRecordItemBinder(RecordItemViews view, PayRecordWrapper data) {
		itemViews = view;
		this.data = data;
	}

	/**
	 * Binds the data to the list item.
	 * @param object Data object to bind with
	 */
	public final void bind(NdPayRecord object) {
		data.setRecord(object);
		// Two fixed decimals: an amount of 5 shows as "5.00", 12.345 as "12.35" under the default
		// half-even rounding.
		DecimalFormat format = new DecimalFormat("0.00");

		itemViews.labelView.setText(itemViews.getContext().getString(StringIds.payLabel));
		itemViews.amountView.setText(itemViews.getContext().getString(StringIds.payAmountFormat, format.format(data.getAmount())));
		itemViews.titleView.setText(data.getTitle());
		// Every space becomes a line break, so "2012-01-01 10:00" displays on two lines; a null
		// pay time throws here.
		String description = data.getDescription().replace(" ", "<br/>");
		itemViews.descriptionView.setText(Html.fromHtml(description));
	}
}
