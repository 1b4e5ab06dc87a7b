/*
 * Turns the server reply to a product-info request into an NdProductInfo and hands it to the
 * request's dispatch. onComplete ignores other ids, takes the reply buffer out of the request's
 * pendingRequests, detaches the listener group and parses the body with ResponseParser. Empty or
 * invalid bodies give -3, and code 2 also clears the shared login state. Code 0 fills the product
 * from flat response fields plus a FeeInfo JSON text whose parts depend on the FeeType bit flags.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdFeeInfoConsumer;
import com.nd.commplatform.entry.NdFeeInfoSubscribe;
import com.nd.commplatform.entry.NdProductInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductInfoSuccessListener implements CompleteListener {

    ProductInfoSuccessListener(ProductInfoRequest request)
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
        // A failure while detaching or removing is only printed; the reply is still parsed and
        // dispatched.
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
            // The parser is kept on the request, so later dispatches from the progress and error
            // listeners pass this same object.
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
                    NdProductInfo productInfo = new NdProductInfo();
                    productInfo.setProductId(this.request.response.getValue("ProductId"));
                    productInfo.setProductName(this.request.response.getValue("ProductName"));

                    // A blank CateId becomes null; otherwise it is stored as the second product
                    // name.
                    String cateId = this.request.response.getValue("CateId");
                    productInfo.setProductName2(cateId.trim().equals("".trim()) ? null : cateId);

                    String originPriceStr = this.request.response.getValue("OriginPrice");
                    // Rounds the price to two decimals through a string. For example "12.345" is
                    // formatted to "12.35" or "12.34" depending on DecimalFormat's rounding mode,
                    // then parsed back. An empty or null string is skipped and leaves the price
                    // unset.
                    if ((originPriceStr != null) && (!originPriceStr.trim().equals("".trim())))
                    {
                        double originPrice = Double.parseDouble(originPriceStr);
                        DecimalFormat temp = new DecimalFormat("0.00");
                        String s = temp.format(originPrice);
                        originPriceStr = s;
                        productInfo.setPrice(Double.parseDouble(originPriceStr));
                    }

                    // SalePrice is rounded the same way and stored through setOriginalPrice, while
                    // OriginPrice above feeds setPrice.
                    String salePriceStr = this.request.response.getValue("SalePrice");
                    if ((salePriceStr != null) && (!salePriceStr.trim().equals("".trim())))
                    {
                        double originPrice = Double.parseDouble(salePriceStr);
                        DecimalFormat temp = new DecimalFormat("0.00");
                        String s = temp.format(originPrice);
                        salePriceStr = s;
                        productInfo.setOriginalPrice(Double.parseDouble(salePriceStr));
                    }

                    // CheckSum is stored as the icon value, with a blank value turned into null.
                    String imageName = this.request.response.getValue("CheckSum");
                    productInfo.setIconUrl(imageName.trim().equals("".trim()) ? null : imageName);

                    // A missing Unit or the literal text null becomes an empty detail value rather
                    // than null; GoodsDesc below gets the same treatment for the product code.
                    String detailStr = this.request.response.getValue("Unit");
                    if ((detailStr == null) || ("null".equals(detailStr.trim())))
                    {
                        productInfo.setDetailUrl("");
                    }
                    else
                    {
                        productInfo.setDetailUrl(detailStr);
                    }

                    String descStr = this.request.response.getValue("GoodsDesc");
                    if ((descStr == null) || ("null".equals(descStr.trim())))
                        productInfo.setProductCode("");
                    else
                        productInfo.setProductCode(descStr);

                    NdFeeInfo FeeInfo =  new NdFeeInfo();
                    // FeeType is a bit set. A missing or blank value counts as 0 and skips both
                    // the subscribe and consumer parts; for example, 6 sets bits 2 and 4 and fills
                    // both parts.
                    String strFeeType = this.request.response.getValue("FeeType");
                    int nFeeType = 0;
                    if ((strFeeType != null) && (!strFeeType.trim().equals("".trim()))) {
                        nFeeType = Integer.parseInt(strFeeType);
                    }
                    FeeInfo.setFeeFlags(nFeeType);

                    // Bit 2 reads AuthCntPerGoods and TimeLong into a subscribe part. A JSON error
                    // drops only that part, and the product is still dispatched.
                    if ((nFeeType & 2) != 0)
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(this.request.response.getValue("FeeInfo"));
                            NdFeeInfoSubscribe feeInfoSubscribe = new NdFeeInfoSubscribe();
                            feeInfoSubscribe.setSubscribeType(jsonObject.getInt("AuthCntPerGoods"));
                            feeInfoSubscribe.setSubscribeDays(jsonObject.getInt("TimeLong"));
                            FeeInfo.setSubscribe(feeInfoSubscribe);
                            ProductInfoRequest.parseFeeInfo(FeeInfo, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Bit 4 is tested on its own, not as an else of bit 2, so a FeeType of 2 also
                    // reaches the else branch below and parses FeeInfo a second time. With bit 4
                    // set, BuyLimitPerUser and StockCount fill a consumer part.
                    if ((nFeeType & 4) != 0)
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(this.request.response.getValue("FeeInfo"));
                            NdFeeInfoConsumer feeInfoConsumer = new NdFeeInfoConsumer();
                            feeInfoConsumer.setConsumerType(jsonObject.getInt("BuyLimitPerUser"));
                            // LimitTimePeriod is split on commas, so "a,b" gives two ids. When it
                            // is absent, empty or the text null, an empty array is stored instead
                            // of null.
                            String strLimitTimePeriod = jsonObject.optString("LimitTimePeriod", null);
                            if ((strLimitTimePeriod != null) && (strLimitTimePeriod.length() > 0) && (!"null".equals(strLimitTimePeriod.trim())))
                            {
                                String[] arr = strLimitTimePeriod.split(",");
                                feeInfoConsumer.setConsumerIds(arr);
                            }
                            else
                            {
                                feeInfoConsumer.setConsumerIds(new String[0]);
                            }
                            feeInfoConsumer.setConsumerCount(jsonObject.getInt("StockCount"));
                            FeeInfo.setConsumer(feeInfoConsumer);
                            ProductInfoRequest.parseFeeInfo(FeeInfo, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Without bit 4, only the channel type and the auto-renew flag are read
                        // from FeeInfo here.
                        try {
                            JSONObject jsonObject = new JSONObject(this.request.response.getValue("FeeInfo"));
                            ProductInfoRequest.parseFeeInfo(FeeInfo, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The fee object is attached even when part of its parsing failed, so the
                    // dispatched product may carry a partly filled fee.
                    productInfo.setFee(FeeInfo);
                    this.request.dispatchResult(this.request.response, resultCode, productInfo);
                    break;

                // Code 2 clears the shared login flag and session id before dispatching, so
                // anything run by the dispatch sees the logged-out state.
                case 2:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    this.request.dispatchResult(this.request.response, resultCode, null);
                    break;

                // Code 1 and any other code are logged and reported with no product.
                case 1:
                default:
                    Logger.error(this.request.tag, "this error code is " + resultCode, this.request.context);
                    this.request.dispatchResult(this.request.response, resultCode, null);
                }
            }
        }
    }

    final ProductInfoRequest request;
}
