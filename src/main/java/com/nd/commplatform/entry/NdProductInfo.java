/*
 * Carries one product's id, name, current and original price, icon and detail links, and fee
 * information, on top of what NdBaseProductInfo holds. Fields are filled either through the
 * instance setters or through static setters that take the target object. writeToParcel flattens
 * the inherited name and code, then this class's fields, for the CREATOR to rebuild.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdProductInfoCreator;

/**
 * 商品信息
 * 
 */
public class NdProductInfo extends NdBaseProductInfo {
	private String productId;
	private String productName2;
	private double price;
	private double originalPrice;
	private String iconUrl;
	private String detailUrl;
	
	private NdFeeInfo fee;

	/**
	 * Parcelable lookup needs a public static field with exactly this name, and it has to read
	 * values back in the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new NdProductInfoCreator();

    /**
     * The static setters write straight into the given object's field; passing a null object
     * throws NullPointerException.
     */
    public static void setPrice(NdProductInfo ndProductInfo, double price) {
        ndProductInfo.price = price;
    }

    public static void setFee(NdProductInfo ndProductInfo, NdFeeInfo fee) {
        ndProductInfo.fee = fee;
    }

    public static void setProductId(NdProductInfo ndProductInfo, String productId) {
        ndProductInfo.productId = productId;
    }

    public static void setOriginalPrice(NdProductInfo ndProductInfo, double originalPrice) {
        ndProductInfo.originalPrice = originalPrice;
    }

    /**
     * Writes productName2, the same field setProductName2 and getProductName2 use, not the
     * inherited product name.
     */
    public static void setProductName(NdProductInfo ndProductInfo, String productName2) {
        ndProductInfo.productName2 = productName2;
    }

    public static void setIconUrl(NdProductInfo ndProductInfo, String iconUrl) {
        ndProductInfo.iconUrl = iconUrl;
    }

    public static void setDetailUrl(NdProductInfo ndProductInfo, String detailUrl) {
        ndProductInfo.detailUrl = detailUrl;
    }

    public final void setPrice(double price) {
		this.price = price;
	}

    public final void setFee(NdFeeInfo fee) {
		this.fee = fee;
	}

    public final void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

    /**
     * 得到商品ID
     */
    public final String getProductId() {
        return productId;
    }
    
    /**
     * 设置商品ID
     */
    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 商品的价格 
     */
    public final double getPrice() {
        return price;
    }
    
    /**
     * 设置商品名称 
     */
    public final void setProductName2(String productName) {
        this.productName2 = productName;
    }

    public final String getProductName2() {
        return productName2;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 商品的原价
     */
    public final double getOriginalPrice() {
        return originalPrice;
    }
    
    /**
     * 设置商品的图标URL
     */
    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    /**
     * 得到商品图标URL
     */
    public final String getIconUrl() {
        return iconUrl;
    }
    
    /**
     * 设置商品详细信息URL
     */
    public final void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * 得到商品详细信息URL
     */
    public final String getDetailUrl() {
        return detailUrl;
    }

    /**
     * 得到商品收费信息
     */
    public final NdFeeInfo getFee() {
        return fee;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is a wire contract: two inherited strings, two strings, two doubles, two more
		// strings, then the nested fee. Any change here needs the same change in the reader.
		dest.writeString(getProductName());
		dest.writeString(getProductCode());
		dest.writeString(productId);
		dest.writeString(productName2);
		dest.writeDouble(price);
		dest.writeDouble(originalPrice);
		dest.writeString(iconUrl);
		dest.writeString(detailUrl);
		dest.writeParcelable(fee, 0);
	}

}
