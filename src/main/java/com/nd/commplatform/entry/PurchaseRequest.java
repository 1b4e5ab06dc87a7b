/*
 * Builds the JSON body for a purchase: the constructor fixes the goods fields, addItem appends
 * order and requester key pairs, and toJson writes everything into one JSONObject. Items may be
 * added at any time before toJson, and each toJson call rebuilds the object from the current
 * state.
 */
package com.nd.commplatform.entry;

import java.text.DecimalFormat;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseRequest
{
    private String  goodsId;
    private String  goodsName;
    private double  goodsPrice;
    private double  originalPrice;
    private int     goodsCount;
    private String  payDescription;
    private String  requestText;
    private Vector  items;

    public PurchaseRequest(final String id, final String name, final double price, final double
        originalPrice, final int count, final String payDescription, final String requestText)
    {
        super();
        this.goodsId = id;
        this.goodsName = name;
        this.goodsPrice = price;
        this.originalPrice = originalPrice;
        this.goodsCount = count;
        this.payDescription = payDescription;
        this.requestText = requestText;
    }

    public final JSONObject toJson() throws JSONException
    {
        int count;
        JSONObject result = new JSONObject();

        JSONArray list = new JSONArray();
        // With no addItem calls the vector is still null, so RequestInfo becomes an empty array.
        count = this.items == null ? 0 : this.items.size();
        for (int i = 0; i < count; ++i) {
            RequestItem item = (RequestItem) this.items.elementAt(i);
            JSONObject info = new JSONObject();
            // These are the same key names OrderQueryResponse reads back per result; org.json
            // drops a key whose value is null.
            info.put("CooOrderSerial", item.cooOrderSerial);
            info.put("RequestUin", item.requestUin);
            list.put(info);
        }

        // Prices go out as strings with exactly two decimals, e.g. 12.5 becomes "12.50" and 3
        // becomes "3.00", using the default locale's symbols.
        DecimalFormat amountFormat = new DecimalFormat("0.00");
        result.put("RequestInfo", list);
        result.put("GoodsId", this.goodsId);
        result.put("GoodsName", this.goodsName);
        result.put("GoodsPrice", amountFormat.format(this.goodsPrice));
        result.put("GoodsOrginalPrice", amountFormat.format(this.originalPrice));
        // The count stays a JSON number, unlike the two prices.
        result.put("GoodsCount", this.goodsCount);
        result.put("PayDescription", this.payDescription);
        result.put("RequestText", this.requestText);

        return result;
    }

    public final void addItem(final String cooKey, final String uinKey)
    {
        if (this.items == null) {
            this.items = new Vector();
        }
        this.items.add(new RequestItem(this, cooKey, uinKey));
    }
}
