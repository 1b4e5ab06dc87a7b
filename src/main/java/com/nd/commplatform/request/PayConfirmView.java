/*
 * Shows a purchase confirmation: onLoad fills in the product, the total price and the balance, and
 * the buy button hands control to BuyButtonListener. That listener either asks for a username or
 * password first or calls startPurchase directly. Pending jobs are registered under integer keys,
 * 1 for the username or password check and 2 for the buy request. A key-2 entry blocks another
 * purchase until PayResultCallback removes it. allowBack is shared with the callbacks: it is
 * cleared while a buy runs, so Back is swallowed, and restored when the result arrives.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

/**
 * Payment confirmation view
 */
public final class PayConfirmView extends NdFrameInnerContent {

	/**
	 * The product being bought, read by BuyButtonListener and PayResultCallback; while it is null
	 * no purchase starts.
	 */
	NdBuyInfo buyInfo;
	private TextView productName, quantity, summary, totalPrice, balance;
	private Button confirmButton;
	private View infoContainer;

	public PayConfirmView(Context context) {
		super(context);
	}
	
	/**
	 * Colours the leading run of digits and dots in the view's current text, so call it after
	 * setText. For "12.50 coins", numLen reaches 5 and characters 0 to 4 are coloured. Text that
	 * starts with a letter leaves numLen at -1 and the text unchanged.
	 */
	private void colorLeadingNumber(TextView tv, int colorId) {
		String text = tv.getText().toString();
		int numLen = -1;
		int len = text.length();
		for (int i = 0; i < len; i++) {
			char ch = text.charAt(i);
			if ((ch < '0' || ch > '9') && ch != '.')
				break;
			numLen = i + 1;
		}
		if (numLen > 0) {
			Spannable sp = new SpannableString(text);
	        sp.setSpan(new ForegroundColorSpan(getContext()
	        		.getResources().getColor(colorId)),
	        		0, numLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        tv.setText(sp);
		}
	}

	/**
	 * Starts the purchase unless no product is set or a purchase is already running.
	 */
	void startPurchase() {
		if (buyInfo != null && findPendingResult(2) == null) {
			allowBack = false;
			requestHostAction();
			PayResultCallback job = new PayResultCallback(this);
			// Registration is bracketed by adjustLoadDepth(false) then adjustLoadDepth(true), the
			// same order every registration in this package uses.
			adjustLoadDepth(false);
			registerPending(2, job); // job registered
			adjustLoadDepth(true);
			// The result arrives in PayResultCallback, which restores allowBack and removes key 2.
			PlatformApi.getInstance().requestBuy(buyInfo, getContext(), job);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.pay_confirm, null);
	}

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		// Back starts out enabled and is disabled only while a buy request runs.
		allowBack = true;
		contentTitle = getContext().getString(StringIds.pay_confirm_title);
		showRightButton = false;
		refreshEnabled = false;
		showFooter = true;
	}

	@Override
	protected void onViewCreated(View content) {
		summary = (TextView) content.findViewById(ResIds.balance_summary);
		infoContainer = content.findViewById(ResIds.product_info);
		productName = (TextView) content.findViewById(ResIds.product_name);
		quantity = (TextView) content.findViewById(ResIds.product_count);
		totalPrice = (TextView) content.findViewById(ResIds.total_price);
		infoContainer.setVisibility(View.VISIBLE);
		balance = (TextView) content.findViewById(ResIds.balance);

		confirmButton = (Button) content.findViewById(ResIds.buy_button);
		// The byte only selects the package-visible constructor.
		confirmButton.setOnClickListener(new BuyButtonListener(this, (byte) 0));
	}

	@Override
	protected void onLoad(boolean firstRefresh, int refreshFlags) {
		// Data is loaded on the first refresh only; later refreshes leave every field as it is.
		if (firstRefresh) {
			// A pending purchase takes precedence over the "productInfo" intent extra. A failure
			// reading the extra is printed and leaves buyInfo null.
			if (PendingPurchase.hasPending())
				buyInfo = PendingPurchase.getBuyInfo();
			else try {
				buyInfo = NavigationManager.getCurrentIntent()
						.getParcelableExtra("productInfo");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The balance field is filled from getUserName(), not from a currency amount.
			balance.setText(PlatformApi.getInstance().getUserName());
			
			// Without a product code, the product fields keep their layout defaults.
			if (buyInfo != null
					&& !TextUtils.isEmpty(buyInfo.getProductCode())) {
				infoContainer.setVisibility(View.VISIBLE);
				productName.setText(buyInfo.getProductCode());
				quantity.setText(buyInfo.getQuantity() + "");
				
				// With price 2.5 and quantity 3, the total reads "7.50" followed by the currency
				// unit and name from UserDataCache.
				DecimalFormat df = new DecimalFormat("0.00");
				double price = buyInfo.getPrice();
				int quantity = buyInfo.getQuantity();
				UserDataCache cache = UserDataCache.getInstance();

				df.format(quantity * price);
				totalPrice.setText(df.format(price * quantity) + cache.getCurrencyUnit(getContext()) + cache.getCurrencyName(getContext()));
				
				// Colours only the numeric prefix of the total, "7.50" in the example above.
				colorLeadingNumber(totalPrice, ColorIds.price_highlight);
			}

			// This local shadows the balance TextView field for the rest of the block.
			CurrencyBalance balance = UserDataCache.getInstance()
					.getCurrencyInfo();
			NdVirtualCurrency currency = UserDataCache.getInstance()
					.getCurrencyInfo().getCurrency();
			// For a CUSTOM currency, the format receives the amount, then getUnit() held in name,
			// then getName() held in unit.
			if (currency.getType() == ChannelType.CUSTOM) {
				String name = currency.getUnit();
				String unit = currency.getName();

				summary.setText(getContext().getString(
						StringIds.balance_custom_format, balance
								.getAmount(), name, unit));
			} else {
				summary.setText(getContext().getString(
						StringIds.balance_format,
						balance.getAmount()));
			}
			colorLeadingNumber(summary, ColorIds.balance_highlight);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is answered here and never reaches the base class; other keys go to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes Back while a purchase is running (allowBack false).
			return !allowBack;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
