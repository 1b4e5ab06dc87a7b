/*
 * Turns the server reply to a product-list request into a PagedResult of NdProductInfo items for
 * the request's dispatch. onComplete ignores other ids, takes the reply buffer out of
 * pendingRequests, detaches the listener group and parses the body. Empty or invalid bodies give
 * -3, and code 2 also clears the shared login state. On code 0, each ProductList entry becomes a
 * product with a fee part chosen by its FeeType bits, and TotalCount plus the request's pagination
 * complete the result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdFeeInfoConsumer;
import com.nd.commplatform.entry.NdFeeInfoSubscribe;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListSuccessListener implements CompleteListener {

    ProductListSuccessListener(ProductListRequest request)
    {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId)
    {
        // Completions carrying any other id are ignored.
        if (requestId != this.request.requestId)
        {
            return;
        }

        ResponseData response = (ResponseData)this.request.pendingRequests.get(requestId);
        // A failure while detaching or removing is only printed; the reply is still handled.
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(this.request.requestId, this.request.requestManager);
            this.request.pendingRequests.remove(this.request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int resultCode;

        // A null or empty body reports -3 with the parser the request already holds, which is null
        // if no reply was parsed before.
        if ((response.getData() == null) || (response.getData().length == 0))
        {
            this.request.dispatchResult(this.request.response, -3, null);
        }
        else
        {
            this.request.response = new ResponseParser(response.getData());
            /*
             *  data is valid
             */
            if (!this.request.response.isValid())
            {
                Logger.error(this.request.tag, "Invalid data!", this.request.context);
                this.request.dispatchResult(this.request.response, -3, null);
            }
            else
            {
                /*
                 * check result code
                 */
                resultCode = this.request.response.getResultCode();
                switch (resultCode)
                {
                    /*
                     * success
                     */
                case 0:
                    Logger.info(this.request.tag, "success request data!", this.request.context);

                    // The list starts empty, so a missing or empty ProductList still yields a
                    // result with no items.
                    List list = new ArrayList();
                    JSONArray array = this.request.response.getJsonArray("ProductList");
                    if ((array != null) && (array.length() > 0))
                    {
                        int count = array.length();
                        JSONObject jsonObject;
                        for (int i = 0; i < count; i++)
                        {
                            // Each entry has its own try: a missing ProductId, ProductName,
                            // OriginPrice, SalePrice or FeeType skips just that entry, and the
                            // loop moves on to the next.
                            try
                            {
                                jsonObject = array.getJSONObject(i);
                                NdProductInfo productInfo = new NdProductInfo();
                                productInfo.setProductId(jsonObject.getString("ProductId"));
                                productInfo.setProductName(jsonObject.getString("ProductName"));
                                // Optional text fields fall back to null when absent. OriginPrice
                                // feeds setPrice and SalePrice feeds setOriginalPrice, both read
                                // as JSON numbers without rounding.
                                productInfo.setProductName2(jsonObject.optString("CateId", null));
                                productInfo.setPrice(jsonObject.getDouble("OriginPrice"));
                                productInfo.setOriginalPrice(jsonObject.getDouble("SalePrice"));
                                productInfo.setIconUrl(jsonObject.optString("CheckSum", null));
                                // A missing Unit or GoodsDesc, or the literal text null, becomes
                                // an empty string.
                                String detailStr = jsonObject.optString("Unit", null);
                                if ((detailStr == null) || ("null".equals(detailStr.trim())))
                                    productInfo.setDetailUrl("");
                                else
                                    productInfo.setDetailUrl(detailStr);
                                String descStr = jsonObject.optString("GoodsDesc", null);
                                if ((descStr == null) || ("null".equals(descStr.trim())))
                                    productInfo.setProductCode("");
                                else
                                    productInfo.setProductCode(descStr);

                                NdFeeInfo feeInfo = new NdFeeInfo();
                                // FeeType is a bit set, and the branches below are exclusive, with
                                // bit 2 taking precedence over bit 4. A value of 6 therefore fills
                                // only the subscribe part. FeeInfo is read as a nested JSON object
                                // here.
                                int feeFlags = jsonObject.getInt("FeeType");
                                feeInfo.setFeeFlags(feeFlags);
                                // Bit 2 reads AuthCntPerGoods and TimeLong into a subscribe part.
                                if ((feeFlags & 2) != 0)
                                {
                                    try
                                    {
                                        JSONObject feeObject = jsonObject.getJSONObject("FeeInfo");
                                        NdFeeInfoSubscribe FeeInfoSubscribe = new NdFeeInfoSubscribe();
                                        FeeInfoSubscribe.setSubscribeType(feeObject.getInt("AuthCntPerGoods"));
                                        FeeInfoSubscribe.setSubscribeDays(feeObject.getInt("TimeLong"));
                                        feeInfo.setSubscribe(FeeInfoSubscribe);
                                        ProductListRequest.parseFeeInfo(feeInfo, feeObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else if ((feeFlags & 4) != 0)
                                {
                                    try {
                                        JSONObject feeObject = jsonObject.getJSONObject("FeeInfo");
                                        NdFeeInfoConsumer feeInfoConsumer = new NdFeeInfoConsumer();
                                        feeInfoConsumer.setConsumerType(feeObject.getInt("BuyLimitPerUser"));
                                        // LimitTimePeriod is split on commas, so "a,b" gives two
                                        // ids; absent, empty or the text null gives an empty
                                        // array.
                                        String strLimitTimePeriod = feeObject.optString("LimitTimePeriod", null);
                                        if ((strLimitTimePeriod != null) && (strLimitTimePeriod.length() > 0) && (!"null".equals(strLimitTimePeriod.trim())))
                                        {
                                            String[] arr = strLimitTimePeriod.split(",");
                                            feeInfoConsumer.setConsumerIds(arr);
                                        }
                                        else
                                        {
                                            feeInfoConsumer.setConsumerIds(new String[0]);
                                        }
                                        feeInfoConsumer.setConsumerCount(feeObject.getInt("StockCount"));
                                        feeInfo.setConsumer(feeInfoConsumer);
                                        ProductListRequest.parseFeeInfo(feeInfo, feeObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    // With neither bit set, only the channel type and auto-renew
                                    // flag are read.
                                    try {
                                        JSONObject feeObject = jsonObject.getJSONObject("FeeInfo");
                                        ProductListRequest.parseFeeInfo(feeInfo, feeObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Reached even when fee parsing above failed, because each fee
                                // branch catches its own JSON error; the product is kept with
                                // whatever fee fields were set.
                                productInfo.setFee(feeInfo);
                                list.add(productInfo);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // A missing or blank TotalCount counts as 0.
                    String totalCountStr = this.request.response.getValue("TotalCount");
                    if ((totalCountStr == null) || (totalCountStr.trim().equals("".trim())))
                    {
                        totalCountStr = "0";
                    }

                    PagedResult pagedResult = new PagedResult();
                    pagedResult.setPagination(this.request.pagination);
                    // The total count is stored through setIndex, alongside the request's own
                    // pagination object.
                    pagedResult.setIndex(Integer.parseInt(totalCountStr));
                    pagedResult.setItems(list);


                    this.request.dispatchResult(this.request.response, resultCode, pagedResult);
                    break;

                // Code 2 clears the shared login flag and session id before dispatching, so
                // anything run by the dispatch sees the logged-out state.
                case 2:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    this.request.dispatchResult(this.request.response, resultCode, null);
                    break;

                // Code 1 and any other code are logged and reported with no result.
                case 1:
                default:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    this.request.dispatchResult(this.request.response, resultCode, null);
                }
            }
        }
    }

    final ProductListRequest request;
}
