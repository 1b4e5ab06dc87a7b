package com.nd.commplatform.request;

import android.text.Html;

import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdRechargeListItem;

import java.text.DecimalFormat;

public final class RechargeRecordItemBinder extends ListItemTag {
	public NdRechargeListItem itemView;
	public RechargeRecordWrapper data;

	/**
	 * Constructs a new recharge record item binder for manage the display of recharge record items.
	 * @param view View of the recharge record item
	 * @param data Data of the recharge record item
	 */
	public RechargeRecordItemBinder(NdRechargeListItem view, RechargeRecordWrapper data) {
		itemView = view;
		this.data = data;
	}

	/**
	 * Binds the data to the list item.
	 * @param object Data object to bind with
	 */
	public final void bind(NdReChargingRecord object) {
		data.setRecord(object);
		// Two fixed decimals, so 30 shows as "30.00", followed by the unit string.
		DecimalFormat format = new DecimalFormat("0.00");
		itemView.titleView.setText(itemView.getContext().getString(StringIds.rechargeLabel));
		itemView.subtitleView.setText(format.format(data.getAmount()) + itemView.getContext().getString(StringIds.rechargeUnit));
		// The price view holds the recharge status, not a price.
		itemView.priceView.setText(data.getTitle());
		// Every space becomes a line break, so date and time land on separate lines; a null time
		// throws here.
		String description = data.getDescription().replace(" ", "<br/>");
		itemView.extraView.setText(Html.fromHtml(description));
	}
}
