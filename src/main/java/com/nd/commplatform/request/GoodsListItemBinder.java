/*
 * Fills one goods list row from a product and a currency, and loads the row's icon asynchronously.
 * bind writes price, code, id and a badge, then starts an icon request whose callback writes back
 * into itemView. reset and every new bind cancel the pending request first, so a recycled row does
 * not receive an icon requested for its previous product.
 */
package com.nd.commplatform.request;

import android.text.method.HideReturnsTransformationMethod;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdFeeInfoConsumer;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.widget.goods.NdGoodsListItem;

import java.text.DecimalFormat;

public final class GoodsListItemBinder extends ListItemTag {
	/**
	 * Product currently shown; GoodsIconCallback reads it to decide whether a returned icon still
	 * applies.
	 */
	NdProductInfo productInfo;
	NdGoodsListItem itemView;
	/**
	 * Pending icon request, or null; kept so it can be cancelled.
	 */
	private ResponseHandler iconTask;
	private NdVirtualCurrency currency;
	
    public GoodsListItemBinder(NdGoodsListItem itemView) {
         this.itemView =  itemView;
    }
	private void cancelRequest() {
		if (this.iconTask != null) {
			this.iconTask.cancel();
			iconTask = null;
		}
	}

	/**
	 * Returns the row to its placeholder state; nulling productInfo makes any icon that still
	 * arrives be ignored.
	 */
	public final void reset() {
		cancelRequest();
		this.productInfo = null;
		itemView.iconView.setImageResource(DrawableIds.defaultGoodsIcon);
		itemView.badgeView.setImageBitmap(null);
		itemView.titleView.setText(StringIds.defaultItemTitle);
		itemView.priceView.setText("");
		itemView.detailView.setText("");
	}
	
	public final void bind(NdProductInfo product, NdVirtualCurrency currency2) {
		cancelRequest();
		this.productInfo =  product;
		this.currency = currency2;
		if (this.productInfo != null) {
			// Without a currency the price goes through the priceFormat string. With one, an
			// original price of 12 gives "12.00" followed by the currency unit and name.
			if (currency == null) {
    			String template = itemView.getContext().getString(StringIds.priceFormat);
    			itemView.priceView.setText(String.format(template, new DecimalFormat("0.00").format(this.productInfo.getOriginalPrice())));
            } else {
            	String originalPrice =  new DecimalFormat("0.00").format(this.productInfo.getOriginalPrice());
            	String unit =  this.currency.getUnit();
            	String name = this.currency.getName();
            	itemView.priceView.setText(originalPrice + unit + name);
            }
           itemView.detailView.setText(this.productInfo.getProductCode());
			itemView.detailView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			itemView.titleView.setText((this.productInfo).getProductId());
			itemView.iconView.setImageResource(DrawableIds.defaultGoodsIcon);

			int iconRid;
			if (this.productInfo != null) {
				String productName = this.productInfo.getProductName();
				if (productName != null) {
					// A product without an icon URL is sent with an empty cache key.
					String cacheKey = this.productInfo.getIconUrl();
					if (cacheKey == null) {
						cacheKey = "";
					}
					NdProductInfo productInfo = this.productInfo;
					// 0: no badge, 1-3: by fee consumer settings, 4: discounted price
					int badgeType = 0;
					NdFeeInfo feeInfo = productInfo.getFee();
					if (feeInfo != null) {
						NdFeeInfoConsumer consumer = feeInfo.getConsumer();
						if (consumer != null) {
							// Trace: a count of 0 gives badge 1 and a count of 5 gives 2. A
							// negative count gives 3 only when consumer ids exist; otherwise the
							// badge stays 0.
							int consumerCount =  consumer.getConsumerCount();
							if (consumerCount == 0) {
								badgeType = 1;
							} else if (consumerCount > 0) {
								badgeType = 2;
							} else {
								String[] consumIds = consumer.getConsumerIds();
								if((consumIds != null) && (consumIds.length > 0)){
									badgeType = 3;
								}
							}
						}
					}
					// The price check runs only when no consumer badge was chosen. A price of
					// 10.00 against an original of 8.00 differs by 2.00, which is at least 0.001,
					// so the badge is 4.
					if(badgeType == 0){
						if ((this.productInfo.getPrice() - this.productInfo
								.getOriginalPrice()) >= 0.001f) {
							badgeType = 4;
						}
					}
					switch (badgeType) {
					case 0: {
						iconRid = 0;
						break;
					}

					case 1: {
						iconRid = DrawableIds.badgeNoConsumers;
						break;
					}

					case 2: {
						iconRid = DrawableIds.badgeLimitedConsumers;
						break;
					}

					case 3: {
						iconRid = DrawableIds.badgeConsumerList;
						break;
					}

					case 4: {
						iconRid = DrawableIds.badgeDiscount;
						break;
					}

					default: {
						iconRid = 0;
					}
					}
					// Resource id 0 means no badge, so the image is cleared rather than set from
					// resource 0.
					if(iconRid == 0){
						itemView.badgeView.setImageBitmap(null);
					} else {
						itemView.badgeView.setImageResource(iconRid);
					}

					PlatformApi.getInstance();
					// Stored before the request starts so that cancelRequest can stop it if the
					// row is rebound.
					this.iconTask = new GoodsIconCallback(this);
					PlatformApi.requestGoodsQuery(productName, cacheKey, 1,
							itemView.getContext(), this.iconTask);
				}
			}
		} else {
			itemView.iconView.setImageResource(DrawableIds.defaultGoodsIcon);
			itemView.badgeView.setImageBitmap(null);
			itemView.titleView.setText("");
			itemView.priceView.setText("");
			itemView.detailView.setText("");
		}
	}
}
